/*
 * Holds a report date range and reloads the report from DeshopRepository whenever the range
 * changes. initData seeds the range and does the first load, and setFrom and setTo swap the ends
 * when needed so from is never after to, then reload. loadData formats both ends as yyyy-MM-dd
 * strings and publishes a loading flag plus either the report or an error message through LiveData
 * for the screen to observe.
 */
package id.co.evdavel.kios.view.deshop.order.report

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import id.co.evdavel.kios.QMonthlyReportQuery
import id.co.evdavel.kios.view.deshop.data.DeshopRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeshopReportVM @Inject
constructor(private val repository: DeshopRepository) : ViewModel() {

    private val _from = MutableLiveData<Calendar>()
    val from: LiveData<Calendar>
        get() = _from


    private val _to = MutableLiveData<Calendar>()
    val to: LiveData<Calendar>
        get() = _to

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading

    private val _error = MutableLiveData<String>()
    val error: LiveData<String>
        get() = _error

    private val _report = MutableLiveData<QMonthlyReportQuery.ReportOrderBulanan>()
    val report: LiveData<QMonthlyReportQuery.ReportOrderBulanan>
        get() = _report

    fun initData() {
        // The default range runs from one month ago to tomorrow, both at the current time of day;
        // called on 15 May, from is 15 April and to is 16 May.
        _to.value = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        _from.value = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }

        loadData()
    }


    fun setTo(calendar: Calendar) {
        // An end date before the start date swaps the range
        if (calendar.time < from.value?.time ?: Date()) {
            _to.value = from.value
            _from.value = calendar
        } else {
            _to.value = calendar
        }

        loadData()
    }


    fun setFrom(calendar: Calendar) {
        // A start date after the end date swaps the range
        if (calendar.time > to.value?.time ?: Date()) {
            _from.value = to.value
            _to.value = calendar
        } else {
            _from.value = calendar
        }

        loadData()
    }


    // Each call launches its own coroutine and updates state only through postValue; a missing
    // from or to falls back to today's date.
    fun loadData() = viewModelScope.launch {
        _loading.postValue(true)

        val from = date2ReportInputDate(this@DeshopReportVM.from.value?.time ?: Date())
        val to = date2ReportInputDate(this@DeshopReportVM.to.value?.time ?: Date())

        val result = repository.monthlyReport(from, to)


        if (result.isResultOk) {
            _report.postValue(result.data!!.reportOrderBulanan)
        } else {

            // A blank message is replaced with a default Indonesian text.
            _error.postValue(
                result.message?.ifBlank { "Gagal memuat laporan" }
            )
        }
        _loading.postValue(false)

    }


    private fun date2ReportInputDate(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
    }
}
