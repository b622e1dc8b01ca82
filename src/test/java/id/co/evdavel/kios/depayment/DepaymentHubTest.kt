package id.co.evdavel.kios.depayment

import android.content.Intent
import android.view.View
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.depayment.Payment.tap
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.HomeState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.depayment.home.DepaymentSearchSheet
import id.co.evdavel.kios.view.depayment.inquiry.DepaymentInquirySheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate

/** The payment hub on Home's payment tab. */
@RunWith(RobolectricTestRunner::class)
class DepaymentHubTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() = StandInServer.stop()

    @Test
    fun hubShowsBalanceMenuFromConfigMissionsSearchAndBadge() {
        val today = LocalDate.now()
        HomeState.missions(SignIn.account()).add(HomeState.Mission(10, "${today.withDayOfMonth(1)}", "$today", "4",
            "Bayar 10 tagihan PLN", "Bonus Rp10.000", "Bayar tagihan PLN bulan ini"))
        val home = Payment.hub(150_000)
        val texts = AppHost.texts(home)
        assertTrue("Rp150.000" in texts)
        // finance houses and the train ticket come from the stored payment config
        assertTrue(texts.containsAll(listOf("Fif Group", "Wom Finance", "Tiket\nKereta", "PLN\nPascabayar")))
        AppHost.waitUntil { "Bayar 10 tagihan PLN" in AppHost.texts(home) }
        assertTrue(home.findViewById<View>(R.id.notif_badge).visibility != View.VISIBLE)

        home.findViewById<View>(R.id.btn_search).performClick()
        val search = Payment.shown<DepaymentSearchSheet>(home)
        Payment.type(search.requireView(), R.id.et_search, "bpjs")
        tap({ search.requireView() }, "BPJS Kesehatan")
        assertEquals("BPJS Kesehatan", Payment.text(Payment.shown<DepaymentInquirySheet>(home).requireView(), R.id.tv_title))
        assertTrue("BPJS\nKesehatan" in AppHost.texts(home))

        home.sendBroadcast(Intent("homenotif"))
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.notif_badge).visibility)
    }
}
