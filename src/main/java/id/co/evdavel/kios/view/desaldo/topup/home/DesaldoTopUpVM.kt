/*
 * Backs a top-up screen by merging the repository's bank list with the chosen bank into selectable
 * rows and marking the preset matching the entered amount. initData must run first: it wires both
 * sources into the row mediator, resets the bank and amount, then syncs banks in the background.
 * doTopUp validates the input, then publishes the repository result to detailTopup or error.
 */
package id.co.evdavel.kios.view.desaldo.topup.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.support.ifBlankUse
import id.co.evdavel.kios.view.desaldo.data.DesaldoBank
import id.co.evdavel.kios.view.desaldo.data.DesaldoRepository
import id.co.evdavel.kios.view.desaldo.data.TopUpRequest
import id.co.evdavel.kios.view.desaldo.data.TopUpResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

class DesaldoTopUpVM @Inject constructor(
    private val repository: DesaldoRepository,
) : ViewModel() {

    /**
     * The same four instances are mutated on every amount change, so observers always receive this
     * one list.
     */
    private val defaultSuggestion = listOf(
        SuggestionTopup(25000, false),
        SuggestionTopup(50000, false),
        SuggestionTopup(100000, false),
        SuggestionTopup(200000, false),
    )

    private val _selectedBank = MutableLiveData<DesaldoBank>()
    private val _nominal = MutableLiveData<Long>()
    private val _banksSelection = MediatorLiveData<List<BankSelectorModel>>()

    val banksSelection: LiveData<List<BankSelectorModel>> = _banksSelection

    private val _banks = repository.getBanks()
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    private val _detailTopup = MutableLiveData<TopUpResponse>()
    val detailTopup: LiveData<TopUpResponse> = _detailTopup

    val suggestions: LiveData<List<SuggestionTopup>> = Transformations.map(_nominal) { nominal ->
        defaultSuggestion.forEach { it.selected = false }
        // Exact match only: 50000 flags the second entry, while 30000 leaves all four unflagged.
        defaultSuggestion.find { it.nominal == nominal }?.selected = true
        defaultSuggestion
    }

    fun setNominal(nominal: Long) {
        _nominal.value = nominal
    }

    fun selectBank(bank: DesaldoBank): Job = viewModelScope.launch {
        // The bank is posted after 300 ms, so doTopUp called within that window still reads the
        // previous bank.
        delay(300)
        _selectedBank.postValue(bank)
    }

    fun initData() {
        _banksSelection.addSource(_banks) { data ->
            _banksSelection.value = data.map { BankSelectorModel(it, false) }
        }
        // Sinkronisasi pilihan bank ke list
        _banksSelection.addSource(_selectedBank) { selectedBank ->
            if (selectedBank == null) return@addSource
            // Flags change on the existing rows and the same list is reassigned to notify
            // observers; before banks load the value is null and stays null.
            _banksSelection.value = _banksSelection.value?.apply {
                forEach { it.selected = false }
                firstOrNull { it.bank.id == selectedBank.id }?.selected = true
            }
        }
        _selectedBank.value = null
        _nominal.value = 0

        viewModelScope.launch {
            repository.syncBanks()
        }
    }

    fun doTopUp() = viewModelScope.launch {
        val nominal = _nominal.value ?: 0L
        // The minimum is inclusive: 10000 passes, while 9999 posts an error and sends no request.
        if (nominal < 10000) {
            _error.postValue("Nominal tidak boleh kurang dari Rp10.000")
            return@launch
        }
        val bank = _selectedBank.value
        if (bank == null) {
            _error.postValue("Pilih bank terlebih dahulu")
            return@launch
        }
        _loading.postValue(true)
        val body = TopUpRequest(bank.name, nominal)
        val topUp = repository.topUp(body)
        val detail = topUp.data
        if (topUp.success && detail != null) {
            _detailTopup.postValue(detail)
        } else {
            _error.postValue(topUp.message.ifBlankUse("Gagal memproses permintaan top-up"))
        }
        // Loading is cleared after both the success and the failure branch.
        _loading.postValue(false)
    }
}
