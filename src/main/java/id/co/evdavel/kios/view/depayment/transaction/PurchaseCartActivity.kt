/*
 * Runs a cart purchase with the PIN held in App.trPin, then shows a receipt view with live
 * success, pending and failed counts. initView starts the purchase through the presenter and a
 * timer that polls checkCompletion. The presenter answers through requestSuccess, keyed "a", "p"
 * or "check", or through requestFailure. Status updates arrive both from those poll results and
 * from local broadcasts, and both paths merge through updateStatus into one list sorted by id.
 * Back navigation stays blocked until a purchase result or an error view is shown. Flags on App
 * are read and cleared here.
 */
package id.co.evdavel.kios.view.depayment.transaction

import id.co.evdavel.kios.support.base.BaseActivityV2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.App
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.request.CartForm
import id.co.evdavel.kios.data.api.response.CartPay
import id.co.evdavel.kios.data.api.response.PurchaseResponse
import id.co.evdavel.kios.model.depayment.TransactionStatus
import id.co.evdavel.kios.module.depayment.cart.CartPresenter
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.custom.DialogConfirmAction
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.invisible
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.setFormatRupiahWithoutRp
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.whatsappDirect
import id.co.evdavel.kios.view.pin.PinSheet

import kotlinx.android.synthetic.main.activity_check_transaction.*

import javax.inject.Inject

@AndroidEntryPoint(BaseActivityV2::class)
class PurchaseCartActivity : Hilt_PurchaseCartActivity(), PinSheet.Listener {

    companion object {
        /**
         * Action for the local broadcast receiver; each matching intent must carry a
         * TransactionStatus parcelable under "data" or it is ignored.
         */
        const val STATUS_RECEIVER = "cart_receiver"
    }

    @Inject lateinit var presenter: CartPresenter
    override fun providePresenter(): CartPresenter = presenter

    /**
     * Cash handed over by the customer, read from the "cash" extra and used only to show the
     * change due.
     */
    private var cash = 0
    /**
     * Stays 0 until the "p" response arrives, and the poller skips checkCompletion while it is 0.
     */
    private var trId = 0
    private var isSingle = false
    /**
     * Set from the number of carts in the purchase response; the three counters below are
     * recomputed from receivedIds on every update, not incremented.
     */
    private var trTotal = 0
    private var trComplete = 0
    private var trSuccess = 0
    private var trFailed = 0
    private var trPending = 0
    /**
     * Set only once a receipt or error view replaces the progress screen; onBackPressed ignores
     * presses until then.
     */
    private var allowBack = false
    /**
     * Holds at most one entry per cart id, with the latest status replacing the older one.
     */
    private val receivedIds by lazy { arrayListOf<CartPay>() }
    private var timer: CountDownTimer? = null

    /**
     * Inflated once with root_view as the layout parent but not attached, and added to root_view
     * when the purchase response arrives.
     */
    private val nota: View by lazy {
        layoutInflater.inflate(R.layout.view_nota, root_view, false)
    }

    private val error: View by lazy {
        layoutInflater.inflate(R.layout.view_nota_error, root_view, false)
    }

