/*
 * Holds the state of a point-of-sale product screen: the chosen category, the product picked for
 * detail, and a product list that follows the category. Reads and writes go through
 * POSProductRepository inside viewModelScope coroutines. Each add, update or delete waits for the
 * repository write, then starts a POSSyncWorker and saves its id through the repository.
 */
package id.co.evdavel.kios.view.pos.product

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.data.db.entitiy.pos.Category
import id.co.evdavel.kios.data.db.entitiy.pos.CategoryWithProducts
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.data.db.entitiy.pos.ProductsWithCategory
import id.co.evdavel.kios.service.worker.possync.POSSyncWorker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

class POSProductVM @Inject constructor(
    application: Application,
    private val repository: POSProductRepository
) : AndroidViewModel(application) {

    val category = MutableLiveData<Category>()
    val selectedProduct = MutableLiveData<Pair<Boolean, ProductsWithCategory?>>()
    /**
     * switchMap drops the old repository stream and subscribes to a new one each time category
     * changes, so data stays empty until setCategory is called.
     */
    val data: LiveData<CategoryWithProducts> = Transformations.switchMap(category) {
        repository.loadCategoryProducts(it.categoryId)
    }

    fun setCategory(cat: Category) {
        category.value = cat
    }

    fun selectProduct(id: Long) = viewModelScope.launch {
        // Flips the detail flag on each pick: a stored true gives false, while false or no value
        // yet gives true.
        val showDetail = !(selectedProduct.value?.first ?: false)
        val product = repository.loadProductCategory(id)
        // postValue is used because the coroutine may resume off the main thread after the
        // repository call.
        selectedProduct.postValue(showDetail to product)
    }

    fun addProduct(product: Product, categoryIds: List<Long>) = viewModelScope.launch {
        repository.insert(product, categoryIds)
        startWorker()
    }

    fun updateProduct(product: Product, categoryIds: List<Long>) = viewModelScope.launch {
        repository.update(product, categoryIds)
        startWorker()
    }

    fun deleteProduct(product: Product) = viewModelScope.launch {
        repository.deleteProduct(product)
        startWorker()
    }

    fun addImageChangeStack(image: String) = viewModelScope.launch {
        repository.addImageStack(image)
    }

    /**
     * Runs only after a successful repository write, since a failing write ends the coroutine
     * before this call.
     */
    private fun startWorker() {
        val id = POSSyncWorker.start(getApplication())
        repository.saveWorkerId(id.toString())
    }

}
