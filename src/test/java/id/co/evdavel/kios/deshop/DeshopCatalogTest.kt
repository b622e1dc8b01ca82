package id.co.evdavel.kios.deshop

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.device.Devices
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.pos.PosSteps
import id.co.evdavel.kios.server.CatalogState
import id.co.evdavel.kios.server.DeshopState
import id.co.evdavel.kios.server.ShopState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.deshop.category.DeshopCategoryActivity
import id.co.evdavel.kios.view.deshop.category.stock.DeshopEditStockSheet
import id.co.evdavel.kios.depayment.Payment
import id.co.evdavel.kios.view.deshop.category.products.DeshopProductActivity
import id.co.evdavel.kios.view.deshop.category.search.DeshopSearchProductActivity
import id.co.evdavel.kios.view.deshop.home.DeshopFragment
import id.co.evdavel.kios.view.deshop.migrate.DeshopImportProductsActivity
import id.co.evdavel.kios.view.deshop.schedule.DeshopScheduleActivity
import id.co.evdavel.kios.view.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.util.TimeZone
import javax.imageio.ImageIO

/** The shop's catalogue (categories, products, stock), opening schedule and import from the point of sale. */
@RunWith(RobolectricTestRunner::class)
class DeshopCatalogTest {
    private val zone = TimeZone.getDefault()

    @Before fun server() {
        StandInServer.start().useForApp()
        Devices.grant(*Devices.HOME_PERMISSIONS, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
    @After fun stop() { StandInServer.stop(); TimeZone.setDefault(zone) }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun toasts() = shadowOf(app).shownToasts.mapNotNull { it.view?.findViewById<TextView>(R.id.toast_txt)?.text?.toString() }

    /** Signs in to Home with an approved shop and opens the row [title] of the shop tab's menu. */
    private fun menu(title: String, home: HomeActivity = Devices.home()): Activity {
        Devices.tab(home, R.id.nav_deshop)
        AppHost.waitUntil { home.supportFragmentManager.fragments.any { it is DeshopFragment && it.view != null } }
        val page = home.supportFragmentManager.fragments.filterIsInstance<DeshopFragment>().first().requireView()
        page.findViewById<View>(R.id.btn_menu).performClick()
        val rows = page.findViewById<RecyclerView>(R.id.rv_menu)
        lay(rows)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_title).text == title }.performClick()
        ShadowLooper.idleMainLooper()
        return AppHost.next(home)!!
    }

    private fun lay(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
    }

