/*
 * Shared helpers for the app's Android screens: base URLs that a system property can override,
 * view visibility and keyboard control, snackbars, custom toasts, dialogs and bottom sheets,
 * intents to other apps, and parsing of strings and currency. Most are extension functions on
 * Context, Activity or a view, so they read resources, services and the theme from that receiver.
 * No state is shared between them. The only background work is the coroutine in the delayed
 * showKeyboard. makeSnackbar and loadingSheet return unshown objects, so the caller must show
 * them, and must also dismiss the loading sheet.
 */
package id.co.evdavel.kios.support

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.DataFactory
import id.co.evdavel.kios.data.session.AuthSession
import id.co.evdavel.kios.support.custom.MyEndlessGridScrollListener
import id.co.evdavel.kios.support.custom.MyEndlessScrollListener
import id.co.evdavel.kios.support.custom.SearchDelayTextWatcher

import java.util.Locale

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.runOnUiThread

// Global Properties
const val NET_ERR_MSG = "Jaringan Bermasalah"
const val UNICODE_DOT = "\u2022"

fun debugLog(message: String){
}

fun Exception.printDebugLog(){
    // Calling toString on a null message passes the text "null" on, not an empty string.
    debugLog(this.message.toString())
}

fun printDebugLog(e: Throwable?) {
    // A null throwable and a throwable with no message both give "null" through the safe call.
    debugLog(e?.message.toString())
}

// Each URL can be overridden by a system property, so runs and tests can use a local server.
fun getBaseURL(): String = System.getProperty("kios.baseUrl", "https://api.store.example/v2/")
fun getDepaymentBaseURL(): String = System.getProperty("kios.depaymentBaseUrl", "https://payment.store.example/api/v1/")
fun getDeshopURL(): String = System.getProperty("kios.deshopUrl", "https://shop.store.example/graphql")

// The getters are renamed on the JVM because getBaseURL() and the others already take those names.
@get:JvmName("baseURLValue")
val baseURL: String get() = getBaseURL()
@get:JvmName("depaymentBaseURLValue")
val depaymentBaseURL: String get() = getDepaymentBaseURL()
@get:JvmName("deshopURLValue")
val deshopURL: String get() = getDeshopURL()

/**
 * Each call builds a new AuthSession from this context and reads the token from it.
 */
fun Context.getAuthToken() = AuthSession(this).getToken()
fun Context.getCurrentBalance() = DataFactory.appSession(this).getBalance()

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Unlike gone(), invisible() keeps the view's space in the layout.
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}


fun dptoPx(context: Context, dp: Int): Int {
    val r = context.resources
    // Adding 0.5 before truncating rounds to the nearest pixel for positive values, e.g. 16 dp at
    // density 2.75 is 44.0 + 0.5 = 44.5, which truncates to 44.
    return ((dp * r.displayMetrics.density) + 0.5f).toInt()
}

/*
 * Method to show Snackbar
 */
fun snackbar(view: View, message: String) {
    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
    val textView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
    textView?.setTextColor(Color.parseColor("#FFFFFF"))
    snackbar.show()
}

/**
 * Same styling as snackbar(), but the Snackbar is returned unshown, so the caller can add an
 * action or change the duration before calling show().
 */
fun makeSnackbar(view: View, message: String): Snackbar {
    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
    val textView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
    textView?.setTextColor(Color.parseColor("#FFFFFF"))
    return snackbar
}

fun TextView.loadHTML(html: String) {
    // FROM_HTML_MODE_COMPACT is only available from API 24, so older versions use the
    // single-argument overload.
    this.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    } else {
        Html.fromHtml(html)
    }
    // LinkMovementMethod is what makes links in the parsed HTML respond to taps.
    this.movementMethod = LinkMovementMethod.getInstance()
}


