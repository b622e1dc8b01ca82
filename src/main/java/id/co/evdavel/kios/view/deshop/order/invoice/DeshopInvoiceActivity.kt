/*
 * Displays an order's invoice. The order id and the reference come in through the intent. The view
 * model loads the invoice text, and an observer writes it into two text views and appends it to
 * resultPrint for printing. The printer callbacks disable the print button when a connection
 * starts and enable it again when the printer connects, fails or closes. onCreate sets the layout,
 * the views and the observers before initData starts the load.
 */
package id.co.evdavel.kios.view.deshop.order.invoice

import id.co.evdavel.kios.support.base.BasePrinterActivity

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.successToast
import id.co.evdavel.kios.support.visible
import kotlinx.android.synthetic.main.activity_deshop_invoice.*
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Invoice activity show transaction invoice
 * extra params: ID -> orderId
 *
 */
@AndroidEntryPoint(BasePrinterActivity::class)
class DeshopInvoiceActivity : Hilt_DeshopInvoiceActivity() {

    /**
     * getIntent stores the id and ref as string extras under these keys, which initData reads
     * back, so both places must use the same keys.
     */
    companion object {
        private const val EXTRA_ID = "ID"
        private const val EXTRA_REF = "REF"
        fun getIntent(context: Context, id: String, ref: String) =
            AnkoInternals.createIntent(
                context,
                DeshopInvoiceActivity::class.java,
                arrayOf(
                    Pair(EXTRA_ID, id),
                    Pair(EXTRA_REF, ref)
                )
            )
    }

    private val vm: DeshopInvoiceVM by viewModels()
    private var ref: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(id.co.evdavel.kios.R.layout.activity_deshop_invoice)
        initView()
        initObservers()
        initData()
    }

    private fun initData() {
        // If there is no order id, the screen closes instead of loading anything, but the
        // reference lookup below still runs.
        intent?.getStringExtra(EXTRA_ID)?.also {
            vm.loadInvoice(it)
        } ?: run {
            onBackPressed()
        }
        // The reference only sets the title and the ref field; if it is missing, the title keeps
        // its layout text.
        intent?.getStringExtra(EXTRA_REF)?.also { ref ->
            tv_title?.text = "Nota Transaksi #${ref}"
            this.ref = ref
        }
    }

    private fun initObservers() {
        vm.error.observe(this, {
            errorToast(this, root, it)
        })
        vm.loading.observe(this, {
            loading?.also { bar ->
                if (it) bar.visible() else bar.gone()
            }
        })
        vm.invoice.observe(this, { invoice ->
            v_invoice_display?.visible()
            tv_invoice?.text = invoice
            tv_invoice_display?.text = invoice
            // Each emitted invoice is appended to resultPrint, while the text views are replaced,
            // so a second emission would leave both texts in the print buffer.
            resultPrint.append(invoice)
        })
    }

    override fun initView() {
        btn_back?.run {
            setOnClickListener {
                onBackPressed()
            }
        }
        // These lambdas are hooks for the printer connection; the base class decides when they
        // run.
        onConnectingPrinter = {
            Toast.makeText(this, "Sedang Menghubungkan...", Toast.LENGTH_LONG).apply { show() }
            btn_print?.disable()
        }
        onConnectedPrinter = {
            successToast(this, root, "Printer Terhubung")
            btn_print?.enable()
        }
        onFailedtoConnectPrinter = {
            errorToast(this, root, "Tidak dapat tersambung printer, coba lagi")
            btn_print?.enable()
        }
        onClosedPrinter = {
            btn_print?.enable()
        }
        btn_print?.run {
            setOnClickListener {
                printBill()
            }
        }
        btn_share?.run {
            setOnClickListener {
                // The view holding the invoice is passed here, not the invoice string.
                shareBilling(v_invoice)
            }
        }
    }
}
