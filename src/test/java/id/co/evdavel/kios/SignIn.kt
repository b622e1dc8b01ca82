package id.co.evdavel.kios

import android.app.Activity
import android.widget.EditText
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.auth.loginv2.LoginActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Signs in through the app's own login screen, from the launcher, with an account the server holds. */
object SignIn {
    const val EMAIL = "budi@toko.test"
    const val PASSWORD = "rahasia1"

    fun account() = StandInServer.findAccount(EMAIL)
        ?: StandInServer.addAccount("Budi", EMAIL, "081234567890", PASSWORD, "Toko Budi")

    /** Types the credentials into the login screen and returns the activity it restarts to, or null once it shows an error. */
    fun login(email: String = EMAIL, password: String = PASSWORD): Pair<Activity, Activity?> {
        val splash = AppHost.launch()
        splash.findViewById<android.view.View>(R.id.btn_sign_in).performClick()
        val login = AppHost.next(splash) as LoginActivity
        login.findViewById<EditText>(R.id.et_email).setText(email)
        login.findViewById<EditText>(R.id.et_password).setText(password)
        val toasts = ShadowToast.shownToastCount()
        login.findViewById<android.view.View>(R.id.btn_sign_in).performClick()
        var next: android.content.Intent? = null
        AppHost.waitUntil { shadowOf(login).peekNextStartedActivity().also { next = it } != null || ShadowToast.shownToastCount() > toasts }
        return login to next?.let { AppHost.next(login) }
    }
}