fun Activity.hideKeyboard(view: View) {
    // Focus is cleared first, so the field does not keep a cursor after the keyboard closes; the
    // view's window token picks the window whose keyboard is hidden.
    view.clearFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
        this.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/*
 * Method to show keyboard soft
 */
fun Activity.showKeyboard(view: View) {
    view.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
        this.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * Method to show keyboard after delay
 */
fun Activity.showKeyboard(editText: EditText, delay : Long = 0) {
    // The coroutine runs in GlobalScope and is not tied to the activity, so it still wakes after
    // the delay even if the activity has finished by then.
    GlobalScope.launch {
        delay(delay)

        // The focus change and the keyboard request must run on the main thread, so after the
        // delay the coroutine hands them to runOnUiThread.
        this@showKeyboard.runOnUiThread {
            editText.requestFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                this.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }

    }
}

/**
 * Method open whatsapp messenger
 */
fun Context.whatsappDirect(number : String){
    try {
        // A leading 0 is replaced with +62, e.g. "08123" becomes "+628123"; any other number is
        // passed unchanged.
        val url = "https://api.whatsapp.com/send?phone=" + if(number.startsWith("0")) "+62${number.substring(1)}" else number
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }catch (e: Exception){
        val msg = getString(R.string.msg_app_notfound)
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

}

/**
 * Method to call a phone number
 */
fun Context.callPhone(number : String){
    try {
        // ACTION_CALL needs the CALL_PHONE permission; without it startActivity throws, and the
        // catch shows the failure toast.
        val intent = Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null))
        startActivity(intent)
    }catch (e: Exception){
        val msg = getString(R.string.msg_failed_call)
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Method to show custom toast with some view
 */
fun Activity.customToast(v: ViewGroup, message: String, icon: Int? = null, error : Boolean = false) {
    var v1 = layoutInflater.inflate(R.layout.view_toast, v, false)
    // The error flag picks the error layout and also the longer duration below.
    if(error)
        v1 = layoutInflater.inflate(R.layout.view_toast_error, v, false)


    val myToastView = v1.findViewById<TextView>(R.id.toast_txt)
    myToastView.text = message

    icon?.let {
        val toastIc = v1.findViewById<ImageView>(R.id.toast_ic)
        toastIc?.setImageResource(it)
    }


    val myToast = Toast(this)
    // The toast sits at the bottom, centred horizontally, 200 pixels above the edge.
    myToast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 200)
    myToast.duration = if (error) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
    myToast.view = v1
    myToast.show()
}

fun Activity.errorToast(v: ViewGroup, message: String) = customToast(v, message, error = true)

@JvmName("errorToastOf")
fun errorToast(activity: Activity, v: ViewGroup, message: String) = activity.errorToast(v, message)

fun Activity.successToast(v: ViewGroup, message: String) = customToast(v, message)

@JvmName("successToastOf")
fun successToast(activity: Activity, v: ViewGroup, message: String) = activity.successToast(v, message)

/**
 * Method to show custom toast with some view
 */
fun Activity.customToastAction(v: ViewGroup, message: String,callback :  () -> Unit) {

    val myDialog = Dialog(this, R.style.myDialogMenu)
    myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

    // The dialog imitates a toast: a transparent window background, no dimming of the screen
    // behind it, and a place at the bottom of the screen.
    myDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    myDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

    myDialog.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)

    val view = myDialog.layoutInflater.inflate(R.layout.view_toast_option, v, false)

    val myToastView = view.findViewById<TextView>(R.id.toast_txt)
    myToastView.text = message

    // Because the dialog cannot be cancelled, tapping toast_action is the only way to close it.
    myDialog.setCancelable(false)
    // The dialog is dismissed before the callback runs, so the callback can open another dialog
    // without this one still on screen.
    view.findViewById<TextView>(R.id.toast_action).setOnClickListener {
        myDialog.dismiss()
        callback()
    }

    myDialog.setContentView(view)
    myDialog.show()
}

/**
 * Method to show copy text to clip board and display message toast
 */
fun Activity.copyText(label : String, text : String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
    // The confirmation reuses the label, e.g. label "Nomor" gives "Nomor berhasil disalin".
    Toast.makeText(this, "$label berhasil disalin", Toast.LENGTH_SHORT).show()
}

/**
 * Method to open url in browser
 */
fun Context.openBrowser(url : String) {
   try {
       val intent = Intent(Intent.ACTION_VIEW)
       intent.data = Uri.parse(url)
       startActivity(intent)
   }catch (e: Exception){
       Toast.makeText(this, "Gagal membuka browser", Toast.LENGTH_SHORT).show()
   }
}


/**
 * color is a resource id, not an ARGB value; ContextCompat resolves it against this context's
 * theme.
 */
fun Context.getCompatColor(color: Int) = ContextCompat.getColor(this, color)


fun String.capitalizeEachWord(): String {
    var sb = StringBuilder()
    // Every word is lowercased first, so "hELLO wORLD" becomes "Hello World". Splitting on a
    // single space gives empty words for repeated spaces, so those spaces are kept.
    this.lowercase(Locale.US).split(" ").forEach {
        sb.append(it.capitalize()).append(" ")
    }

    // trim removes the space appended after the last word.
    return sb.toString().trim()
}

fun String?.ifNull(alternate: String): String {
    // A blank string counts as missing here too, e.g. "  " returns alternate.
    return if (this != null && !this.isBlank()) {
        this
    } else {
        alternate
    }
}

fun String?.ifBlankUse(alternate: String): String {
    // This behaves exactly like ifNull: null, empty and whitespace-only strings all give
    // alternate.
    return if (this != null && !this.isBlank()) this
    else alternate
}

/**
 * Pads to at least two digits, e.g. 7 gives "07" and 123 stays "123".
 */
fun Int.printDoubleDigits() = String.format("%02d", this)


fun AppCompatTextView.drawableIcon(
    leftDrawable: Int = 0,
    topDrawable: Int = 0,
    rightDrawable: Int = 0,
    bottomDrawable: Int = 0
) {
    // A value of 0 leaves that side without a drawable; each drawable is sized to its intrinsic
    // bounds.
    this.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable)
}

