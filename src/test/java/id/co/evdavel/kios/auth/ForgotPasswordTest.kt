package id.co.evdavel.kios.auth

import android.widget.EditText
import android.widget.TextView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.auth.forgot.ForgotPasswordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() = StandInServer.stop()

    /** From the launcher: sign in, then the login screen's "forgot password" link; sends [email]. */
    private fun send(email: String): ForgotPasswordActivity {
        val splash = AppHost.launch()
        splash.findViewById<android.view.View>(R.id.btn_sign_in).performClick()
        val login = AppHost.next(splash)!!
        login.findViewById<android.view.View>(R.id.btn_forgot_password).performClick()
        val forgot = AppHost.next(login) as ForgotPasswordActivity
        forgot.findViewById<EditText>(R.id.et_email).setText(email)
        forgot.findViewById<android.view.View>(R.id.btn_send).performClick()
        return forgot
    }

    @Test
    fun registeredEmailGetsResetMail() {
        SignIn.account()
        val forgot = send(SignIn.EMAIL)
        AppHost.waitUntil { StandInServer.resetMails.isNotEmpty() && "terkirim" in AppHost.texts(forgot).joinToString() }
        assertEquals(listOf(SignIn.EMAIL), StandInServer.resetMails)
        assertTrue(SignIn.EMAIL in forgot.findViewById<TextView>(R.id.label1).text.toString())
    }

    @Test
    fun unknownEmailShowsServersMessage() {
        send("lain@toko.test")
        AppHost.waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals("Email lain@toko.test tidak terdaftar",
            ShadowToast.getLatestToast().view.findViewById<TextView>(R.id.toast_txt).text.toString())
    }
}
