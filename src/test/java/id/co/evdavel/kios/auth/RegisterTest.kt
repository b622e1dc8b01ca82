package id.co.evdavel.kios.auth

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.auth.SelectAreaActivity
import id.co.evdavel.kios.view.auth.registerv2.Register1V2Activity
import id.co.evdavel.kios.view.auth.registerv2.Register2V2Activity
import id.co.evdavel.kios.view.auth.splash.SplashActivity
import id.co.evdavel.kios.view.browser.WebBrowserActivity
import id.co.evdavel.kios.view.deshop.locationpicker.LocationPickerActivity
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

@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() = StandInServer.stop()

    /** Taps a click-to-edit field and types [text] into the input dialog it opens. */
    private fun fill(activity: Activity, id: Int, text: String) {
        activity.findViewById<View>(id).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.window!!.decorView.find()!!.setText(text)
        dialog.findViewById<View>(android.R.id.button1).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun View.find(): EditText? = this as? EditText
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find() } }

    /** Opens the screen [from] started, lets [pick] act on it, and hands its result back to [from]. */
    private fun <A : Activity> pickFrom(from: Activity, pick: (A) -> Unit) {
        val started = shadowOf(from).peekNextStartedActivityForResult()
        @Suppress("UNCHECKED_CAST") val picker = AppHost.next(from) as A
        pick(picker)
        assertTrue(AppHost.describe(picker), picker.isFinishing)
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    private fun chooseArea(register2: Activity, field: Int, name: String) {
        register2.findViewById<View>(field).performClick()
        pickFrom<SelectAreaActivity>(register2) { picker ->
            val list = picker.findViewById<RecyclerView>(R.id.rv_area)
            AppHost.waitUntil { list.childCount > 0 }
            val row = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tv_area).text == name }
            row.performClick()
        }
        assertEquals(name, register2.findViewById<TextView>(field).text.toString())
    }

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_txt)?.text?.toString()

    /** Splash -> sign up -> step 1 filled in; returns step 1 after tapping next. */
    private fun step1(email: String, password: String = "warung123"): Register1V2Activity {
        val splash = AppHost.launch()
        splash.findViewById<View>(R.id.btn_sign_up).performClick()
        val step1 = AppHost.next(splash) as Register1V2Activity
        fill(step1, R.id.et_name, "Sari")
        fill(step1, R.id.et_email, email)
        fill(step1, R.id.et_pass, password)
        fill(step1, R.id.et_phone, "081399990000")
        step1.findViewById<View>(R.id.btn_sign_up).performClick()
        return step1
    }

    /** Step 2 with shop, address, all four areas and the device's location (granted when asked). */
    private fun filledStep2(email: String): Register2V2Activity {
        val step1 = step1(email)
        val step2 = AppHost.next(step1) as? Register2V2Activity ?: error(AppHost.describe(step1))
        fill(step2, R.id.et_shop_name, "Warung Sari")
        fill(step2, R.id.et_address, "Jl. Ganesha 10")
        chooseArea(step2, R.id.tv_province, "Jawa Barat")
        chooseArea(step2, R.id.tv_city, "Kota Bandung")
        chooseArea(step2, R.id.tv_kec, "Coblong")
        chooseArea(step2, R.id.tv_desa, "Lebakgede")

        val asked = shadowOf(step2).lastRequestedPermission
        val locations = step2.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -6.8915; longitude = 107.6107; time = System.currentTimeMillis()
        })
        shadowOf(step2.application).grantPermissions(*asked.requestedPermissions)
        step2.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        ShadowLooper.idleMainLooper()
        shadowOf(step2).nextStartedActivity // the system's permission prompt, answered above
        assertEquals("(-6.8915, 107.6107)", step2.findViewById<TextView>(R.id.tv_map).text.toString())
        return step2
    }

    @Test
    fun registersShopWithAreasLocationAndTermsThenRestarts() {
        val step2 = filledStep2("sari@warung.test")

        step2.findViewById<View>(R.id.btn_term).performClick()
        val terms = AppHost.next(step2) as WebBrowserActivity
        assertEquals("http://store.example/tentang/layanan",
            shadowOf(terms.findViewById<android.webkit.WebView>(R.id.webview)).lastLoadedUrl)

        step2.findViewById<View>(R.id.btn_sign_up).performClick()
        AppHost.waitUntil { shadowOf(step2).peekNextStartedActivity() != null }
        val splash = AppHost.next(step2)
        assertTrue(splash is SplashActivity)
        // the signed-in splash loads its config before going on; let it end while the server still runs
        AppHost.waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val account = StandInServer.findAccount("sari@warung.test")!!
        assertEquals(listOf("Warung Sari", "Jl. Ganesha 10", "Jawa Barat", "Kota Bandung", "Coblong", "Lebakgede", "-6.8915", "107.6107"),
            with(account.shop) { listOf(name, address, province, city, district, village, latitude, longitude) })
        assertEquals(account, StandInServer.accountFor(authPrefs().getString("token", null)!!))
    }

    @Test
    fun mapPinTakesSearchedPlaceFromLocationApi() {
        val step2 = filledStep2("sari@warung.test")
        step2.findViewById<View>(R.id.tv_map).performClick()
        pickFrom<LocationPickerActivity>(step2) { picker ->
            var map: GoogleMap? = null
            (picker.supportFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment).getMapAsync { map = it }
            AppHost.waitUntil { map?.cameraPosition?.target == LatLng(-6.8915, 107.6107) }
            picker.findViewById<View>(R.id.btn_search).performClick()
            picker.findViewById<EditText>(R.id.et_address).setText("senayan")
            val list = picker.findViewById<RecyclerView>(R.id.rv_autocomplete)
            AppHost.waitUntil { list.childCount > 0 }
            val row = list.getChildAt(0)
            assertEquals(PASAR_SENAYAN, row.findViewById<TextView>(R.id.tv_suggestion).text.toString())
            row.performClick()
            AppHost.waitUntil { map!!.cameraPosition.target == LatLng(-6.2227, 106.8) }
            picker.findViewById<View>(R.id.btn_confirm).performClick()
            AppHost.waitUntil { picker.isFinishing }
        }
        assertEquals("(-6.2227, 106.8)", step2.findViewById<TextView>(R.id.tv_map).text.toString())
        assertEquals(PASAR_SENAYAN, step2.findViewById<TextView>(R.id.et_address).text.toString())
    }

    private fun authPrefs() = RuntimeEnvironment.getApplication().getSharedPreferences("mitra-deshop-auth", Context.MODE_PRIVATE)

    @Test
    fun takenEmailShowsServersMessageAndStoresNothing() {
        SignIn.account()
        val step2 = filledStep2(SignIn.EMAIL)
        step2.findViewById<View>(R.id.btn_sign_up).performClick()
        AppHost.waitUntil { toast() != null }
        assertEquals("Email ${SignIn.EMAIL} sudah terdaftar", toast())
        assertEquals(null, shadowOf(step2).peekNextStartedActivity())
        assertEquals(null, authPrefs().getString("token", null))
        assertEquals(1, StandInServer.accounts.size)
    }

    @Test
    fun shortPasswordStaysOnStepOne() {
        val step1 = step1("sari@warung.test", password = "12345")
        assertEquals("Password harus lebih dari 6 karakter", toast())
        assertEquals(null, shadowOf(step1).peekNextStartedActivity())
    }

    private companion object {
        const val PASAR_SENAYAN = "Pasar Senayan, Jl. Asia Afrika, Senayan, Kebayoran Baru, Jakarta Selatan"
    }
}
