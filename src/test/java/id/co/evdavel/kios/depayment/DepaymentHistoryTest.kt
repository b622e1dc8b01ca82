package id.co.evdavel.kios.depayment

import android.view.View
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.depayment.Payment.tap
import id.co.evdavel.kios.depayment.Payment.text
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.DepaymentState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.depayment.history.DepaymentHistoryActivity
import id.co.evdavel.kios.view.depayment.history.DepaymentNotaActivity
import id.co.evdavel.kios.view.depayment.history.FilterSheet
import id.co.evdavel.kios.view.depayment.history.HistoryPrintSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** The transaction history from the hub, by date, status and search, each opening its receipt. */
@RunWith(RobolectricTestRunner::class)
class DepaymentHistoryTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() = StandInServer.stop()

    /** A purchase the server holds, as a paid purchase leaves it, [daysAgo] days back. */
    private fun bought(code: String, number: String, name: String, price: Long, status: String, daysAgo: Long = 0) {
        val id = DepaymentState.transactions.size + 1
        val (service, product) = StandInServer.services.first { it.code == code }.let { it to it.products[0] }
        DepaymentState.transactions.add(DepaymentState.Transaction(id, SignIn.account(), "${LocalDate.now().minusDays(daysAgo)} 10:00:00",
            listOf(DepaymentState.Item(id, id, service.code, product.id, product.name, number, name, "", price, 2500, 1000, price + 1500, status))))
    }

    private fun history(): DepaymentHistoryActivity {
        val home = Payment.hub()
        home.findViewById<View>(R.id.menu2).performClick()
        return AppHost.next(home) as DepaymentHistoryActivity
    }

    @Test
    fun historyListsTodaysPurchasesFilteredBySearchAndStatusAndOpensReceipts() {
        bought("pln_pos", "512345678901", "SITI AMINAH", 300_500, "completed")
        bought("bpjs", "8888801234567890", "JOKO SANTOSO", 150_000, "pending")
        bought("pdam", "10023456", "DEWI LESTARI", 87_000, "completed", daysAgo = 3)
        val history = history()
        val root = { history.window.decorView }
        AppHost.waitUntil { "8888801234567890 - JOKO SANTOSO" in AppHost.texts(history) && "512345678901 - SITI AMINAH" in AppHost.texts(history) }
        assertFalse(AppHost.texts(history).any { "DEWI" in it })
        assertEquals("2", text(root(), R.id.tv_total_trans))
        assertEquals("Rp455.500", text(root(), R.id.tv_total).replace(" ,-", "").replace(" ", ""))

        history.findViewById<View>(R.id.btn_filter).performClick()
        val filter = Payment.shown<FilterSheet>(history).requireView()
        filter.findViewById<View>(R.id.btn_pending).performClick()
        filter.findViewById<View>(R.id.btn_confirm).performClick()
        AppHost.waitUntil { "512345678901 - SITI AMINAH" !in AppHost.texts(history) && "8888801234567890 - JOKO SANTOSO" in AppHost.texts(history) }
        tap(root, "8888801234567890 - JOKO SANTOSO")
        assertEquals("Transaksi pending", Payment.toast())

        history.findViewById<View>(R.id.btn_filter).performClick()
        Payment.shown<FilterSheet>(history).requireView().findViewById<View>(R.id.btn_confirm).performClick()
        history.findViewById<View>(R.id.btn_search).performClick()
        Payment.type(root(), R.id.et_search, "siti")
        AppHost.waitUntil { "512345678901 - SITI AMINAH" in AppHost.texts(history) && "8888801234567890 - JOKO SANTOSO" !in AppHost.texts(history) }
        tap(root, "512345678901 - SITI AMINAH")
        val nota = AppHost.next(history) as DepaymentNotaActivity
        AppHost.waitUntil { text(nota.window.decorView, R.id.tv_nota).contains("Nama      : SITI AMINAH") }
    }

    @Test
    fun printingAllSplitsTheReceiptsIntoPagesOfFifty() {
        repeat(55) { bought("mobile_pre", "0812000000${it + 10}", "0812000000${it + 10}", 5_000, "completed") }
        val history = history()
        AppHost.waitUntil { text(history.window.decorView, R.id.tv_total_trans) == "55" }
        history.findViewById<View>(R.id.btn_print_all).performClick()
        val sheet = Payment.shown<HistoryPrintSheet>(history)
        tap({ sheet.requireView() }, "51-55")
        val nota = shadowOf(history).nextStartedActivity
        assertEquals(DepaymentNotaActivity::class.java.name, nota.component!!.className)
        assertEquals(5, nota.getIntegerArrayListExtra("ids")!!.size)
    }
}
