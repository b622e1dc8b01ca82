/*
 * Holds one withdrawal record for a detail screen and lets it be cancelled or reloaded through
 * DesaldoRepository. A caller first seeds the record with setUpWithdrawDetail, because
 * cancelWithdraw and refresh both take the id from that stored record. The record, the loading
 * flag and the error text are posted as LiveData from viewModelScope coroutines.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.transfer.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import id.co.evdavel.kios.view.desaldo.data.CancelWithdrawRequest
import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository
import id.co.evdavel.kios.view.desaldo.data.WithdrawResponse

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DesaldoWithrawDetailVM @Inject constructor(
    private val repository: DesaldoRepository
) : ViewModel() {
    private val _detail = MutableLiveData<WithdrawResponse>()
    val detail: LiveData<WithdrawResponse> = _detail
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /**
     * Uses value rather than postValue, so this must run on the main thread; refresh then reads
     * the record right away.
     */
    fun setUpWithdrawDetail(detail: WithdrawResponse) {
        _detail.value = detail
    }

    fun cancelWithdraw(): Job = viewModelScope.launch {
        _loading.postValue(true)
        val response = repository.cancelWithdraw(CancelWithdrawRequest(detail.value?.id.toString(), ""))
        if (response.isResultOk) {
            // On success the record is fetched again, so the screen shows the server's updated
            // copy instead of the one passed in.
            refresh()
        } else {
            _error.postValue(response.message?.ifBlank { "Terjadi kesalahan, mohon coba lagi" })
        }
        _loading.postValue(false)
    }

    fun refresh() {
        // Does nothing until a record with an id has been set.
        detail.value?.id?.let { loadDetail(it) }
    }

    fun loadDetail(id: String): Job = viewModelScope.launch {
        _loading.postValue(true)
        val response = repository.detailWithdraw(id)
        if (response.isResultOk) {
            _detail.postValue(response.data!!)
        } else {
            _error.postValue(response.message?.ifBlank { "Gagal memuat detail" })
        }
        _loading.postValue(false)
    }
}
