package id.co.evdavel.kios.pos

import id.co.evdavel.kios.depayment.Payment
import id.co.evdavel.kios.view.pos.dialogs.POSConfirmCashSheet
import android.view.View
import android.widget.EditText
import android.widget.Switch
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.auth.workManagerOnline
import id.co.evdavel.kios.pos.PosSteps.next
import id.co.evdavel.kios.pos.PosSteps.rows
import id.co.evdavel.kios.pos.PosSteps.sheet
import id.co.evdavel.kios.pos.PosSteps.tapRow
import id.co.evdavel.kios.pos.PosSteps.text
import id.co.evdavel.kios.pos.PosSteps.until
import id.co.evdavel.kios.server.PosState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.view.home.HomeActivity
import id.co.evdavel.kios.view.pos.cart.POSCartActivity
import id.co.evdavel.kios.view.pos.invoice.POSInvoiceActivity
import id.co.evdavel.kios.view.pos.payment.POSPaymentActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cart with its sheets, then payment by cash (with change and too little) or e-wallet; the sale is stored. */
@RunWith(RobolectricTestRunner::class)
class PosPaymentTest {
    @Before fun server() { StandInServer.start().useForApp(); workManagerOnline() }
    @After fun stop() = StandInServer.stop()

    /** Two Teh Botol and one Roti Tawar from the Favorit page, then the cart screen. */
    private fun cart(home: HomeActivity): POSCartActivity {
        repeat(2) { n ->
            rows(home).getValue("Teh Botol").performClick()
            until { text(rows(home).getValue("Teh Botol"), R.id.tv_qty) == "${n + 1}" }
        }
        rows(home).getValue("Roti Tawar").performClick()
        until { text(PosSteps.page(home), R.id.tv_n_item) == "2 Item" }
        PosSteps.page(home).findViewById<View>(R.id.v_cart).performClick()
        return next(home)
    }

    private fun sale() = runBlocking { PosSteps.dao.allTransaction() }.single()

    @Test
    fun cartEditedOjolChosenPaidInCashWithChange() {
        val home = PosSteps.pos()
        val cart = cart(home)
        until { text(cart.window.decorView, R.id.tv_total) == setFormatRupiah(25000L) }

        tapRow(cart.window.decorView, R.id.rv_cart, "Teh Botol")
        sheet(cart, "cart").findViewById<View>(R.id.btn_min).performClick()
        until { text(cart.window.decorView, R.id.tv_total) == setFormatRupiah(20000L) }
        cart.findViewById<Switch>(R.id.switch_ojol).performClick()
        tapRow(sheet(cart, "ojol"), R.id.rv_ojol, "Gojek")
        until { text(cart.window.decorView, R.id.tv_ojol_app) == "Gojek" }
        cart.findViewById<View>(R.id.btn_confirm).performClick()

        val pay = next<POSPaymentActivity>(cart)
        until { text(pay.window.decorView, R.id.tv_total) == setFormatRupiah(20000L) }
        pay.findViewById<View>(R.id.tv_cash_custom).performClick()
        pay.findViewById<EditText>(R.id.et_cash_custom).setText("10000")
        pay.findViewById<View>(R.id.btn_charge).performClick()
        sheet(pay, "cash").findViewById<View>(R.id.btn_confirm).performClick()
        until { PosSteps.toast() == "Uang yang dibayarkan kurang" }
        assertTrue(runBlocking { PosSteps.dao.allTransaction() }.isEmpty())
        (pay.supportFragmentManager.findFragmentByTag("cash") as androidx.fragment.app.DialogFragment).dismiss()

        pay.findViewById<EditText>(R.id.et_cash_custom).setText("50000")
        pay.findViewById<View>(R.id.btn_charge).performClick()
        val confirm = sheet(pay, "cash")
        Payment.closesWhenRebuilt<POSConfirmCashSheet>(pay)
        assertEquals(setFormatRupiah(30000L), text(confirm, R.id.tv_return))
        confirm.findViewById<View>(R.id.btn_confirm).performClick()
        next<POSInvoiceActivity>(pay)

        with(sale()) {
            assertEquals(listOf(20000L, 50000L, 30000L), listOf(total, payTotal, payReturn))
            assertEquals("Tunai" to "Gojek", payMethod to ojol)
            // Price less buying price: Teh Botol 5000 - 4000, Roti Tawar 15000 - 12000.
            assertEquals(4000L, profit)
        }
        val products = runBlocking { PosSteps.dao.allProduct() }.associateBy { it.name }
        assertEquals(9 to 4, products.getValue("Teh Botol").quantity to products.getValue("Roti Tawar").quantity)
        assertTrue(products.values.all { it.inCart == 0 })
        assertEquals(0, runBlocking { PosSteps.dao.getCartOfTransaction(-1) }.size)
        // The sync that starts after the sale sends it to the server.
        until { PosState.rows(SignIn.account(), "posTransaction").isNotEmpty() }
        assertEquals(20000L, PosState.rows(SignIn.account(), "posTransaction").single().get("total").asLong)
    }

    @Test
    fun eWalletPaysTheExactTotal() {
        val home = PosSteps.pos()
        val cart = cart(home)
        until { text(cart.window.decorView, R.id.tv_total) == setFormatRupiah(25000L) }
        cart.findViewById<View>(R.id.btn_confirm).performClick()
        val pay = next<POSPaymentActivity>(cart)
        until { text(pay.window.decorView, R.id.tv_total) == setFormatRupiah(25000L) }
        tapRow(pay.window.decorView, R.id.rv_ewallet, "OVO")
        sheet(pay, "pay").findViewById<View>(R.id.btn_confirm).performClick()
        next<POSInvoiceActivity>(pay)

        with(sale()) {
            assertEquals(listOf(25000L, 25000L, 0L), listOf(total, payTotal, payReturn))
            assertEquals("OVO" to "Langsung", payMethod to ojol)
        }
    }
}
