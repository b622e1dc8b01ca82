/*
 * Drives the discount screen by keeping one search text that feeds two product lists: products
 * with a discount and products without one. Setting the text through searchProduct makes both
 * lists query the repository again. Until it is first set, neither list emits anything.
 * scanProduct looks up a product by barcode and posts it with a flag to resultProduct. submit
 * stamps the product as edited, saves it and then starts the sync worker.
 */
package id.co.evdavel.kios.view.pos.discount

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.service.worker.possync.POSSyncWorker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date
import javax.inject.Inject

class POSDiscountVM @Inject constructor(
    application: Application,
    private val repository: POSDiscountRepository
) : AndroidViewModel(application) {

    private val textSearch = MutableLiveData<String>()

    /**
     * switchMap drops the previous repository source whenever the text changes, so only the latest
     * search's results reach observers.
     */
    val discounts = Transformations.switchMap(textSearch) {
        repository.searchDiscountProduct(it)
    }

    val notDiscount = Transformations.switchMap(textSearch) {
        repository.searchNotDiscountProduct(it)
    }

    val resultProduct = MutableLiveData<Pair<Boolean, Product?>>()

    fun searchProduct(search: String) {
        this.textSearch.value = search
    }

    /**
     * The product slot is nullable, so observers of resultProduct must handle a scan that found
     * nothing.
     */
    fun scanProduct(barcode: String) = viewModelScope.launch {
        this@POSDiscountVM.resultProduct.postValue(
            Pair(
                // The flag flips on every scan
                !(this@POSDiscountVM.resultProduct.value?.first ?: false),
                repository.getProductByBarcode(barcode)
            )
        )
    }

    fun submit(product: Product) = viewModelScope.launch {
        // Marked as edited, so the sync sends the new discount.
        product.lastEdit = Date()
        repository.updateProduct(product)
        // Started only after updateProduct returns in the same coroutine, so the worker is queued
        // after the save call.
        POSSyncWorker.start(getApplication())
    }

}
