package id.co.evdavel.kios.pos

import android.app.AlertDialog
import android.content.Intent
import android.widget.ListView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.auth.workManagerOnline
import id.co.evdavel.kios.pos.PosSteps.tapRow
import id.co.evdavel.kios.pos.PosSteps.text
import id.co.evdavel.kios.pos.PosSteps.until
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.support.setFormatRupiah
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The POS menu's figures for today from the sales made, and the customer service contact. */
@RunWith(RobolectricTestRunner::class)
class PosMenuTest {
    @Before fun server() { StandInServer.start().useForApp(); workManagerOnline() }
    @After fun stop() = StandInServer.stop()

    @Test
    fun todaysSalesAreTotalledAndCustomerServiceOpensWhatsApp() {
        val home = PosSteps.pos()
        PosSteps.sell(home, "Teh Botol", 5000L)
        PosSteps.sell(home, "Roti Tawar", 15000L)
        val menu = PosSteps.menu(home)
        val root = menu.window.decorView
        until { text(root, R.id.tv_count) == "2" }
        assertEquals(setFormatRupiah(20000L), text(root, R.id.tv_total))
        // Takings less the buying prices, 4000 and 12000.
        assertEquals(setFormatRupiah(4000L), text(root, R.id.tv_profit))
        assertEquals("TOKO BUDI", text(root, R.id.tv_name).uppercase())

        tapRow(root, R.id.rv_menu, "Customer Service")
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals("CS Kios - 081200000001", list.adapter.getItem(0))
        list.performItemClick(list.getChildAt(0), 0, 0)
        val wa = shadowOf(menu).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://api.whatsapp.com/send?phone=+6281200000001", wa.action to wa.dataString)
    }
}
