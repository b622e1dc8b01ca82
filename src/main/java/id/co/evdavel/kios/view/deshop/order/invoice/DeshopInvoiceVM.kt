/*
 * Loads an order's invoice text from the repository inside viewModelScope and exposes the loading,
 * error and invoice states as read-only LiveData. loadInvoice posts loading true, then either the
 * invoice text or an error message, then loading false.
 */
package id.co.evdavel.kios.view.deshop.order.invoice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.view.deshop.data.DeshopRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeshopInvoiceVM @Inject constructor(private val repository: DeshopRepository) : ViewModel() {
    private val _loading = MutableLiveData<Boolean>()
    private val _error = MutableLiveData<String>()
    private val _invoice = MutableLiveData<String>()

    val loading: LiveData<Boolean> = _loading
    val error: LiveData<String> = _error
    val invoice: LiveData<String> = _invoice

    fun loadInvoice(id: String): Job = viewModelScope.launch {
        // postValue delivers on the main thread later, so observers may see only the latest of
        // values posted in quick succession.
        _loading.postValue(true)
        repository.printOrderBill(id).also {
            if (it.isResultOk) {
                _invoice.postValue(it.data!!.printBill)
            } else _error.postValue(
                it.message.run {
                    // A null or blank message from the repository is replaced by a fixed fallback
                    // text.
                    if (isNullOrBlank()) "Gagal memuat nota"
                    else this
                }
            )
        }
        _loading.postValue(false)
    }

}
