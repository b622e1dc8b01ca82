package id.co.evdavel.kios.push

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import id.co.evdavel.kios.App
import id.co.evdavel.kios.auth.freshWorkManager
import id.co.evdavel.kios.device.Devices
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.model.NotificationPayload
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.server.HomeState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.service.gcm.FCMService
import id.co.evdavel.kios.view.auth.splash.SplashActivity
import id.co.evdavel.kios.view.browser.WebBrowserActivity
import id.co.evdavel.kios.view.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun server() { StandInServer.start().useForApp(); freshWorkManager(); Devices.grant(*Devices.HOME_PERMISSIONS) }
    @After fun stop() { StandInServer.stop(); App.allowForceLogOut = true; App.requestLogOut = false }

    /** Delivers a push message to the app's FCMService as the host's Firebase client would. */
    private fun push(title: String, service: String, intent: String, data: String) {
        val message = RemoteMessage(Bundle().apply {
            putString("from", "1234567890")
            putString("title", title)
            putString("body", "$title.")
            putString("service", service)
            putString("action", """{"intent":"$intent","data":"$data"}""")
            putString("createdAt", "2026-12-15 10:00:00")
        })
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(message)
        ShadowLooper.idleMainLooper()
    }

    /** Taps the app's newest notification (not the network inspector's) and opens what it starts. */
    private fun tapNotification(): HomeActivity {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.last { it.channelId == "kios" }
        shadowOf(app).clearNextStartedActivities()
        return AppHost.open(shadowOf(notification.contentIntent).savedIntent) as HomeActivity
    }

    private fun started() = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    private fun loggedIn() = app.getSharedPreferences("mitra-deshop-auth", Context.MODE_PRIVATE).getString("token", null) != null

    @Test
    fun balanceUpdateIsStoredAndItsNotificationOpensHome() {
        Devices.home()
        // the app's own balance check, answered before the balance changes, must be stored first
        AppHost.waitUntil { shadowOf(app).broadcastIntents.any { it.action == "homesaldo" } }
        shadowOf(app).clearBroadcastIntents()
        // the server pushes the balance it now holds
        HomeState.setBalance(SignIn.account(), 75000)
        push("Saldo bertambah", "depayment", "updateBalance", "75000")

        assertEquals(75000, app.getSharedPreferences("mitra-deshop-session", Context.MODE_PRIVATE).getInt("balance", 0))
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "homesaldo" })
        val home = tapNotification()
        assertEquals("updateBalance", home.intent.getParcelableExtra<NotificationPayload>("data")!!.action.intent)
        assertTrue(started().none { it.component?.packageName == app.packageName })
    }

    @Test
    fun webviewNotificationOpensTheBrowserFromHome() {
        Devices.home()
        push("Promo", "depayment", "webview", "https://info.example/promo")
        val home = tapNotification()
        val browser = started().last()
        assertEquals(WebBrowserActivity::class.java.name, browser.component!!.className)
        assertEquals("https://info.example/promo", browser.getStringExtra("url"))
        assertEquals("Promo", browser.getStringExtra("title"))
    }

    @Test
    fun loginElsewhereLogsOutWithItsMessage() {
        Devices.home()
        push("Login", "general", "login", "")
        AppHost.waitUntil { !loggedIn() }
        AppHost.waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == SplashActivity::class.java.name }
        assertEquals("Akun Anda telah dipakai di device lain", shadowOf(app).nextStartedActivity.getStringExtra("message"))
    }

    @Test
    fun loginElsewhereWhileLogoutIsHeldOnlyFlagsIt() {
        Devices.home()
        App.allowForceLogOut = false
        push("Login", "general", "login", "")
        assertTrue(App.requestLogOut)
        assertTrue(loggedIn())
    }
}
