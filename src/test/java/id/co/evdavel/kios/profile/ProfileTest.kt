package id.co.evdavel.kios.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.auth.freshWorkManager
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.BalanceState
import id.co.evdavel.kios.server.PinState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.view.auth.splash.SplashActivity
import id.co.evdavel.kios.view.browser.WebBrowserActivity
import id.co.evdavel.kios.view.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Signs in, opens the profile tab of Home and returns Home. */
fun openProfile(): HomeActivity {
    val (_, splash) = SignIn.login()
    AppHost.waitUntil { shadowOf(splash!!).peekNextStartedActivity() != null }
    val home = AppHost.next(splash!!) as HomeActivity
    home.findViewById<View>(R.id.nav_profile).performClick()
    AppHost.waitUntil { home.text(R.id.tv_name) == "Budi" }
    return home
}

fun Activity.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()

fun Activity.tapSetting(title: String) {
    val list = findViewById<RecyclerView>(R.id.rv_settings)
    val item = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.tv_setting_title).text == title }
    item.performClick()
    ShadowLooper.idleMainLooper()
}

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @Before fun server() {
        StandInServer.start().useForApp()
        freshWorkManager()
    }
    @After fun stop() = StandInServer.stop()

    @Test
    fun profileShowsAccountBalancesSettingsAndLogsOut() {
        val account = SignIn.account()
        val home = openProfile()
        AppHost.waitUntil { home.text(R.id.tv_verified) == "Belum Terverifikasi" }
        assertEquals("Toko Budi", home.text(R.id.tv_loket_name))
        println(AppHost.describe(home))

        // the profile's own balance check, answered before the balance changes, must land first
        AppHost.waitUntil { StandInServer.quiet }
        BalanceState.setBalance(account, 175_500)
        home.findViewById<View>(R.id.btn_refresh_desaldo).performClick()
        AppHost.waitUntil { home.text(R.id.tv_balance_desaldo) == setFormatRupiah(175_500L) }

        home.tapSetting("Format Share Nota")
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        AppHost.waitUntil { "pdf" in AppHost.texts(home) }

        home.tapSetting("Hubungi Customer Service")
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val wa = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, wa.action)
        assertEquals("https://api.whatsapp.com/send?phone=+6281200000001", wa.dataString)

        home.tapSetting("Ketentuan Layanan")
        val terms = AppHost.next(home) as WebBrowserActivity
        assertEquals("http://info.example/tentang/layanan", shadowOf(terms.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        home.tapSetting("Kebijakan Privasi")
        assertEquals("http://info.example/tentang/privasi", shadowOf(home).nextStartedActivity.getStringExtra("url"))

        val auth = home.getSharedPreferences("mitra-deshop-auth", Context.MODE_PRIVATE)
        val token = auth.getString("token", null)!!
        home.findViewById<View>(R.id.btn_logout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
        AppHost.waitUntil { shadowOf(home).peekNextStartedActivity()?.component?.className == SplashActivity::class.java.name }
        AppHost.waitUntil { StandInServer.accountFor(token) == null }
        assertNull(auth.getString("token", null))
    }

    @Test
    fun aSetPinOffersChangeWhichAsksForTheOldPin() {
        PinState.setPin(SignIn.account(), "123456")
        val home = openProfile()
        AppHost.waitUntil { "Ganti Pin" in AppHost.texts(home) }
        home.tapSetting("Ganti Pin")
        assertNotNull(home.supportFragmentManager.findFragmentByTag("PIN"))
    }

    @Test
    fun rejectedVerificationShowsTheReasonAndTheVerifyButton() {
        BalanceState.review(SignIn.account(), "rejected", "Foto KTP buram")
        val home = openProfile()
        AppHost.waitUntil { home.text(R.id.tv_verified) == "Verifikasi Ditolak" }
        assertEquals("Alasan Ditolak: Foto KTP buram", home.text(R.id.tv_reason))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.v_verification).visibility)
    }
}
