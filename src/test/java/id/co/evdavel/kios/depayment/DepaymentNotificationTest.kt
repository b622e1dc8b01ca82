package id.co.evdavel.kios.depayment

import android.os.Bundle
import android.view.View
import com.google.firebase.messaging.RemoteMessage
import id.co.evdavel.kios.R
import id.co.evdavel.kios.depayment.Payment.tap
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.data.db.AppDB
import id.co.evdavel.kios.data.db.dao.depayment.NotificationDao
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.service.gcm.FCMService
import id.co.evdavel.kios.view.depayment.deposit.DepaymentMutasiActivity
import id.co.evdavel.kios.view.depayment.history.DepaymentHistoryActivity
import id.co.evdavel.kios.view.depayment.notification.DepaymentNotificationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Payment messages that arrive by push are stored, listed, read (routing through NotificationRouter) and cleared. */
@RunWith(RobolectricTestRunner::class)
class DepaymentNotificationTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() = StandInServer.stop()

    /** Delivers a payment push to the app's FCMService as the host's Firebase client would. */
    private fun push(title: String, intent: String, data: String) {
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", title)
            putString("body", "$title.")
            putString("service", "depayment")
            putString("action", """{"intent":"$intent","data":"$data"}""")
            putString("createdAt", "2026-12-15 10:00:00")
        }))
        ShadowLooper.idleMainLooper()
    }

    /** What [query] reads from the app's notification table, off the main thread as Room wants. */
    private fun <T> stored(query: (NotificationDao) -> T): T {
        var result: T? = null
        Thread { result = query(AppDB.getDatabase(RuntimeEnvironment.getApplication()).notificationDao()) }.apply { start(); join() }
        return result!!
    }

    @Test
    fun pushedMessagesAreListedReadRoutedAndCleared() {
        val home = Payment.hub()
        push("Transaksi berhasil", "transaction", "7")
        push("Deposit diterima", "topup", "")
        AppHost.waitUntil { home.findViewById<View>(R.id.notif_badge).visibility == View.VISIBLE }

        home.findViewById<View>(R.id.btn_notif).performClick()
        val notif = AppHost.next(home) as DepaymentNotificationActivity
        val root = { notif.window.decorView }
        AppHost.waitUntil { AppHost.texts(notif).containsAll(listOf("Transaksi berhasil", "Deposit diterima.")) }

        tap(root, "Transaksi berhasil")
        val trans = shadowOf(notif).nextStartedActivity
        assertEquals(DepaymentHistoryActivity::class.java.name, trans.component!!.className)
        assertEquals(7, trans.getIntExtra("id", 0))
        AppHost.waitUntil { stored { it.getUnreadNotif()!!.map { n -> n.title } } == listOf("Deposit diterima") }
        tap(root, "Deposit diterima")
        assertEquals(DepaymentMutasiActivity::class.java.name, shadowOf(notif).nextStartedActivity.component!!.className)

        notif.findViewById<View>(R.id.btn_clear).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        AppHost.waitUntil { "Transaksi berhasil" !in AppHost.texts(notif) && stored { it.loadAll() }.isEmpty() }
    }
}
