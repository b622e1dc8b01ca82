package id.co.evdavel.kios.support

import java.util.Calendar
import java.util.Date

object TimeHelper {

    /**
     * The bounds of the current day: 00:00:00.000 and 23:59:59.999 local time.
     */
    fun getToday(): Pair<Date, Date> {
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val end = (start.clone() as Calendar).apply {
            add(Calendar.DAY_OF_MONTH, 1)
            add(Calendar.MILLISECOND, -1)
        }
        return Pair(start.time, end.time)
    }
}
