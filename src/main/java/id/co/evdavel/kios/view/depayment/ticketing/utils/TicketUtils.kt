/*
 * Date and seat-class helpers for ticketing. They format a Calendar as a day-and-date string from
 * string arrays, parse "yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss" strings with the current time as the
 * fallback, convert birth dates, and label seat classes by their first letter. Parse failures are
 * logged or swallowed, never thrown to the caller.
 */
package id.co.evdavel.kios.view.depayment.ticketing.utils

import android.content.Context

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.debugLog

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes hari from 0. MONTH is already
 * 0-based, so it indexes bulan directly. The arrays need at least 7 and 12 entries.
 */
fun Context.calendar2DayDateString(calendar: Calendar): String =
    "${resources
        .getStringArray(R.array.hari)[calendar.get(
        Calendar.DAY_OF_WEEK
    ) - 1]}, ${calendar.get(Calendar.DAY_OF_MONTH)} ${resources
        .getStringArray(R.array.bulan)[calendar.get(
        Calendar.MONTH
    )]} ${calendar.get(Calendar.YEAR)}"

fun parseString2Calendar(stringDate: String): Calendar {
    val sdf =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val calendar = Calendar.getInstance()
    try {
        // If parsing fails, the calendar keeps the current time from getInstance.
        sdf.parse(stringDate)?.let { calendar.time = it }
    } catch (e: ParseException) {
        debugLog(e.message.toString())
    }
    return calendar
}

fun reformatBirthDate(date: String): String {
    return try {
        // Converts, for example, "2000-01-31" to "31012000". Any parse failure, including a null
        // parse result passed to format, returns an empty string.
        val inputDateFormat =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(
                date
            )
        val outputDateFormat =
            SimpleDateFormat("ddMMyyyy", Locale.getDefault())
        outputDateFormat.format(inputDateFormat)
    } catch (e: Exception) {
        ""
    }
}

fun getSeatClass(classCode: String): String {
    // Only the first character decides the label: "K1" becomes "Bisnis (K1)". An empty code gives
    // null and falls through to the else branch.
    return when (classCode.firstOrNull()) {
        'A', 'H', 'I', 'J', 'X' -> {
            "Eksekutif ($classCode)"
        }
        'B', 'K', 'N', 'O', 'Y' -> {
            "Bisnis ($classCode)"
        }
        'C', 'P', 'Q', 'S', 'Z' -> {
            "Ekonomi ($classCode)"
        }
        else -> {
            classCode
        }
    }
}

fun timestampGetDate(timeStamp: String?): Date {
    val dateFormat =
        SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.getDefault()
        )
    // The result starts as the current time and is kept when timeStamp is null or cannot be
    // parsed.
    var parsed: Date = Date()

    try {
        timeStamp?.let { dateFormat.parse(it) }?.let { parsed = it }
    } catch (e: ParseException) {
        debugLog(e.message.toString())
    }

    return parsed
}
