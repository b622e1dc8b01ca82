package id.co.evdavel.kios.depayment

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.depayment.Payment.tap
import id.co.evdavel.kios.depayment.Payment.text
import id.co.evdavel.kios.depayment.Payment.type
import id.co.evdavel.kios.device.Devices
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.DepaymentState
import id.co.evdavel.kios.server.HomeState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.depayment.DepaymentFragment
import id.co.evdavel.kios.view.depayment.cart.ConfirmPaymentSheet
import id.co.evdavel.kios.view.depayment.cart.DepaymentCartActivity
import id.co.evdavel.kios.view.depayment.history.DepaymentAdminSheet
import id.co.evdavel.kios.view.depayment.history.DepaymentNotaActivity
import id.co.evdavel.kios.view.depayment.inquiry.DepaymentInquirySheet
import id.co.evdavel.kios.view.depayment.transaction.PurchaseCartActivity
import id.co.evdavel.kios.view.home.HomeActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The cart and its checkout (balance check, cash, PIN, pay, completion polling, result). */
@RunWith(RobolectricTestRunner::class)
class DepaymentCheckoutTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() { StandInServer.stop(); System.clearProperty("kios.printer.out") }

    /** Puts SITI's PLN bill in the cart from the hub and opens the cart. */
    private fun cart(home: HomeActivity): DepaymentCartActivity {
        tap({ home.window.decorView }, "PLN\nPascabayar")
        val sheet = Payment.shown<DepaymentInquirySheet>(home).requireView()
        type(sheet, R.id.et_id, "512345678901")
        sheet.findViewById<View>(R.id.btn_check).performClick()
        AppHost.waitUntil { sheet.findViewById<View>(R.id.btn_add_to_cart).isShown }
        sheet.findViewById<View>(R.id.btn_add_to_cart).performClick()
        AppHost.waitUntil { home.findViewById<View>(R.id.v_cart).isShown }
        home.findViewById<View>(R.id.v_cart).performClick()
        return AppHost.next(home) as DepaymentCartActivity
    }

    /** Pays the cart from [home] with 400.000 cash and the PIN, and returns the purchase screen. */
    private fun payCart(home: HomeActivity): PurchaseCartActivity {
        val cart = cart(home)
        AppHost.waitUntil { "Siti Aminah | 512345678901" in AppHost.texts(cart) }
        cart.findViewById<View>(R.id.btn_confirm).performClick()
        Payment.closesWhenRebuilt<ConfirmPaymentSheet>(cart.also { Payment.shown<ConfirmPaymentSheet>(it) })
        Payment.payCash(cart, "400000")
        AppHost.waitUntil { shadowOf(cart).peekNextStartedActivity() != null }
        val purchase = AppHost.next(cart) as PurchaseCartActivity
        AppHost.waitUntil { text(purchase.window.decorView, R.id.tv_status) == "0/1 Transaksi Selesai" }
        return purchase
    }

    @Test
    fun cartIsPaidWithPinAndItsResultShown() {
        val home = Payment.hub(500_000)
        val purchase = payCart(home)
        val root = { purchase.window.decorView }
        // the bill cost 300.500 + 2 x 2.500 admin less 2 x 1.000 commission
        assertEquals(500_000 - 303_500, HomeState.balance(SignIn.account()))
        assertEquals("Rp94.500", text(root(), R.id.tv_return))
        // the screen polls the completion every 5 seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        AppHost.waitUntil { text(root(), R.id.tv_header) == "Transaksi Selesai" }
        assertEquals("1/1 Transaksi Selesai", text(root(), R.id.tv_status))
        assertEquals("completed", DepaymentState.items(SignIn.account()).single().status)
        // back on the hub (it resumes), the balance is asked again 10 seconds on and shows what the purchase left
        val hub = home.supportFragmentManager.fragments.filterIsInstance<DepaymentFragment>().single()
        for (state in listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED))
            home.supportFragmentManager.beginTransaction().setMaxLifecycle(hub, state).commitNow()
        AppHost.waitUntil { "Rp196.500" in AppHost.texts(home) }
    }

    /** The receipt the server writes, printed on the saved printer, shared as text, with an edited admin fee. */
    @Test
    fun receiptIsPrintedSharedAndItsAdminEdited() {
        val out = Devices.pairPrinter()
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("mitra-deshop-session", Context.MODE_PRIVATE).edit()
            .putString("deviceBluetooth", "00:11:22:33:44:55").putString("shareformat", "text").commit()
        val purchase = payCart(Payment.hub(500_000))

        purchase.findViewById<View>(R.id.btn_print).performClick()
        AppHost.waitUntil { shadowOf(purchase).peekNextStartedActivity() != null }
        val nota = AppHost.next(purchase) as DepaymentNotaActivity
        AppHost.waitUntil { out.readText().contains("SITI AMINAH") }
        assertTrue(out.readText().contains("Total     : Rp 305.500"))
        assertTrue(text(nota.window.decorView, R.id.tv_nota).contains("Nama      : SITI AMINAH"))

        tap({ nota.window.decorView }, "Bagikan")
        val share = shadowOf(nota).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Total     : Rp 305.500"))

        tap({ nota.window.decorView }, "Edit")
        val admin = Payment.shown<DepaymentAdminSheet>(nota).requireView()
        type(admin, R.id.et_admin, "3000")
        admin.findViewById<View>(R.id.btn_confirm).performClick()
        AppHost.waitUntil { text(nota.window.decorView, R.id.tv_nota).contains("Total     : Rp 303.500") }
    }

    @Test
    fun notEnoughBalanceStopsTheCheckout() {
        val cart = cart(Payment.hub(100_000))
        AppHost.waitUntil { "Siti Aminah | 512345678901" in AppHost.texts(cart) }
        cart.findViewById<View>(R.id.btn_confirm).performClick()
        AppHost.waitUntil { Payment.toast() == "Maaf, saldo Anda tidak cukup" }
        assertTrue(cart.supportFragmentManager.fragments.none { it is ConfirmPaymentSheet })
        assertEquals(100_000, HomeState.balance(SignIn.account()))
    }
}
