/*
 * Checks whether a withdrawal amount plus the chosen bank's admin fee fits in the live balance
 * from DesaldoRepository. The fee starts at 0 and is filled in by a coroutine, so setBank must
 * finish before isSaldoEnough is asked.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.transfer.nominal

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DesaldoTransferNominalVM @Inject constructor(
    private val repository: DesaldoRepository
) : ViewModel() {
    val balance: LiveData<Long> = repository.getLiveBalance()

    private var mBankAdmin = 0

    fun setBank(bankName: String): Job = viewModelScope.launch {
        // A bank name with no match leaves the fee at 0.
        mBankAdmin = repository.getBanksByName(bankName)?.withdrawAdmin ?: 0
    }

    fun isSaldoEnough(nominal: Long): Boolean {
        // Less-than-or-equal: balance 50000, fee 2500, nominal 47500 gives 50000 <= 50000, which is
        // accepted. An unloaded balance counts as 0.
        return nominal + mBankAdmin <= (balance.value ?: 0L)
    }
}
