package id.co.evdavel.kios.pos

import android.app.Activity
import android.view.View
import android.widget.EditText
import id.co.evdavel.kios.R
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.pos.PosSteps.next
import id.co.evdavel.kios.pos.PosSteps.rows
import id.co.evdavel.kios.pos.PosSteps.text
import id.co.evdavel.kios.pos.PosSteps.until
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.view.home.HomeActivity
import id.co.evdavel.kios.view.pos.cart.POSCartActivity
import id.co.evdavel.kios.view.pos.search.POSSearchActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Search by name, by the scanned barcode, and an item typed in by hand. */
@RunWith(RobolectricTestRunner::class)
class PosSearchTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() { StandInServer.stop(); System.clearProperty("kios.scanner.code") }

    /** Taps [button] on the POS tab and hands the result of the screen it opens back, as Android does. */
    private fun forResult(home: HomeActivity, button: Int, fill: (Activity) -> Unit = {}) {
        PosSteps.page(home).findViewById<View>(button).performClick()
        val request = shadowOf(home).peekNextStartedActivityForResult().intent
        val screen = AppHost.next(home)!!
        fill(screen)
        until { screen.isFinishing }
        shadowOf(home).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    @Test
    fun typedNameFindsTheProductAndATapAddsIt() {
        val home = PosSteps.pos()
        PosSteps.page(home).findViewById<View>(R.id.btn_search).performClick()
        val search = next<POSSearchActivity>(home)
        search.findViewById<EditText>(R.id.et_search).setText("mineral")
        until { rows(search).keys == setOf("Air Mineral") }
        rows(search).getValue("Air Mineral").performClick()
        until { search.findViewById<View>(R.id.v_cart).visibility == View.VISIBLE }
        assertEquals("1 Item", text(search.window.decorView, R.id.tv_n_item))
        assertEquals(1, runBlocking { PosSteps.dao.getProduct(2) }!!.inCart)

        search.findViewById<EditText>(R.id.et_search).setText("kopi")
        until { search.findViewById<View>(R.id.v_empty).visibility == View.VISIBLE }
    }

    @Test
    fun scannedBarcodeOpensTheSearchOnItsProduct() {
        System.setProperty("kios.scanner.code", "8991002105678")
        val home = PosSteps.pos()
        forResult(home, R.id.btn_scan)
        val search = next<POSSearchActivity>(home)
        assertEquals("barcode:8991002105678", search.findViewById<EditText>(R.id.et_search).text.toString())
        until { rows(search).keys == setOf("Air Mineral") }
    }

    @Test
    fun handTypedItemGoesIntoTheOpenCart() {
        val home = PosSteps.pos()
        forResult(home, R.id.btn_manual) { form ->
            form.findViewById<View>(R.id.btn_confirm).performClick()
            assertEquals("Nama tidak boleh kosong", PosSteps.toast())
            assertTrue(!form.isFinishing)
            form.findViewById<EditText>(R.id.et_name).setText("Es Batu")
            form.findViewById<EditText>(R.id.et_price).setText("2000")
            form.findViewById<EditText>(R.id.et_price_wholesale).setText("1000")
            form.findViewById<EditText>(R.id.et_quantity).setText("3")
            form.findViewById<View>(R.id.btn_confirm).performClick()
        }
        until { runBlocking { PosSteps.dao.getCartOfTransaction(-1) }.isNotEmpty() }
        with(runBlocking { PosSteps.dao.getCartOfTransaction(-1) }.single()) {
            assertEquals(listOf<Any?>(-1L, "Es Batu", 2000L, 1000L, 3), listOf(productId, productName, productPrice, productWholesale, quantity))
        }
        // Alone it brings the cart bar; next to a Teh Botol it is listed, counted, charged and in the receipt's total.
        until { text(PosSteps.page(home), R.id.tv_total_bill) == setFormatRupiah(6000L) }
        assertEquals(View.VISIBLE to "1 Item", PosSteps.page(home).findViewById<View>(R.id.v_cart).visibility to text(PosSteps.page(home), R.id.tv_n_item))
        rows(home).getValue("Teh Botol").performClick()
        until { text(PosSteps.page(home), R.id.tv_n_item) == "2 Item" }
        PosSteps.page(home).findViewById<View>(R.id.v_cart).performClick()
        val cart = next<POSCartActivity>(home)
        until { PosSteps.rows(cart.window.decorView, R.id.rv_cart).keys == setOf("Es Batu", "Teh Botol") }
        cart.onBackPressed()
        val receipt = PosSteps.checkout(home, 11000L)
        assertEquals(11000L, runBlocking { PosSteps.dao.allTransaction() }.single().total)
        until { text(receipt.window.decorView, R.id.tv_invoice).contains("Total : ${setFormatRupiah(11000L).padStart(10)}") }
    }
}
