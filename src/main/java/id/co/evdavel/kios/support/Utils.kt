/*
 * Holds stateless helpers used across the app. They format rupiah amounts with the Indonesian
 * locale, normalize phone numbers, validate and read EditText input, mask text, and parse and
 * compare dates.
 */
package id.co.evdavel.kios.support

import android.content.Context
import android.widget.EditText
import id.co.evdavel.kios.R
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Any string that does not parse as a Long, including empty or decimal text, yields "NaN" instead
 * of throwing.
 */
fun setformatRupiah(harga:String):String {
    try {
        return setFormatRupiah(harga.toLong())
    } catch (e:Exception){
        return "NaN"
    }

}

fun setFormatRupiah(harga: Int): String {
    val formatRupiah: NumberFormat =
        NumberFormat.getCurrencyInstance(Locale("in", "ID"))
    // Fraction digits are forced to zero so that amounts print as whole rupiah with no decimal
    // part.
    formatRupiah.maximumFractionDigits = 0
    formatRupiah.minimumFractionDigits = 0
    return formatRupiah.format(harga.toDouble())
}

fun setFormatRupiah(harga: Long): String {
    val formatRupiah: NumberFormat =
        NumberFormat.getCurrencyInstance(Locale("in", "ID"))
    formatRupiah.maximumFractionDigits = 0
    formatRupiah.minimumFractionDigits = 0
    return formatRupiah.format(harga.toDouble())
}

fun setFormatRupiahWithoutRp(harga: Int): String {
    val formatRupiah: NumberFormat =
        NumberFormat.getCurrencyInstance(Locale("in", "ID"))
    formatRupiah.maximumFractionDigits = 0
    formatRupiah.minimumFractionDigits = 0
    val formatted = formatRupiah.format(harga.toDouble())
    // Only the "Rp" symbol is removed. Any spacing that the locale puts next to it is not trimmed.
    return formatted.replace("Rp", "")
}

fun setFormatRupiahWithoutRp(harga: Long): String {
    val formatRupiah: NumberFormat =
        NumberFormat.getCurrencyInstance(Locale("in", "ID"))
    formatRupiah.maximumFractionDigits = 0
    formatRupiah.minimumFractionDigits = 0
    val formatted = formatRupiah.format(harga.toDouble())
    return formatted.replace("Rp", "")
}

fun formatPhoneNumber(number: String): String {
    // Only a leading +62 triggers the replace, but replace changes every occurrence. For example,
    // "+62 812-345" becomes "0 812-345" and then "0812345".
    val removeCountryCode = if (number.startsWith("+62")) number.replace("+62", "0") else number
    return removeCountryCode.replace("-", "").replace(" ", "")
}

/**
 * Stops at the first blank field, so only that field gets the error message and later fields are
 * not checked.
 */
fun isTheseEmpty(vararg editTexts: EditText): Boolean {
    editTexts.forEach {
        if (it.text.isNullOrBlank()){
            it.error = "Tidak boleh kosong"
            return true
        }
    }

    return false
}

/**
 * For example, "Rp15.000,-" becomes "15.000,-", then "15000,-", then 15000. Unparseable text or a
 * value beyond Int range gives 0.
 */
fun clearCurrency(currency: String): Int {
    val removeRp = currency.replace("Rp", "")
    val removeDot = removeRp.replace(".","")
    val removeCommaAndZero = removeDot.replace(",-","")
    val purifiedCurrency = removeCommaAndZero.trim().toIntOrNull()
    return purifiedCurrency ?: 0
}

// Masks everything except the first three and the last two characters.
fun sensorText(text: String): String {
    // Text shorter than five characters is returned unmasked.
    if (text.length < 5) return text

    val startFrom = 0
    val endTo = 2
    val prefix = text.substring(startFrom, startFrom + 3)
    val suffix = text.substring(text.length - 2, text.length)

    // The middle ends before lastIndex-1, which equals length-2. So "abcdefg" keeps "abc" and "fg"
    // and gives "abc**fg", while a five-character text has an empty middle.
    val middle = text.substring(endTo +1 , text.lastIndex-1)

    return prefix + "*".repeat(middle.length) + suffix
}

fun EditText.moreThan(value: Long): Boolean {
    return try {
        // Dots are stripped as thousands separators. Text that still fails to parse, such as empty
        // or alphabetic input, makes the check return true.
        val number = this.text.toString().replace(".","").toLong()
        number > value
    } catch (e: Exception) {
        true
    }
}

/**
 * Parses with the default locale. Unparseable input throws ParseException rather than returning
 * null.
 */
fun getYYYMMdd(dateString: String): Date? {
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    return sdf.parse(dateString)
}

/**
 * A null date counts as epoch zero. The result is date2 minus date1 in whole days, truncated
 * toward zero, and it is negative when date2 is earlier.
 */
fun dayBetween(date1: Date?, date2: Date?): Long {
    val c1 = date1?.time ?: 0
    val c2 = date2?.time ?: 0
    val diff = c2 - c1
    debugLog("time diff  = $diff")
    return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
}

fun Date.displayAsLocalDate(context: Context): String {
    // The month name is looked up in R.array.bulan by Calendar.MONTH, which starts at zero, so the
    // array needs twelve entries beginning with January.
    val array = context.resources.getStringArray(R.array.bulan)
    val cal = Calendar.getInstance()
    cal.time = this
    val day = cal.get(Calendar.DAY_OF_MONTH)
    val month = cal.get(Calendar.MONTH)
    val month1 = array[month]
    val year = cal.get(Calendar.YEAR)
    val hr = cal.get(Calendar.HOUR_OF_DAY)
    val min = cal.get(Calendar.MINUTE)
    return "$day $month1 $year, ${hr.printDoubleDigits()}:${min.printDoubleDigits()}"
}
