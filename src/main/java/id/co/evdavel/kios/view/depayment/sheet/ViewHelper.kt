/*
 * Turns year-month strings into Indonesian month-and-year labels and shows error text in a
 * TextView. formatDate reads the year from the first four characters and the month from the next
 * two. It falls back to "-" for short input and for any parse or index failure.
 */
package id.co.evdavel.kios.view.depayment.sheet

import android.view.View
import android.widget.TextView

import id.co.evdavel.kios.support.debugLog

/**
 * Sets the message and makes the view visible in one call.
 */
fun TextView.showError(message: String) {
    this.text = message
    this.visibility = View.VISIBLE
}

fun formatDate(date: String ): String{
    val listMonth = arrayOf(
        "Januari",
        "Februari",
        "Maret",
        "April",
        "Mei",
        "Juni",
        "Juli",
        "Agustus",
        "September",
        "Oktober",
        "November",
        "Desember"
    )
    return try {
        // Longer input is split on commas, and the first and last pieces form a range. For
        // example, "yyyy01,yyyy03" gives "Januari yyyy - Maret yyyy". Input without a comma uses
        // the same piece twice.
        if (date.length > 6) {
            val start = date.split(",");
            val startYear = Integer.parseInt(start[0].substring(0, 4))
            val startMonth = listMonth[Integer.parseInt(start[0].substring(4,6)) - 1] + " " + startYear

            val endYear = Integer.parseInt(start[start.lastIndex].substring(0, 4))
            val endMonth = listMonth[Integer.parseInt(start[start.lastIndex].substring(4,6)) - 1] + " " + endYear
            "$startMonth - $endMonth"
        } else if (date.length == 6){
            val year = Integer.parseInt(date.substring(0, 4))
            val month = Integer.parseInt(date.substring(4,6))
            debugLog("$month $year")
            // Month 00 or 13 indexes outside the array and throws, so the catch returns "-".
            listMonth[(month - 1)] + " " + year
        } else {
            "-"
        }
    } catch (e: Exception){
        debugLog(e.message.toString())
        "-"
    }
}
