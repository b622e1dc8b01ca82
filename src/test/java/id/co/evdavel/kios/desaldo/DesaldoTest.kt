package id.co.evdavel.kios.desaldo

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.firebase.messaging.RemoteMessage
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.auth.freshWorkManager
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.profile.openProfile
import id.co.evdavel.kios.profile.text
import id.co.evdavel.kios.server.BalanceState
import id.co.evdavel.kios.server.DesaldoState
import id.co.evdavel.kios.server.PinState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.service.gcm.FCMService
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.view.desaldo.history.DesaldoHistoryActivity
import id.co.evdavel.kios.view.desaldo.topup.detail.DesaldoTopUpDetailSheet
import id.co.evdavel.kios.view.desaldo.topup.home.DesaldoTopupSheet
import id.co.evdavel.kios.view.desaldo.withdraw.addaccount.DesaldoAddAccountSheet
import id.co.evdavel.kios.view.desaldo.withdraw.banks.DesaldoBankSheet
import id.co.evdavel.kios.view.desaldo.withdraw.home.DesaldoWithdrawSheet
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.DesaldoConfirmTransferSheet
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.detail.DesaldoWithhdrawDetailSheet
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.nominal.DesaldoTransferSheet
import id.co.evdavel.kios.view.home.HomeActivity
import id.co.evdavel.kios.view.pin.PinSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The wallet from the profile tab: top-up, withdrawal, history, refresh by push. */
@RunWith(RobolectricTestRunner::class)
class DesaldoTest {
    @Before fun server() { StandInServer.start().useForApp(); freshWorkManager() }
    @After fun stop() = StandInServer.stop()

    private val account get() = SignIn.account()

    /** Signs in to the profile tab with an approved wallet holding [balance], as the server keeps it. */
    private fun profile(balance: Long = 0): HomeActivity {
        BalanceState.review(account, "approved")
        BalanceState.setBalance(account, balance)
        val home = openProfile()
        AppHost.waitUntil { home.text(R.id.tv_verified) == "Terverfikasi" }
        home.findViewById<View>(R.id.btn_refresh_desaldo).performClick()
        AppHost.waitUntil { home.text(R.id.tv_balance_desaldo) == setFormatRupiah(balance) }
        return home
    }

    private fun HomeActivity.menu(title: String) = tapRow(window.decorView, R.id.rv_menu_desaldo, title)

    private inline fun <reified T : Fragment> HomeActivity.sheet(): View {
        AppHost.waitUntil { supportFragmentManager.fragments.any { it is T && it.view != null } }
        return supportFragmentManager.fragments.last { it is T }.requireView()
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> listOf()
    }

    private fun rows(root: View, list: Int): List<View> =
        root.findViewById<RecyclerView>(list).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    /** The row of [list] in [root] that shows [text], once it shows. */
    private fun row(root: View, list: Int, text: String): View {
        var row: View? = null
        AppHost.waitUntil { rows(root, list).firstOrNull { text in texts(it) }.also { row = it } != null }
        return row!!
    }

    private fun tapRow(root: View, list: Int, text: String) {
        row(root, list, text).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun View.tap(id: Int) { findViewById<View>(id).performClick(); ShadowLooper.idleMainLooper() }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_txt)?.text?.toString()

    /** Taps the positive button of the confirmation sheet shown last. */
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()

