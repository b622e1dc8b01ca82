/*
 * ViewModel for the POS stock screen, where one search text drives three product lists and a
 * derived total. Each call to searchProduct re-queries the repository for empty, available and
 * expired products; nothing is emitted until it has been called once. Stock changes and expiry
 * edits are written through the repository inside viewModelScope, and only then is POSSyncWorker
 * started so the sync sees the local write. Barcode scans post their lookup into resultProduct.
 */
package id.co.evdavel.kios.view.pos.stock

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.data.db.entitiy.pos.StockChange
import id.co.evdavel.kios.service.worker.possync.POSSyncWorker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date
import javax.inject.Inject

class POSStockVM @Inject constructor(application: Application, private val repository: POSStockRepository) :
    AndroidViewModel(application) {

    private val textSearch = MutableLiveData<String>()
    val emptyProducts = Transformations.switchMap(textSearch) { search ->
        repository.searchEmptyProduct(search)
    }
    val availableProducts = Transformations.switchMap(textSearch) { search ->
        repository.searchAvailableProduct(search)
    }
    val expiredProducts = Transformations.switchMap(textSearch) { search ->
        repository.searchExpiredProduct(search)
    }
    // Total stock quantity and total stock value of the available products
    val totalNValue = Transformations.map(availableProducts) { value ->
        val totalQuantity = value.sumBy { it.quantity }
        // Each product's price times quantity is turned into Double, summed, then cut to Long; for
        // example 1500×2 plus 2000×3 gives the pair (5, 9000).
        val totalValue = value.sumByDouble { (it.price * it.quantity).toDouble() }.toLong()
        totalQuantity to totalValue
    }

    private val stockId = MutableLiveData<Long>()
    /**
     * The Boolean flips on every scan, so scanning the same barcode twice still posts a different
     * pair; the Product is null when the lookup finds nothing.
     */
    val resultProduct = MutableLiveData<Pair<Boolean, Product?>>()

    fun searchProduct(search: String) {
        textSearch.value = search
    }

    fun changeStock(stockChange: StockChange) = viewModelScope.launch {
        val resultID = repository.changeStock(stockChange)
        // postValue is used because this runs inside a coroutine rather than directly from a UI
        // call.
        stockId.postValue(resultID)

        POSSyncWorker.start(getApplication())
    }

    fun updateProductExpire(product: Product, log: String) = viewModelScope.launch {
        // Marked as edited, so the next sync sends the new expiry.
        product.lastEdit = Date()
        repository.updateExpire(product)
        // The log stores the product's current quantity as its stock, stamped with a fresh time.
        val expire = StockChange(stock = product.quantity, description = log, productId = product.productId, lastEdit = Date())
        repository.addExpireLog(expire)

        POSSyncWorker.start(getApplication())
    }

    fun scanProduct(barcode: String) = viewModelScope.launch {
        // The flag is read from the last set value: null or false posts true, true posts false.
        resultProduct.postValue(
            !(resultProduct.value?.first ?: false) to repository.getProductByBarcode(
                barcode
            )
        )
    }
}
