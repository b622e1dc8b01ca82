package id.co.evdavel.kios.depayment

import android.app.Activity
import android.view.View
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.depayment.Payment.tap
import id.co.evdavel.kios.depayment.Payment.text
import id.co.evdavel.kios.depayment.Payment.type
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.DepaymentState
import id.co.evdavel.kios.server.DepositState
import id.co.evdavel.kios.server.HomeState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.depayment.deposit.DepaymentDepositActivity
import id.co.evdavel.kios.view.depayment.deposit.DepaymentDetailDepositActivity
import id.co.evdavel.kios.view.depayment.deposit.DepaymentTopUpSheet
import id.co.evdavel.kios.view.depayment.history.DepaymentHistoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate

/** A top-up ticket to a bank, its transfer instructions, the deposit history and the balance mutations. */
@RunWith(RobolectricTestRunner::class)
class DepaymentDepositTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() = StandInServer.stop()

    private fun open(from: Activity, id: Int): Activity {
        from.findViewById<View>(id).performClick()
        return AppHost.next(from)!!
    }

    @Test
    fun ticketToBankShowsTransferAndItsApprovalShowsInHistoryAndMutations() {
        val account = SignIn.account()
        DepaymentState.transactions.add(DepaymentState.Transaction(1, account, "${LocalDate.now()} 00:00:01", listOf(
            DepaymentState.Item(1, 1, "pln_pos", 401, "PLN Pascabayar", "512345678901", "SITI AMINAH", "", 152_000, 2500, 1000, 153_500, "completed"))))
        val deposit = open(Payment.hub(500_000), R.id.menu0) as DepaymentDepositActivity
        val root = { deposit.window.decorView }

        deposit.findViewById<View>(R.id.menu0).performClick()
        val sheet = Payment.shown<DepaymentTopUpSheet>(deposit).requireView()
        // the bank list arrives from the server; the selector lists it once it has
        AppHost.waitUntil {
            sheet.findViewById<View>(R.id.btn_selector).performClick()
            ShadowLooper.idleMainLooper()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            (shadowOf(dialog).items?.size == 3).also { if (!it) dialog.dismiss() }
        }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        ShadowLooper.idleMainLooper()
        assertEquals("BNI", text(sheet, R.id.tv_bank))
        type(sheet, R.id.et_nominal, "5000")
        sheet.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals("Nominal tidak boleh kurang dari Rp.10.000,-", text(sheet, R.id.tv_error))
        assertTrue(DepositState.deposits(account).isEmpty())

        type(sheet, R.id.et_nominal, "100000")
        sheet.findViewById<View>(R.id.btn_confirm).performClick()
        AppHost.waitUntil { shadowOf(deposit).peekNextStartedActivity() != null }
        val detail = AppHost.next(deposit) as DepaymentDetailDepositActivity
        // BNI shows its account number from the eighth digit; the unique code 137 ends the amount
        assertEquals("234567890", text(detail.window.decorView, R.id.tv_no_rekening))
        assertTrue(text(detail.window.decorView, R.id.tv_nominal).contains("100.137"))
        val ticket = DepositState.deposits(account).single()
        assertEquals(100_000L, ticket.nominal)
        assertEquals("bni", ticket.bank.bank)

        // finance sees the transfer, after the screens' own balance checks have been answered
        AppHost.waitUntil { StandInServer.quiet }
        DepositState.approve(account, ticket.id)
        deposit.findViewById<View>(R.id.btn_refresh).performClick()
        AppHost.waitUntil { text(root(), R.id.tv_saldo).contains("600.137") }

        val history = open(deposit, R.id.menu1)
        AppHost.waitUntil { "#ID 0000001" in AppHost.texts(history) }
        assertTrue("Success" in AppHost.texts(history))
        tap({ history.window.decorView }, "#ID 0000001")
        assertEquals("Deposit Berhasil", Payment.toast())

        val mutations = open(deposit, R.id.menu2)
        AppHost.waitUntil { "Deposit #0000001 via BNI" in AppHost.texts(mutations) }
        assertTrue(text(mutations.window.decorView, R.id.tv_total_credit).contains("100.137"))
        assertTrue(text(mutations.window.decorView, R.id.tv_total_debit).contains("153.500"))
        tap({ mutations.window.decorView }, "Pembayaran PLN Pascabayar")
        val trans = shadowOf(mutations).nextStartedActivity
        assertEquals(DepaymentHistoryActivity::class.java.name, trans.component!!.className)
        assertEquals(1, trans.getIntExtra("id", 0))
        assertEquals(600_137, HomeState.balance(account))
    }
}
