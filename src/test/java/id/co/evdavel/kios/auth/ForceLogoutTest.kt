package id.co.evdavel.kios.auth

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.auth.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ForceLogoutTest {
    @Before fun server() { StandInServer.start().useForApp(); workManagerOnline() }
    @After fun stop() = StandInServer.stop()

    @Test
    fun revokedSessionLogsOutToSplashWithMessage() {
        val app = RuntimeEnvironment.getApplication()
        SignIn.account()
        SignIn.login()
        AppHost.waitUntil { app.getSharedPreferences("mitra-deshop-session", 0).getString("configV", "")!!.isNotEmpty() }
        val services = { appDb("SELECT COUNT(*) FROM service").toInt() }
        AppHost.waitUntil { services() > 0 }
        shadowOf(app).clearNextStartedActivities()

        // The session ends on the server; reopening the app runs ConfigWorker, whose calls get 401s.
        StandInServer.revokeTokens()
        AppHost.launch()
        AppHost.waitUntil { shadowOf(app).peekNextStartedActivity()?.hasExtra("message") == true }
        val splash = AppHost.open(shadowOf(app).nextStartedActivity) as SplashActivity

        assertEquals("Mohon login ulang", ShadowToast.getLatestToast().view.findViewById<TextView>(R.id.toast_txt).text.toString())
        assertEquals(true, splash.findViewById<android.view.View>(R.id.btn_sign_in).isShown)
        assertNull(app.getSharedPreferences("mitra-deshop-auth", 0).getString("token", null))
        AppHost.waitUntil { services() == 0 }
    }
}

/** WorkManager keeps its instance in statics across tests; start it again on this test's App and its configuration. */
internal fun freshWorkManager() {
    // Android names the app's main process after the package; Robolectric leaves it empty, and
    // WorkManager then takes this for another process and runs no work here
    RuntimeEnvironment.getApplication().apply { applicationInfo.processName = packageName }
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    WorkManagerImpl.setDelegate(null)
}

/** [freshWorkManager] on a device whose network is up and validated, as the CONNECTED constraint asks (Robolectric's default network is neither). */
internal fun workManagerOnline() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    val caps = ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    // as the device does, tell the listeners (WorkManager's network tracker among them) that it changed
    shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
    freshWorkManager()
}

/** One value read from the app's database file (AppDB.getDatabase keeps an instance of an earlier test's App). */
internal fun appDb(sql: String): String = RuntimeEnvironment.getApplication().openOrCreateDatabase("monnadb", 0, null)
    .use { db -> db.rawQuery(sql, null).use { it.moveToFirst(); it.getString(0) } }
