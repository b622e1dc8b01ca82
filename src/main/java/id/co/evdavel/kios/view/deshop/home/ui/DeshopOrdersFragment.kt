/*
 * Shows a paged, searchable and sortable list of shop order transactions, driven by
 * DeshopOrdersVM. newInstance stores the ongoing flag in the arguments and keeps the listener.
 * initData reads that flag, hands it to the view model and registers a receiver for
 * "transaction_deshop" broadcasts, which onDestroy unregisters. View events (scrolling, search,
 * sort choice and pull-to-refresh) go to the view model, and its LiveData feeds the spinner, list,
 * errors and sort label back.
 */
package id.co.evdavel.kios.view.deshop.home.ui

import id.co.evdavel.kios.view.deshop.utils.MyBaseFragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.fragment.FTransactionPreview
import id.co.evdavel.kios.support.addEndlessScrollListener
import id.co.evdavel.kios.support.addOnSubmitListener
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.view.deshop.order.DeshopOrderActivity
import id.co.evdavel.kios.view.deshop.utils.formatSpanBoldText
import kotlinx.android.synthetic.main.fragment_deshop_transactions.view.*
import org.jetbrains.anko.selector

@AndroidEntryPoint(MyBaseFragment::class)
class DeshopOrdersFragment : Hilt_DeshopOrdersFragment(), TransactionAdapter.Listener {

    companion object {
        /**
         * Arguments key for the ongoing flag; initData reads it under the same key.
         */
        private const val MODE = "mode"

        fun newInstance(isOngoing: Boolean, listener: Listener?) = DeshopOrdersFragment().apply {
            arguments = Bundle().apply { putBoolean(MODE, isOngoing) }
            this.listener = listener
        }
    }

    internal val vm : DeshopOrdersVM by viewModels()

    /**
     * Lazy, so one adapter per fragment instance is reused whenever the view is rebuilt.
     */
    private val transactionAdapter by lazy { TransactionAdapter(this) }

    // Refreshes the list on transaction updates; a completed one also notifies the listener outside the ongoing mode.
    private val notifReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val status = intent?.getStringExtra("status")
                // Only the completed-status, non-ongoing case calls the listener; both branches
                // refresh the view model.
                if (status == "complete" && !isOngoing) {
                    listener?.onRefresh()
                    vm.refresh()
                } else vm.refresh()
            }
        }
    }

    /**
     * Set in initData and read by the receiver, so the receiver's choice depends on initData
     * having run first.
     */
    internal var isOngoing = false
    internal var listener : Listener? = null

    interface Listener {
        fun onRefresh()
    }

    override fun getLayoutResource(): Int = R.layout.fragment_deshop_transactions

    override fun initViews() {
        transactionAdapter.setEmptyView(requireView().v_empty)
        requireView().rv_transaction?.adapter = transactionAdapter
        requireView().rv_transaction?.addEndlessScrollListener(5) { vm.loadMore() }

        requireView().tv_sort?.setOnClickListener { view ->
            context?.selector("Urutkan Berdasarkan".formatSpanBoldText(view.context.getCompatColor(R.color.colorPrimary)), vm.orderByList.map { it.display }){ d, i ->
                vm.orderBy(i)
                d.dismiss()
            }
        }
        requireView().et_search?.addOnSubmitListener(500) { vm.search(it) }
        requireView().swipe?.setOnRefreshListener { vm.refresh() }
    }

    override fun initObservers() {
        vm.loading.observe(viewLifecycleOwner) { 
            // Hides the empty view while loading; it is not shown again when loading stops.
            if (it) requireView().v_empty?.gone()
            requireView().swipe?.isRefreshing = it
        }
        vm.transactions.observe(viewLifecycleOwner) {
            transactionAdapter.updateList(it)
        }
        vm.error.observe(viewLifecycleOwner) {
            activity?.errorToast(requireView().root, it)
        }
        vm.orderBy.observe(viewLifecycleOwner) {
            requireView().tv_sort?.text = it.display
        }
    }

    override fun initData() {
        (arguments?.getBoolean(MODE) ?: true).let {
            vm.initData(it)
            isOngoing = it
        }
        context?.registerReceiver(notifReceiver, IntentFilter("transaction_deshop"))
    }

    override fun onClick(data: FTransactionPreview) {
        activity?.apply { startActivity(DeshopOrderActivity.getIntent(this, data.id)) }
    }

    override fun onDestroy() {
        // Pairs with the registration in initData; unregistering a receiver that was never
        // registered throws.
        context?.unregisterReceiver(notifReceiver)
        super.onDestroy()
    }

}
