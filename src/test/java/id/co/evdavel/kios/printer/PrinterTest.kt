package id.co.evdavel.kios.printer

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.widget.ListView
import android.widget.TextView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.device.Devices
import id.co.evdavel.kios.host.AppHost
import id.co.evdavel.kios.server.StandInServer
import id.co.evdavel.kios.view.home.HomeActivity
import id.co.evdavel.kios.view.printer.SearchBluetooth
import id.co.evdavel.kios.view.printer.testprinter.TestPrinterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PrinterTest {
    private lateinit var out: File
    private val adapter get() = BluetoothAdapter.getDefaultAdapter()

    @Before fun server() {
        StandInServer.start().useForApp()
        Devices.grant(*Devices.HOME_PERMISSIONS)
        out = Devices.pairPrinter()
    }
    @After fun stop() { StandInServer.stop(); System.clearProperty("kios.printer.out") }

    /** Home, profile tab, "Pengaturan Printer". */
    private fun printerSetup(home: HomeActivity = Devices.home()): TestPrinterActivity {
        Devices.tab(home, R.id.nav_profile)
        Devices.tapText(home, "Pengaturan Printer")
        return AppHost.next(home) as TestPrinterActivity
    }

    @Test
    fun pickedPrinterPrintsTheTestText() {
        shadowOf(adapter).setEnabled(true)
        val setup = printerSetup()
        setup.findViewById<TextView>(R.id.btn_select_printer).performClick()
        val request = shadowOf(setup).peekNextStartedActivityForResult().intent
        val search = AppHost.next(setup) as SearchBluetooth
        val paired = search.findViewById<ListView>(R.id.paired_devices)
        paired.performItemClick(paired.getChildAt(0), 0, 0)
        assertTrue(search.isFinishing)
        shadowOf(setup).receiveResult(request, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        ShadowLooper.idleMainLooper()
        assertTrue(setup.findViewById<TextView>(R.id.printer_name).text.startsWith("RPP02N"))

        setup.findViewById<TextView>(R.id.btn_test_printer).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(out.readText().contains("Tes Berhasil :)"))
    }

    @Test
    fun savedPrinterReconnectsForTheTestPrint() {
        shadowOf(adapter).setEnabled(true)
        val home = Devices.home()
        val first = printerSetup(home)
        first.findViewById<TextView>(R.id.btn_select_printer).performClick()
        val request = shadowOf(first).peekNextStartedActivityForResult().intent
        val search = AppHost.next(first) as SearchBluetooth
        search.findViewById<ListView>(R.id.paired_devices).let { it.performItemClick(it.getChildAt(0), 0, 0) }
        shadowOf(first).receiveResult(request, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        first.finish()
        ShadowLooper.idleMainLooper()

        val again = printerSetup(home)
        again.findViewById<TextView>(R.id.btn_test_printer).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(generateSequence { shadowOf(again).nextStartedActivity }.none { it.component?.className == SearchBluetooth::class.java.name })
        assertTrue(out.readText().contains("Tes Berhasil :)"))
    }

    @Test
    fun bluetoothOffAsksToTurnItOnThenForThePrinter() {
        shadowOf(adapter).setEnabled(false)
        val setup = printerSetup()
        setup.findViewById<TextView>(R.id.btn_test_printer).performClick()
        ShadowLooper.idleMainLooper()
        val enable = shadowOf(setup).nextStartedActivity
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.action)
        assertFalse(out.readText().contains("Tes Berhasil"))

        // turned on, the system's answer carries no data, and the printer is looked for next
        shadowOf(adapter).setEnabled(true)
        shadowOf(setup).receiveResult(enable, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        assertEquals(SearchBluetooth::class.java.name, shadowOf(setup).nextStartedActivity.component?.className)
    }
}
