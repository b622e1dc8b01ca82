/*
 * A ViewModel that lists, adds and deletes saved withdrawal accounts for one chosen bank, each
 * operation running in viewModelScope and reporting through LiveData. setBank must be called
 * before any other method, since it fills the lateinit mBank that every operation reads and starts
 * the first list load. The add and delete paths post loading true, call the repository, post
 * either an error message or a result, then post loading false. A successful delete reloads the
 * list, while a successful add only posts the new account without reloading.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.addaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.support.ifBlankUse
import id.co.evdavel.kios.view.desaldo.data.AddBankAccountRequest
import id.co.evdavel.kios.view.desaldo.data.BankAccountResponse
import id.co.evdavel.kios.view.desaldo.data.DeleteBankAccountRequest
import id.co.evdavel.kios.view.desaldo.data.DesaldoBank
import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

class DesaldoAddAccountVM @Inject constructor(
    private val repository: DesaldoRepository
): ViewModel() {
    /**
     * Reading this before setBank throws UninitializedPropertyAccessException.
     */
    private lateinit var mBank: DesaldoBank

    private val _banksAccounts = MutableLiveData<List<BankAccountResponse>>()
    val bankAccounts = _banksAccounts as LiveData<List<BankAccountResponse>>

    private val _loading = MutableLiveData<Boolean>()
    val loading = _loading as LiveData<Boolean>

    private val _error = MutableLiveData<String>()
    val error = _error as LiveData<String>

    private val _addedAccount = MutableLiveData<BankAccountResponse>()
    val addedAccount = _addedAccount as LiveData<BankAccountResponse>

    fun setBank(bank: DesaldoBank) {
        mBank = bank
        loadAccount()
    }

    /**
     * Fetches every saved account and keeps only those whose bankName equals the selected bank's
     * name, stamping each with that bank's logo; for example, with bank "BCA" and accounts for BCA
     * and BNI, only the BCA entry is posted. If the response data is null, nothing is posted and
     * the previous list stays.
     */
    private fun loadAccount(): Job = viewModelScope.launch {
        repository.getBankAccounts().data?.let { response ->
            val accounts = arrayListOf<BankAccountResponse>()
            response.forEach {
                if (it.bankName == mBank.name) {
                    it.bankIcon = mBank.logo
                    accounts.add(it)
                }
            }
            _banksAccounts.postValue(accounts)
        }
    }

    fun addAccount(name: String, number: String): Job = viewModelScope.launch {
        _loading.postValue(true)

        val payload = AddBankAccountRequest(
            name,
            mBank.name,
            number
        )

        // On failure the repository message is used, with the fixed text passed to ifBlankUse as
        // the alternative.
        repository.addAccountBank(payload).let {
            if (!it.success) {
                _error.postValue(it.message.ifBlankUse("Gagal menambah akun bank"))
            } else {
                // The posted account is built locally from the inputs, not taken from the server
                // reply.
                _addedAccount.postValue(
                    BankAccountResponse(
                        "",
                        name,
                        mBank.name,
                        number
                    )
                )
            }
        }

        _loading.postValue(false)
    }

    fun deleteAccount(account: BankAccountResponse): Job = viewModelScope.launch {
        _loading.postValue(true)

        val payload = DeleteBankAccountRequest(
            account.id
        )

        repository.deleteBankAccount(payload).let {
            if (!it.success) {
                _error.postValue(it.message.ifBlankUse("Gagal menghapus akun"))
            } else {
                // loadAccount launches its own coroutine, so loading false below is posted before
                // the reloaded list arrives.
                loadAccount()
            }
        }

        _loading.postValue(false)
    }
}
