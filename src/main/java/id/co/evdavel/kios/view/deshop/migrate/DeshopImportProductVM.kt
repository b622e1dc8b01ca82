/*
 * Loads products from a POS source, drops any whose name already exists among the merchant's
 * products, and lets the user filter, select and import the rest. Every list shown to the UI is
 * derived from _keyword: posting a keyword re-runs the filter over allProducts, and
 * selectedProduct and isChecked follow from that result. Selection flags live on the shared
 * ProductImportModel objects, so each selection change re-posts the current keyword to refresh the
 * observers. Import groups the selected products by category name, resolves or creates each
 * category, imports each product and reports progress, then calls initData again.
 */
package id.co.evdavel.kios.view.deshop.migrate

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Input
import id.co.evdavel.kios.type.MerchantProductInput
import id.co.evdavel.kios.view.deshop.data.DeshopRepository
import id.co.evdavel.kios.view.deshop.data.models.DeshopCategoryModel
import id.co.evdavel.kios.view.deshop.data.models.ProductImportModel
import id.co.evdavel.kios.view.pos.utils.POSUtils
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DeshopImportProductVM @Inject constructor(
    application: Application,
    private val repository: DeshopRepository,
    private val posRepository: DeshopImportPOSRepository
) : AndroidViewModel(application) {

    private val imageUrl = POSUtils.getImageUrl(application)
    /**
     * Categories owned by the merchant; also used as a fallback category name when initData maps
     * products.
     */
    private val existCategories = ArrayList<DeshopCategoryModel>()
    /**
     * Names of products the merchant already has, compared case-insensitively to exclude
     * re-imports.
     */
    private val existProduct = ArrayList<String>()
    /**
     * Unfiltered import candidates; products and both selection counters are views over this list.
     */
    private val allProducts = ArrayList<ProductImportModel>()

    private val _keyword = MutableLiveData<String>()

    private val _progress = MutableLiveData<Int>()
    val progress: LiveData<Int> = _progress
    /**
     * Number of products picked for the current submit; pairs with progress to show how far the
     * import is.
     */
    var total = 0

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /**
     * Case-insensitive substring match, so an empty keyword shows every candidate.
     */
    val products: LiveData<List<ProductImportModel>> = Transformations.map(_keyword) { key ->
        allProducts.filter { it.name.contains(key, true) }
    }

    val selectedProduct = Transformations.map(products) {
        it.count { produk -> produk.isSelected }
    }

    val isChecked = Transformations.map(products) {
        // all() is true for an empty list, so the isNotEmpty check keeps an empty result from
        // reading as checked.
        it.all { data -> data.isSelected } && it.isNotEmpty()
    }

    fun initData() = viewModelScope.launch {
        _loading.postValue(true)
        // The fallback reads existCategories as loaded by an earlier call, because the refresh
        // below runs after this mapping.
        val products = posRepository.getProductAndCategories()?.map {
            ProductImportModel(
                id = it.product.productId.toString(),
                name = it.product.name,
                sell = it.product.wholesale.toInt(),
                buy = it.product.price.toInt(),
                description = it.product.name,
                stocks = it.product.quantity,
                tax = it.product.tax,
                image = it.product.image?.let { Url -> "$imageUrl/$Url" },
                categoryName = it.categories.firstOrNull()?.name
                    ?: existCategories.firstOrNull()?.name
                    ?: "Tanpa Kategori",
            )
        }.orEmpty()
        Log.d("Product size", products.size.toString())

        // When the response has no data the old name list is kept rather than cleared.
        repository.peekMyProductsName(-1).data?.myProducts?.data?.let {
            existProduct.clear()
            existProduct.addAll(it.map { data -> data.name })
        }
        repository.getCategories().data?.myProductCategories?.let {
            existCategories.clear()
            existCategories.addAll(it.map { data ->
                DeshopCategoryModel(data.id, data.name)
            })
        }
        allProducts.clear()
        // A candidate is dropped when its name equals any existing product name, ignoring case.
        allProducts.addAll(products.filter { data ->
            existProduct.none { it.equals(data.name, true) }
        })
        // Posting an empty keyword fills products with every remaining candidate.
        _keyword.postValue("")
        _loading.postValue(false)
    }

    fun search(key: String) {
        _keyword.value = key
    }

    fun clickProduct(product: ProductImportModel) = viewModelScope.launch {
        delay(100)
        // Re-posting the same keyword makes the map run again, so the toggled flag shows in
        // products and the counters.
        val key = _keyword.value
        val index = allProducts.indexOfFirst { it.id == product.id }
        if (index != -1) allProducts[index].isSelected = !allProducts[index].isSelected
        _keyword.postValue(key)
    }

    fun selectDeselectAll(value: Boolean) = viewModelScope.launch {
        val key = _keyword.value.orEmpty()
        // Only the products matching the current keyword change, so a select-all while searching
        // leaves hidden products as they were.
        allProducts.filter {
            it.name.contains(key, true)
        }.forEach {
            it.isSelected = value
        }
        _keyword.postValue(key)
    }

    fun submit() = runBlocking {
        viewModelScope.launch {
            // Set, not posted: a posted 0 is dropped when the first count overtakes it, and the
            // sheet that 0 opens would then be dismissed without ever being shown.
            _progress.value = 0
            val products = allProducts.filter { it.isSelected }
            total = products.size
            var success = 0
            // Category names match case-insensitively, and a missing one is created once per
            // group; if creation returns no id, that group's products are skipped and an error is
            // posted.
            products.groupBy { it.categoryName }.forEach { (categoryName, values) ->
                val cat =
                    existCategories.firstOrNull { it.name.equals(categoryName, true) }?.id
                        ?: repository.addCategory(categoryName).data?.createMyProductCategory?.id
                if (cat == null) {
                    _error.postValue("Terjadi kesalahan, ulangi")
                } else {
                    values.forEach {
                        val response = repository.importProduct(
                            MerchantProductInput(
                                categoryId = cat,
                                name = it.name,
                                imagePath = Input.optional(it.image),
                                barcode = "",
                                sell = it.buy,
                                buy = it.sell,
                                description = it.description,
                                stocks = it.stocks,
                                tax = Input.optional(it.tax)
                            )
                        )
                        // Progress counts successful imports only, so after a failure it stays
                        // below total.
                        if (response.isResultOk) _progress.postValue(++success)
                    }
                }
            }
            // The reload drops the products that were just imported, because their names now
            // appear in the existing product list.
            initData()
        }
    }
}
