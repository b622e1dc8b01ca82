package id.co.evdavel.kios.depayment

import android.view.View
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.depayment.Payment.tap
import id.co.evdavel.kios.depayment.Payment.type
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.DepaymentState
import id.co.evdavel.kios.server.HomeState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.depayment.sheet.EMoneySheet
import id.co.evdavel.kios.view.depayment.sheet.MobileRechargeSheet
import id.co.evdavel.kios.view.depayment.transaction.PurchaseCartActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Mobile top-up from the hub, paid directly with the shop's margin; e-money top-up to the cart. */
@RunWith(RobolectricTestRunner::class)
class DepaymentTopUpTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() = StandInServer.stop()

    @Test
    fun pulsaWithMarginIsPaidDirectly() {
        val home = Payment.hub(50_000)
        tap({ home.window.decorView }, "Pulsa\nPrabayar")
        val sheet = Payment.shown<MobileRechargeSheet>(home).requireView()
        Payment.closesWhenRebuilt<MobileRechargeSheet>(home)
        type(sheet, R.id.et_id, "081234567890")
        sheet.findViewById<View>(R.id.btn_select_nominal).performClick()
        Payment.pick(home, "Telkomsel 10.000")
        AppHost.waitUntil { sheet.findViewById<View>(R.id.et_total).isShown }
        // the customer pays 12.500 for the 11.500 credit
        type(sheet, R.id.et_total, "12500")
        sheet.findViewById<View>(R.id.btn_confirm).performClick()
        Payment.payCash(home, "20000")
        AppHost.waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val purchase = AppHost.next(home) as PurchaseCartActivity
        AppHost.waitUntil { DepaymentState.items(SignIn.account()).isNotEmpty() }

        val item = DepaymentState.items(SignIn.account()).single()
        assertEquals("081234567890" to 12_500L, item.customerNumber to item.price + item.admin)
        assertEquals(1_150L, item.commission)
        // the balance pays the credit's price less its commission
        assertEquals(50_000 - 11_350, HomeState.balance(SignIn.account()))
        AppHost.waitUntil { "Rp7.500" in AppHost.texts(purchase) }
    }

    @Test
    fun dataPackageAndPhysicalVoucherGoToTheCart() {
        val home = Payment.hub()
        for ((menu, product) in listOf("Paket\nData" to "Telkomsel Data 1GB", "Voucher\nFisik" to "Voucher Telkomsel 5GB")) {
            tap({ home.window.decorView }, menu)
            val sheet = Payment.shown<MobileRechargeSheet>(home).requireView()
            type(sheet, R.id.et_id, "081234567890")
            sheet.findViewById<View>(R.id.btn_select_nominal).performClick()
            Payment.pick(home, product)
            AppHost.waitUntil { sheet.findViewById<View>(R.id.et_total).isShown }
            sheet.findViewById<View>(R.id.btn_add_to_cart).performClick()
            ShadowLooper.idleMainLooper()
        }
        AppHost.waitUntil { Payment.text(home.window.decorView, R.id.tv_n_bill) == "2 Tagihan" }
        assertEquals("Rp50.000", Payment.text(home.window.decorView, R.id.tv_total_bill))
    }

    @Test
    fun eMoneyTopUpGoesToTheCart() {
        val home = Payment.hub()
        tap({ home.window.decorView }, "Topup\nOVO")
        val sheet = Payment.shown<EMoneySheet>(home).requireView()
        Payment.closesWhenRebuilt<EMoneySheet>(home)
        type(sheet, R.id.et_id, "081234567890")
        sheet.findViewById<View>(R.id.btn_select_nominal).performClick()
        Payment.pick(home, "OVO 20.000")
        AppHost.waitUntil { sheet.findViewById<View>(R.id.btn_add_to_cart).isShown }
        sheet.findViewById<View>(R.id.btn_add_to_cart).performClick()
        AppHost.waitUntil { home.findViewById<View>(R.id.v_cart).isShown }
        assertEquals("Rp21.500", Payment.text(home.window.decorView, R.id.tv_total_bill))
    }
}
