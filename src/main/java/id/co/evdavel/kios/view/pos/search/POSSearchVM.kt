/*
 * Keeps the state for a POS product search screen. A query string is mapped to a repository lookup
 * by barcode or by name, and cart edits are checked against stored stock before they are saved.
 */
package id.co.evdavel.kios.view.pos.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.data.db.entitiy.pos.CartInfo
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class POSSearchVM @Inject constructor(private val repository: POSSearchRepository) : ViewModel() {

    /**
     * The Boolean half is flipped on every post, so each message differs from the one before, even
     * when the text is the same.
     */
    val toastMessage = MutableLiveData<Pair<Boolean, String>>()
    val cartInfo: LiveData<CartInfo> = repository.cartInfo

    private val textSearch = MutableLiveData<String>()
    /**
     * switchMap drops the previous lookup whenever a new query arrives. For example, "barcode:899"
     * searches by barcode for "899", and "teh" searches by name.
     */
    val searchResult: LiveData<List<Product>> = Transformations.switchMap(textSearch) { query ->
        if (query.startsWith("barcode:")) {
            repository.searchProductByBarcode(query.split(":")[1])
        } else {
            repository.searchProductByName(query)
        }
    }

    fun updateCart(product: Product, animate: Boolean): Job = viewModelScope.launch {
        if (animate) delay(150)

        val productInDb = repository.getProduct(product.productId)
        // Suppose the stored quantity is 3 and the product's inCart is 4: 3 − 4 = −1, so a toast
        // is shown and inCart drops back to 3. A product missing from the database counts as
        // quantity 0.
        if ((productInDb?.quantity ?: 0) - product.inCart < 0) {
            toastMessage.postValue(
                Pair((toastMessage.value?.first ?: false).not(), "Stok Habis")
            )
            product.inCart -= 1
        } else repository.updateProduct(product)
    }

    /**
     * postValue lets this be called from any thread, and the new value reaches searchResult on the
     * main thread.
     */
    fun searchProduct(search: String) = this.textSearch.postValue(search)
}
