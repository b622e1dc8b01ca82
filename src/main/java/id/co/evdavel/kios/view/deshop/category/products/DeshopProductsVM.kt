/*
 * Holds one selected category, loads its products from the repository, and lets that category be
 * renamed or deleted. setUpCategory must run first, because it stores the category that categoryId
 * reads and then starts the product load. Each operation runs in viewModelScope and sets loading
 * to true before the repository call and false after it. A failure reports through error, with a
 * fallback message when the response has none. A success reports through category, products or
 * deleted.
 */
package id.co.evdavel.kios.view.deshop.category.products

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.fragment.FDeshopProduct
import id.co.evdavel.kios.view.deshop.data.DeshopRepository
import id.co.evdavel.kios.view.deshop.data.models.DeshopCategoryModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class DeshopProductsVM @Inject constructor(
    private val repository: DeshopRepository
) : ViewModel() {

    private val _category = MutableLiveData<DeshopCategoryModel>()
    val category: LiveData<DeshopCategoryModel> = _category

    private val _products = MutableLiveData<List<FDeshopProduct>>()
    val products: LiveData<List<FDeshopProduct>> = _products

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _deleted = MutableLiveData<Boolean>()
    val deleted: LiveData<Boolean> = _deleted

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    fun setUpCategory(category: DeshopCategoryModel) {
        // The value is set synchronously, so categoryId already returns this id when loadProducts
        // reads it; postValue could leave the previous value in place.
        this._category.value = category
        loadProducts()
    }

    private fun loadProducts() = viewModelScope.launch {
        _loading.postValue(true)
        val response = repository.myProducts(categoryId)
        if (!response.isResultOk) {
            _error.postValue(response.message ?: "Gagal memuat produk")
        } else {
            // Unwraps the nested response down to the fDeshopProduct fragment of each product,
            // keeping their order; data is treated as present once the result is OK.
            _products.postValue(response.data!!.productCategory.products.data.map { it.fragments.fDeshopProduct })
        }
        _loading.postValue(false)
    }

    fun editCategoryName(
        category: DeshopCategoryModel
    ) = viewModelScope.launch {
        _loading.postValue(true)
        val response = repository.editCategory(category.id, category.name)
        if (response.success && response.data?.editMyProductCategory != null) {
            response.data?.editMyProductCategory!!.run {
                // Publishes the id and name returned by the server rather than the ones passed in,
                // so observers see what was actually saved.
                _category.postValue(DeshopCategoryModel(id, name))
            }
        } else {
            _error.postValue(response.message ?: "Gagal mengubah kategori")
        }
        _loading.postValue(false)
    }

    fun deleteCategory() = viewModelScope.launch {
        _loading.postValue(true)
        // Takes the id from the stored category, so this depends on setUpCategory having run
        // before.
        val response = repository.deleteCategory(categoryId)
        if (response.success && response.data?.deleteMyProductCategory != null) {
            _deleted.postValue(true)
        } else {
            _error.postValue(response.message ?: "Gagal menghapus kategori")
        }
        _loading.postValue(false)
    }

    fun refresh() = loadProducts()

    // Yields "null" when no category has been set.
    val categoryId: String
        get() = _category.value?.id.toString()
}
