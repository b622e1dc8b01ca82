package id.co.evdavel.kios.pos

import android.view.View
import android.widget.EditText
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.auth.workManagerOnline
import id.co.evdavel.kios.pos.PosSteps.forResult
import id.co.evdavel.kios.pos.PosSteps.next
import id.co.evdavel.kios.pos.PosSteps.tapRow
import id.co.evdavel.kios.pos.PosSteps.text
import id.co.evdavel.kios.pos.PosSteps.until
import id.co.evdavel.kios.server.PosState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.view.pos.stock.POSStockActivity
import id.co.evdavel.kios.view.pos.stock.history.POSStockHistoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** Stock in and out, an expiry moved on, the available, empty and expired lists, the history by date. */
@RunWith(RobolectricTestRunner::class)
class PosStockTest {
    @Before fun server() { StandInServer.start().useForApp(); workManagerOnline() }
    @After fun stop() = StandInServer.stop()

    private fun names(root: View, list: Int) = PosSteps.rows(root, list).keys

    @Test
    fun stockMovesExpiryChangesAndTheHistoryShowsThem() {
        val menu = PosSteps.menu(PosSteps.pos())
        tapRow(menu.window.decorView, R.id.rv_menu, "Stok Barang")
        val stock = next<POSStockActivity>(menu)
        val root = stock.window.decorView
        until { names(root, R.id.rv_available).size == 3 }
        assertEquals(setOf("Mie Goreng"), names(root, R.id.rv_empty_product))
        assertEquals(setOf("Air Mineral"), names(root, R.id.rv_expired_product))
        assertEquals("17 Item", text(root, R.id.tv_total_item))
        assertEquals("Valuasi: ${setFormatRupiah(131000L)}", text(root, R.id.tv_valuation))

        forResult(stock, PosSteps.rows(root, R.id.rv_available).getValue("Teh Botol")) { form ->
            form.findViewById<EditText>(R.id.et_stock).setText("5")
            form.findViewById<EditText>(R.id.et_desc).setText("Kiriman")
            form.findViewById<View>(R.id.btn_confirm).performClick()
        }
        until { text(PosSteps.rows(root, R.id.rv_available).getValue("Teh Botol"), R.id.tv_stock) == "15 BTL" }

        forResult(stock, PosSteps.rows(root, R.id.rv_available).getValue("Roti Tawar")) { form ->
            form.findViewById<View>(R.id.btn_min).performClick()
            form.findViewById<EditText>(R.id.et_stock).setText("9")
            form.findViewById<EditText>(R.id.et_desc).setText("Rusak")
            form.findViewById<View>(R.id.btn_confirm).performClick()
            assertEquals("Pengurangan tidak boleh melebihi stok saat ini", PosSteps.toast())
            form.findViewById<EditText>(R.id.et_stock).setText("5")
            form.findViewById<View>(R.id.btn_confirm).performClick()
        }
        until { names(root, R.id.rv_empty_product) == setOf("Mie Goreng", "Roti Tawar") }

        val expiry = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }
        forResult(stock, PosSteps.rows(root, R.id.rv_expired_product).getValue("Air Mineral")) { form ->
            form.findViewById<View>(R.id.et_expired).performClick()
            PosSteps.pickDate(form, expiry)
            form.findViewById<View>(R.id.btn_confirm).performClick()
        }
        until { stock.findViewById<View>(R.id.card_expired).visibility == View.GONE }

        // The server gets the changes and the new expiry.
        val account = SignIn.account()
        until { PosState.rows(account, "stockChange").size == 3 }
        until { PosState.rows(account, "product").single { it.get("name").asString == "Air Mineral" }.get("expired").asString.contains("${expiry.get(Calendar.YEAR)}") }
        assertEquals(15, PosState.rows(account, "product").single { it.get("name").asString == "Teh Botol" }.get("quantity").asInt)

        stock.findViewById<View>(R.id.btn_history).performClick()
        val history = next<POSStockHistoryActivity>(stock)
        val rows = { PosSteps.rows(history.window.decorView, R.id.rv_history) }
        until { rows().size == 3 }
        assertEquals("Kiriman" to "5", rows().getValue("Teh Botol").let { text(it, R.id.tv_description) to text(it, R.id.tv_stock) })
        assertEquals("Rusak" to "5", rows().getValue("Roti Tawar").let { text(it, R.id.tv_description) to text(it, R.id.tv_stock) })
        assertEquals("Ganti Tgl. Kadaluwarsa", text(rows().getValue("Air Mineral"), R.id.tv_description))

        history.findViewById<View>(R.id.btn_date_from).performClick()
        PosSteps.pickDate(history, Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) })
        until { history.findViewById<View>(R.id.v_empty).visibility == View.VISIBLE }
    }
}
