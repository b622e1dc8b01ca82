/*
 * Shows a paged, pull-to-refresh list of Desaldo top-up and withdrawal history backed by
 * DesaldoHistoryVM. The view model's LiveData drives the adapter, loading indicators, error toasts
 * and the top-up detail sheet. initViews sends scroll and swipe events to the view model, and
 * initObservers renders its state. initData starts the first load and registers a broadcast
 * receiver so other screens can ask for a refresh, and onDestroy unregisters it. Tapping a
 * withdrawal row opens its detail sheet straight away. Tapping a pending top-up first asks the
 * view model to fetch its details.
 */
package id.co.evdavel.kios.view.desaldo.history

import id.co.evdavel.kios.support.base.MyBaseActivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.ProgressBar

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.addEndlessScrollListener
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.desaldo.data.HistoryItem
import id.co.evdavel.kios.view.desaldo.topup.detail.DesaldoTopUpDetailSheet
import id.co.evdavel.kios.view.desaldo.withdraw.transfer.detail.DesaldoWithhdrawDetailSheet

import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor

@AndroidEntryPoint(MyBaseActivity::class)
class DesaldoHistoryActivity : Hilt_DesaldoHistoryActivity(), HistoryAdapter.Listener {
    override fun getLayoutResource() = R.layout.activity_desaldo_history

    internal val vm by viewModels<DesaldoHistoryVM>()
    private val historyAdapter by lazy { HistoryAdapter(this) }
    override fun initViews() {
        findViewById<RecyclerView>(R.id.rv_history)?.apply {
            adapter = historyAdapter
            // Paging is only triggered here: the view model decides what the next page is and
            // appends it to history.
            addEndlessScrollListener(5) { vm.loadNextHistory() }
        }
        historyAdapter.setEmptyView(findViewById<ConstraintLayout>(R.id.v_empty))
        findViewById<SwipeRefreshLayout>(R.id.swipe)?.apply {
            setOnRefreshListener {
                vm.refresh()
            }
        }
    }

    override fun initObservers() {
        vm.history.observe(this, {
            historyAdapter.updateList(it)
        })
        vm.loading.observe(this, {
            findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = it
            // Hides the empty view while a load is running so it does not show before results
            // arrive.
            if (it) findViewById<ConstraintLayout>(R.id.v_empty)?.gone()
            findViewById<ProgressBar>(R.id.loading)?.apply {
                if (it) visible() else gone()
            }
        })
        vm.error.observe(this, {
            val root = findViewById<CoordinatorLayout>(R.id.root)
            // A null error is skipped, so the view model can clear the value without a toast
            // appearing.
            errorToast(root, it ?: return@observe)
        })
        vm.topUpData.observe(this, {
            // Opens once the detail requested by loadTopUpDetail in onClick arrives. A null value
            // shows nothing.
            DesaldoTopUpDetailSheet.newInstance(it ?: return@observe).show(supportFragmentManager, "desaldo")
        })
    }

    override fun initData() {
        vm.refresh()
        // Paired with unregisterReceiver in onDestroy. Any broadcast with ACTION_REFRESH calls
        // vm.refresh, just like a swipe.
        registerReceiver(refreshReceiver, IntentFilter(ACTION_REFRESH))
    }

    private val refreshReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                vm.refresh()
            }
        }
    }

    override fun onClick(data: HistoryItem) {
        when(data.transactionType) {
            "WITHDRAW"-> {
                DesaldoWithhdrawDetailSheet.newInstance(data.transactionId)
                    .show(supportFragmentManager, "detail_withdraw")
            }
            "TOPUP" -> {
                // Only pending or waiting_payment top-ups react to a tap. Other statuses and
                // unmatched transaction types do nothing.
                if(data.status == "pending" || data.status == "waiting_payment") {
                    vm.loadTopUpDetail(data.transactionId)
                }
            }
        }
    }

    override fun onDestroy() {
        unregisterReceiver(refreshReceiver)
        super.onDestroy()
    }

    companion object {
        const val ACTION_REFRESH = "desaldo.refresh"
        /**
         * clearTop removes any activities above an existing instance of this screen from the task
         * when it is launched.
         */
        fun getIntent(context: Context) = context.intentFor<DesaldoHistoryActivity>()
            .clearTop()
    }
}