/**
 * Dots are taken as thousands separators, so "1.500" gives 1500; any other non-digit, such as
 * "Rp", makes toInt throw.
 */
fun String.clearCurrency() = this.replace(".", "").toInt()

/**
 * Strips dots, spaces and "Rp", so "Rp 1.500.000" gives 1500000. Text that still fails to parse,
 * e.g. "1,5", is logged and gives 0L.
 */
fun String.clearLongCurrency() = try { this.replace(".", "").replace(" ", "").replace("Rp","").toLong()}catch (e: Exception){ e.printDebugLog() ; 0L }

/*
* method to set color tint for vector image on AppCompatImageView
 */
fun AppCompatImageView.setVectorTint(color : Int) {
    // color is a resource id that is resolved through getCompatColor and applied as a tint list
    // for every state.
    ImageViewCompat
        .setImageTintList(this, ColorStateList.valueOf(context.getCompatColor(color)))
}

fun calculateNoOfColumns(context: Context, columnWidthDp: Float): Int { // For example columnWidthdp=180
    val displayMetrics = context.resources.displayMetrics
    val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
    // Rounds to the nearest column count. At 1080 px and density 2.625 the screen is about 411 dp,
    // so columns of 180 dp give 2.29 + 0.5, which truncates to 2. A column more than twice the
    // screen width gives 0.
    return (screenWidthDp / columnWidthDp + 0.5).toInt()
}
/*
* Method to set color tint for drawable on TextView
 */
fun TextView.setDrawableTint(colorId: Int) {
    // compoundDrawables always has four slots (start, top, end, bottom); the empty slots are null
    // and are skipped.
    for (drawable in compoundDrawables) {
        if (drawable != null) {
            drawable.colorFilter =
                PorterDuffColorFilter(context.getCompatColor(colorId), PorterDuff.Mode.SRC_IN)
        }
    }
}

fun TextView.clearDrawableTint() {
    for (drawable in compoundDrawables) {
        if (drawable != null) {
            drawable.clearColorFilter()
        }
    }
}

/*
* Method to display Image using Glide
 */
fun AppCompatImageView.displayImage(activity: Activity?, imageUrl: Any) {
    // With a null activity nothing is loaded. Glide.with(activity) ties the request to that
    // activity's lifecycle.
    activity?.let { Glide.with(it).load(imageUrl).into(this) }
}

fun TextView.strikeTrough() {
    // The current text is read as plain text and wrapped in a strike tag, so any existing spans
    // are lost, and characters such as < in the text are parsed as HTML.
    val seString = "<strike>${this.text}</strike>"
    this.loadHTML(seString)
}

/*
* Popup context menu
 */
fun Context.showPopUp(view: View, menu: Int, listener: (item: MenuItem) -> Boolean) {
    // The menu is inflated into the PopupMenu's own menu, which also holds the click listener.
    PopupMenu(view.context, view).apply {
        menuInflater.inflate(menu, this.menu)
        this.setOnMenuItemClickListener(listener)
        // A separate MenuPopupHelper, built with this context and anchored to view, is what
        // displays that menu.
        val menuHelper = MenuPopupHelper(
            (this@showPopUp), (this.menu) as MenuBuilder, view
        )
        menuHelper.apply {
            show()
        }
    }
}

/*
* Show BottomSheetDialog to confirm
 */
