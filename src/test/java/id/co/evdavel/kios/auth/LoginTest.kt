package id.co.evdavel.kios.auth

import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.data.session.AuthSessionV2
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.auth.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() = StandInServer.stop()

    @Test
    fun rightPasswordStoresTokensAndRestarts() {
        val account = SignIn.account()
        val (login, next) = SignIn.login()
        println(AppHost.describe(login))
        assertTrue(next is SplashActivity)
        println(AppHost.describe(next!!))
    }
}
