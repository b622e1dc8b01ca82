/*
 * Holds the state for the point-of-sale home screen: categories derived from the stored
 * category-product lists, the cart summary, and loading and toast signals. When the stored list is
 * empty, mapping it starts a sync that downloads a backup, stores it and marks the session synced.
 * Cart additions check stored stock before writing.
 */
package id.co.evdavel.kios.view.pos.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.data.db.entitiy.pos.Cart
import id.co.evdavel.kios.data.db.entitiy.pos.CartInfo
import id.co.evdavel.kios.data.db.entitiy.pos.Category
import id.co.evdavel.kios.data.db.entitiy.pos.CategoryWithProducts
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

class POSVM @Inject constructor(
    private val repository: POSRepository
): ViewModel() {
    /**
     * @param first Flipped on every post so repeated messages are still delivered
     * @param second Message
     * */
    val toastMessage = MutableLiveData<Pair<Boolean,String>>()
    val isLoading = MutableLiveData<Boolean>()

    private val allCategoryWithProducts: LiveData<List<CategoryWithProducts>> = repository.categorywProduct
    val cartInfo: LiveData<CartInfo> = repository.cartInfo
    val categories: LiveData<List<Category>> = Transformations.map(allCategoryWithProducts) {
        val categories = arrayListOf<Category>()
        // The map runs on every emission, so an empty list returns no categories and calls
        // getSyncData, which returns early once the session is marked synced.
        if(it.isEmpty()){
            getSyncData()
        } else {
            // A fixed Favorit entry with id -1 heads the list, and categories without products are
            // skipped: two categories, one empty, give two entries.
            categories.add(Category(-1,"Favorit",null))
            it.forEach { cwp ->
                if(cwp.products.isNotEmpty()){
                    categories.add(cwp.category)
                }
            }
        }
        categories
    }

    fun isTutorComplete() =
        repository.session.tutorHomeComplete() ||
                (allCategoryWithProducts.value?.isNotEmpty() ?: false)

    fun setTutorComplete() {
        repository.session.setTutorHomeComplete()
    }

    fun setTutorMenuComplete() {
        repository.session.setTutorMenuComplete()
    }

    fun addToCart(product: Product, animate: Boolean): Job = viewModelScope.launch {
        if(animate){
            delay(150)
        }
        val productDb = repository.getProduct(product.productId)
        // Stock left after the requested in-cart count. Stored quantity 5 with inCart 6 gives -1
        // and a Stok Habis toast; a product not found counts as quantity 0.
        val resultStok = (productDb?.quantity ?: 0) - product.inCart
        if(resultStok < 0){
            toastMessage.postValue(
                Pair(
                    !(toastMessage.value?.first ?: false),
                    "Stok Habis"
                )
            )
            // Lowers the in-memory count by one instead of writing the cart.
            product.inCart -= 1
        } else {
            repository.updateCartByProduct(product)
        }
    }

    fun addManualCart(cart: Cart): Job = viewModelScope.launch {
        repository.addManualCart(cart)
    }

    private fun getSyncData(): Job = viewModelScope.launch {
        if(repository.session.getPOSSynced()) return@launch
        isLoading.postValue(true)
        val response = repository.getSyncData()
        val data = response.data
        // A null payload clears loading with no toast and leaves the synced flag unset, so a later
        // empty emission tries again.
        if(data == null) {
            isLoading.postValue(false)
            return@launch
        }
        repository.session.saveImageUrl(data.baseUrl)
        val result = repository.saveDataSync(data)
        if(!result) {
            toastMessage.postValue(
                Pair(
                    !(toastMessage.value?.first ?: false),
                    "Gagal menyimpan data"
                )
            )
        } else {
            // Set only after a successful save, so a failed save is also retried.
            repository.session.setPOSSynced(true)
        }
        isLoading.postValue(false)
    }
}
