/*
 * Holds the state for the confirm-transfer sheet and performs the withdraw. setData stores the
 * amount and account, then looks up the bank by name to get the admin fee and works out the total.
 * doWithdraw reads the account and amount back from its own LiveData, so setData must run first.
 * Progress, failures and the successful result reach the sheet through loading, error and
 * withdrawDetail.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.transfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.support.ifBlankUse
import id.co.evdavel.kios.view.desaldo.data.BankAccountResponse
import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository
import id.co.evdavel.kios.view.desaldo.data.WithdrawRequest
import id.co.evdavel.kios.view.desaldo.data.WithdrawResponse
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DesaldoTransferVM @Inject constructor(private val repository: DesaldoRepository) : ViewModel() {

    private val _bankAccount = MutableLiveData<BankAccountResponse>()
    val bankAccount: LiveData<BankAccountResponse> = _bankAccount

    private val _nominal = MutableLiveData<Long>()
    val nominal: LiveData<Long> = _nominal

    private val _admin = MutableLiveData<Int>()
    val admin: LiveData<Int> = _admin

    private val _total = MutableLiveData<Long>()
    val total: LiveData<Long> = _total

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _withdrawDetail = MutableLiveData<WithdrawResponse>()
    val withdrawDetail: LiveData<WithdrawResponse> = _withdrawDetail

    fun setData(nominal: Long, accountResponse: BankAccountResponse) {
        _nominal.postValue(nominal)
        // Set synchronously, unlike the posted fields, so the account can be read back right away
        // through .value.
        _bankAccount.value = accountResponse
        viewModelScope.launch {
            // When the lookup returns null, admin is posted as null and total equals the amount;
            // for example, 50,000 plus a 2,500 fee gives a total of 52,500.
            repository.getBanksByName(accountResponse.bankName).also {
                _admin.postValue(it?.withdrawAdmin)
                _total.postValue(nominal + (it?.withdrawAdmin ?: 0))
            }
        }
    }

    fun doWithdraw() = viewModelScope.launch {
        val account = _bankAccount.value ?: return@launch _error.postValue("Pilih Bank")
        _nominal.value?.let {
            // The minimum is 10,000, so 9,999 is rejected before loading turns on or the
            // repository is called.
            if (it < 10000) return@launch _error.postValue("Nominal kurang dari Rp10.000")
            _loading.postValue(true)
            val response = repository.withdraw(WithdrawRequest(it, account.name, account.bankName, account.accountNumber))
            // A failed response or one with no data shows the server's message, or the fixed
            // fallback text when that message is blank.
            if (!response.success || response.data == null) _error.postValue(response.message.ifBlankUse("Gagal melakukan withdraw, coba lagi"))
            else {
                // Waits one second after a successful response before posting the detail that
                // makes the sheet close.
                delay(1000)
                _withdrawDetail.postValue(response.data)
            }
            // Reached after both success and failure of the repository call, so the loading sheet
            // is always dismissed once a request has started.
            _loading.postValue(false)
        } ?: _error.postValue("Nominal kurang dari Rp10.000")
    }

}