fun Activity.sheetConfirm(
    message: String,
    positiveButton: Pair<String, () -> Unit>,
    negativeButton: Pair<String, () -> Unit>
) {
    val dialog = BottomSheetDialog(this)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    //add dismiss animation
    dialog.setDismissWithAnimation(true)
    this.setTheme(R.style.DialogStyle)

    val view = dialog.layoutInflater.inflate(R.layout.sheet_confirm, null)
    dialog.setContentView(view)

    dialog.findViewById<AppCompatTextView>(R.id.tv_message)?.apply {
        this.text = message
    }

    dialog.findViewById<AppCompatButton>(R.id.btn_negative)?.apply {
        this.text = negativeButton.first
        // The caller's action runs before the sheet is dismissed; the positive button below works
        // the same way.
        this.setOnClickListener {
            negativeButton.second()
            dialog.dismiss()
        }
    }

    dialog.findViewById<AppCompatButton>(R.id.btn_positive)?.apply {
        this.text = positiveButton.first
        this.setOnClickListener {
            positiveButton.second()
            dialog.dismiss()
        }
    }

    dialog.show()
}


fun Activity.loadingSheet(message: String): BottomSheetDialog {
    val dialog = BottomSheetDialog(this)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    //add dismiss animation
    dialog.setDismissWithAnimation(true)

    val view = dialog.layoutInflater.inflate(R.layout.sheet_finishing_loading, null)
    // The sheet cannot be cancelled by the user, so the caller that shows it must also dismiss it
    // when the work ends.
    dialog.setCancelable(false)
    dialog.setContentView(view)

    dialog.findViewById<TextView>(R.id.tv_info)?.apply {
        this.text = message
    }

    return dialog
}

/**
 * Asks for one value in a dialog that starts with value; onDone gets the text when it is saved.
 */
fun showInputDialog(activity: Activity, title: String, value: String, inputType: Int, onDone: (String) -> Unit) {
    // A type without a class (e.g. a bare text variation) is taken as text.
    val type = if ((inputType and InputType.TYPE_MASK_CLASS) == 0) inputType or InputType.TYPE_CLASS_TEXT else inputType
    // The field starts with value and the cursor is placed after its last character.
    val input = EditText(activity).apply {
        this.inputType = type
        setText(value)
        setSelection(text.length)
    }
    // onDone is only called when "Simpan" is pressed; "Batal" has no listener and just closes the
    // dialog.
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setView(input)
        .setPositiveButton("Simpan") { _, _ -> onDone(input.text.toString()) }
        .setNegativeButton("Batal", null)
        .show()
}

/**
 * Makes a read-only field editable through showInputDialog, titled with the field's hint.
 */
fun TextView.attachFormInput(activity: Activity) {
    setOnClickListener {
        // The TextView's own inputType and current text fill the dialog, the hint becomes the
        // title (empty if there is none), and the saved text is written back to the view.
        showInputDialog(activity, hint?.toString() ?: "", text.toString(), inputType) { text = it }
    }
}

/*
* Setting Listener for EditText for submission
 */
fun EditText.addOnSubmitListener(delay: Long, onSubmit: (String) -> Unit) {
    this.addTextChangedListener(SearchDelayTextWatcher(delay) {
        // onSubmit is posted to the UI thread, so it may update views whatever thread the watcher
        // calls back on.
        this.context.runOnUiThread { onSubmit(it) }
    })
}

/*
* Setting endless scroll listener
 */
fun RecyclerView.addEndlessScrollListener(threshold: Int, onMore: () -> Unit) {
    // Only LinearLayoutManager and GridLayoutManager get a listener; any other layout manager only
    // logs, so onMore is never called. Grid is checked first because it is also a
    // LinearLayoutManager.
    when (val lm = this.layoutManager) {
        is GridLayoutManager -> this.addOnScrollListener(
            MyEndlessGridScrollListener(
                lm,
                threshold,
                { onMore() }
            )
        )
        is LinearLayoutManager -> this.addOnScrollListener(
            MyEndlessScrollListener(
                lm,
                threshold,
                { onMore() }
            )
        )
        else -> debugLog("recyclerview is not supported")
    }
}

fun Activity.shareLocation(latitude: Double, longitude: Double) {
    // Repeating the coordinates in q asks the map app to drop a pin there instead of only centring
    // the map.
    val uri = "geo:$latitude,$longitude?q=$latitude,$longitude"
    // startActivity is not wrapped in a try/catch, so any exception it throws reaches the caller.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
}

fun Activity.shareText(title: String, text: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_SUBJECT, title)
    intent.putExtra(Intent.EXTRA_TEXT, text)
    // The chooser is always shown, even when only one app can handle the text.
    startActivity(Intent.createChooser(intent, "Bagikan dengan:"))
}

fun Activity.makeStatusBarTransparent() {
    this.window.run {
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the light status bar flag makes the status bar icons dark, for light
            // content drawn behind them.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // The transparent color only takes effect because the translucent flag was cleared and
        // system bar drawing was enabled above.
        statusBarColor = Color.TRANSPARENT
    }
}