    private val statusReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(p0: Context?, p1: Intent?) {
                p1?.getParcelableExtra<TransactionStatus>("data")?.let {
                    updateStatus(CartPay(it.id, it.status))
                }
            }
        }
    }

    /**
     * Merges one cart status, recomputes all counters and refreshes the receipt texts. Because
     * counts are derived from the whole list, a repeated status for the same id changes nothing.
     */
    private fun updateStatus(cartPay: CartPay) {
        // Keep the list sorted by id so the binary search stays valid
        val pos = receivedIds.binarySearch { compareValues(it.id, cartPay.id) }
        // A negative result encodes the insertion point as -(point+1); for example, ids [3, 7]
        // searched for 5 give -2, so the entry is inserted at index 1.
        if (pos < 0) receivedIds.add(-(pos + 1), cartPay)
        else receivedIds[pos] = cartPay

        trSuccess = receivedIds.count { it.status == "completed" }
        trPending = receivedIds.count { it.status == "pending" }
        trFailed = receivedIds.count { it.status == "failed" }
        // Pending carts and any status other than the three above are left out of the completed
        // count.
        trComplete = trSuccess + trFailed

        // Once the transaction is done the header and progress bar change and are never restored.
        if (isTransactionDone()) {
            nota.findViewById<TextView>(R.id.tv_header)?.text =
                    "Transaksi Selesai"
            nota.findViewById<ProgressBar>(R.id.progress_transaction)?.gone()
        }
        nota.findViewById<TextView>(R.id.tv_status)?.text =
                "$trComplete/$trTotal Transaksi Selesai"
        nota.findViewById<TextView>(R.id.tv_failed)?.text = "$trFailed"
        nota.findViewById<TextView>(R.id.tv_pending)?.text = "$trPending"
        nota.findViewById<TextView>(R.id.tv_success)?.text = "$trSuccess"
    }

    /**
     * The trTotal guard keeps an empty list, with all counts at 0, from counting as done before
     * the purchase response sets the total.
     */
    private fun isTransactionDone() =
            trFailed + trSuccess == trTotal && trTotal > 0
    /**
     * With trTotal at 0 this is trivially true, so it is only consulted together with
     * isTransactionDone.
     */
    private fun isFailedAll() =
            trFailed == trTotal
    private fun isSuccessAll() =
            trSuccess == trTotal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_transaction)
        initView()
    }

    override fun initView() {
        fab_back?.invisible()
        // Both extras are passed on again unchanged if the purchase is retried after a new PIN.
        cash = intent.getIntExtra("cash", 0)
        isSingle = intent.getBooleanExtra("isSingle", false)
        fab_back?.setOnClickListener { onBackPressed() }
        executeTransaction()
        // ContextCompat's flag form needs androidx.core 1.9; the flag itself exists from API 33.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(statusReceiver, IntentFilter(STATUS_RECEIVER), Context.RECEIVER_NOT_EXPORTED)
        else registerReceiver(statusReceiver, IntentFilter(STATUS_RECEIVER))
    }

    private fun executeTransaction() {
        // App.trPin is set by onPinSucceed before this activity is started.
        presenter.purchaseCart(App.trPin.toString(), isSingle)
        // Poll the transaction status every 5 seconds for 30 seconds
        timer = object : CountDownTimer(30000, 5000) {
            // Gives one last status check when the 30 seconds run out, in case the final tick
            // found the transaction unfinished.
            override fun onFinish() {
                if (!isTransactionDone()) {
                    if (trId > 0) presenter.checkCompletion("$trId", "")
                } else cancel()
            }

            // CountDownTimer also fires this tick at the moment it starts, when trId is normally
            // still 0, so that first check is skipped.
            override fun onTick(p0: Long) {
                if (!isTransactionDone()) {
                    if (trId > 0) presenter.checkCompletion("$trId", "")
                } else cancel()
            }
        }
        timer?.start()
    }

    /**
     * Each presenter reply arrives here and is handled on the UI thread, because the callbacks may
     * come from a background thread.
     */
    override fun requestSuccess(key: String, response: Any?) {
        runOnUiThread {
            when (key) {
                "a" -> {
                    (response as CartForm?)?.let {
                        // Total is price plus admin fee, and change is cash minus that total; for
                        // example, cash 50000, price 45000 and admin 2500 show 47500 and a change
                        // of 2500.
                        nota.findViewById<TextView>(R.id.tv_total)?.text =
                                setFormatRupiahWithoutRp(it.price.toInt()
                                        + it.admin.toInt())
                        nota.findViewById<TextView>(R.id.tv_tunai)?.text = setFormatRupiah(cash)
                        nota.findViewById<TextView>(R.id.tv_return)?.text =
                                setFormatRupiah(
                                        cash - (it.price.toInt()
                                                + it.admin.toInt()))
                    }
                }
                "p" -> {
                    // Clears the PIN as soon as any purchase reply arrives, so a retry must ask
                    // for it again.
                    App.trPin = null
                    App.firstPrint = true
                    (response as PurchaseResponse?)?.let { purchase ->
                        if (purchase.carts.isEmpty()) {
                            // An empty cart list goes to requestFailure with code 400, which
                            // replaces the screen with the error view.
                            requestFailure(400, "Tidak ada transaksi yang berhasil")
                            return@let
                        }
                        trTotal = purchase.carts.size
                        nota.findViewById<TextView>(R.id.tv_status)?.text =
                                "$trComplete/$trTotal Transaksi Selesai"
                        trId = purchase.transactionId
                        // A single cart's status is applied at once; with several carts the counts
                        // wait for polling or broadcasts.
                        if (purchase.carts.size == 1) {
                            updateStatus(purchase.carts[0])
                        }
                        root_view?.removeAllViews()
                        // Pads the id to seven digits; for example, 42 becomes "0000042".
                        nota.findViewById<TextView>(R.id.tv_id)?.text =
                                String.format("%07d", trId)
                        nota.findViewById<CardView>(R.id.btn_detail)?.setOnClickListener {
                            Router.depayment.toDepaymentDetailTrans(this,
                                    trId, purchase.createdAt)
                        }
                        nota.findViewById<CardView>(R.id.btn_print)?.setOnClickListener {
                            // Printing and sharing first fetch fresh statuses, and the "check"
                            // reply carries this action back so actionNota runs with current
                            // counts.
                            presenter.checkCompletion("$trId", "cetak")
                        }
                        nota.findViewById<CardView>(R.id.btn_share)?.setOnClickListener {
                            presenter.checkCompletion("$trId", "bagikan")
                        }
                        root_view?.addView(nota, 0)
                        fab_back?.visible()
                        allowBack = true
                        App.singleTransactionSuccess = true
                        App.isNeedSaldoUpdate = true
                        // Clears whichever cart this purchase came from, which the isSingle extra
                        // selects.
                        if (!isSingle) presenter.clearCart() else presenter.clearSingleCart()
                    }
                }
                "check" -> {
                    (response as Pair<PurchaseResponse?, String?>).let { pair ->
                        debugLog((pair.toString()))
                        (pair.first as PurchaseResponse?)?.carts?.let {
                            // Every cart in the poll result is merged, so one reply can finish
                            // several carts at once.
                            it.forEach { item ->
                                debugLog(item.toString())
                                updateStatus(item)
                            }
                        }
                        (pair.second as String?)?.let { action ->
                            if (action.isNotBlank()) {
                                // The ids come from the check reply, not from receivedIds, and an
                                // absent reply gives an empty list.
                                val ids = ((pair.first as PurchaseResponse?)?.carts?.map { it.id }
                                        ?: listOf())
                                actionNota(ArrayList(ids), action)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles three cases: all carts failed gives a toast and no receipt, some still pending asks
     * for confirmation first, and otherwise the receipt screen opens directly.
     */
    private fun actionNota(ids: ArrayList<Int>, action: String) {
        if (isTransactionDone() && isFailedAll()) {
            errorToast(root,
                    "Tidak ada transaksi yang berhasil, mohon lihat detail")
            return
        }
        if (!isTransactionDone()) {
            DialogConfirmAction(
                    this@PurchaseCartActivity,
                    action.capitalize(),
                    "Masih terdapat transaksi yang pending",
                    R.drawable.ic_print_mini,
                    listener = object : DialogConfirmAction.Listener {
                        // Confirming opens the receipt with the pending carts included.
                        override fun onOK() {
                            Router.depayment.toDepaymentNota(
                                    this@PurchaseCartActivity,
                                    ids, "multi id",
                                    "Transaksi#$trId", action
                            )
                        }

                        override fun onCancel() {}
                    },
                    positiveText = "Tetap $action", negativeText = "Tunggu selesai"
            ).show()
        } else Router.depayment.toDepaymentNota(
                this@PurchaseCartActivity,
                ids,
                "multi id", "Transaksi#$trId", action
        )
    }

    /**
     * Code 101 only shows a toast and keeps the current screen; any other code swaps the content
     * for the error view and unlocks back navigation.
     */
    override fun requestFailure(code: Int, message: String?) {
        super.requestFailure(code, message)
        runOnUiThread {
            if (code == 101) errorToast(root, message.toString())
            else {
                // The error view is inflated once, so each failure appends its message to the same
                // text.
                error.findViewById<TextView>(R.id.tv_error_message)?.append(" $message")
                root_view?.removeAllViews()
                root_view?.addView(error, 0)
                error.findViewById<CardView>(R.id.btn_retry)?.setOnClickListener {
                    retryTransaction()
                }
                error.findViewById<CardView>(R.id.btn_help)?.setOnClickListener {
                    whatsappDirect(getString(R.string.customer_service))
                }
                fab_back?.visible()
                allowBack = true
            }
        }
    }

    /**
     * The new PIN comes back through onPinSucceed or onPinFailed.
     */
    private fun retryTransaction() {
        App.trPin = null
        val pinSheet = PinSheet(this)
        pinSheet.show(supportFragmentManager, "TRANSACTION")
    }

    override fun onBackPressed() {
        if (allowBack) super.onBackPressed()
    }

    /**
     * Cancelling the timer stops polls after the screen is gone, and the receiver registered in
     * initView is released here.
     */
    override fun onDestroy() {
        super.onDestroy()
        App.trPin = null
        App.firstPrint = false
        timer?.cancel()
        unregisterReceiver(statusReceiver)
    }

    /**
     * Starts a fresh instance of this screen with the same cash and mode and closes this one, so
     * the purchase restarts from the beginning with the new PIN.
     */
    override fun onPinSucceed(pin: String) {
        App.trPin = pin
        Router.depayment.toDepaymentPurcaseCart(this, cash, isSingle)
        finish()
    }

    override fun onPinFailed() {
        errorToast(root, "Pin Salah")
    }
}
