/*
 * Holds the report's date range as one LiveData pair and derives everything else from it.
 * switchMap moves to a new repository query whenever the range changes. Maps turn that result into
 * a count and the profit and omset totals, and another map formats the range for display. The
 * setters replace one end of the pair and use the current time for the other end when no range has
 * been set yet.
 */
package id.co.evdavel.kios.view.pos.report.transaction

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import id.co.evdavel.kios.data.db.entitiy.pos.POSTransaction
import id.co.evdavel.kios.support.Utils
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class POSReportTransactionVM @Inject constructor(
    application: Application,
    private val repository: POSReportTransactionRepository
) : AndroidViewModel(application) {

    private val date: MutableLiveData<Pair<Date, Date>> = MutableLiveData()

    val transactionList: LiveData<List<POSTransaction>> = Transformations.switchMap(date) {
        repository.loadTransactionFrom(it.first, it.second)
    }

    val transactionSum: LiveData<Int> = Transformations.map(transactionList) {
        it.size
    }

    /**
     * Profit values are summed as a Double and then truncated toward zero, e.g. 1500.75 + 200.5 =
     * 1701.25 becomes 1701.
     */
    val totalProfit = Transformations.map(transactionList){
        var total = 0.0
        it.forEach {
            total += it.profit
        }
        total.toLong()
    }

    val totalOmset = Transformations.map(transactionList){
        var total = 0.0
        it.forEach {
            total += it.total
        }
        total.toLong()
    }

    val dateString = Transformations.map(date) {
        // Reads date.value instead of the lambda argument; both hold the same pair when this map
        // runs.
        val from = Utils.printDateOnly(application, date.value?.first ?: Date())
        val to = Utils.printDateOnly(application, date.value?.second ?: Date())
        from to to
    }

    fun setFrom(from: Date) {
        // Keeps the current end of the range; before any range is set, the end is the current
        // time.
        val to = date.value?.second ?: Date()
        date.value = from to to
    }

    fun setTo(to: Date) {
        val from = date.value?.first ?: Date()
        date.value = from to to
    }

    fun setDate(mDate: Pair<Date, Date>) {
        date.value = mDate
    }

    /**
     * Gives the picker a calendar at the current start, or at now if no range exists, so the
     * dialog opens on that date.
     */
    fun getCalendarFrom(): Calendar {
        return Calendar.getInstance().apply {
            time = date.value?.first ?: Date()
        }
    }

    fun getCalendarTo(): Calendar {
        return Calendar.getInstance().apply {
            time = date.value?.second ?: Date()
        }
    }

}