    /** Runs the main looper, its clock moving on, until [done] holds. */
    private fun waitTicking(done: () -> Boolean) =
        AppHost.waitUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); done() }

    private fun topUp(bank: String, nominal: Long) = DesaldoState.topUp(StandInServer.Call(JsonObject().apply {
        addProperty("bank", bank); addProperty("nominal", nominal)
    }, listOf(), null, account))

    @Test
    fun topUpShowsThePaymentInstructionsWithCountdownAndCancels() {
        val home = profile()
        home.menu("Top Up")
        val sheet = home.sheet<DesaldoTopupSheet>()
        sheet.type(R.id.et_nominal, "5000")
        tapRow(sheet, R.id.rv_banks, "BCA")
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        sheet.tap(R.id.btn_next)
        AppHost.waitUntil { toast() == "Nominal tidak boleh kurang dari Rp10.000" }
        assertTrue(DesaldoState.topUps(account).isEmpty())

        tapRow(sheet, R.id.rv_suggestion, setFormatRupiah(50_000L))
        assertEquals("50.000", sheet.text(R.id.et_nominal))
        sheet.tap(R.id.btn_next)
        val detail = home.sheet<DesaldoTopUpDetailSheet>()
        val topUp = DesaldoState.topUps(account).single()
        assertEquals(50_000L, topUp.amount)
        assertEquals("BCA", topUp.bank.name)
        assertEquals("Topup via Bank BCA", detail.text(R.id.tv_title))
        assertEquals("0351234567", detail.text(R.id.tv_account_number))
        assertEquals(topUp.bank.accountName, detail.text(R.id.tv_account_name))
        assertEquals(setFormatRupiah(50_000L), detail.text(R.id.tv_nominal))
        AppHost.waitUntil { detail.text(R.id.tv_deadline).startsWith("2 Jam 59 Menit") }
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        assertTrue(detail.text(R.id.tv_deadline).startsWith("2 Jam 58 Menit"))
        detail.tap(R.id.btn_send_transfer_photo)
        val whatsapp = generateSequence { shadowOf(home).nextStartedActivity }.last()
        assertEquals("https://api.whatsapp.com/send?phone=+6281200000002", whatsapp.dataString)

        detail.tap(R.id.btn_cancel)
        confirm()
        AppHost.waitUntil { toast() == "Top up berhasilkan dibatalkan" }
        assertEquals("cancel", topUp.status)
        assertEquals(0L, BalanceState.balance(account))
    }

    @Test
    fun withdrawsToANewBankAccountAfterThePinAndCancels() {
        PinState.setPin(account, "123456")
        DesaldoState.bankAccounts(account).add(DesaldoState.BankAccount("a1", "Budi Lama", "BRI", "0312"))
        val home = profile(100_000)
        home.menu("Withdraw")
        val withdraw = home.sheet<DesaldoWithdrawSheet>()
        val old = row(withdraw, R.id.rv_accounts, "Budi Lama")
        old.tap(R.id.btn_delete)
        confirm()
        AppHost.waitUntil { DesaldoState.bankAccounts(account).isEmpty() && rows(withdraw, R.id.rv_accounts).isEmpty() }

        withdraw.tap(R.id.btn_add)
        val banks = home.sheet<DesaldoBankSheet>()
        tapRow(banks, R.id.rv_banks, "MANDIRI")
        assertFalse(rows(banks, R.id.rv_banks).any { "BCA VA" in texts(it) })
        val add = home.sheet<DesaldoAddAccountSheet>()
        add.type(R.id.et_name, "Budi Santoso")
        add.type(R.id.et_number, "1230001112223")
        add.tap(R.id.btn_add_account)
        val transfer = home.sheet<DesaldoTransferSheet>()
        val saved = DesaldoState.bankAccounts(account).single()
        assertEquals(listOf("Budi Santoso", "MANDIRI", "1230001112223"), listOf(saved.name, saved.bankName, saved.number))
        assertEquals("Saldo Mitra: ${setFormatRupiah(100_000L)}", transfer.text(R.id.tv_balance))

        transfer.type(R.id.et_nominal, "50000")
        transfer.tap(R.id.btn_add_account)
        val confirmSheet = home.sheet<DesaldoConfirmTransferSheet>()
        AppHost.waitUntil { confirmSheet.text(R.id.tv_total) == setFormatRupiah(52_500L) }
        assertEquals(setFormatRupiah(2_500L), confirmSheet.text(R.id.tv_admin))
        confirmSheet.tap(R.id.btn_confirm)
        val pin = home.sheet<PinSheet>().findViewById<EditText>(R.id.pin_view)
        AppHost.waitUntil { pin.isEnabled && pin.visibility == View.VISIBLE }
        pin.setText("123456")
        waitTicking { home.supportFragmentManager.fragments.any { it is DesaldoWithhdrawDetailSheet && it.view != null } }
        val receipt = home.sheet<DesaldoWithhdrawDetailSheet>()
        val done = DesaldoState.withdrawals(account).single()
        assertEquals(listOf(50_000L, 2_500L), listOf(done.nominal, done.fee))
        assertEquals(47_500L, BalanceState.balance(account))
        assertEquals(setFormatRupiah(52_500L), receipt.text(R.id.tv_total))
        assertEquals("an. Budi Santoso", receipt.text(R.id.tv_name))
        assertEquals(done.id.substringBefore("-"), receipt.text(R.id.tv_id))

        receipt.tap(R.id.btn_cancel)
        confirm()
        AppHost.waitUntil { receipt.text(R.id.tv_status) == "cancel" }
        assertEquals(100_000L, BalanceState.balance(account))
    }

    // an amount above the balance less the fee is refused before anything is sent
    @Test
    fun withdrawalAboveTheBalanceIsRefusedAndTheWholeBalanceIsNot() {
        DesaldoState.bankAccounts(account).add(DesaldoState.BankAccount("a1", "Budi", "BCA", "0351"))
        val home = profile(20_000)
        home.menu("Withdraw")
        tapRow(home.sheet<DesaldoWithdrawSheet>(), R.id.rv_accounts, "Budi")
        val transfer = home.sheet<DesaldoTransferSheet>()
        transfer.type(R.id.et_nominal, "19000")
        transfer.tap(R.id.btn_add_account)
        AppHost.waitUntil { toast() == "Saldo tidak cukup" }
        assertTrue(home.supportFragmentManager.fragments.none { it is DesaldoConfirmTransferSheet })
        assertTrue(DesaldoState.withdrawals(account).isEmpty())

        // the whole balance, fee included, may be taken
        transfer.type(R.id.et_nominal, "17500")
        transfer.tap(R.id.btn_add_account)
        val confirmSheet = home.sheet<DesaldoConfirmTransferSheet>()
        AppHost.waitUntil { confirmSheet.text(R.id.tv_total) == setFormatRupiah(20_000L) }
    }

    @Test
    fun historyPagesThroughTopUpsAndWithdrawalsAndOpensTheirDetails() {
        val home = profile()
        repeat(11) { topUp("BRI", 20_000L + it) }
        DesaldoState.confirmTopUp(account, DesaldoState.topUps(account)[0].id)
        DesaldoState.bankAccounts(account).add(DesaldoState.BankAccount("a1", "Budi", "BCA", "0351"))
        DesaldoState.withdraw(StandInServer.Call(JsonObject().apply {
            addProperty("nominal", 15_000); addProperty("namaPemilik", "Budi"); addProperty("namaBank", "BCA"); addProperty("noRekening", "0351")
        }, listOf(), null, account))
        home.menu("History")
        val history = AppHost.next(home) as DesaldoHistoryActivity
        val list = history.findViewById<RecyclerView>(R.id.rv_history)
        AppHost.waitUntil { list.adapter!!.itemCount >= 10 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppHost.waitUntil { list.adapter!!.itemCount == 12 }
        val root = history.window.decorView
        list.scrollToPosition(0)

        tapRow(root, R.id.rv_history, "Withdraw ${setFormatRupiah(17_500L)}")
        AppHost.waitUntil { history.supportFragmentManager.fragments.any { it is DesaldoWithhdrawDetailSheet && it.view?.let { v -> v.text(R.id.tv_status) == "pending" } == true } }
        history.supportFragmentManager.fragments.filterIsInstance<DesaldoWithhdrawDetailSheet>().forEach { it.dismiss() }
        list.scrollToPosition(0)
        tapRow(root, R.id.rv_history, "Top up ${setFormatRupiah(20_010L)}")
        AppHost.waitUntil { history.supportFragmentManager.fragments.any { it is DesaldoTopUpDetailSheet && it.view != null } }
    }

    /** Delivers a push message to FCMService as the host's Firebase client would. */
    private fun push(service: String) {
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("from", "1234567890"); putString("title", "Saldo Mitra"); putString("body", "Saldo Mitra.")
            putString("service", service); putString("action", """{"intent":"","data":""}""")
            putString("createdAt", "2026-12-15 10:00:00")
        }))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun pushesRefreshTheVerificationAndTheBalanceThatTheProfileShows() {
        SignIn.account()
        val home = openProfile()
        AppHost.waitUntil { home.text(R.id.tv_verified) == "Belum Terverifikasi" }
        // the profile's own check, answered before the review, must not land after the push's
        AppHost.waitUntil { StandInServer.quiet }
        BalanceState.review(account, "approved")
        push("balance-verification")
        AppHost.waitUntil { home.text(R.id.tv_verified) == "Terverfikasi" }
        BalanceState.setBalance(account, 64_000)
        push("saldo-mitra")
        AppHost.waitUntil { home.text(R.id.tv_balance_desaldo) == setFormatRupiah(64_000L) }
    }
}
