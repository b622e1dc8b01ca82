package id.co.evdavel.kios.pos

import android.Manifest
import android.view.View
import android.widget.EditText
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.auth.workManagerOnline
import id.co.evdavel.kios.device.Devices
import id.co.evdavel.kios.pos.PosSteps.forResult
import id.co.evdavel.kios.pos.PosSteps.next
import id.co.evdavel.kios.pos.PosSteps.tapRow
import id.co.evdavel.kios.pos.PosSteps.text
import id.co.evdavel.kios.pos.PosSteps.until
import id.co.evdavel.kios.server.PosState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.view.pos.discount.POSDiscountActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A discount set on a product found by search, then removed from the one found by its barcode; an unknown barcode. */
@RunWith(RobolectricTestRunner::class)
class PosDiscountTest {
    @Before fun server() { StandInServer.start().useForApp(); workManagerOnline() }
    @After fun stop() { StandInServer.stop(); System.clearProperty("kios.scanner.code") }

    private fun discountOnServer() = PosState.rows(SignIn.account(), "product").single { it.get("name").asString == "Teh Botol" }.get("discount")?.asInt

    @Test
    fun discountSetBySearchAndRemovedByBarcode() {
        val home = PosSteps.pos()
        val menu = PosSteps.menu(home)
        tapRow(menu.window.decorView, R.id.rv_menu, "Kelola Diskon")
        val screen = next<POSDiscountActivity>(menu)
        val root = screen.window.decorView
        val plain = { PosSteps.rows(root, R.id.rv_no_discount) }
        val discounted = { PosSteps.rows(root, R.id.rv_discount) }
        until { plain().size == 4 }
        screen.findViewById<EditText>(R.id.et_search).setText("teh")
        until { plain().keys == setOf("Teh Botol") }

        forResult(screen, plain().getValue("Teh Botol")) { form ->
            form.findViewById<EditText>(R.id.et_discount).setText("6000")
            form.findViewById<View>(R.id.btn_confirm).performClick()
            assertEquals("Harga diskon harus kurang dari harga jual", PosSteps.toast())
            form.findViewById<EditText>(R.id.et_discount).setText("4000")
            form.findViewById<View>(R.id.btn_confirm).performClick()
        }
        until { discounted().containsKey("Teh Botol") }
        assertEquals(setFormatRupiah(4000L), text(discounted().getValue("Teh Botol"), R.id.tv_price))
        assertEquals(1000, runBlocking { PosSteps.dao.getProduct(1) }!!.discount)
        until { discountOnServer() == 1000 }

        // Two in the cart: the cart, the payment, the sale and its receipt charge 4000 each. Bluetooth
        // is allowed, so the receipt's printer asks for nothing while the discount screen goes on.
        Devices.grant(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
        repeat(2) { n ->
            PosSteps.rows(home).getValue("Teh Botol").performClick()
            until { text(PosSteps.rows(home).getValue("Teh Botol"), R.id.tv_qty) == "${n + 1}" }
        }
        // The cart and the receipt list the list price and the discount taken off, which add up to the total.
        val receipt = PosSteps.checkout(home, 8000L, onCart = { cart ->
            assertEquals(listOf(10000L, 2000L, 0L).map { setFormatRupiah(it) }, PosSteps.sums(cart))
        })
        assertEquals(8000L, runBlocking { PosSteps.dao.allTransaction() }.single().total)
        val invoice = { text(receipt.window.decorView, R.id.tv_invoice) }
        until { invoice().contains("Total : ${setFormatRupiah(8000L).padStart(10)}") }
        assertTrue(Regex("5\\.000 +X  2 BTL  = +10\\.000").containsMatchIn(invoice()))
        assertTrue(invoice().contains("Sub Total : ${setFormatRupiah(10000L).padStart(10)}"))
        assertTrue(invoice().contains("Diskon : ${setFormatRupiah(2000L).padStart(10)}") && !invoice().contains("Pajak"))

        System.setProperty("kios.scanner.code", "8991002101234")
        forResult(screen, screen.findViewById(R.id.btn_scan))
        forResult(screen, null) { form ->
            form.findViewById<View>(R.id.btn_remove).performClick()
            PosSteps.sheet(form, "delete").findViewById<View>(R.id.btn_ok).performClick()
        }
        until { screen.findViewById<View>(R.id.card_discount).visibility == View.GONE }
        until { discountOnServer() == 0 }

        System.setProperty("kios.scanner.code", "1234")
        forResult(screen, screen.findViewById(R.id.btn_scan))
        until { PosSteps.toast() == "Produk tidak ditemukan" }
    }
}
