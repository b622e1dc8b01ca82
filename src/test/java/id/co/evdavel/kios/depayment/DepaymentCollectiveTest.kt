package id.co.evdavel.kios.depayment

import android.app.Activity
import android.app.AlertDialog
import android.provider.ContactsContract
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.leinardi.android.speeddial.SpeedDialView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.auth.appDb
import id.co.evdavel.kios.contact.PhoneBook
import id.co.evdavel.kios.depayment.Payment.tap
import id.co.evdavel.kios.depayment.Payment.type
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.CollectiveState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.verification.forResult
import id.co.evdavel.kios.view.depayment.cart.DepaymentCartActivity
import id.co.evdavel.kios.view.depayment.collective.AddCollectorActivity
import id.co.evdavel.kios.view.depayment.collective.DepaymentCollectorActivity
import id.co.evdavel.kios.view.depayment.collective.addcontacts.AddCollectiveContactActivity
import id.co.evdavel.kios.view.depayment.collective.addcontacts.AddPhoneSheet
import id.co.evdavel.kios.view.depayment.collective.customer.DepaymentCustomerActivityV2
import id.co.evdavel.kios.view.depayment.collective.pulsanominal.ConfirmMarginSheet
import id.co.evdavel.kios.view.depayment.collective.pulsanominal.SelectCollectiveNominalPulsaSheet
import id.co.evdavel.kios.view.depayment.inquiry.DepaymentInquirySheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Collectors added, edited and deleted; their customers added by hand, as pulsa numbers typed or from contacts; bulk inquiry into the cart, pulsa with a margin. */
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

    /** Adds the collector [code] named [name] and opens its customers. */
    private fun customersOf(code: String, name: String, phone: String): DepaymentCustomerActivityV2 {
        val list = collectors()
        list.findViewById<View>(R.id.fab_add).performClick()
        form(list, mapOf(R.id.et_code to code, R.id.et_name to name, R.id.et_phone to phone,
            R.id.et_address to "Jl. Mawar 2", R.id.et_desc to "Blok C"))
        tap({ list.window.decorView }, name)
        return AppHost.next(list) as DepaymentCustomerActivityV2
    }

    /** Taps the customer screen's add button [label]. */
    private fun add(customers: DepaymentCustomerActivityV2, label: String) {
        customers.findViewById<SpeedDialView>(R.id.speedDial).open()
        ShadowLooper.idleMainLooper()
        tap({ customers.window.decorView }, label)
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
        AppHost.waitUntil { CollectiveState.collectors(SignIn.account()).isEmpty() && "Rahmat H." !in AppHost.texts(list) }
    }

    @Test
    fun customersAreAddedByHandAndTheirBillsInquired() {
        val customers = customersOf("K02", "Sri Wahyuni", "081322223333")
        val root = { customers.window.decorView }

        for ((label, number) in listOf("Tambah PLN Pasca" to "512345678901", "Tambah Indihome" to "0227654321", "Tambah PLN Pasca" to "999")) {
            add(customers, label)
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

        // a customer deleted after the inquiry is not inquired again and stays out of the cart
        val rows = customers.findViewById<RecyclerView>(R.id.rv_customer)
        (0 until rows.childCount).map(rows::getChildAt).single { Payment.text(it, R.id.tv_detail).startsWith("0227654321") }
            .findViewById<View>(R.id.btn_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        AppHost.waitUntil { "Inquiry Semua Tagihan" in AppHost.texts(customers) && CollectiveState.customers.size == 2 }
        tap(root, "Inquiry Semua Tagihan")
        AppHost.waitUntil { "Bayar Semua" in AppHost.texts(customers) }

        // the billed one goes to the cart once the failed one is confirmed left out
        tap(root, "Bayar Semua")
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.waitUntil { shadowOf(customers).peekNextStartedActivity() != null }
        val cart = AppHost.next(customers) as DepaymentCartActivity
        AppHost.waitUntil { "Siti Aminah | 512345678901" in AppHost.texts(cart) }
        assertEquals("512345678901", appDb("SELECT group_concat(customerNumber) FROM (SELECT customerNumber FROM cart ORDER BY customerNumber)"))
    }

    @Test
    fun pulsaCustomersTypedAndFromContactsGoToTheCartWithTheirMargin() {
        Robolectric.buildContentProvider(PhoneBook::class.java).create(ContactsContract.AUTHORITY)
        val customers = customersOf("K03", "Dewi Lestari", "081344445555")
        val root = { customers.window.decorView }
        fun addPulsa(mode: Int) {
            add(customers, "Tambah Pulsa")
            ShadowDialog.getLatestDialog().findViewById<View>(mode).performClick()
        }
        fun nominal() = tap({ Payment.shown<SelectCollectiveNominalPulsaSheet>(customers).requireView() }, "50.000")

        addPulsa(R.id.btn_add_no)
        val phone = Payment.shown<AddPhoneSheet>(customers).requireView()
        type(phone, R.id.et_id, "081234567890")
        phone.findViewById<View>(R.id.btn_confirm).performClick()
        nominal()
        AppHost.waitUntil { CollectiveState.customers.size == 1 }

        // the phone book's two numbers, picked on the contacts screen
        addPulsa(R.id.btn_import_contact)
        forResult(customers) { picker ->
            assertTrue(picker is AddCollectiveContactActivity)
            tap({ picker.window.decorView }, "Siti Warung")
            tap({ picker.window.decorView }, "Pak Joko")
            // a pick counts after a short delay on the main clock
            AppHost.waitUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); picker.findViewById<TextView>(R.id.btn_confirm).text == "Masukkan 2 Nomor Terpilih" }
            picker.findViewById<View>(R.id.btn_confirm).performClick()
        }
        nominal()
        AppHost.waitUntil { CollectiveState.customers.size == 3 }
        // a contact's name travels with its number
        assertEquals(setOf("081234567890" to 104, "081311112222 - Siti Warung" to 104, "081233334444 - Pak Joko" to 104),
            CollectiveState.customers.map { it.number to it.productId }.toSet())

        // Telkomsel 50.000 costs 50.500; the margin sheet's 2.000 makes each 52.000 for the customer
        AppHost.waitUntil { AppHost.texts(customers).containsAll(listOf("081234567890", "081311112222 - Siti Warung", "081233334444 - Pak Joko")) }
        tap(root, "Inquiry Semua Tagihan")
        tap(root, "Bayar Semua")
        val margin = Payment.shown<ConfirmMarginSheet>(customers).requireView()
        assertEquals("2.000", Payment.text(margin, R.id.et_price))
        margin.findViewById<View>(R.id.btn_confirm).performClick()
        AppHost.waitUntil { shadowOf(customers).peekNextStartedActivity() != null }
        assertTrue(AppHost.next(customers) is DepaymentCartActivity)
        assertEquals("081233334444:52000,081234567890:52000,081311112222:52000", appDb(
            "SELECT group_concat(c) FROM (SELECT customerNumber || ':' || (price + admin) AS c FROM cart ORDER BY customerNumber)"))
    }

}
