package id.co.evdavel.kios.pos

import android.view.View
import id.co.evdavel.kios.R
import id.co.evdavel.kios.pos.PosSteps.rows
import id.co.evdavel.kios.pos.PosSteps.text
import id.co.evdavel.kios.pos.PosSteps.until
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.support.setFormatRupiah
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first-run download, products by category and favourites, taps into the cart within stock. */
@RunWith(RobolectricTestRunner::class)
class PosSellTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() = StandInServer.stop()

    @Test
    fun downloadedCatalogueSellsByCategoryWithinStock() {
        val home = PosSteps.pos()
        // Categories without products get no tab; favourites come first.
        assertEquals(listOf("Favorit", "Minuman", "Makanan"), PosSteps.tabs(home))
        assertEquals(setOf("Teh Botol", "Roti Tawar"), rows(home).keys)
        assertEquals(4, runBlocking { PosSteps.dao.allProduct() }.size)

        rows(home).getValue("Teh Botol").performClick()
        until { PosSteps.page(home).findViewById<View>(R.id.v_cart).visibility == View.VISIBLE }
        PosSteps.selectTab(home, "Minuman")
        assertEquals(setOf("Teh Botol", "Air Mineral"), rows(home).keys)
        assertEquals("1", text(rows(home).getValue("Teh Botol"), R.id.tv_qty))

        // Air Mineral has 2 in stock: the third tap is refused.
        repeat(2) { n ->
            rows(home).getValue("Air Mineral").performClick()
            until { text(rows(home).getValue("Air Mineral"), R.id.tv_qty) == "${n + 1}" }
        }
        rows(home).getValue("Air Mineral").performClick()
        until { PosSteps.toast() == "Stok Habis" }
        assertEquals("2", text(rows(home).getValue("Air Mineral"), R.id.tv_qty))
        assertEquals(2, runBlocking { PosSteps.dao.getProduct(2) }!!.inCart)

        assertEquals("2 Item", text(PosSteps.page(home), R.id.tv_n_item))
        assertEquals(setFormatRupiah(5000L + 2 * 3000L), text(PosSteps.page(home), R.id.tv_total_bill))

        // Out of stock: marked, and a tap adds nothing.
        PosSteps.selectTab(home, "Makanan")
        val mie = rows(home).getValue("Mie Goreng")
        assertEquals(View.VISIBLE, mie.findViewById<View>(R.id.tv_habis).visibility)
        mie.performClick()
        until { true }
        assertEquals(0, runBlocking { PosSteps.dao.getProduct(3) }!!.inCart)
    }
}
