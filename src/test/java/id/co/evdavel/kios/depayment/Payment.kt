package id.co.evdavel.kios.depayment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.HomeState
import id.co.evdavel.kios.server.PinState
import id.co.evdavel.kios.view.depayment.cart.ConfirmPaymentSheet
import id.co.evdavel.kios.view.home.HomeActivity
import id.co.evdavel.kios.view.pin.PinSheet
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Locale
import org.junit.Assert.assertTrue

/** The payment hub after signing in from the launcher, and what a user does on its screens. */
object Payment {
    const val PIN = "123456"

    /** Gives the test account [balance] and a PIN, signs in and returns Home once the hub shows its menu. */
    fun hub(balance: Int = 500_000): HomeActivity {
        val account = SignIn.account()
        HomeState.setBalance(account, balance)
        PinState.setPin(account, PIN)
        val splash = SignIn.login().second!!
        AppHost.waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val home = AppHost.next(splash) as HomeActivity
        AppHost.waitUntil { "Fif Group" in AppHost.texts(home) && String.format(Locale("in", "ID"), "Rp%,d", balance) in AppHost.texts(home) }
        return home
    }

    /** Clicks the view that shows [text] under [root] (or its nearest clickable parent), once it shows. */
    fun tap(root: () -> View, text: String) {
        var hit: View? = null
        AppHost.waitUntil { find(root(), text).also { hit = it } != null }
        var v = hit!!
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun find(v: View, text: String): View? = when {
        v.visibility != View.VISIBLE -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** Rebuilt by Android after the device turns, [activity] shows no sheet [T]: without its caller's callback it closes. */
    inline fun <reified T : Fragment> closesWhenRebuilt(activity: FragmentActivity) = AppHost.rebuilt(activity) {
        assertTrue((it as FragmentActivity).supportFragmentManager.fragments.none { f -> f is T })
    }

    /** The fragment of type [T] that [activity] shows, once it shows. */
    inline fun <reified T : Fragment> shown(activity: FragmentActivity): T {
        var found: T? = null
        AppHost.waitUntil { activity.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.view != null }.also { found = it } != null }
        return found!!
    }

    /** On the selector [activity] started for a result, taps the row showing [text] and hands the result back. */
    fun pick(activity: Activity, text: String) {
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).nextStartedActivity
        val selector = AppHost.open(request.intent)
        tap({ selector.window.decorView }, text)
        shadowOf(activity).receiveResult(request.intent, shadowOf(selector).resultCode, shadowOf(selector).resultIntent)
        ShadowLooper.idleMainLooper()
    }

    fun type(root: View, id: Int, text: String) {
        root.findViewById<EditText>(id).setText(text)
        ShadowLooper.idleMainLooper()
    }

    /** The text of the view [id] under [root], empty while there is none. */
    fun text(root: View, id: Int): String = root.findViewById<TextView?>(id)?.text?.toString() ?: ""

    /** Types the PIN into the PIN sheet that [activity] shows. */
    fun enterPin(activity: FragmentActivity) = type(shown<PinSheet>(activity).requireView(), R.id.pin_view, PIN)

    /** Pays on the confirmation sheet of [activity] with [cash] from the customer, then the PIN. */
    fun payCash(activity: FragmentActivity, cash: String) {
        val confirm = shown<ConfirmPaymentSheet>(activity).requireView()
        type(confirm, R.id.et_cash, cash)
        confirm.findViewById<View>(R.id.btn_confirm).performClick()
        enterPin(activity)
    }

    /** The text of the toast shown last (the app's toasts carry their own view). */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_txt)?.text?.toString()
}
