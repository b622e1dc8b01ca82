/*
 * Extension helpers for the shop screens. They load product images with Glide, build two dialogs
 * that wire their button callbacks before showing, and map payment types, order statuses and
 * couriers to display text. The parsers turn loosely typed address payloads and UTC timestamps
 * into models. They catch exceptions, log them through printDebugLog and return null instead of
 * throwing, so callers must handle null.
 */
package id.co.evdavel.kios.view.deshop.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import id.co.evdavel.kios.R
import id.co.evdavel.kios.fragment.FDeshopProduct
import id.co.evdavel.kios.support.printDebugLog
import id.co.evdavel.kios.type.DAY
import id.co.evdavel.kios.type.Kurir
import id.co.evdavel.kios.type.PaymentType
import id.co.evdavel.kios.type.Status
import id.co.evdavel.kios.view.deshop.data.models.DeshopMerchantAddress
import id.co.evdavel.kios.view.deshop.data.models.DeshopUserAddress
import id.co.evdavel.kios.view.deshop.data.models.ImageProductModel
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A null or blank source loads nothing. Local files skip both Glide's memory and disk caches, so a
 * file rewritten at the same path is read again. Remote sources keep Glide's default caching.
 */
fun ImageView.loadDeshopImage(imageProductModel: ImageProductModel) {
    if (imageProductModel.source.isNullOrBlank()) return
    if (imageProductModel.isFile) {
        Glide.with(context)
                .load(File(imageProductModel.source.toString()))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(this)
    } else {
        Glide.with(context)
                .load(imageProductModel.source)
                .into(this)
    }
}

/**
 * Only the first image is shown, center-cropped with 12 px rounded corners; an empty list leaves
 * the ImageView untouched, with no placeholder either.
 */
fun ImageView.loadDeshopImage(sourceImages: List<FDeshopProduct.SourceImage>) {
    if (sourceImages.isNotEmpty()) {
        Glide.with(context)
                .load(sourceImages[0].sourceImage)
                .centerCrop()
                .placeholder(R.drawable.ic_empty)
                .transform(RoundedCorners(12))
                .into(this)
    }
}

fun ImageView.loadImage(url: String) {
    Glide.with(context)
            .load(url)
            .placeholder(R.drawable.ic_empty)
            .into(this)
}

/**
 * Appends the format to the current epoch milliseconds, so a time of 1000 and ".jpg" give
 * "1000.jpg"; two calls in the same millisecond return the same name.
 */
fun getRandomNameImage(format: String) = "${Date().time}$format"

/**
 * The views are looked up only after setContentView has run. Each button runs its callback first
 * and then dismisses the sheet.
 */
fun Activity.deshopDialog(
    message: String,
    positiveButton: Pair<String, () -> Unit>,
    negativeButton: Pair<String, () -> Unit>
) {
    val sheet = BottomSheetDialog(this)
    sheet.requestWindowFeature(Window.FEATURE_NO_TITLE)
    sheet.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    sheet.setDismissWithAnimation(true)
    sheet.setContentView(
        sheet.layoutInflater.inflate(R.layout.sheet_deshop_confirm, null)
    )

    sheet.apply {
        findViewById<AppCompatTextView>(R.id.tv_message)?.apply {
            text = message
        }

        findViewById<AppCompatButton>(R.id.btn_negative)?.apply {
            text = negativeButton.first
            setOnClickListener {
                negativeButton.second()
                sheet.dismiss()
            }
        }

        findViewById<AppCompatButton>(R.id.btn_positive)?.apply {
            text = positiveButton.first
            setOnClickListener {
                positiveButton.second()
                sheet.dismiss()
            }
        }
    }
    sheet.show()
}

/**
 * The dialog cannot be cancelled by back press or an outside touch, so the action text is the only
 * way to close it; it dismisses before invoking the callback.
 */
