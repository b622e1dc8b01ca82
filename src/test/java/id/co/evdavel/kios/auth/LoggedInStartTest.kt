package id.co.evdavel.kios.auth

import android.view.View
import dagger.hilt.android.EntryPointAccessors
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.service.gcm.FCMService
import id.co.evdavel.kios.view.home.HomeActivity
import id.co.evdavel.kios.view.update.UpdateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoggedInStartTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() = StandInServer.stop()

    private fun startAfterSignIn(): android.app.Activity {
        SignIn.account()
        val splash = SignIn.login().second!!
        AppHost.waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return AppHost.next(splash)!!
    }

    @Test
    fun signInLoadsConfigAndProfilesThenOpensHome() {
        val next = startAfterSignIn()
        assertTrue(AppHost.describe(next), next is HomeActivity)

        val session = EntryPointAccessors.fromApplication(
            RuntimeEnvironment.getApplication(), FCMService.FCMEntryPoint::class.java).appSession()
        assertEquals("Toko Budi", session.getDepaymentProfile().merchant.name)
        assertEquals(StandInServer.depaymentUrl, session.getAppConfig()?.depayment?.url)
        // Written once the services are in Room.
        assertEquals(1, session.getIdService("mobile_pre"))
    }

    @Test
    fun newerVersionOnServerOffersUpdateWhoseSkipGoesHome() {
        StandInServer.latestVersionCode = 33
        val update = startAfterSignIn()
        assertTrue(AppHost.describe(update), update is UpdateActivity)

        update.findViewById<View>(R.id.btn_skip).performClick()
        assertTrue(AppHost.next(update) is HomeActivity)
    }
}
