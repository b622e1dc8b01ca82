package id.co.evdavel.kios.depayment

import android.view.View
import id.co.evdavel.kios.R
import id.co.evdavel.kios.depayment.Payment.tap
import id.co.evdavel.kios.depayment.Payment.text
import id.co.evdavel.kios.depayment.Payment.type
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.support.NetworkingState
import id.co.evdavel.kios.view.depayment.DepaymentFragment
import id.co.evdavel.kios.view.depayment.inquiry.DepaymentInquirySheet
import id.co.evdavel.kios.view.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Bill inquiries from the hub, to the cart or paid directly. */
@RunWith(RobolectricTestRunner::class)
class DepaymentInquiryTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() = StandInServer.stop()

    /** Opens [menu]'s inquiry sheet, picks [product] when given, types [number] and asks for the bill. */
    private fun inquire(home: HomeActivity, menu: String, number: String, product: String? = null): View {
        tap({ home.window.decorView }, menu)
        val sheet = Payment.shown<DepaymentInquirySheet>(home).requireView()
        product?.let {
            sheet.findViewById<View>(R.id.btn_select).performClick()
            Payment.pick(home, it)
        }
        type(sheet, R.id.et_id, number)
        sheet.findViewById<View>(R.id.btn_check).performClick()
        AppHost.waitUntil { sheet.findViewById<View>(R.id.tv_name).isShown || sheet.findViewById<View>(R.id.tv_error).isShown }
        return sheet
    }

    @Test
    fun plnPostpaidBillGoesToTheCart() {
        val home = Payment.hub()
        val sheet = inquire(home, "PLN\nPascabayar", "512345678901")
        Payment.closesWhenRebuilt<DepaymentInquirySheet>(home)
        assertEquals("SITI AMINAH", text(sheet, R.id.tv_name))
        assertEquals("305.500", text(sheet, R.id.tv_total))
        sheet.findViewById<View>(R.id.btn_add_to_cart).performClick()
        AppHost.waitUntil { home.findViewById<View>(R.id.v_cart).isShown }
        assertEquals("1 Tagihan", text(home.window.decorView, R.id.tv_n_bill))
        assertEquals("Rp305.500", text(home.window.decorView, R.id.tv_total_bill))
    }

    @Test
    fun eachBillerIsAskedWithItsOwnChoice() {
        val home = Payment.hub()
        val pdam = inquire(home, "PDAM", "10023456", "PDAM Kota Bandung")
        assertEquals("DEWI LESTARI" to "89.500", text(pdam, R.id.tv_name) to text(pdam, R.id.tv_total))
        pdam.findViewById<View>(R.id.btn_close).performClick()
        val token = inquire(home, "PLN\nPrabayar", "14234567890", "20.000")
        assertEquals("AGUS SALIM" to "22.500", text(token, R.id.tv_name) to text(token, R.id.tv_total))
        token.findViewById<View>(R.id.btn_close).performClick()
        val finance = inquire(home, "Fif Group", "1180012345")
        assertEquals("BAMBANG IRAWAN" to "847.500", text(finance, R.id.tv_name) to text(finance, R.id.tv_total))
        finance.findViewById<View>(R.id.btn_close).performClick()
        // two months of BPJS: 2 x 150.000 + 2 x 2.500 admin
        tap({ home.window.decorView }, "BPJS\nKesehatan")
        val bpjs = Payment.shown<DepaymentInquirySheet>(home).requireView()
        bpjs.findViewById<View>(R.id.btn_add).performClick()
        type(bpjs, R.id.et_id, "8888801234567890")
        bpjs.findViewById<View>(R.id.btn_check).performClick()
        AppHost.waitUntil { bpjs.findViewById<View>(R.id.tv_name).isShown }
        assertEquals("305.000", text(bpjs, R.id.tv_total))
    }

    @Test
    fun unknownCustomerNumberShowsTheServersError() {
        val sheet = inquire(Payment.hub(), "Indihome", "0229999999")
        assertEquals("Nomor pelanggan 0229999999 tidak ditemukan", text(sheet, R.id.tv_error))
    }

    @Test
    fun sheetClosedWhileTheBalanceCheckEndsItsLoadingStaysClosed() {
        val home = Payment.hub(1_000)
        val sheet = inquire(home, "Indihome", "0227654321")
        sheet.findViewById<View>(R.id.btn_pay).performClick()
        AppHost.waitUntil { Payment.toast() == "Maaf, saldo Anda tidak cukup" }
        // closed within the second the check keeps loading after its answer
        sheet.findViewById<View>(R.id.btn_close).performClick()
        ShadowLooper.idleMainLooper()
        val hub = home.supportFragmentManager.fragments.filterIsInstance<DepaymentFragment>().single()
        AppHost.waitUntil { (hub.networkState as? NetworkingState.ShowLoading)?.status == ("ck" to false) }
        ShadowLooper.idleMainLooper()
        assertTrue(home.supportFragmentManager.fragments.none { it is DepaymentInquirySheet })
    }
}
