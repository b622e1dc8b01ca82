package id.co.evdavel.kios.deshop

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageInfo
import android.content.Intent
import id.co.evdavel.kios.service.location.LocationUpdatesService
import id.co.evdavel.kios.view.deshop.home.DeshopFragment
import android.net.Uri
import android.provider.MediaStore
import com.google.android.gms.maps.GoogleMap
import dagger.hilt.android.EntryPointAccessors
import id.co.evdavel.kios.view.deshop.register.DeshopRegisterActivity
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import androidx.fragment.app.DialogFragment
import id.co.evdavel.kios.view.deshop.order.report.DeshopReportActivity
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.messaging.RemoteMessage
import id.co.evdavel.kios.service.gcm.FCMService
import id.co.evdavel.kios.support.base.MyBaseSheet
import id.co.evdavel.kios.view.deshop.home.ui.DeshopOrdersFragment
import id.co.evdavel.kios.view.deshop.order.DeshopOrderActivity
import id.co.evdavel.kios.view.deshop.order.invoice.DeshopInvoiceActivity
import id.co.evdavel.kios.view.deshop.order.map.DeshopOrderMapActivity
import id.co.evdavel.kios.view.deshop.order.map.DeshopOrderMapVM
import android.location.Location
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import id.co.evdavel.kios.view.printer.SearchBluetooth
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Duration
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.device.Devices
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.BalanceState
import id.co.evdavel.kios.server.DeshopState
import id.co.evdavel.kios.server.ShopState
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.verification.forResult
import id.co.evdavel.kios.view.home.HomeActivity
import id.co.evdavel.kios.view.profile.ProfileFragmentV2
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
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DeshopTest {
    private lateinit var printed: File

    @Before fun server() {
        StandInServer.start().useForApp()
        // The device's location service, bound by the order screen.
        val location = Robolectric.buildService(LocationUpdatesService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LocationUpdatesService::class.java),
            location.onBind(Intent(app, LocationUpdatesService::class.java)))
        Devices.grant(*Devices.HOME_PERMISSIONS, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        printed = Devices.pairPrinter()
    }
    @After fun stop() { StandInServer.stop(); System.clearProperty("kios.printer.out") }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Texts of the app's own (success and error) toasts. */
    private fun toasts() = shadowOf(app).shownToasts.mapNotNull {
        it.view?.findViewById<TextView>(R.id.toast_txt)?.text?.toString()
    }

    @Test
    fun dashboardShowsTodaysReportLowStockAndSavesTheOpenSwitch() {
        val account = SignIn.account()
        val shop = DeshopState.register(account, "Sembako harian", ShopState.merchantCategories[0], approved = true)
        val rice = ShopState.addProduct(account, "Beras 5 kg", 60_000, 68_000, 12)
        ShopState.addProduct(account, "Gula 1 kg", 13_000, 15_000, 40)
        ShopState.placeOrder(account, Shop.customer, mapOf(rice to 2)).apply { status = "confirm"; finishedAt = Date() }

        val home = Devices.home()
        Devices.tab(home, R.id.nav_deshop)
        AppHost.waitUntil { shopPage(home).findViewById<TextView>(R.id.tv_count)?.text == "1 x" }
        assertTrue(shopPage(home).findViewById<TextView>(R.id.tv_total).text.contains("146.000"))
        AppHost.waitUntil { shopPage(home).findViewById<View>(R.id.v_notify).visibility == View.VISIBLE }

        shopPage(home).findViewById<SwitchCompat>(R.id.switch_open).performClick()
        AppHost.waitUntil { shop.status == "open" }
        assertTrue(shopPage(home).findViewById<SwitchCompat>(R.id.switch_open).isChecked)

        tapMenu(home, "Bagikan Link Toko")
        val chooser = shadowOf(app).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("toko?id=${shop.id}"))
        assertEquals(listOf<String>(), toasts())
    }

    /** The shop tab's page, once Home has made it. */
    private fun shopPage(home: HomeActivity): View {
        AppHost.waitUntil { home.supportFragmentManager.fragments.any { it is DeshopFragment && it.view != null } }
        return home.supportFragmentManager.fragments.filterIsInstance<DeshopFragment>().first().requireView()
    }

    private fun orderPages(home: HomeActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<DeshopFragment>().first().childFragmentManager.fragments.filterIsInstance<DeshopOrdersFragment>()

    /** Opens the dashboard's slide-in menu and taps its row [title]. */
    private fun tapMenu(home: HomeActivity, title: String) {
        shopPage(home).findViewById<View>(R.id.btn_menu).performClick()
        val rows = shopPage(home).findViewById<RecyclerView>(R.id.rv_menu)
        rows.text(0, R.id.tv_title)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_title).text == title }.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The shop tab's order page, ongoing or completed, once its first page arrived. */
    private fun orders(home: HomeActivity, ongoing: Boolean): RecyclerView {
        val page = { orderPages(home).firstOrNull { it.requireArguments().getBoolean("mode") == ongoing } }
        AppHost.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); page()?.view != null }
        return page()!!.requireView().findViewById<RecyclerView>(R.id.rv_transaction).also { rv ->
            AppHost.waitUntil { rv.adapter!!.itemCount > 0 }
        }
    }

    private fun RecyclerView.text(position: Int, id: Int): String {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    /** Delivers the server's "order-deshop" push as the host's Firebase client would. */
    private fun pushOrder(order: ShopState.Order) {
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", "Pesanan Baru"); putString("body", "Pesanan #${order.ref}"); putString("service", "order-deshop")
            putString("action", """{"intent":"offer","data":"{\"id\":\"${order.id}\",\"ref\":${order.ref}}"}""")
            putString("createdAt", "2026-12-15 10:00:00")
        }))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun orderListsArePagedSortedSearchedAndRefreshedByAPush() {
        val account = SignIn.account()
        DeshopState.register(account, "Sembako harian", ShopState.merchantCategories[0], approved = true)
        val rice = ShopState.addProduct(account, "Beras 5 kg", 60_000, 68_000, 500)
        val start = System.currentTimeMillis() - 3_600_000
        repeat(22) { ShopState.placeOrder(account, Shop.customer, mapOf(rice to 1 + it % 5), createdAt = Date(start + it * 60_000)) }
        ShopState.placeOrder(account, Shop.andi, mapOf(rice to 1)).apply { status = "confirm"; finishedAt = Date() }

        val home = Devices.home()
        Devices.tab(home, R.id.nav_deshop)
        val ongoing = orders(home, true)
        assertEquals(20, ongoing.adapter!!.itemCount)
        assertTrue(ongoing.text(0, R.id.tv_user).startsWith("Siti"))
        ongoing.scrollToPosition(19)
        AppHost.waitUntil { ongoing.adapter!!.itemCount == 22 }

        home.findViewById<View>(R.id.tv_sort).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2) // Total Terbanyak
        AppHost.waitUntil { ongoing.adapter!!.itemCount == 20 && ongoing.text(0, R.id.tv_qty) == "5" }

        shopPage(home).findViewById<ViewPager2>(R.id.container).currentItem = 1
        val completed = orders(home, false)
        assertEquals(1, completed.adapter!!.itemCount)
        assertTrue(completed.text(0, R.id.tv_user).startsWith("Andi"))

        val search = orderPages(home).first { it.requireArguments().getBoolean("mode") }
            .requireView().findViewById<EditText>(R.id.et_search)
        search.setText("Andi")
        val andi = ShopState.placeOrder(account, Shop.andi, mapOf(rice to 3))
        AppHost.waitUntil { ongoing.adapter!!.itemCount == 1 }
        ShopState.placeOrder(account, Shop.andi, mapOf(rice to 4)).also(::pushOrder)
        AppHost.waitUntil { ongoing.adapter!!.itemCount == 2 }
        assertTrue(ongoing.text(0, R.id.tv_qty) == "4" && andi.status == "offer")
        assertEquals(listOf<String>(), toasts())
    }

    /** Home, the shop tab, the first ongoing order (Siti's), once its detail arrived. */
    private fun openFirstOrder(): DeshopOrderActivity {
        val home = Devices.home()
        Devices.tab(home, R.id.nav_deshop)
        val list = orders(home, true)
        assertTrue(list.text(0, R.id.tv_user).startsWith("Siti"))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = AppHost.next(home) as DeshopOrderActivity
        AppHost.waitUntil { detail.findViewById<Button>(R.id.btn_validation).text == "Konfirmasi Pesanan" }
        return detail
    }

    @Test
    fun offerBeyondTheStockGetsTheServersMessageAndCanBeRefused() {
        val account = SignIn.account()
        DeshopState.register(account, "Sembako harian", ShopState.merchantCategories[0], approved = true)
        val rice = ShopState.addProduct(account, "Beras 5 kg", 60_000, 68_000, 1)
        val order = ShopState.placeOrder(account, Shop.customer, mapOf(rice to 2))
        val detail = openFirstOrder()
        val button = detail.findViewById<Button>(R.id.btn_validation)

        button.performClick(); sheet(detail).findViewById<View>(R.id.btn_accept).performClick()
        AppHost.waitUntil { toasts().isNotEmpty() }
        assertEquals(listOf("Stok Beras 5 kg tidak cukup"), toasts())
        assertEquals("offer" to 1, order.status to rice.stocks)

        button.performClick(); sheet(detail).findViewById<View>(R.id.btn_refuse).performClick()
        AppHost.waitUntil { detail.findViewById<TextView>(R.id.tv_subtitle).text == "Pesanan batal karena ditolak penjual" }
        assertEquals(1, rice.stocks)
        // a refused order is done with: no action left on it
        assertEquals("complete", order.status)
        assertTrue(!detail.findViewById<View>(R.id.v_action).isShown)
    }

    @Test
    fun orderIsConfirmedSentFinishedMappedAndItsInvoicePrintedAndShared() {
        val account = SignIn.account()
        DeshopState.register(account, "Sembako harian", ShopState.merchantCategories[0], approved = true)
            .apply { latitude = -6.2227; longitude = 106.8 }
        val rice = ShopState.addProduct(account, "Beras 5 kg", 60_000, 68_000, 10)
        val order = ShopState.placeOrder(account, Shop.customer, mapOf(rice to 2))
        val detail = openFirstOrder()
        val button = detail.findViewById<Button>(R.id.btn_validation)
        assertEquals("Menunggu Konfirmasi", detail.findViewById<TextView>(R.id.tv_subtitle).text.toString())

        button.performClick(); sheet(detail).findViewById<View>(R.id.btn_accept).performClick()
        AppHost.waitUntil { button.text == "Kirim Pesanan" }
        assertEquals(8, rice.stocks)

        button.performClick()
        sheet(detail).findViewById<EditText>(R.id.et_ongkir).setText("12000")
        sheet(detail).findViewById<View>(R.id.btn_send_by_3rd_party).performClick()
        AppHost.waitUntil { button.text == "Pesanan Diterima Pelanggan" }
        assertEquals("PIHAK_KETIGA" to 12_000, order.kurir to order.deliveryCost)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        sheet(detail).findViewById<View>(R.id.btn_chat).performClick()
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.endsWith("081298765432"))

        button.performClick(); sheet(detail).findViewById<View>(R.id.btn_accept).performClick()
        AppHost.waitUntil { order.status == "confirm" && detail.findViewById<View>(R.id.v_action).visibility == View.GONE }
        assertEquals("Pesanan Diterima Pelanggan", detail.findViewById<TextView>(R.id.tv_subtitle).text.toString())

        detail.findViewById<View>(R.id.btn_location_driver).performClick()
        val map = AppHost.next(detail) as DeshopOrderMapActivity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        var camera: LatLng? = null
        (map.supportFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment).getMapAsync { camera = it.cameraPosition.target }
        AppHost.waitUntil { camera != null }
        assertTrue(camera!!.latitude in -6.23..-6.2 && camera!!.longitude in 106.8..106.81)
        // The courier's phone reports where it is, and the driver moves there on the map.
        LocalBroadcastManager.getInstance(map).sendBroadcast(Intent(LocationUpdatesService.ACTION_BROADCAST)
            .putExtra(LocationUpdatesService.EXTRA_LOCATION, Location("fused").apply { latitude = -6.21; longitude = 106.805 }))
        AppHost.waitUntil { ViewModelProvider(map)[DeshopOrderMapVM::class.java].driverLocation.value?.first == LatLng(-6.21, 106.805) }

        detail.findViewById<View>(R.id.btn_print).performClick()
        val invoice = AppHost.next(detail) as DeshopInvoiceActivity
        AppHost.waitUntil { invoice.findViewById<TextView>(R.id.tv_invoice).text.contains("Total: Rp 148.000") }
        invoice.findViewById<View>(R.id.btn_print).performClick()
        forResult(invoice) { search ->
            assertEquals(SearchBluetooth::class.java, search.javaClass)
            search.findViewById<ListView>(R.id.paired_devices).let { it.performItemClick(it.getChildAt(0), 0, 0) }
        }
        AppHost.waitUntil { printed.readText().contains("Beras 5 kg") }
        invoice.findViewById<View>(R.id.btn_share).performClick()
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", share.type)
        assertEquals(listOf("Printer Terhubung"), toasts())
    }

    private fun sheet(activity: DeshopOrderActivity): View {
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.fragments.filterIsInstance<MyBaseSheet>().last().requireView()
    }

    @Test
    fun salesReportSumsTheOrdersFinishedInTheChosenRange() {
        val account = SignIn.account()
        DeshopState.register(account, "Sembako harian", ShopState.merchantCategories[0], approved = true)
        val rice = ShopState.addProduct(account, "Beras 5 kg", 60_000, 68_000, 50)
        val day = 86_400_000L
        val finished = listOf(1, 3, 45).map { daysAgo ->
            ShopState.placeOrder(account, Shop.customer, mapOf(rice to 1)).apply { status = "complete"; finishedAt = Date(System.currentTimeMillis() - daysAgo * day) }
        }
        ShopState.placeOrder(account, Shop.andi, mapOf(rice to 2))
        val home = Devices.home()
        Devices.tab(home, R.id.nav_deshop)
        tapMenu(home, "Laporan Transaksi")
        val report = AppHost.next(home) as DeshopReportActivity
        AppHost.waitUntil { report.findViewById<TextView>(R.id.tv_total).text == "2 x" }
        assertTrue(report.findViewById<TextView>(R.id.tv_profit).text.contains("16.000"))

        report.findViewById<View>(R.id.btn_date_from).performClick()
        ShadowLooper.idleMainLooper()
        val picker = report.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog as DatePickerDialog
        val from = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, -60) }
        picker.updateDate(from.get(java.util.Calendar.YEAR), from.get(java.util.Calendar.MONTH), from.get(java.util.Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.waitUntil { report.findViewById<TextView>(R.id.tv_total).text == "3 x" }

        val rows = report.findViewById<RecyclerView>(R.id.rv_transaction)
        assertTrue(rows.text(0, R.id.tv_desc).contains("#${finished[2].ref}"))
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(DeshopOrderActivity::class.java, AppHost.next(report)!!.javaClass)
    }


    private fun pickArea(register: Activity, field: Int, name: String) {
        register.findViewById<View>(field).performClick()
        forResult(register) { picker ->
            val list = picker.findViewById<RecyclerView>(R.id.rv_area)
            AppHost.waitUntil { list.childCount > 0 }
            (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_area).text == name }.performClick()
        }
    }

    @Test
    fun verifiedAccountRegistersItsShopAndEditsItOnceApproved() {
        val account = SignIn.account()
        BalanceState.review(account, "approved")
        val home = Devices.home()
        val session = EntryPointAccessors.fromApplication(app, FCMService.FCMEntryPoint::class.java).appSession()
        val verification = session.getBalanceVerificationStatusLive().apply { observeForever { } }
        AppHost.waitUntil { verification.value?.contains("approved") == true }
        Devices.tab(home, R.id.nav_deshop)
        Devices.tapText(home, "Daftar Sekarang")
        val register = AppHost.next(home) as DeshopRegisterActivity
        register.findViewById<EditText>(R.id.et_shop_name).setText("Warung Budi")
        register.findViewById<EditText>(R.id.et_desc).setText("Sembako dan jajanan")
        register.findViewById<EditText>(R.id.et_shop_phone).setText("081234567890")
        AppHost.waitUntil { register.findViewById<View>(R.id.loading).visibility == View.GONE }
        register.findViewById<View>(R.id.tv_category).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        pickArea(register, R.id.tv_prov, "DKI Jakarta")
        pickArea(register, R.id.tv_kab, "Kota Jakarta Selatan")
        register.findViewById<View>(R.id.btn_location).performClick()
        forResult(register) { picker ->
            picker.findViewById<View>(R.id.btn_search).performClick()
            picker.findViewById<EditText>(R.id.et_address).setText("senayan")
            val list = picker.findViewById<RecyclerView>(R.id.rv_autocomplete)
            AppHost.waitUntil { list.childCount > 0 }
            list.getChildAt(0).performClick()
            var map: GoogleMap? = null
            ((picker as androidx.appcompat.app.AppCompatActivity).supportFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment).getMapAsync { map = it }
            AppHost.waitUntil { map?.cameraPosition?.target == LatLng(-6.2227, 106.8) }
            picker.findViewById<View>(R.id.btn_confirm).performClick()
        }
        // The photo, taken by the device's camera app into the file the app names.
        register.findViewById<View>(R.id.v_thumbnail).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_camera).performClick()
        val capture = shadowOf(register).nextStartedActivityForResult
        register.contentResolver.openOutputStream(capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            ImageIO.write(BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", it)
        }
        shadowOf(register).receiveResult(capture.intent, Activity.RESULT_OK, null)
        AppHost.waitUntil { File(register.getExternalFilesDir(null), "deshop/toko.jpeg").length() > 0 }

        register.findViewById<View>(R.id.btn_register).performClick()
        AppHost.waitUntil { register.isFinishing }
        val shop = DeshopState.merchant(account)!!
        assertEquals(listOf("Warung Budi", "Sembako", "DKI Jakarta", "Kota Jakarta Selatan", "-6.2227"),
            listOf(shop.name, shop.category[0].name, shop.province, shop.city, shop.latitude.toString()))
        assertTrue(ShopState.photos[account]!!.bytes.size > 100)
        assertEquals(listOf<String>(), toasts())
        AppHost.waitUntil { AppHost.texts(home).contains("Menunggu Verifikasi") }

        shop.isApproved = true // the reviewer's decision
        val splash = AppHost.launch()
        // Screens started earlier in the test may still be queued ahead of Home.
        var started: Intent? = null
        AppHost.waitUntil {
            started = generateSequence { shadowOf(splash).nextStartedActivity }.firstOrNull { it.component?.className == HomeActivity::class.java.name }
            started != null
        }
        val again = AppHost.open(started!!) as HomeActivity
        AppHost.waitUntil { session.getDeshopMerchant()?.isApproved == true }
        Devices.tab(again, R.id.nav_deshop)
        tapMenu(again, "Edit Toko")
        val edit = AppHost.next(again) as DeshopRegisterActivity
        AppHost.waitUntil { edit.findViewById<EditText>(R.id.et_shop_name).text.toString() == "Warung Budi" }
        edit.findViewById<EditText>(R.id.et_shop_name).setText("Warung Budi Jaya")
        edit.findViewById<View>(R.id.btn_register).performClick()
        AppHost.waitUntil { edit.isFinishing }
        assertEquals("Warung Budi Jaya" to "DKI Jakarta", shop.name to shop.province)
        AppHost.waitUntil { shopPage(again).findViewById<TextView>(R.id.tv_shop_name)?.text == "Warung Budi Jaya" }
        assertEquals(listOf("Berhasil mengubah data toko"), toasts())
    }

    @Test
    fun unverifiedAccountIsSentToVerifyBeforeRegisteringAShop() {
        BalanceState.verification(SignIn.account())
        val home = Devices.home()
        Devices.tab(home, R.id.nav_deshop)
        Devices.tapText(home, "Daftar Sekarang")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Akun Anda harus terverifikasi sebelum mendaftar Deshop",
            dialog.findViewById<TextView>(R.id.tv_message).text.toString())
        dialog.findViewById<View>(R.id.btn_yes).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(home.supportFragmentManager.fragments.firstOrNull { it.isVisible && it.id == R.id.container_home } is ProfileFragmentV2)
    }
}

/** The shop's customer in these tests. */
object Shop {
    val customer = ShopState.Customer("Siti", "081298765432", "siti@pelanggan.test", -6.2300, 106.8100, "Jl. Melati 3", "Pagar hijau")
    val andi = ShopState.Customer("Andi", "081311112222", "andi@pelanggan.test", -6.2250, 106.8050, "Jl. Mawar 8")
}
