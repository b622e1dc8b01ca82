/*
 * Turns inputs into product streams. Setting categoryId or isFav makes switchMap call the
 * repository and forward that LiveData. data and dataFav emit only after their input is set and
 * while they are observed.
 */
package id.co.evdavel.kios.view.pos.home.pages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import id.co.evdavel.kios.data.db.entitiy.pos.Category
import id.co.evdavel.kios.data.db.entitiy.pos.CategoryWithProducts
import id.co.evdavel.kios.data.db.entitiy.pos.Product

import javax.inject.Inject

class POSProductHomeVM
@Inject constructor(
        private val repository: POSProductHomeRepository
) : ViewModel() {
    private val categoryId = MutableLiveData<Long>()
    private val isFav = MutableLiveData<Boolean>()

    val data: LiveData<CategoryWithProducts> = Transformations.switchMap(categoryId) { repository.loadProducts(it) }
    val dataFav: LiveData<List<Product>> = Transformations.switchMap(isFav) { repository.loadFavorite() }

    fun selectCategory(category: Category) {
        // Uses value, so it must be called on the main thread; each new id swaps in a new
        // repository query.
        categoryId.value = category.categoryId
    }

    // postValue applies the change later on the main thread; the Boolean itself is never read,
    // only its change starts the load.
    fun loadFavCategory() = isFav.postValue(true)
}
