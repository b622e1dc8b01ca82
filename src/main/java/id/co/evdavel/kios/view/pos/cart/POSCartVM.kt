/*
 * Exposes the POS cart to the UI. Cart contents, totals and the ojol value come straight from the
 * repository as LiveData. Each action runs on viewModelScope and returns its Job. Cart edits are
 * checked against product stock before they are saved.
 */
package id.co.evdavel.kios.view.pos.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import id.co.evdavel.kios.data.db.entitiy.pos.Cart
import id.co.evdavel.kios.data.db.entitiy.pos.CartInfo
import id.co.evdavel.kios.data.db.entitiy.pos.CartWithProduct

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class POSCartVM @Inject constructor(
    private val repository: POSCartRepository
) : ViewModel() {

    val toastMessage = MutableLiveData<Pair<Boolean, String>>()
    val allCart: LiveData<List<CartWithProduct>> = repository.allCart
    val cartInfo: LiveData<CartInfo> = repository.cartInfo
    val ojol: LiveData<String> = repository.ojol

    fun updateCart(cart: Cart): Job = viewModelScope.launch {
        // Looks up the product to compare its stock with the cart quantity; if no product is
        // found, the elvis branch saves the cart unchecked.
        repository.getProduct(cart.productId)?.let { product ->
            val stock = product.quantity - cart.quantity
            if (stock < 0) {
                // Flip the flag so observers see a new value even for a repeated message
                toastMessage.postValue(Pair(!(toastMessage.value?.first ?: false), "Stok Habis"))
                // Only the passed cart object drops by one; nothing is written to the repository
                // in this branch.
                cart.quantity = cart.quantity - 1
            } else {
                repository.editCart(cart)
            }
        } ?: repository.editCart(cart)
    }

    fun clearCart(): Job = viewModelScope.launch {
        repository.clearCart()
    }

    fun setOjol(ojolName: String): Job = viewModelScope.launch {
        repository.setOjol(ojolName)
    }

    fun clearOjol(): Job = viewModelScope.launch {
        repository.clearOjolTemp()
    }
}
