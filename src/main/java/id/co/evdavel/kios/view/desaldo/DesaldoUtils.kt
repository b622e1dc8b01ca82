/*
 * Two view-layer helpers: one loads a bank logo URL into an ImageView through Glide, and the other
 * parses a UTC timestamp string into a Date.
 */
package id.co.evdavel.kios.view.desaldo

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import id.co.evdavel.kios.support.printDebugLog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun ImageView.loadBankImage(url: String?) {
    // A null or blank URL leaves the view unchanged.
    if (url.isNullOrBlank()) {
        return
    }
    Glide.with(context)
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(this)
}

fun parseJSTimestamp2Date(timestamp: String): Date {
    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    df.timeZone = TimeZone.getTimeZone("UTC")
    return try {
        // return date
        df.parse(timestamp)!!
    } catch (e: ParseException) {
        // If the string does not match the pattern exactly, such as one missing the milliseconds,
        // the current time is returned instead of throwing.
        printDebugLog(e)
        // return today
        val today = Date()
        today
    }
}
