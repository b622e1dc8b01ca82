/*
 * Loads product categories and adds new ones through the repository, then publishes the list,
 * error messages and a loading flag as LiveData for the view to observe. Each call runs in the
 * ViewModel's coroutine scope. A successful add starts a fresh load instead of changing the list
 * locally.
 */
package id.co.evdavel.kios.view.deshop.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.MyProductCategoriesQuery
import id.co.evdavel.kios.view.deshop.data.DeshopRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class DeshopCategoryVM @Inject constructor(
    private val repository: DeshopRepository
) : ViewModel() {
    private val _categories = MutableLiveData<List<MyProductCategoriesQuery.MyProductCategory>>()
    val categories: LiveData<List<MyProductCategoriesQuery.MyProductCategory>> get() = _categories

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> get() = _error

    val loading = MutableLiveData<Boolean>()

    fun loadCategory() = viewModelScope.launch {
        loading.postValue(true)
        val response = repository.getCategories()

        if (response.success) {
            // If the response carries no data, the safe call posts a null list.
            val resp = response.data as MyProductCategoriesQuery.Data?
            _categories.postValue(resp?.myProductCategories)
        } else {
            _error.postValue(response.message)
        }

        loading.postValue(false)
    }

    fun addCategory(name: String) = viewModelScope.launch {
        loading.postValue(true)
        val response = repository.addCategory(name)

        if (response.success) {
            // The reload runs as its own coroutine and is not awaited, so its loading updates
            // interleave with this one.
            loadCategory()
        } else {
            _error.postValue(response.message)
        }

        loading.postValue(false)
    }

}
