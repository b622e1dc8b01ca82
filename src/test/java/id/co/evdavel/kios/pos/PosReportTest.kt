package id.co.evdavel.kios.pos

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import id.co.evdavel.kios.R
import id.co.evdavel.kios.auth.workManagerOnline
import id.co.evdavel.kios.pos.PosSteps.next
import id.co.evdavel.kios.pos.PosSteps.sheet
import id.co.evdavel.kios.pos.PosSteps.tapRow
import id.co.evdavel.kios.pos.PosSteps.text
import id.co.evdavel.kios.pos.PosSteps.until
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.view.pos.invoice.POSInvoiceActivity
import id.co.evdavel.kios.view.pos.report.POSReportActivity
import id.co.evdavel.kios.view.pos.report.overall.POSReportAllFragment
import id.co.evdavel.kios.view.pos.report.transaction.POSReportTransactionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The report's summary by payment and channel, and the transactions of a date range opening their receipts. */
@RunWith(RobolectricTestRunner::class)
class PosReportTest {
    @Before fun server() { StandInServer.start().useForApp(); workManagerOnline() }
    @After fun stop() = StandInServer.stop()

    private inline fun <reified F : Fragment> page(report: POSReportActivity): View {
        until { report.supportFragmentManager.fragments.any { it is F && it.view != null } }
        return report.supportFragmentManager.fragments.first { it is F }.requireView()
    }

    @Test
    fun summaryChartsAndTransactionsOfTheRange() {
        val home = PosSteps.pos()
        PosSteps.sell(home, "Teh Botol", 5000L)
        PosSteps.sell(home, "Roti Tawar", 15000L, "Gojek") { pay ->
            tapRow(pay.window.decorView, R.id.rv_ewallet, "OVO")
            sheet(pay, "pay").findViewById<View>(R.id.btn_confirm).performClick()
        }
        val menu = PosSteps.menu(home)
        tapRow(menu.window.decorView, R.id.rv_menu, "Laporan")
        val report = next<POSReportActivity>(menu)

        val summary = page<POSReportAllFragment>(report)
        until { text(summary, R.id.tv_total) == setFormatRupiah(20000L) }
        val payments = { PosSteps.rows(summary, R.id.rv_chart_payment_legend) }
        until { payments().size == 2 }
        assertEquals("${setFormatRupiah(15000L)} - ${String.format("%.2f", 75f)}%", text(payments().getValue("OVO"), R.id.tv_total))
        assertEquals("${setFormatRupiah(5000L)} - ${String.format("%.2f", 25f)}%", text(payments().getValue("Tunai"), R.id.tv_total))
        // The channel chart counts sales.
        val channels = { PosSteps.rows(summary, R.id.rv_chart_transaction_legend) }
        until { channels().keys == setOf("Gojek", "Langsung") }
        assertEquals("1 Transaksi - ${String.format("%.2f", 50f)}%", text(channels().getValue("Gojek"), R.id.tv_total))

        report.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        val list = page<POSReportTransactionFragment>(report)
        until { text(list, R.id.tv_total) == "2" }
        assertEquals(setFormatRupiah(20000L), text(list, R.id.tv_omset))
        // Each sale keeps its profit over the buying prices (4000 and 12000).
        assertEquals(setFormatRupiah(4000L), text(list, R.id.tv_profit))
        tapRow(list, R.id.rv_transaction, "TRID-1")
        val receipt = next<POSInvoiceActivity>(report)
        until { text(receipt.window.decorView, R.id.tv_invoice).contains("Teh Botol") }
        assertTrue(!text(receipt.window.decorView, R.id.tv_invoice).contains("Roti Tawar"))

        // A range starting tomorrow holds no sales.
        list.findViewById<View>(R.id.btn_date_from).performClick()
        PosSteps.pickDate(report, Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) })
        until { list.findViewById<View>(R.id.v_empty).visibility == View.VISIBLE }
    }
}
