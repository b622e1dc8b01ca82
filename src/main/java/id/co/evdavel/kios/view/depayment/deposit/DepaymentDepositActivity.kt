/*
 * Shows the deposit balance screen and keeps its balance text current from two sources. A
 * broadcast whose action is SALDO_RECEIVER makes it re-read the stored balance via
 * getCurrentBalance. The refresh button instead asks the injected BalancePresenter for a fresh
 * value, which comes back through requestSuccess and showLoading under the key "ck". Menu cards
 * open the top-up sheet or route to the history and mutasi screens. The receiver is registered in
 * onCreate and unregistered in onDestroy, so the two calls must stay paired.
 */
package id.co.evdavel.kios.view.depayment.deposit

import id.co.evdavel.kios.support.base.BaseActivityV2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.module.depayment.balance.BalancePresenter
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.customToast
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.getCurrentBalance
import id.co.evdavel.kios.support.setFormatRupiahWithoutRp
import id.co.evdavel.kios.support.animator.silent
import id.co.evdavel.kios.support.animator.wheel
import id.co.evdavel.kios.support.base.BasePresenter
import javax.inject.Inject

@AndroidEntryPoint(BaseActivityV2::class)
class DepaymentDepositActivity : Hilt_DepaymentDepositActivity() {

    /**
     * Assigned in onCreate just before registration; onDestroy reads it, so it must be set before
     * onDestroy can run.
     */
    private lateinit var saldoReceiver: BroadcastReceiver

    @Inject
    lateinit var balancePresenter: BalancePresenter

    /** Returns the presenter used by this screen. */
    override fun providePresenter(): BasePresenter = balancePresenter

    /** Sets up the screen and listens for balance update broadcasts. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_depayment_deposit)
        // Runs before the receiver exists, so the first balance shown is the stored value rather
        // than a broadcast result.
        initView()

        saldoReceiver = object : BroadcastReceiver() {
            /** Refreshes the displayed balance from the stored value. */
            override fun onReceive(context: Context?, intent: Intent?) {
                val saldo = this@DepaymentDepositActivity.getCurrentBalance()
                findViewById<TextView>(R.id.tv_saldo)?.text = setFormatRupiahWithoutRp(saldo)
            }
        }
        // Any intent with this exact action triggers a re-read; the intent's extras are ignored.
        registerReceiver(saldoReceiver, IntentFilter(SALDO_RECEIVER))
    }

    /** Stops listening for balance update broadcasts. */
    override fun onDestroy() {
        // Unregisters before super.onDestroy, matching the registration made in onCreate.
        unregisterReceiver(saldoReceiver)
        super.onDestroy()
    }

    /** Shows the current balance and wires up the menu and toolbar buttons. */
    final override fun initView() {
        val saldo = this@DepaymentDepositActivity.getCurrentBalance()
        findViewById<TextView>(R.id.tv_saldo)?.text = setFormatRupiahWithoutRp(saldo)

        findViewById<CardView>(R.id.menu0)?.setOnClickListener {
            // The "TOPUP" tag names the sheet inside the fragment manager.
            DepaymentTopUpSheet().show(
                this@DepaymentDepositActivity.supportFragmentManager,
                "TOPUP"
            )
        }
        findViewById<CardView>(R.id.menu1)?.setOnClickListener {
            Router.depayment.toHistoryDeposit(this@DepaymentDepositActivity)
        }
        findViewById<CardView>(R.id.menu2)?.setOnClickListener {
            Router.depayment.toMutasi(this@DepaymentDepositActivity)
        }

        findViewById<AppCompatImageView>(R.id.btn_back)?.setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(R.id.btn_refresh)?.setOnClickListener {
            balancePresenter.checkBalance()
        }
    }

    /** Handles a successful server response and updates the current screen state. */
    override fun requestSuccess(key: String, response: Any?) {
        runOnUiThread {
            // Results under any other key are ignored.
            when (key) {
                "ck" -> {
                    // A null response leaves the old text in place; a non-null value that is not
                    // an Int throws ClassCastException here.
                    val balance = response as Int?
                    if (balance != null) {
                        findViewById<TextView>(R.id.tv_saldo)?.text = setFormatRupiahWithoutRp(balance)
                    }
                }
            }
        }
    }

    /** Updates the screen loading state while a feature request is in progress. */
    override fun showLoading(key: String, status: Boolean) {
        runOnUiThread {
            when (key) {
                "ck" -> {
                    // While a request is in progress the button is disabled, so further taps
                    // cannot call checkBalance until the false call enables it again.
                    if (status) {
                        findViewById<ImageView>(R.id.btn_refresh)?.wheel()
                        findViewById<ImageView>(R.id.btn_refresh)?.disable()
                    } else {
                        findViewById<ImageView>(R.id.btn_refresh)?.silent()
                        findViewById<ImageView>(R.id.btn_refresh)?.enable()
                    }
                }
            }
        }
    }

    /** Handles a failed server response and shows its message. */
    override fun requestFailure(code: Int, message: String?) {
        // The base handling runs first; a null message becomes the literal text "null" through
        // toString.
        super.requestFailure(code, message)
        runOnUiThread {
            customToast(
                findViewById<CoordinatorLayout>(R.id.root),
                message.toString(),
                null,
                true
            )
        }
    }

    /**
     * Holds shared constants for this class.
    */
    companion object {
        /**
         * Broadcast senders must use this exact action string for the receiver to match.
         */
        const val SALDO_RECEIVER = "depositsaldo"
    }
}
