package id.co.evdavel.kios.pos

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.device.Devices
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.pos.PosSteps.rows
import id.co.evdavel.kios.pos.PosSteps.sheet
import id.co.evdavel.kios.pos.PosSteps.text
import id.co.evdavel.kios.pos.PosSteps.until
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.view.pos.invoice.POSInvoiceActivity
import id.co.evdavel.kios.view.printer.SearchBluetooth
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The sale's receipt, printed on the paired printer, with the shop's name and address edited. */
@RunWith(RobolectricTestRunner::class)
class PosReceiptTest {
    private lateinit var out: File

    @Before fun server() {
        StandInServer.start().useForApp()
        out = Devices.pairPrinter()
    }
    @After fun stop() { StandInServer.stop(); System.clearProperty("kios.printer.out") }

    /** Sells two Teh Botol and one Roti Tawar for the exact amount and opens its receipt. */
    private fun receipt(): POSInvoiceActivity {
        val home = PosSteps.pos()
        repeat(2) { n ->
            rows(home).getValue("Teh Botol").performClick()
            until { text(rows(home).getValue("Teh Botol"), R.id.tv_qty) == "${n + 1}" }
        }
        rows(home).getValue("Roti Tawar").performClick()
        return PosSteps.checkout(home, 25000L)
    }

    private fun invoiceText(invoice: POSInvoiceActivity) = text(invoice.window.decorView, R.id.tv_invoice)

    @Test
    fun receiptShowsPrintsAndTakesTheEditedShopInfo() {
        val invoice = receipt()
        until { invoiceText(invoice).contains("Teh Botol") }
        assertTrue(invoiceText(invoice).contains("TOKO BUDI"))
        assertTrue(invoiceText(invoice).contains(setFormatRupiah(25000L)))
        // The count is the sale's lines, not its units or the catalogue's products.
        assertTrue(invoiceText(invoice).contains("Jumlah : ${"2 Item".padStart(10)}"))

        // No printer saved yet: pick the paired one, then the receipt prints.
        invoice.findViewById<View>(R.id.btn_print).performClick()
        val request = shadowOf(invoice).peekNextStartedActivityForResult().intent
        val search = AppHost.next(invoice) as SearchBluetooth
        search.findViewById<ListView>(R.id.paired_devices).let { it.performItemClick(it.getChildAt(0), 0, 0) }
        shadowOf(invoice).receiveResult(request, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        until { out.readText().contains("Teh Botol") }
        assertTrue(out.readText().contains("TOKO BUDI"))

        invoice.findViewById<TextView>(R.id.btn_edit).performClick()
        val edit = sheet(invoice, "edit_invoice")
        edit.findViewById<EditText>(R.id.et_name).setText("Warung Sari")
        edit.findViewById<EditText>(R.id.et_address).setText("Jl. Melati 5 Bandung")
        edit.findViewById<View>(R.id.btn_save).performClick()
        until { invoiceText(invoice).contains("WARUNG SARI") }
        assertTrue(invoiceText(invoice).contains("Jl. Melati 5 Bandung"))

        invoice.findViewById<View>(R.id.btn_print).performClick()
        until { out.readText().contains("WARUNG SARI") }
    }
}
