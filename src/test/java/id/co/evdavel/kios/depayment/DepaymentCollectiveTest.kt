package id.co.evdavel.kios.depayment

import android.app.Activity
import android.app.AlertDialog
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.leinardi.android.speeddial.SpeedDialView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.data.db.AppDB
import id.co.evdavel.kios.depayment.Payment.tap
import id.co.evdavel.kios.depayment.Payment.type
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.CollectiveState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.depayment.cart.DepaymentCartActivity
import id.co.evdavel.kios.view.depayment.collective.AddCollectorActivity
import id.co.evdavel.kios.view.depayment.collective.DepaymentCollectorActivity
import id.co.evdavel.kios.view.depayment.collective.addcontacts.AddPhoneSheet
import id.co.evdavel.kios.view.depayment.collective.customer.DepaymentCustomerActivityV2
import id.co.evdavel.kios.view.depayment.collective.pulsanominal.SelectCollectiveNominalPulsaSheet
import id.co.evdavel.kios.view.depayment.inquiry.DepaymentInquirySheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors

/** D10: collectors added, edited and deleted; their customers added by hand and as pulsa numbers; bulk inquiry into the cart. */
@RunWith(RobolectricTestRunner::class)
class DepaymentCollectiveTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() = StandInServer.stop()

    private fun collectors(): DepaymentCollectorActivity {
        val home = Payment.hub()
        home.findViewById<View>(R.id.menu1).performClick()
        return AppHost.next(home) as DepaymentCollectorActivity
    }

    /** Fills the collector form [from] opened for a result with [fields] (view id to text), saves it and hands its result back. */
    private fun form(from: Activity, fields: Map<Int, String>, done: Boolean = true): AddCollectorActivity {
        val request = shadowOf(from).nextStartedActivityForResult
        shadowOf(from).nextStartedActivity
        val add = AppHost.open(request.intent) as AddCollectorActivity
        fields.forEach { (id, text) -> type(add.window.decorView, id, text) }
        add.findViewById<View>(R.id.btn_save).performClick()
        if (done) {
            AppHost.waitUntil { add.isFinishing }
            shadowOf(from).receiveResult(request.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
            ShadowLooper.idleMainLooper()
        }
        return add
    }

    /** Picks the item [id] of the popup menu shown last. */
    private fun menu(id: Int) {
        fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val list = list(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
        list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == id }, 0)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun collectorIsAddedEditedAndDeletedAndACodeIsUsedOnce() {
        val list = collectors()
        val fields = mapOf(R.id.et_code to "K01", R.id.et_name to "Rahmat Hidayat", R.id.et_phone to "081311112222",
            R.id.et_address to "Jl. Melati 5", R.id.et_desc to "RT 05")
        list.findViewById<View>(R.id.fab_add).performClick()
        form(list, fields)
        AppHost.waitUntil { "Rahmat Hidayat" in AppHost.texts(list) }
        assertEquals("RT 05", CollectiveState.collectors(SignIn.account()).single().description)

        list.findViewById<View>(R.id.fab_add).performClick()
        form(list, fields, done = false)
        AppHost.waitUntil { Payment.toast() == "Kode kolektor K01 sudah dipakai" }

        list.findViewById<View>(R.id.btn_more).performClick()
        menu(R.id.menu_edit)
        form(list, mapOf(R.id.et_name to "Rahmat H.", R.id.et_phone to "081399998888"))
        AppHost.waitUntil { "Rahmat H." in AppHost.texts(list) }
        assertEquals("081399998888", CollectiveState.collectors(SignIn.account()).single().phone)

        list.findViewById<View>(R.id.btn_more).performClick()
        menu(R.id.menu_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        AppHost.waitUntil { CollectiveState.collectors(SignIn.account()).isEmpty() }
        assertTrue("Rahmat H." !in AppHost.texts(list))
    }

    @Test
    fun customersAreAddedByHandAndTheirBillsInquired() {
        val list = collectors()
        list.findViewById<View>(R.id.fab_add).performClick()
        form(list, mapOf(R.id.et_code to "K02", R.id.et_name to "Sri Wahyuni", R.id.et_phone to "081322223333",
            R.id.et_address to "Jl. Mawar 2", R.id.et_desc to "Blok C"))
        tap({ list.window.decorView }, "Sri Wahyuni")
        val customers = AppHost.next(list) as DepaymentCustomerActivityV2
        val root = { customers.window.decorView }

        for ((label, number) in listOf("Tambah PLN Pasca" to "512345678901", "Tambah Indihome" to "0227654321", "Tambah PLN Pasca" to "999")) {
            customers.findViewById<SpeedDialView>(R.id.speedDial).open()
            ShadowLooper.idleMainLooper()
            tap(root, label)
            val sheet = Payment.shown<DepaymentInquirySheet>(customers).requireView()
            type(sheet, R.id.et_id, number)
            sheet.findViewById<View>(R.id.btn_check).performClick()
            AppHost.waitUntil { customers.supportFragmentManager.fragments.none { it is DepaymentInquirySheet } }
        }
        AppHost.waitUntil { AppHost.texts(customers).containsAll(listOf("512345678901", "0227654321", "999")) }
        assertEquals(listOf("512345678901", "0227654321", "999"), CollectiveState.customers.map { it.number })

        tap(root, "Inquiry Semua Tagihan")
        AppHost.waitUntil { "Bayar Semua" in AppHost.texts(customers) }
        // each bill is asked of its biller; the unknown number gets no name
        val texts = AppHost.texts(customers)
        assertTrue(texts.any { it.startsWith("512345678901 | Siti Aminah") } && texts.any { it.startsWith("0227654321 | Hendra Gunawan") })
        assertTrue("999" in texts)

        // the billed ones go to the cart once the failed one is confirmed left out
        tap(root, "Bayar Semua")
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.waitUntil { shadowOf(customers).peekNextStartedActivity() != null }
        val cart = AppHost.next(customers) as DepaymentCartActivity
        AppHost.waitUntil { "Siti Aminah | 512345678901" in AppHost.texts(cart) && "Hendra Gunawan | 0227654321" in AppHost.texts(cart) }
        val rows = Executors.newSingleThreadExecutor().submit<List<String>> {
            AppDB.getDatabase(cart).depaymentCartDao().loadAll().map { it.customerNumber }
        }.get()
        assertEquals(setOf("512345678901", "0227654321"), rows.toSet())
    }

    @Test
    fun pulsaCustomerIsAddedWithTheNominalChosen() {
        val list = collectors()
        list.findViewById<View>(R.id.fab_add).performClick()
        form(list, mapOf(R.id.et_code to "K03", R.id.et_name to "Dewi Lestari", R.id.et_phone to "081344445555",
            R.id.et_address to "Jl. Kenanga 3", R.id.et_desc to "Blok D"))
        tap({ list.window.decorView }, "Dewi Lestari")
        val customers = AppHost.next(list) as DepaymentCustomerActivityV2
        customers.findViewById<SpeedDialView>(R.id.speedDial).open()
        ShadowLooper.idleMainLooper()
        tap({ customers.window.decorView }, "Tambah Pulsa")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_add_no).performClick()
        val phone = Payment.shown<AddPhoneSheet>(customers).requireView()
        type(phone, R.id.et_id, "081234567890")
        phone.findViewById<View>(R.id.btn_confirm).performClick()
        val nominals = Payment.shown<SelectCollectiveNominalPulsaSheet>(customers).requireView()
        tap({ nominals }, "50.000")
        AppHost.waitUntil { CollectiveState.customers.isNotEmpty() }
        assertEquals("081234567890" to 104, CollectiveState.customers.single().let { it.number to it.productId })
        AppHost.waitUntil { "081234567890" in AppHost.texts(customers) }
    }

}