fun Activity.newOrderDialog(message: String, callback: () -> Unit) {
    val dialog = Dialog(this, R.style.myDialogMenu)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    dialog.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)

    val dView = dialog.layoutInflater.inflate(R.layout.view_toast_option, null, false)

    val toast = dView.findViewById<TextView>(R.id.toast_txt)
    toast.text = message

    dialog.setCancelable(false)

    val toastOpt = dView.findViewById<TextView>(R.id.toast_action)
    toastOpt.setOnClickListener {
        dialog.dismiss()
        callback.invoke()
    }

    dialog.setContentView(dView)
    dialog.show()
}

fun PaymentType.display() = if (this == PaymentType.CASH) "COD" else "Saldo"

/**
 * Rounds to two decimals, so 3.456 becomes "3.46 Km".
 */
fun parseDistance(distance: Double) = "%.2f Km".format(distance)

/**
 * Statuses not listed fall back to the enum's toString.
 */
fun Status.display() = when (this) {
    Status.OFFER -> "Menunggu Konfirmasi"
    Status.ACCEPT -> "Pesanan Diproses"
    Status.PICKUP -> "Pesanan Dikirim"
    Status.COMPLETE -> "Pesanan Selesai"
    Status.CONFIRM -> "Pesanan Diterima Pelanggan"
    else -> toString()
}

/**
 * Strings are parsed as JSON directly. Any other value is serialized back to JSON and parsed
 * again, which turns a map from an earlier Gson parse into the model. Any exception yields null.
 */
fun parseDeshopUserAddress(address: Any?): DeshopUserAddress? {
    return try {
        if (address is String) {
            Gson().fromJson(address, DeshopUserAddress::class.java)
        } else {
            val json = Gson().toJson(address, Map::class.java)
            Gson().fromJson(json, DeshopUserAddress::class.java)
        }
    } catch (e: Exception) {
        printDebugLog(e)
        null
    }
}

/**
 * Both map types are read by key, and missing or null entries become empty strings. A value that
 * is not a string throws ClassCastException, which yields null. Other inputs are parsed as JSON
 * from their toString.
 */
fun parseDeshopMerchantAddress(address: Any): DeshopMerchantAddress? {
    return try {
        if (address is LinkedHashMap<*, *>) {
            return DeshopMerchantAddress(
                province = address["province"] as String? ?: "",
                city = address["city"] as String? ?: "",
                address = address["address"] as String? ?: ""
            )
        } else if (address is LinkedTreeMap<*, *>) {
            return DeshopMerchantAddress(
                province = address["province"] as String? ?: "",
                city = address["city"] as String? ?: "",
                address = address["address"] as String? ?: ""
            )
        } else {
            Gson().fromJson(address.toString(), DeshopMerchantAddress::class.java)
        }
    } catch (e: Exception) {
        printDebugLog(e)
        null
    }
}

fun String.toDateOrNull(): Date? {
    // A new formatter is built on every call because SimpleDateFormat is not thread-safe. The
    // trailing Z is a literal, so the time zone set below makes the text read as UTC.
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return try {
        sdf.parse(this)!!
    } catch (e: ParseException) {
        printDebugLog(e)
        null
    }
}

fun Kurir.display(): String {
    return if (this == Kurir.KIRIM_SENDIRI) "Kurir Sendiri" else "Pihak Ketiga"
}

/**
 * The color and the bold style both span the whole string; an empty string gets zero-length spans.
 */
fun String.formatSpanBoldText(color: Int): SpannableString {
    return SpannableString(this).apply {
        setSpan(ForegroundColorSpan(color), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Each day maps to an index into the hari string array, Sunday first, so the array needs at least
 * seven entries; an unmapped value falls back to index 0.
 */
fun DAY.printDay(context: Context): String {
    val dayList = context.resources.getStringArray(R.array.hari)
    val dayMap = mapOf(
        DAY.SUN to 0,
        DAY.MON to 1,
        DAY.TUE to 2,
        DAY.WED to 3,
        DAY.THU to 4,
        DAY.FRI to 5,
        DAY.SAT to 6
    )
    return dayList[dayMap[this] ?: 0]
}

/**
 * Clamps negatives to zero: -3 becomes 0 and 5 stays 5.
 */
fun Int.positiveOrZero(): Int {
    return if (this < 0) 0 else this
}
