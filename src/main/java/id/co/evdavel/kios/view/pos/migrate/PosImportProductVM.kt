/*
 * Lets the user pick products from the remote shop catalogue and copy them into the local POS
 * store, grouped by category. initData loads the POS product names and categories, fetches the
 * remote products, drops those whose name already exists, and keeps the rest in allProducts. Every
 * visible value (the filtered list, the selection count and the all-checked flag) is derived from
 * _keyword, so each selection change re-posts the current keyword to refresh them. submit imports
 * the selected items, reporting progress against total, and then reloads through initData.
 */
package id.co.evdavel.kios.view.pos.migrate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.data.db.entitiy.pos.Category
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.view.deshop.data.DeshopRepository
import id.co.evdavel.kios.view.deshop.data.models.ProductImportModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class PosImportProductVM @Inject constructor(private val repository: DeshopRepository, private val posRepository: PosImportRepository) : ViewModel() {

    /**
     * Categories already in the POS, matched by name ignoring case in submit so that their id is
     * reused instead of a new category being created.
     */
    private val existCategories = ArrayList<Category>()
    private val existProduct = ArrayList<String>()
    /**
     * Master list that every filter reads; selection flags live on these objects, so they persist
     * across keyword changes.
     */
    private val allProducts = ArrayList<ProductImportModel>()

    private val _keyword = MutableLiveData<String>()
    private val _progress = MutableLiveData<Int>()
    val progress: LiveData<Int> = _progress

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /**
     * Recomputed only when _keyword emits; changing allProducts alone does not refresh this list
     * or the values derived from it.
     */
    val products: LiveData<List<ProductImportModel>> = Transformations.map(_keyword) {
        allProducts.filter { p -> p.name.contains(it, ignoreCase = true) }
    }

    val selectedProduct: LiveData<Int> = Transformations.map(products){
        it.count { product -> product.isSelected  }
    }

    /**
     * True only when the visible list is non-empty and has no unselected item, so an empty search
     * result gives false.
     */
    val isChecked: LiveData<Boolean> = Transformations.map(products){ products ->
        products.firstOrNull { !it.isSelected } == null && products.isNotEmpty()
    }

    fun initData() = viewModelScope.launch{
        _loading.postValue(true)
        posRepository.getProductNames()?.let { product ->
            existProduct.clear()
            existProduct.addAll(product)
        }

        posRepository.getCategories()?.let { cats ->
            existCategories.clear()
            existCategories.addAll(cats)
        }

        val result = repository.getAllProducts()
        val products = result.data?.myProducts?.data?.map { it.fragments.fDeshopProduct }?.map {
            ProductImportModel(
                it.id,
                it.name,
                it.buy,
                it.sell,
                it.description,
                it.stocks,
                it.tax,
                it.sourceImage.firstOrNull()?.sourceImage,
                it.category.name
            )
        } ?: listOf()

        // Skip products whose name already exists in the POS
        val newProducts = products.filter { product -> existProduct.none {
            it.equals(product.name, ignoreCase = true)
        } }
        allProducts.clear()
        allProducts.addAll(newProducts)

        // Emitting an empty keyword shows the whole list and feeds the three derived values.
        _keyword.postValue("")
        _loading.postValue(false)
    }

    fun search(key: String){
        _keyword.value = key
    }

    fun clickProduct(product: ProductImportModel) = viewModelScope.launch {
        delay(100)
        val currentKey = _keyword.value
        // The product is looked up by id in allProducts so the toggle changes the master entry; an
        // unknown id changes nothing but still re-emits.
        allProducts.firstOrNull { it.id == product.id }?.let {
            it.isSelected = !it.isSelected
        }
        _keyword.postValue(currentKey)
    }

    fun selectDeselectAll(value: Boolean) = viewModelScope.launch {
        // Only products matching the current keyword change; with keyword "kop", only names
        // containing "kop" are set, and hidden items keep their state.
        val currentKey = _keyword.value ?: ""
        allProducts.filter {
            it.name.contains(currentKey, ignoreCase = true)
        }.forEach {
            it.isSelected = value
        }
        _keyword.postValue(currentKey)
    }

    var total = 0

    fun submit() = runBlocking {
        viewModelScope.launch {
            val filteredProduct = allProducts.filter { it.isSelected }
            // Progress counts up to this number of selected products. It is set before the 0
            // below, whose observer reads it as the sheet's maximum.
            total = filteredProduct.size

            // Set, not posted: a posted 0 is dropped when the first count overtakes it, and the
            // sheet that 0 opens would then be dismissed without ever being shown.
            _progress.value = 0

            val groupedProduct = filteredProduct.groupBy { it.categoryName }

            var progress = 0
            groupedProduct.forEach { map ->
                var categoryId: Long? = null
                map.value.let {

                    val existCategory = existCategories.firstOrNull {
                        it.name.equals(map.key, ignoreCase = true)
                    }

                    // For example, two selected products in category "Minuman" that the POS lacks
                    // trigger one createCategory call, and both products then use the returned id.
                    categoryId = existCategory?.categoryId ?: posRepository.createCategory(map.key)

                    // A null id skips this whole category group, so progress ends below total.
                    if (categoryId == null){
                        _error.postValue("Terjadi kesalahan, ulangi")
                        return@forEach
                    }

                    it.forEach { model ->
                        posRepository.createProductAndCategories(
                            Product(
                                0, model.name, model.sell.toLong(), 0, model.stocks, 0, model.image, model.tax, 0, false, Date(), model.buy.toLong()
                            ),
                            listOf(categoryId!!)
                        )

                        progress++
                        _progress.postValue(progress)
                    }
                }
            }

            // Reloading re-reads the POS names, so imported products leave the list.
            initData()
        }

    }


}
