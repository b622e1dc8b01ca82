/*
 * Holds one from/to date range for an overall POS report and derives from it a sales total, a
 * transaction count, a breakdown by payment method and a breakdown by ojol. Each repository query
 * re-runs through switchMap whenever the range changes. Nothing loads until setFrom, setTo or
 * setDate is called. The two legend updaters read the latest breakdowns and match each chart
 * LegendEntry to a row by label, ignoring case. They compute each row's percentage share and post
 * the resulting list.
 */
package id.co.evdavel.kios.view.pos.report.overall

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.components.LegendEntry
import id.co.evdavel.kios.data.db.entitiy.pos.TransactionByOjol
import id.co.evdavel.kios.data.db.entitiy.pos.TransactionByPayment
import id.co.evdavel.kios.support.Utils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class POSReportAllVM @Inject constructor(
    application: Application,
    private val repository: POSReportAllRepository
) : AndroidViewModel(application) {

    /**
     * This range drives all the derived LiveData below; it starts empty, so none of them emit
     * until a setter runs.
     */
    private val date = MutableLiveData<Pair<Date, Date>>()

    val transactionSum: LiveData<Long> = Transformations.switchMap(date){
        repository.loadTransactionTotal(it.first, it.second)
    }

    val transactionCount: LiveData<Int> = Transformations.switchMap(date){
        repository.countTransaction(it.first, it.second)
    }

    val transactionsByPayment: LiveData<List<TransactionByPayment>> = Transformations.switchMap(date){
        repository.loadtransactionByPayment(it.first, it.second)
    }

    val transactionsByOjol: LiveData<List<TransactionByOjol>> = Transformations.switchMap(date){
        repository.loadTransactionByOjol(it.first, it.second)
    }

    val legendPayment = MutableLiveData<List<LegendCustom>>()

    val legendTransaction = MutableLiveData<List<LegendCustom>>()

    /**
     * Reads date.value instead of the lambda argument and falls back to the current time when it
     * is null.
     */
    val dateString: LiveData<Pair<String, String>> = Transformations.map(date){
        Pair(
            Utils.printDateOnly(application, date.value?.first ?: Date()),
            Utils.printDateOnly(application, date.value?.second ?: Date())
        )
    }

    /**
     * A range with no end yet gets the current time as its end, so setFrom(d) on an empty range
     * gives (d, now).
     */
    fun setFrom(from:Date){
        date.value = Pair(
            from,
            date.value?.second ?: Date()
        )
    }

    fun setTo(to: Date){
        date.value = Pair(
            date.value?.first ?: Date(),
            to
        )
    }

    fun setDate(mDate: Pair<Date, Date>){
        date.value = mDate
    }

    /**
     * Returns a new Calendar on each call, so callers can change it without changing the range.
     */
    fun getCalendarFrom(): Calendar{
        val value = Calendar.getInstance()
        value.time = date.value?.first ?: Date()
        return value
    }

    fun getCalendarTo(): Calendar{
        val value = Calendar.getInstance()
        value.time = date.value?.second ?: Date()
        return value
    }


    fun updateLegendPaymentEntry(list: List<LegendEntry>): Job = viewModelScope.launch {
        val legends = arrayListOf<LegendCustom>()
        // Denominator for the shares: payment totals of 300 and 100 sum to 400, so the 300 row
        // becomes 75%.
        val sumOfLong = transactionsByPayment.value?.sumOf { it.totalPay } ?: 0L
        list.forEach { i ->
            val tbp = transactionsByPayment.value ?: arrayListOf()
            // only the first matching payment method is used for each legend entry
            for (t in tbp) {
                if (i.label.equals(t.payMethod, true)) {
                    val f = (t.totalPay.toFloat() / sumOfLong) * 100
                    legends.add(LegendCustom(i.formColor, i.label, t.totalPay, f, "payment"))
                    break
                }
            }

        }
        // Legend entries whose label matches no payment method are left out of the posted list.
        legendPayment.postValue(legends)
    }

    fun updateLegendTransactionEntry(list: List<LegendEntry>): Job = viewModelScope.launch {
        val legends = arrayListOf<LegendCustom>()
        val sumOfLong = transactionsByOjol.value?.sumOf { it.totalCount } ?: 0
        list.forEach { i ->
            val tbp = transactionsByOjol.value ?: arrayListOf()
            // only the first matching ojol is used for each legend entry
            for (t in tbp) {
                if (i.label.equals(t.ojol, true)) {
                    val f = (t.totalCount.toFloat() / sumOfLong.toFloat()) * 100
                    // The count is widened to Long for LegendCustom, and the tag "transaction"
                    // marks these entries apart from the payment legend's.
                    legends.add(LegendCustom(i.formColor, i.label, t.totalCount.toLong(), f, "transaction"))
                    break
                }
            }

        }
        legendTransaction.postValue(legends)
    }
}
