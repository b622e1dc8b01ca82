/*
 * Pays every cart item as one batch: it loads the cart, opens a transaction, waits for a
 * transaction pin that arrives by broadcast, then pays each item and counts the results. Presenter
 * results come back through requestSuccess under the keys "a", "open" and "paysingle", and
 * per-item failures come through requestFailure. The shared counters totalDone, totalSuccess and
 * totalFailed drive updateProgress, which closes the transaction once every item has reported. Any
 * other failure replaces the screen with the error view and is the only path that unlocks the back
 * button.
 */
package id.co.evdavel.kios.view.depayment.transaction

import id.co.evdavel.kios.support.base.BaseActivityV2

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.App
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.request.CartForm
import id.co.evdavel.kios.data.db.entitiy.DepaymentCart
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.module.depayment.cart.CartPresenter
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.invisible
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.whatsappDirect
import id.co.evdavel.kios.support.animator.bounce
import id.co.evdavel.kios.support.animator.progressUp
import id.co.evdavel.kios.support.animator.setUpMax
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * Hilt generates Hilt_PurchaseCartActivityV2 as a subclass of BaseActivityV2, so the injected
 * fields are filled during super.onCreate, before initView runs.
 */
@AndroidEntryPoint(BaseActivityV2::class)
class PurchaseCartActivityV2 : Hilt_PurchaseCartActivityV2() {

    @Inject lateinit var presenter: CartPresenter
    @Inject lateinit var session: AppSessionV2

    /**
     * Holds the start time in wall-clock milliseconds, set when payAllCart begins.
     */
    var timer: Long = 0

    /**
     * Inflated against root_view only to get its layout params; it is not attached to the view
     * tree here.
     */
    private val nota: View by lazy {
        layoutInflater.inflate(
            R.layout.view_nota,
            findViewById<RelativeLayout>(R.id.root_view),
            false
        )
    }

    private val error: View by lazy {
        layoutInflater.inflate(
            R.layout.view_nota_error,
            findViewById<RelativeLayout>(R.id.root_view),
            false
        )
    }

    private val transactionLogger: TransactionLogger by lazy { TransactionLogger() }

    /**
     * totalCart is the size of the loaded cart list, and updateProgress compares it with
     * totalDone.
     */
    private var totalCart = 0
    private var cash = 0
    private var id = 0

    /**
     * totalDone always equals totalSuccess plus totalFailed, because each result path increments
     * one of those together with totalDone.
     */
    private var totalDone = 0
    private var totalSuccess = 0
    private var totalFailed = 0
    /**
     * This is only set to true in onError, so back navigation stays blocked while a payment runs.
     */
    private var allowBack = false

    private val listIds: ArrayList<Int> by lazy { ArrayList() }

    private lateinit var pinReceiver: BroadcastReceiver
    /**
     * This is true only between the "open" result and the moment every item has reported, and
     * updateProgress does nothing outside that window.
     */
    private var isDoingTransaction = false

    companion object {
        const val TR_PIN_RECEIVER = "pinrcv"
    }

