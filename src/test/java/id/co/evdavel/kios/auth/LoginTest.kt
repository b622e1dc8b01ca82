package id.co.evdavel.kios.auth

import android.widget.TextView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.auth.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() = StandInServer.stop()

    private fun token() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("mitra-deshop-auth", 0).getString("token", null)

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_txt)?.text?.toString()

    @Test
    fun phoneAndRightPasswordStoreTokensAndRestart() {
        val account = SignIn.account()
        val (_, next) = SignIn.login(account.phone)
        assertTrue(next is SplashActivity)
        assertEquals(account, StandInServer.accountFor(token()!!))
    }

    @Test
    fun wrongPasswordShowsServersMessage() {
        SignIn.account()
        val (_, next) = SignIn.login(password = "salah123")
        assertNull(next)
        assertEquals("Password salah", toast())
        assertNull(token())
    }

    @Test
    fun emptyPasswordShowsMessage() {
        SignIn.account()
        val (_, next) = SignIn.login(password = "")
        assertNull(next)
        assertEquals("Email atau password tidak boleh kosong!", toast())
    }
}
