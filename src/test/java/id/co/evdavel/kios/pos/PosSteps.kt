package id.co.evdavel.kios.pos

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import id.co.evdavel.kios.R
import androidx.room.Room
import id.co.evdavel.kios.data.db.POSDB
import id.co.evdavel.kios.data.db.dao.pos.POSDAO
import id.co.evdavel.kios.device.Devices
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.support.custom.DatePickerFragment
import id.co.evdavel.kios.view.home.HomeActivity
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.view.pos.cart.POSCartActivity
import id.co.evdavel.kios.view.pos.invoice.POSInvoiceActivity
import id.co.evdavel.kios.view.pos.menu.POSMenuActivity
import id.co.evdavel.kios.view.pos.payment.POSPaymentActivity
import id.co.evdavel.kios.view.pos.home.POSFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Steps the point-of-sale tests share: the POS tab after the first-run download, its pages and rows, the toast. */
object PosSteps {
    private var db: Pair<android.app.Application, POSDB>? = null

    /** The app's POS database, opened for this test's app (POSDB.getDatabase keeps the instance of an earlier test). */
    val dao: POSDAO get() = RuntimeEnvironment.getApplication().let { app ->
        db?.takeIf { it.first === app }?.second
            ?: Room.databaseBuilder(app, POSDB::class.java, "pos_database").build().also { db = app to it }
    }.posDao()

    /** Signs in, opens the POS tab and waits until the download shows the category tabs. */
    fun pos(): HomeActivity {
        Devices.grant(*Devices.HOME_PERMISSIONS)
        val home = Devices.home()
        Devices.tab(home, R.id.nav_pos)
        until { tabs(home).size > 1 && rows(home).isNotEmpty() }
        return home
    }

    /** Runs the main looper, its clock moving on, until [done] holds (coroutine delays, Room's answers). */
    fun until(done: () -> Boolean) = AppHost.waitUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    /** The POS tab's own view (Home keeps the other tabs' pages, with ids of their own such as v_cart). */
    fun page(home: HomeActivity): View = home.supportFragmentManager.fragments.first { it is POSFragment }.requireView()

    fun tabs(home: HomeActivity): List<String> = page(home).findViewById<TabLayout>(R.id.tab).let { t ->
        (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() }
    }

    fun selectTab(home: HomeActivity, name: String) {
        page(home).findViewById<TabLayout>(R.id.tab).let { t -> t.getTabAt(tabs(home).indexOf(name))!!.select() }
        until { page(home).findViewById<ViewPager2>(R.id.view_pager).currentItem == tabs(home).indexOf(name) && rows(home).isNotEmpty() }
    }