    /** The rows of [list] once laid out. */
    private fun rows(list: RecyclerView): List<View> {
        lay(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun texts(list: RecyclerView, id: Int) = rows(list).map { it.findViewById<TextView>(id).text.toString() }

    private fun row(list: RecyclerView, text: String) = rows(list).first { PosSteps.find(it, text) != null }

    /** Opens the screen [from] started for a result, lets [use] work it while the main clock moves on (the product form needs that), and hands its result back. */
    private fun forResult(from: Activity, use: (Activity) -> Unit) {
        val started = shadowOf(from).peekNextStartedActivityForResult()
        val screen = AppHost.next(from)!!
        use(screen)
        PosSteps.until { screen.isFinishing }
        shadowOf(from).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        ShadowLooper.idleMainLooper()
    }

    private fun type(screen: Activity, id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)

    /** Taps the popup menu's row [index] that [anchor]'s click showed. */
    private fun popup(anchor: View, index: Int) {
        anchor.performClick()
        ShadowLooper.idleMainLooper()
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        fun list(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        list(views.last() as View)!!.performItemClick(null, index, 0)
        ShadowLooper.idleMainLooper()
    }

    /** Takes a photo with the device's camera into product image slot [slot] of the product screen. */
    private fun photo(screen: Activity, slot: Int) {
        val photos = File(screen.getExternalFilesDir(null), "deshoptemp")
        val before = photos.list()?.size ?: 0
        rows(screen.findViewById(R.id.rv_product_images))[slot].performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_camera).performClick()
        val capture = shadowOf(screen).nextStartedActivityForResult
        screen.contentResolver.openOutputStream(capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            ImageIO.write(BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", it)
        }
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null)
        PosSteps.until { (photos.list()?.size ?: 0) > before }
        Thread.sleep(2) // photo files are named by the millisecond
    }

    @Test
    fun categoryIsAddedRenamedAndDeleted() {
        val account = SignIn.account()
        DeshopState.register(account, "Sembako harian", ShopState.merchantCategories[0], approved = true)
        val categories = menu("Kelola Produk") as DeshopCategoryActivity
        categories.findViewById<View>(R.id.btn_add_category).performClick()
        forResult(categories) { add ->
            add.findViewById<View>(R.id.btn_next).performClick()
            assertEquals("Nama Tidak Boleh Kosong", toasts().last())
            type(add, R.id.et_name, "Minuman")
            add.findViewById<View>(R.id.btn_next).performClick()
        }
        val list = categories.findViewById<RecyclerView>(R.id.rv_category)
        PosSteps.until { CatalogState.categories(account).size == 1 && list.adapter!!.itemCount == 1 }
        assertEquals(listOf("0 Item"), texts(list, R.id.tv_count))
        row(list, "Minuman").performClick()
        val products = AppHost.next(categories) as DeshopProductActivity
        val title = products.findViewById<TextView>(R.id.tv_title)
        assertEquals("Minuman", title.text.toString())

        popup(products.findViewById(R.id.btn_option), 0)
        forResult(products) { edit ->
            assertEquals("Minuman", edit.findViewById<EditText>(R.id.et_name).text.toString())
            type(edit, R.id.et_name, "Minuman Dingin")
            edit.findViewById<View>(R.id.btn_next).performClick()
        }
        PosSteps.until { title.text == "Minuman Dingin" }
        assertEquals("Minuman Dingin", CatalogState.categories(account)[0].name)

        popup(products.findViewById(R.id.btn_option), 1)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
        PosSteps.until { products.isFinishing }
        assertEquals(0, CatalogState.categories(account).size)
    }

    @Test
    fun productIsAddedWithImagesEditedAndDeleted() {
        val account = SignIn.account()
        DeshopState.register(account, "Sembako harian", ShopState.merchantCategories[0], approved = true)
        val drinks = CatalogState.addCategory(account, "Minuman")
        val categories = menu("Kelola Produk") as DeshopCategoryActivity
        val list = categories.findViewById<RecyclerView>(R.id.rv_category)
        PosSteps.until { list.adapter!!.itemCount == 1 }
        row(list, "Minuman").performClick()
        val products = AppHost.next(categories) as DeshopProductActivity
        Devices.grant(Manifest.permission.CAMERA)

        products.findViewById<View>(R.id.btn_add_product).performClick()
        forResult(products) { add ->
            add.findViewById<View>(R.id.btn_add_product).performClick()
            assertEquals("Nama barang tidak boleh kosong", toasts().last())
            photo(add, 0)
            photo(add, 1)
            type(add, R.id.et_name, "Teh Botol")
            type(add, R.id.et_desc, "Teh manis 350 ml")
            type(add, R.id.et_buy, "4000")
            type(add, R.id.et_sell, "5000")
            type(add, R.id.et_tax, "10")
            type(add, R.id.et_qty, "24")
            PosSteps.until { add.findViewById<TextView>(R.id.tv_markup).text.contains("5.750") }
            assertTrue(add.findViewById<TextView>(R.id.label_mark_up).text.contains("5%"))
            add.findViewById<View>(R.id.btn_add_product).performClick()
        }
        val tea = ShopState.products(account).single()
        assertEquals(listOf("Teh Botol", drinks.id, "4000", "5000", "10", "24"),
            listOf(tea.name, tea.categoryId, "${tea.buy}", "${tea.sell}", "${tea.tax}", "${tea.stocks}"))
        val images = { CatalogState.images(account).filter { it.productId == tea.id } }
        assertEquals(2, images().size)
        assertTrue(images().all { it.upload!!.bytes.size > 100 })

        val rv = products.findViewById<RecyclerView>(R.id.rv_products)
        PosSteps.until { rv.adapter!!.itemCount == 1 }
        val first = images()[0]
        row(rv, "Teh Botol").performClick()
        forResult(products) { edit ->
            photo(edit, 0)
            type(edit, R.id.et_name, "Teh Botol Sosro")
            type(edit, R.id.et_qty, "30")
            edit.findViewById<View>(R.id.btn_add_product).performClick()
        }
        assertEquals("Teh Botol Sosro" to 30, tea.name to tea.stocks)
        assertEquals(2, images().size)
        assertTrue(images().none { it.id == first.id })

        PosSteps.until { texts(rv, R.id.tv_name) == listOf("Teh Botol Sosro") }
        row(rv, "Teh Botol Sosro").performClick()
        forResult(products) { edit ->
            edit.findViewById<View>(R.id.btn_delete).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
        }
        assertEquals(0, ShopState.products(account).size + images().size)
        PosSteps.until { rv.adapter!!.itemCount == 0 }
    }

    @Test
    fun stockListIsSortedSearchedAndItsStockEdited() {
        val account = SignIn.account()
        DeshopState.register(account, "Sembako harian", ShopState.merchantCategories[0], approved = true)
        val food = CatalogState.addCategory(account, "Sembako")
        ShopState.addProduct(account, "Beras 5 kg", 60_000, 68_000, 12, food.id)
        val sugar = ShopState.addProduct(account, "Gula 1 kg", 13_000, 15_000, 3, food.id)
        ShopState.addProduct(account, "Minyak 2 L", 30_000, 34_000, 40, food.id)

        val stock = menu("Stok Produk") as DeshopSearchProductActivity
        val list = stock.findViewById<RecyclerView>(R.id.rv_products)
        PosSteps.until { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("Gula 1 kg", "Beras 5 kg", "Minyak 2 L"), texts(list, R.id.tv_name))

        row(list, "Gula 1 kg").performClick()
        val sheet = PosSteps.sheet(stock, "edit_stock")
        Payment.closesWhenRebuilt<DeshopEditStockSheet>(stock)
        assertEquals("3", sheet.findViewById<EditText>(R.id.et_stock).text.toString())
        sheet.findViewById<EditText>(R.id.et_stock).setText("30")
        sheet.findViewById<View>(R.id.btn_save).performClick()
        PosSteps.until { sugar.stocks == 30 && texts(list, R.id.tv_name) == listOf("Beras 5 kg", "Gula 1 kg", "Minyak 2 L") }

        type(stock, R.id.et_search, "gula")
        PosSteps.until { texts(list, R.id.tv_name) == listOf("Gula 1 kg") }
        assertTrue(texts(list, R.id.tv_price)[0].endsWith("(30 Item)"))
        assertEquals(listOf<String>(), toasts())
    }

    /** In the day's change screen: adds a slot from [open] to [close] through the time sheet. */
    private fun slot(change: Activity, open: Int, close: Int) {
        change.findViewById<View>(R.id.btn_add).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<TimePicker>(R.id.time1).apply { hour = open; minute = 0 }
        sheet.findViewById<TimePicker>(R.id.time2).apply { hour = close; minute = 0 }
        sheet.findViewById<View>(R.id.btn_save).performClick()
    }

    @Test
    fun scheduleOfSlotsAnd24HoursIsSavedInUtc() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"))
        val account = SignIn.account()
        DeshopState.register(account, "Sembako harian", ShopState.merchantCategories[0], approved = true)
        val home = Devices.home()
        val schedule = menu("Jadwal Buka", home) as DeshopScheduleActivity
        val days = schedule.findViewById<RecyclerView>(R.id.rv_schedule)
        PosSteps.until { days.adapter!!.itemCount == 7 }
        assertEquals(List(7) { "Tutup" }, texts(days, R.id.tv_desc))

        rows(days)[0].findViewById<View>(R.id.bg_day).performClick()
        forResult(schedule) { monday ->
            monday.findViewById<SwitchCompat>(R.id.switch_custom).performClick()
            slot(monday, 6, 11)
            slot(monday, 13, 17)
            slot(monday, 19, 22)
            monday.findViewById<View>(R.id.btn_add).performClick()
            assertEquals("Maksimal 3 Slot Waktu", toasts().last())
            monday.findViewById<View>(R.id.btn_next).performClick()
        }
        rows(days)[1].findViewById<View>(R.id.bg_day).performClick()
        forResult(schedule) { it.findViewById<SwitchCompat>(R.id.switch_24_hours).performClick(); it.findViewById<View>(R.id.btn_next).performClick() }
        PosSteps.until { texts(days, R.id.tv_desc).take(3) == listOf("06:00-11:00,13:00-17:00,19:00-22:00", "Buka 24 Jam", "Tutup") }
        schedule.findViewById<View>(R.id.btn_save).performClick()
        PosSteps.until { schedule.isFinishing }

        val saved = CatalogState.schedule(account).mapValues { (_, hours) -> hours.map { "${it.openHour}-${it.closeHour}" } }
        assertEquals(mapOf("MON" to listOf("23:00:00Z-04:00:00Z", "06:00:00Z-10:00:00Z", "12:00:00Z-15:00:00Z"),
            "TUE" to listOf("17:00:00Z-16:59:59Z")), saved)
        assertEquals(7, CatalogState.offsets[account])
        assertEquals(listOf("Jadwal disimpan"), toasts().takeLast(1))

        val again = menu("Jadwal Buka", home)
        val shown = again.findViewById<RecyclerView>(R.id.rv_schedule)
        PosSteps.until { shown.adapter!!.itemCount == 7 }
        assertEquals(listOf("06:00-11:00,13:00-17:00,19:00-22:00", "Buka 24 Jam", "Tutup"), texts(shown, R.id.tv_desc).take(3))
    }

    @Test
    fun posProductsTheShopLacksAreImportedWithTheirCategories() {
        val account = SignIn.account()
        DeshopState.register(account, "Sembako harian", ShopState.merchantCategories[0], approved = true)
        val drinks = CatalogState.addCategory(account, "Minuman")
        ShopState.addProduct(account, "Air Mineral", 2_000, 3_000, 5, drinks.id)
        val home = PosSteps.pos() // the point of sale's first run downloads its products into its database

        val import = menu("Import Produk Kasir", home) as DeshopImportProductsActivity
        val list = import.findViewById<RecyclerView>(R.id.rv_products)
        PosSteps.until { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("Teh Botol", "Mie Goreng", "Roti Tawar"), texts(list, R.id.tv_name))
        assertEquals(listOf("Minuman", "Makanan", "Makanan"), texts(list, R.id.tv_category))

        row(list, "Teh Botol").performClick()
        row(list, "Mie Goreng").performClick()
        val confirm = import.findViewById<TextView>(R.id.btn_confirm)
        PosSteps.until { confirm.text == "Import 2 Produk" }
        confirm.performClick()
        PosSteps.until { ShadowToast.getTextOfLatestToast() == "Berhasil mengimport produk" && list.adapter!!.itemCount == 1 }

        val imported = ShopState.products(account).associateBy { it.name }
        val categories = CatalogState.categories(account).associate { it.id to it.name }
        assertEquals(listOf("Air Mineral", "Teh Botol", "Mie Goreng"), imported.keys.toList())
        assertEquals(listOf(5000, 4000, 10, "Minuman"), imported.getValue("Teh Botol").let { listOf(it.sell, it.buy, it.stocks, categories[it.categoryId]) })
        assertEquals(listOf(3500, 2800, 0, "Makanan"), imported.getValue("Mie Goreng").let { listOf(it.sell, it.buy, it.stocks, categories[it.categoryId]) })
        assertEquals(drinks.id, imported.getValue("Teh Botol").categoryId)
        assertEquals(listOf("Roti Tawar"), texts(list, R.id.tv_name))
    }
}
