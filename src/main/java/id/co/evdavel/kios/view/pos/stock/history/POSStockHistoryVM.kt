/*
 * Holds the selected range as one LiveData pair, from which the history list and the formatted
 * date labels are derived. Every setter replaces the whole pair, so each change re-runs the query
 * and relabels both dates.
 */
package id.co.evdavel.kios.view.pos.stock.history

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import id.co.evdavel.kios.data.db.entitiy.pos.StockWithProduct
import id.co.evdavel.kios.support.Utils
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class POSStockHistoryVM @Inject constructor(application: Application, private val repository: POSStockHistoryRepository) : AndroidViewModel(application) {
    private val date = MutableLiveData<Pair<Date, Date>>()
    /**
     * switchMap stops following the previous query's LiveData and follows a new one on every range
     * change. For example, setFrom(d) leads to loadHistory(d, currentEnd).
     */
    val historyList: LiveData<List<StockWithProduct>> = Transformations.switchMap(date) {
        repository.loadHistory(it.first, it.second)
    }
    /**
     * This reads date.value rather than the lambda argument; inside map both hold the same pair.
     */
    val dateString: LiveData<Pair<String, String>> = Transformations.map(date) {
        Utils.printDateOnly(application, date.value?.first ?: Date()) to
                Utils.printDateOnly(application, date.value?.second ?: Date())
    }

    fun setFrom(from: Date) {
        // Before any range is set, the missing end falls back to the current moment.
        date.value = (from to (date.value?.second ?: Date()))
    }

    fun setTo(to: Date) {
        date.value = ((date.value?.first ?: Date()) to to)
    }

    fun setDate(mDate: Pair<Date, Date>) {
        date.value = mDate
    }

    /**
     * A fresh Calendar is built on each read, so the picker cannot change the stored Date. Before
     * a range exists it falls back to now.
     */
    val calendarFrom: Calendar
        get() {
            return Calendar.getInstance().also {
                it.time = date.value?.first ?: Date()
            }
        }
    val calendarTo: Calendar
        get() {
            return Calendar.getInstance().also {
                it.time = date.value?.second ?: Date()
            }
        }
}
