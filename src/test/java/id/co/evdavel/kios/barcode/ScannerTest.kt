package id.co.evdavel.kios.barcode

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import id.co.evdavel.kios.R
import id.co.evdavel.kios.device.Devices
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.barcode.ScannerActivity
import id.co.evdavel.kios.view.pos.search.POSSearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScannerTest {
    @Before fun server() { StandInServer.start().useForApp() }
    @After fun stop() { StandInServer.stop(); System.clearProperty("kios.scanner.code") }

    /** Opens the scanner from the POS tab's scan button and returns (home, its request, scanner). */
    private fun scanFromPos(): Triple<Activity, android.content.Intent, ScannerActivity> {
        val home = Devices.home()
        Devices.tab(home, R.id.nav_pos)
        home.findViewById<View>(R.id.btn_scan).performClick()
        val request = shadowOf(home).peekNextStartedActivityForResult().intent
        return Triple(home, request, AppHost.next(home) as ScannerActivity)
    }

    @Test
    fun scannedCodeReturnsToThePosTabUnderData() {
        Devices.grant(*Devices.HOME_PERMISSIONS)
        System.setProperty("kios.scanner.code", "8991002101234")
        val (home, request, scanner) = scanFromPos()
        ShadowLooper.idleMainLooper()

        assertTrue(scanner.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertEquals("8991002101234", shadowOf(scanner).resultIntent.getStringExtra("data"))

        shadowOf(home).receiveResult(request, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        val search = shadowOf(home).nextStartedActivity
        assertEquals(POSSearchActivity::class.java.name, search.component!!.className)
        assertEquals("8991002101234", search.getStringExtra("barcode"))
    }

    @Test
    fun refusedCameraClosesTheScannerWithoutACode() {
        Devices.grant(Manifest.permission.ACCESS_FINE_LOCATION)
        System.setProperty("kios.scanner.code", "8991002101234")
        val (home, request, scanner) = scanFromPos()
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).lastRequestedPermission.requestedPermissions.single())

        scanner.onRequestPermissionsResult(ScannerActivity.REQ_CAMERA, arrayOf(Manifest.permission.CAMERA),
            intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()

        assertEquals("Akses kamera tidak diijinkan", ShadowToast.getTextOfLatestToast())
        assertTrue(scanner.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).resultCode)
        shadowOf(home).receiveResult(request, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.none { it.component?.className == POSSearchActivity::class.java.name })
    }
}
