package id.co.evdavel.kios.pos

import android.view.View
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.pos.PosSteps.next
import id.co.evdavel.kios.pos.PosSteps.tapRow
import id.co.evdavel.kios.pos.PosSteps.text
import id.co.evdavel.kios.pos.PosSteps.until
import id.co.evdavel.kios.server.CatalogState
import id.co.evdavel.kios.server.ShopState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.pos.migrate.PosImportProductsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The shop's products that the POS lacks, imported into their categories (an existing one reused). */
@RunWith(RobolectricTestRunner::class)
class PosImportTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() = StandInServer.stop()

    @Test
    fun shopProductsMissingFromThePosAreImported() {
        val account = SignIn.account()
        val drinks = CatalogState.addCategory(account, "Minuman").id
        ShopState.addProduct(account, "Teh Botol", 4000, 5000, 6, drinks)
        ShopState.addProduct(account, "Kopi Susu", 6000, 8000, 7, drinks)
        ShopState.addProduct(account, "Sabun Mandi", 3000, 4500, 9, CatalogState.addCategory(account, "Kebersihan").id)
        val menu = PosSteps.menu(PosSteps.pos())
        tapRow(menu.window.decorView, R.id.rv_menu, "Import Produk Deshop")
        val screen = next<PosImportProductsActivity>(menu)
        val root = screen.window.decorView
        val rows = { PosSteps.rows(root, R.id.rv_products) }
        // Teh Botol is in the POS already.
        until { rows().keys == setOf("Kopi Susu", "Sabun Mandi") }
        assertEquals(false, screen.findViewById<View>(R.id.btn_confirm).isEnabled)
        screen.findViewById<View>(R.id.check_all).performClick()
        until { text(root, R.id.btn_confirm) == "Import 2 Produk" }
        screen.findViewById<View>(R.id.btn_confirm).performClick()
        screen.supportFragmentManager.executePendingTransactions()
        // The progress sheet counts up to the two products chosen.
        assertEquals("0 / 2", text(screen.supportFragmentManager.findFragmentByTag("progress")!!.requireView(), R.id.tv_progress))
        until { ShadowToast.getTextOfLatestToast() == "Berhasil mengimport produk" }

        val imported = runBlocking { PosSteps.dao.getAllProductWithCategory() }.associateBy { it.product.name }
        with(imported.getValue("Kopi Susu")) {
            assertEquals(listOf<Any>(8000L, 6000L, 7), listOf(product.price, product.wholesale, product.quantity))
            assertEquals(listOf(1L), categories.map { it.categoryId })
        }
        assertEquals(listOf("Kebersihan"), imported.getValue("Sabun Mandi").categories.map { it.name })
        assertEquals(1, runBlocking { PosSteps.dao.allCategory() }.count { it.name == "Minuman" })
        until { rows().isEmpty() }
        assertEquals(1, runBlocking { PosSteps.dao.allProduct() }.count { it.name == "Teh Botol" })
    }
}