    /** The product rows of the page that shows, by name. */
    fun rows(activity: Activity): Map<String, View> {
        val pager = (activity as? HomeActivity)?.let { page(it).findViewById<ViewPager2>(R.id.view_pager) }
        val shown = pager?.let { (it.getChildAt(0) as RecyclerView).layoutManager?.findViewByPosition(it.currentItem) }
        val list = (shown ?: activity.window.decorView).findViewById<RecyclerView>(R.id.rv_product) ?: return mapOf()
        return (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.tv_name).text.toString() }
    }

    /** The rows of the list [listId] under [root], by the name they show. */
    fun rows(root: View, listId: Int): Map<String, View> = root.findViewById<RecyclerView>(listId).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.associateBy { it.findViewById<TextView>(R.id.tv_name).text.toString() }
    }

    /** Opens the screen of class [T] that [from] started, passing over others started before it. */
    inline fun <reified T : Activity> next(from: Activity): T {
        var intent: android.content.Intent? = null
        until {
            intent = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == T::class.java.name }
            intent != null
        }
        return AppHost.open(intent!!) as T
    }

    /** The shown sheet tagged [tag] of [activity]. */
    fun sheet(activity: Activity, tag: String): View {
        val fm = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
        until { fm.findFragmentByTag(tag)?.view != null }
        return fm.findFragmentByTag(tag)!!.requireView()
    }

    /** Taps the row showing [text] in the list [listId] under [root]. */
    fun tapRow(root: View, listId: Int, text: String) {
        val list = root.findViewById<RecyclerView>(listId)
        until { (0 until list.childCount).any { find(list.getChildAt(it), text) != null } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { find(it, text) != null }.performClick()
    }

    /** Taps [view] of [from] (if any), lets [fill] work the screen it opens for a result, and hands the result back, as Android does. */
    fun forResult(from: Activity, view: View?, fill: (Activity) -> Unit = {}) {
        view?.performClick()
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Plain starts are listed too (request code -1), and the list is the app's, not the activity's.
        until { generateSequence { shadowOf(from).nextStartedActivityForResult }.firstOrNull { it.requestCode >= 0 }?.also { started = it } != null }
        val request = started!!.intent
        val screen = AppHost.open(request)
        fill(screen)
        until { screen.isFinishing }
        shadowOf(from).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        until { true }
    }

    /** Picks [day] in the date dialog that [activity] shows. */
    fun pickDate(activity: Activity, day: java.util.Calendar) {
        val fm = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
        until { fm.fragments.any { it is DatePickerFragment && it.dialog != null } }
        val dialog = (fm.fragments.last { it is DatePickerFragment } as DatePickerFragment).dialog as DatePickerDialog
        dialog.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { true }
    }

    /** Pays the exact amount in cash. */
    val cash: (POSPaymentActivity) -> Unit = { pay ->
        pay.findViewById<View>(R.id.tv_cash_pas).performClick()
        pay.findViewById<View>(R.id.btn_charge).performClick()
        sheet(pay, "cash").findViewById<View>(R.id.btn_confirm).performClick()
    }

    /** Sells one [name] from the page that shows for [price] through [ojol], paid by [paying], and opens its receipt. */
    fun sell(home: HomeActivity, name: String, price: Long, ojol: String = "Langsung", onCart: (POSCartActivity) -> Unit = {}, paying: (POSPaymentActivity) -> Unit = cash): POSInvoiceActivity {
        rows(home).getValue(name).performClick()
        return checkout(home, price, ojol, onCart, paying)
    }

    /** Pays the cart that the POS tab's cart bar opens, which charges [price] ([onCart] checks it first), through [ojol], paid by [paying], and opens its receipt. */
    fun checkout(home: HomeActivity, price: Long, ojol: String = "Langsung", onCart: (POSCartActivity) -> Unit = {}, paying: (POSPaymentActivity) -> Unit = cash): POSInvoiceActivity {
        until { page(home).findViewById<View>(R.id.v_cart).visibility == View.VISIBLE }
        page(home).findViewById<View>(R.id.v_cart).performClick()
        val cart = next<POSCartActivity>(home)
        until { text(cart.window.decorView, R.id.tv_total) == setFormatRupiah(price) }
        onCart(cart)
        if (ojol != "Langsung") {
            cart.findViewById<View>(R.id.switch_ojol).performClick()
            tapRow(sheet(cart, "ojol"), R.id.rv_ojol, ojol)
            until { text(cart.window.decorView, R.id.tv_ojol_app) == ojol }
        }
        cart.findViewById<View>(R.id.btn_confirm).performClick()
        val pay = next<POSPaymentActivity>(cart)
        until { text(pay.window.decorView, R.id.tv_total) == setFormatRupiah(price) }
        paying(pay)
        return next(pay)
    }

    /** Opens the POS menu from the POS tab's menu button. */
    fun menu(home: HomeActivity): POSMenuActivity {
        page(home).findViewById<View>(R.id.btn_menu_pos).performClick()
        return next(home)
    }

    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()

    /** The cart's Subtotal, Diskon and Pajak lines. */
    fun sums(cart: POSCartActivity): List<String> = listOf(R.id.tv_subtotal, R.id.tv_total_discount, R.id.tv_total_tax).map { text(cart.window.decorView, it) }

    /** The text of the app's latest custom toast. */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_txt)?.text?.toString()

    fun find(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }
}
