/*
 * Loads, deletes and filters the user's bank accounts through DesaldoRepository, exposing them
 * with loading and error states as LiveData. loadBanksAccounts syncs banks, fetches accounts, sets
 * each account's icon from the bank found by its name, and keeps the full list in mBanksAccount.
 * search filters that cached copy, so it returns nothing until a load has succeeded. A successful
 * delete triggers a reload.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.support.ifBlankUse
import id.co.evdavel.kios.view.desaldo.data.BankAccountResponse
import id.co.evdavel.kios.view.desaldo.data.DeleteBankAccountRequest
import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DesaldoWithdrawVM @Inject constructor(
    private val repository: DesaldoRepository
) : ViewModel() {
    /**
     * Unfiltered copy that search reads; _banksAccounts may hold only a filtered subset of it.
     */
    private val mBanksAccount = arrayListOf<BankAccountResponse>()
    private val _banksAccounts = MutableLiveData<List<BankAccountResponse>>()
    val bankAccounts: LiveData<List<BankAccountResponse>> = _banksAccounts
    
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading
    
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    fun loadBanksAccounts(): Job = viewModelScope.launch {
        _loading.postValue(true)
        repository.syncBanks()
        val response = repository.getBankAccounts()
        // On failure the cached list and the published accounts stay as they were.
        if (!response.success || response.data == null) {
            _error.postValue(response.message.ifBlankUse("Gagal memuat akun bank"))
            _loading.postValue(false)
            return@launch
        }
        
        // Populate bank icon from the synced bank list
        response.data?.forEach { account ->
            val bank = repository.getBanksByName(account.bankName)
            account.bankIcon = bank?.logo
        }
        
        mBanksAccount.clear()
        mBanksAccount.addAll(response.data!!)
        _banksAccounts.postValue(response.data)
        _loading.postValue(false)
    }

    fun deleteAccount(account: BankAccountResponse): Job = viewModelScope.launch {
        _loading.postValue(true)
        val response = repository.deleteBankAccount(DeleteBankAccountRequest(account.id))
        if (!response.success) {
            _error.postValue(response.message.ifBlankUse("Gagal menghapus akun"))
        } else {
            // Starts a separate coroutine that this one does not wait for.
            loadBanksAccounts() // Refresh
        }
        _loading.postValue(false)
    }

    fun search(key: String): Job = viewModelScope.launch {
        // Case-insensitive, so "bca" matches bank name "BCA"; an empty key returns every cached
        // account.
        _banksAccounts.postValue(mBanksAccount.filter {
            it.name.contains(key, true) ||
                    it.accountNumber.contains(key, true) ||
                    it.bankName.contains(key, true)
        })
    }
}
