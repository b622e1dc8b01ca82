package id.co.evdavel.kios.device

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.SignIn
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.view.home.HomeActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Steps the device tests share: permissions the user grants, signing in to Home, tapping a tab or a text. */
object Devices {
    /** The runtime permissions Home asks for, granted as the user would in its dialog. */
    val HOME_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS
    )

    fun grant(vararg permissions: String) =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    /** Turns Bluetooth on with the printer RPP02N paired; returns the file its output goes to. */
    fun pairPrinter(): File {
        val out = File.createTempFile("printer", ".bin").apply { deleteOnExit() }
        System.setProperty("kios.printer.out", out.path)
        grant(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val printer = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(printer).setName("RPP02N")
        shadowOf(adapter).setBondedDevices(setOf(printer))
        shadowOf(adapter).setEnabled(true)
        return out
    }

    /** Signs Budi in from the launcher and follows the splash screen to Home. */
    fun home(): HomeActivity {
        SignIn.account()
        val (_, splash) = SignIn.login()
        AppHost.waitUntil { shadowOf(splash!!).peekNextStartedActivity() != null }
        return AppHost.next(splash!!) as HomeActivity
    }

    fun tab(home: HomeActivity, itemId: Int) {
        home.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = itemId
        ShadowLooper.idleMainLooper()
    }

    /** Taps the visible text [text] (or the nearest clickable view holding it). */
    fun tapText(activity: Activity, text: String) {
        var view: View = find(activity.window.decorView, text) ?: error("no \"$text\" on ${AppHost.describe(activity)}")
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun find(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }
}
