/*
 * Keeps the shop home screen state as LiveData: an error text, a low-stock flag, the open/closed
 * status, the daily report and the stored merchant profile. Each action launches in
 * viewModelScope, calls the repository and posts its result. The status is seeded once by
 * syncStatus, then changed by toggling and rolled back if the update fails.
 */
package id.co.evdavel.kios.view.deshop.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo.api.Input
import com.google.gson.Gson

import id.co.evdavel.kios.QDailyReportQuery
import id.co.evdavel.kios.support.custom.StringLiveSharedPreference
import id.co.evdavel.kios.type.MerchantInputChangeData
import id.co.evdavel.kios.type.MerchantStatus
import id.co.evdavel.kios.view.deshop.data.DeshopRepository
import id.co.evdavel.kios.view.deshop.data.models.DeshopMerchantModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeshopVM @Inject constructor(private val repository: DeshopRepository): ViewModel() {
    private val _error = MutableLiveData<String>()
    val error:LiveData<String> = _error

    private val _stockWarning = MutableLiveData<Boolean>()
    val stockWarning:LiveData<Boolean> = _stockWarning


    private val _status = MutableLiveData<MerchantStatus>()
    val status: LiveData<MerchantStatus> = _status

    private val _report = MutableLiveData<QDailyReportQuery.ReportOrderDaily?>()
    val report: LiveData<QDailyReportQuery.ReportOrderDaily?> = _report

    /**
     * Merchant JSON is read from session preferences, and mMerchant parses it again with Gson each
     * time the stored string changes.
     */
    private val _mMerchant: StringLiveSharedPreference = repository.session.getDeshopMerchantLiveString()
    val mMerchant: LiveData<DeshopMerchantModel?>
    = Transformations.map(_mMerchant) {
        Gson().fromJson(it, DeshopMerchantModel::class.java)
    }


    /**
     * Only the first returned product decides the flag: 20 units posts true and 21 posts false. An
     * empty list or a failed call posts nothing.
     */
    fun initData() = viewModelScope.launch {
        repository.syncMyMerchantData()
        val stock = repository.peekProductStock()
        if (stock.isResultOk){
            val warn = stock.data!!.myProducts.data.firstOrNull()
            warn?.let {
                if(it.stocks <= 20){
                    _stockWarning.postValue(true)
                }else{
                    _stockWarning.postValue(false)
                }
            }
        }
    }

    /**
     * Any status other than OPEN flips to OPEN, including null before syncStatus has run.
     */
    fun toggleStatusMerchant() = viewModelScope.launch {
        val currentStatus = _status.value
        val newStatus = if (currentStatus == MerchantStatus.OPEN)
            MerchantStatus.CLOSED else MerchantStatus.OPEN

        // optimistic UI
        _status.postValue(newStatus)

        val input = MerchantInputChangeData(
            status = Input.optional(newStatus)
        )

        val response = repository.changeMerchantData(input)
        // On failure the previous status is restored and the server message is posted. A blank
        // message becomes the default text, and a null message posts null.
        if (!response.isResultOk) {
            // rollback if gagal
            _status.postValue(currentStatus)
            _error.postValue(response.message?.let {
                if (it.isBlank()) "Gagal menperbarui status" else it
            })
        }
    }

    /**
     * Only the first status is kept, so later calls cannot overwrite a toggled value. It uses
     * setValue, so it must run on the main thread.
     */
    fun syncStatus(status: MerchantStatus) {
        if (_status.value == null) {
            _status.value = status
        }
    }


    /**
     * Error handling here uses the same blank-message default as toggling.
     */
    fun loadDailyReport() = viewModelScope.launch {
        val response = repository.dailyReport()
        if (response.isResultOk) {
            _report.postValue(response.data!!.reportOrderDaily)
        } else {
            _error.postValue(response.message?.let {
                if (it.isBlank()) "Gagal memuat laporan harian" else it
            })
        }
    }

    fun isDeshopScheduleSet() = repository.session.isDeshopScheduleSet()



}
