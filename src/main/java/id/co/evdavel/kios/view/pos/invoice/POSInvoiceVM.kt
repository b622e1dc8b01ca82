/*
 * Builds the invoice text for one transaction inside viewModelScope and publishes it through
 * invoice, which POSInvoiceActivity observes. print loads the profile, transaction, cart lines and
 * cart info in turn, hands them to POSPrinterHelper and posts the resulting string.
 */
package id.co.evdavel.kios.view.pos.invoice

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import id.co.evdavel.kios.view.pos.utils.POSPrinterHelper

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class POSInvoiceVM @Inject constructor(
    application: Application,
    private val repository: POSInvoiceRepository
) : AndroidViewModel(application) {

    private val printerHelper = POSPrinterHelper(application)

    val invoice = MutableLiveData<String>()

    fun print(transId: Long): Job {
        return viewModelScope.launch {
            val profile = repository.loadProfile()
            // If the transaction does not exist the coroutine ends here, nothing is posted, and
            // invoice keeps its previous value.
            val trans = repository.loadTransaction(transId) ?: return@launch
            val carts = repository.loadCart(transId)
            val info = repository.loadCartInfo(transId)
            printerHelper.print(
                trans,
                carts,
                info,
                profile
            ).let { result ->
                invoice.postValue(result)
            }
        }
    }

}
