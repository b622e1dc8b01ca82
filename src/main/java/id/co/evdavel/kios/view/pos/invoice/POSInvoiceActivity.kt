/*
 * Shows the invoice text of one transaction and lets the user print or edit it. initView wires the
 * buttons, the LiveData observer and the printer connection callbacks from the base class, then
 * calls initData, which asks the view model to build the invoice for the transaction id in the
 * intent. Each invoice update both fills tv_invoice and replaces the text buffer that printBill
 * prints.
 */
package id.co.evdavel.kios.view.pos.invoice

import id.co.evdavel.kios.support.base.BasePrinterActivity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.successToast
import id.co.evdavel.kios.view.pos.invoice.edit.POSEditInvoiceSheet

/**
 * Hilt generates Hilt_POSInvoiceActivity as a subclass of BasePrinterActivity, which is why the
 * class extends the generated name.
 */
@AndroidEntryPoint(BasePrinterActivity::class)
class POSInvoiceActivity : Hilt_POSInvoiceActivity() {

    private val vm by lazy { ViewModelProvider (this).get(POSInvoiceVM::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pos_invoice)

        initView()
    }

    override fun initView() {
        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener{
            onBackPressed()
        }

        findViewById<CardView>(R.id.btn_print)?.setOnClickListener {
            printBill()
        }

        // resultPrint is cleared before appending so a reloaded invoice replaces the old text
        // instead of being added after it.
        vm.invoice.observe(this, Observer<String> { inv ->
            findViewById<TextView>(R.id.tv_invoice)?.text = inv
            resultPrint.clear()
            resultPrint.append(inv)
        })

        // The print button is disabled while a connection is in progress and re-enabled on
        // success, failure or close, so printBill cannot start twice during one connection.
        onConnectingPrinter = {
            Toast
                .makeText(this, "Sedang Menghubungkan...", Toast.LENGTH_LONG).show()
            findViewById<CardView>(R.id.btn_print)?.disable()

        }

        onConnectedPrinter = {
            successToast(findViewById<CoordinatorLayout>(R.id.root), "Printer Terhubung")
            findViewById<CardView>(R.id.btn_print)?.enable()

        }

        onFailedtoConnectPrinter = {
            errorToast(findViewById<CoordinatorLayout>(R.id.root), "Tidak dapat tersambung printer, coba lagi")
            findViewById<CardView>(R.id.btn_print)?.enable()
        }

        onClosedPrinter = {
            findViewById<CardView>(R.id.btn_print)?.enable()
        }

        findViewById<TextView>(R.id.btn_edit)?.setOnClickListener{
            // The sheet's callback calls initData again, so the invoice is rebuilt after an edit.
            POSEditInvoiceSheet.newInstance { initData() }.show(supportFragmentManager, "edit_invoice")
        }

        initData()
    }

    fun initData() {
        // When the intent has no "id" extra, the id defaults to 0.
        val id = intent.getLongExtra("id",0)
        vm.print(id)
    }
}
