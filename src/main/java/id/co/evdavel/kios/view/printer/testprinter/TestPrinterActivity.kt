/*
 * Screen for choosing a Bluetooth printer and printing a test receipt, using members inherited
 * from BasePrinterActivity. The screen observes the stored printer name through TestPrintVM. It
 * assigns the inherited connection callbacks so that both buttons are disabled while a connection
 * is being made and enabled again once it is connected, has failed or is closed. Selecting a
 * printer clears the saved device and tears down the connection shared in App before it calls
 * requestBluetooth. That shared connection is also reset on create and on destroy.
 */
package id.co.evdavel.kios.view.printer.testprinter

import id.co.evdavel.kios.support.base.BasePrinterActivity

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.App
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.session.AppSession
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.successToast

@AndroidEntryPoint(BasePrinterActivity::class)
class TestPrinterActivity : Hilt_TestPrinterActivity(){
    /**
     * Used here only to delete the saved device, while the displayed name comes from AppSessionV2
     * through vm.
     */
    private val session by lazy { AppSession(this) }
    private val vm by lazy { ViewModelProvider(this)[TestPrintVM::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_print)
        initView()
        // Adds the test message to resultPrint. resetPrinter then stops any
        // connection still held in App.
        resultPrint.append("Tes Berhasil :)\n\n")
        resetPrinter()
    }


    override fun initView() {
        findViewById<FloatingActionButton>(R.id.btn_back)?.setOnClickListener { onBackPressed() }
        findViewById<AppCompatButton>(R.id.btn_select_printer)?.setOnClickListener {
            // The saved device and the live connection are both cleared before the new request, so
            // that the old printer is not reused.
            session.deleteBT()
            resetPrinter()
            requestBluetooth()
        }
        findViewById<AppCompatButton>(R.id.btn_test_printer)?.setOnClickListener {
            printBill()
        }

        vm.printerName.observe(this) {
            // A blank name means that no printer is saved.
            if (it.isBlank()) {
                findViewById<AppCompatTextView>(R.id.printer_name)?.text = "Tidak Ada Printer Terhubung"
            } else {
                findViewById<AppCompatTextView>(R.id.printer_name)?.text = it
            }
        }

        // Disabling both buttons prevents another selection or print while a connection attempt is
        // running.
        onConnectingPrinter = {
            val toast = Toast.makeText(this, "Sedang Menghubungkan...", Toast.LENGTH_LONG)
            toast.show()
            findViewById<AppCompatButton>(R.id.btn_select_printer)?.disable()
            findViewById<AppCompatButton>(R.id.btn_test_printer)?.disable()

        }

        onConnectedPrinter = {
            successToast(this, findViewById<ConstraintLayout>(R.id.root), "Printer Terhubung")
            findViewById<AppCompatButton>(R.id.btn_select_printer)?.enable()
            findViewById<AppCompatButton>(R.id.btn_test_printer)?.enable()
        }

        // The buttons are enabled again so that the user can retry.
        onFailedtoConnectPrinter = {
            errorToast(this, findViewById<ConstraintLayout>(R.id.root), "Tidak dapat tersambung printer, coba lagi")
            findViewById<AppCompatButton>(R.id.btn_select_printer)?.enable()
            findViewById<AppCompatButton>(R.id.btn_test_printer)?.enable()
        }

        onClosedPrinter = {
            findViewById<AppCompatButton>(R.id.btn_select_printer)?.enable()
            findViewById<AppCompatButton>(R.id.btn_test_printer)?.enable()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keeps the shared App connection from outliving this screen.
        resetPrinter()
    }

    private fun resetPrinter() {
        // App.btService and App.isPrinterReady are shared, so the connection is stopped, marked not
        // ready and dropped together.
        if(App.btService != null) {
            App.btService!!.stop()
        }

        App.isPrinterReady = false
        App.btService = null
    }
}
