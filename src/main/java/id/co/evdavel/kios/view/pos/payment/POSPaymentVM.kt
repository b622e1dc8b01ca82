/*
 * Collects an order total, payment method, ojol value and tendered amount through setters, then
 * purchaseTransaction checks them, saves a POSTransaction through the repository, starts
 * POSSyncWorker, stores its id and posts the new row id. setTotal also posts two suggested cash
 * amounts. setPayTotal computes change from total.value, which setTotal posts asynchronously, so
 * the total should already be set first.
 */
package id.co.evdavel.kios.view.pos.payment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.data.db.entitiy.pos.POSTransaction
import id.co.evdavel.kios.service.worker.possync.POSSyncWorker
import id.co.evdavel.kios.support.debugLog
import javax.inject.Inject
import kotlinx.coroutines.launch

class POSPaymentVM @Inject constructor(
    application: Application,
    private val repository: POSPaymentRepository
) : AndroidViewModel(application) {

    val payReturn = MutableLiveData<Long>()
    val suggestCash = MutableLiveData<Pair<Long, Long>>()
    val total = MutableLiveData<Long>()
    val transactionResultId = MutableLiveData<Long>()

    private var ojol = "Langsung"
    private var payMethod = ""
    private var payTotal: Long = 0
    var profit: Long = 0

    val toastMessage = MutableLiveData<Pair<Boolean, String>>()

    fun purchaseTransaction() = viewModelScope.launch {
        val transaction = POSTransaction(
            0,
            total.value ?: 0,
            ojol,
            payMethod,
            payTotal,
            payReturn.value ?: 0,
            profit,
            null
        )
        // The purchase cost is total minus profit, so a total of 25000 with profit 5000 stores
        // 20000.
        transaction.purchase = transaction.total - profit
        debugLog(transaction.toString())

        if (transaction.payMethod.isBlank()) {
            showMessage("Pilih metode pembayaran")
            return@launch
        }

        // Exact payment passes and gives zero change.
        if (transaction.payTotal < transaction.total) {
            showMessage("Uang yang dibayarkan kurang")
            return@launch
        }

        // This runs only after both checks pass, so a rejected attempt leaves the default ojol in
        // place.
        repository.clearDefaultOjol()

        val resultId = repository.purchaseTransaction(transaction)
        val sync = POSSyncWorker.start(getApplication())
        repository.saveWorkerId(sync.toString())

        transactionResultId.postValue(resultId)
    }

    fun setOjol(oj: String) {
        ojol = oj
    }

    fun setTotal(value: Long) = viewModelScope.launch {
        total.postValue(value)
        // Suggested cash: total rounded up to the next multiple of 10000 and of 50000
        val first = if (value % 10000 != 0L) (value - value % 10000) + 10000 else value
        // For 62000, first is 70000 and second is 100000; an exact multiple such as 50000 gives
        // 50000 for both.
        val second = if (value % 50000 != 0L) (value - value % 50000) + 50000 else value
        suggestCash.postValue(Pair(first, second))
    }

    val totalAmount: Long
        get() = payTotal

    fun setPayMethod(pm: String) {
        payMethod = pm
    }

    fun setPayTotal(value: Long) {
        payTotal = value
        // Uses the synchronous LiveData setter, so it must be called on the main thread;
        // underpaying gives a negative change.
        payReturn.value = value - (total.value ?: 0)
    }

    private fun showMessage(message: String) {
        // The flag alternates on each call, starting at true when no message has been posted yet.
        toastMessage.postValue(Pair((toastMessage.value?.first ?: false).not(), message))
    }
}