    override fun providePresenter(): CartPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_cart)

        App.allowForceLogOut = false
        initView()

        pinReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.getStringExtra("transactionPin")?.let {
                    mTransactionPin = it
                }
            }
        }

        // Not exported, so only broadcasts from this app can supply the pin. An intent without the
        // extra leaves the pin unchanged.
        // ContextCompat's flag form needs androidx.core 1.9; the flag itself exists from API 33.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(pinReceiver, IntentFilter(TR_PIN_RECEIVER), Context.RECEIVER_NOT_EXPORTED)
        else registerReceiver(pinReceiver, IntentFilter(TR_PIN_RECEIVER))
    }

    override fun initView() {
        findViewById<FloatingActionButton>(R.id.fab_back)?.invisible()

        // This is kept so the retry button can restart the screen with the same amount; it
        // defaults to 0 when the extra is missing.
        cash = intent.getIntExtra("cash", 0)

        findViewById<FloatingActionButton>(R.id.fab_back)?.setOnClickListener {
            onBackPressed()
        }

        nota.findViewById<CardView>(R.id.btn_print)?.apply {
            setOnClickListener {
                Router.depayment.toDepaymentNota(this@PurchaseCartActivityV2, listIds, "")
            }
        }

        nota.findViewById<CardView>(R.id.btn_share)?.apply {
            setOnClickListener {
                startActivity<LoggerActivity>(
                    "idTransaksi" to "$transactionID",
                    "data" to transactionLogger.print()
                )
            }
        }

        findViewById<ImageView>(R.id.img_wallet)?.bounce()
        payAllCart()

        App.firstPrint = true
    }

    private fun updateProgress() {
        if (!isDoingTransaction) return

        findViewById<ProgressBar>(R.id.progress_pay)?.progressUp(totalDone)
        findViewById<TextView>(R.id.tv_progress)?.text = "$totalDone/$totalCart Transaksi Selesai"

        // When the count completes, closePay runs once and the flag is cleared so later calls
        // return early. For example, with 3 carts, 2 successes and 1 failure bring totalDone to 3
        // and trigger closePay.
        if (totalCart == totalDone) {
            presenter.closePay(transactionID)
            isDoingTransaction = false
        }
    }

    private fun payAllCart() {
        timer = System.currentTimeMillis()

        presenter.getOverAll()
    }

    var transactionID = 0
    internal var mTransactionPin = ""

    private val listCarts by lazy { arrayListOf<DepaymentCart>() }

    private var countDownTimer: CountDownTimer? = null

    override fun requestSuccess(key: String, data: Any?) {
        runOnUiThread {
            // Every branch runs on the UI thread because it updates views and the counters.
            when(key){
                "a" -> {
                    (data as CartForm?)?.let { form ->
                        listCarts.clear()
                        listCarts.addAll(form.carts)
                        totalCart = listCarts.size
                        // An empty cart list shows "Keranjang Kosong" and never opens a
                        // transaction, so totalCart can't be 0 once progress starts.
                        if (!listCarts.isNullOrEmpty()) {
                            presenter.openPay(form.price, form.admin, form.commission, session.getCurrentLocation())
                        } else {
                            onError("Keranjang Kosong")
                        }
                    }
                }

                // Saat transaksi dibuka //
                "open" -> {
                    (data as Int?)?.let { id ->
                        transactionID = id

                        // The flag must be set before updateProgress, otherwise the initial "0/N"
                        // text would be skipped.
                        isDoingTransaction = true
                        findViewById<ProgressBar>(R.id.progress_pay)?.setUpMax(totalCart)
                        updateProgress()
                        findViewById<TextView>(R.id.tv_progress)?.visible()
                        waitTransactionPin()
                    }
                }

                // Proses Transaksi //
                "paysingle" -> {
                    totalDone++
                    totalSuccess++
                    updateProgress()
                    val dCart = data as DepaymentCart?
                    dCart?.let { transactionLogger.add(it, true, "Berhasil") }
                    // Only a successfully paid item is deleted from the cart; failed items stay.
                    dCart?.let { presenter.deleteCart(it) }
                }
            }
        }
    }

    private fun waitTransactionPin() {
        // The timer polls every 500 ms for up to 10 s. The first tick that sees a pin starts the
        // payments and cancels the timer, so onFinish then never runs. If the pin is still blank
        // after 10 s, the error screen is shown.
        val timer = object : CountDownTimer(10000, 500) {
            override fun onFinish() {
                if (mTransactionPin.isBlank()) {
                    onError("Verifikasi transaksi gagal, ulangi atau hubungi customer service")
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                if (!mTransactionPin.isBlank()) {
                    executeTransaction()
                    cancel()
                }
            }
        }

        countDownTimer = timer
        timer.start()
    }

    private fun executeTransaction() {
        // Each cart is mutated in place with the transaction id, its list index and the pin. The
        // call is posted back to the UI thread after a 10 ms delay.
        listCarts.forEachIndexed { index, cart ->

            GlobalScope.launch {
                delay(10)
                runOnUiThread {
                    presenter.chartSinglePay(cart.apply {
                        transactionId = transactionID
                        // The index is stored as the id so a failure code can be mapped back to
                        // its list position in requestFailure.
                        id = index
                        transactionPin = mTransactionPin
                    })
                }
            }
        }
    }

    override fun requestFailure(code: Int, message: String?) {
        super.requestFailure(code, message)
        runOnUiThread {
            // A code of 1000 or more counts as one failed item, and code minus 1000 is its index:
            // code 1002 selects listCarts[2]. Lower codes abort the whole run through onError.
            if (code >= 1000) {
                totalDone++
                totalFailed++

                updateProgress()
                val cart = listCarts[code - 1000]
                transactionLogger.add(cart, false, message.toString())
            }else {
                onError(message.toString())
            }
        }
    }

    /**
     * Back presses are ignored until allowBack is true.
     */
    override fun onBackPressed() {
        if (allowBack) {
            App.firstPrint = false
            super.onBackPressed()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onError(message: String) {
        // The message is appended, not replaced, so repeated errors accumulate in the same text
        // view.
        error.findViewById<TextView>(R.id.tv_error_message)?.append(" $message")

        // This clears everything under root_view, including the progress views, and shows only the
        // error view.
        findViewById<RelativeLayout>(R.id.root_view)?.removeAllViews()
        findViewById<RelativeLayout>(R.id.root_view)?.addView(error, 0)

        error.findViewById<CardView>(R.id.btn_retry)?.apply {
            setOnClickListener {
                // The retry button starts a fresh instance with the same cash value and finishes
                // this one.
                Router.depayment.toDepaymentPurcaseCart(this@PurchaseCartActivityV2, cash)
                finish()
            }
        }

        error.findViewById<CardView>(R.id.btn_help)?.apply {
            setOnClickListener {
                val devContact = getString(R.string.customer_service)
                whatsappDirect(devContact)
            }
        }

        findViewById<FloatingActionButton>(R.id.fab_back)?.visible()
        allowBack = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops it from calling executeTransaction or onError after
        // destruction. The receiver registered in onCreate is released here.
        countDownTimer?.cancel()
        unregisterReceiver(pinReceiver)
    }
}
