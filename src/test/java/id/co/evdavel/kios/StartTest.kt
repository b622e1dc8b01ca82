package id.co.evdavel.kios

import android.view.View
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.view.auth.loginv2.LoginActivity
import id.co.evdavel.kios.view.auth.registerv2.Register1V2Activity
import id.co.evdavel.kios.view.auth.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherShowsSplashWhoseButtonsOpenSignInAndSignUp() {
        val splash = AppHost.launch()
        assertTrue(splash is SplashActivity)
        assertTrue(AppHost.next(splash) == null)

        splash.findViewById<View>(R.id.btn_sign_in).performClick()
        val login = AppHost.next(splash)!!
        assertEquals(LoginActivity::class.java, login.javaClass)

        splash.findViewById<View>(R.id.btn_sign_up).performClick()
        assertEquals(Register1V2Activity::class.java, AppHost.next(splash)!!.javaClass)
    }
}
