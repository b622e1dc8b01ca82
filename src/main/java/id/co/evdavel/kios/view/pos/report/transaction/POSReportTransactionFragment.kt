/*
 * Shows the POS transactions in a chosen date range, with their count, summed profit and summed
 * omset. Two date buttons share one date picker, whose callback sends a start-of-day or end-of-day
 * Date to the view model. The view model then runs a new query, and the LiveData observers
 * registered here refill the list, the empty view and the totals. Tapping a row opens the invoice
 * screen for that transaction. initView must run only after the view exists, because every lookup
 * goes through requireView().
 */
package id.co.evdavel.kios.view.pos.report.transaction

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.POSTransaction
import id.co.evdavel.kios.support.TimeHelper
import id.co.evdavel.kios.support.adapter.Adapter2Diff
import id.co.evdavel.kios.support.custom.DatePickerFragment
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.pos.invoice.POSInvoiceActivity
import org.jetbrains.anko.intentFor
import java.util.Calendar

@AndroidEntryPoint(Fragment::class)
class POSReportTransactionFragment : Hilt_POSReportTransactionFragment(),
    POSTransactionVH.Listener {

    /**
     * Scoped to this fragment, so the chosen range and the queried list last as long as the
     * fragment, not the activity.
     */
    private val vm: POSReportTransactionVM by lazy {
        ViewModelProvider(this).get(POSReportTransactionVM::class.java)
    }

    /**
     * Both date buttons use this one picker. Each click calls setup with that button's calendar
     * and callback before show, so the button clicked last decides which end of the range gets
     * set.
     */
    private val datePicker: DatePickerFragment by lazy {
        DatePickerFragment()
    }

    private lateinit var trAdapter: Adapter2Diff<POSTransaction, POSTransactionVH>


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pos_report_transaction, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {

        // Rows are bound with this fragment as their listener, so a tap reaches
        // onClickTransaction. List changes are diffed through TransDiffUtilsCallback.
        trAdapter = object : Adapter2Diff<POSTransaction, POSTransactionVH>(
            R.layout.item_pos_transaction,
            POSTransactionVH::class.java,
            POSTransaction::class.java,
            emptyList()
        ) {
            override fun bindView(holder: POSTransactionVH, data: POSTransaction, position: Int) {
                holder.bind(data, this@POSReportTransactionFragment)
            }

            override fun getDiffUtilCallback(
                old: MutableList<POSTransaction>,
                new: MutableList<POSTransaction>
            ): DiffUtil.Callback {
                return TransDiffUtilsCallback(old, new)
            }


        }

        requireView().findViewById<RecyclerView>(R.id.rv_transaction)?.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = trAdapter
        }

        requireView().findViewById<CardView>(R.id.btn_date_from)?.setOnClickListener {
            datePicker.setup(R.style.CalendarTheme_Kasir, vm.getCalendarFrom()) { _, year, month, day ->
                val startDate = Calendar.getInstance()
                // Sets the start of the chosen day: picking day 5 gives 00:00:00 on day 5, so
                // transactions from that day's first second are included.
                startDate.apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DAY_OF_MONTH, day)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }.also {
                    vm.setFrom(it.time)
                }

            }
            activity?.let {
                datePicker.show(it.supportFragmentManager, null)
            }
        }

        requireView().findViewById<CardView>(R.id.btn_date_to)?.setOnClickListener {
            datePicker.setup(R.style.CalendarTheme_Kasir, vm.getCalendarTo()) { _, year, month, day ->
                val startDate = Calendar.getInstance()
                // Sets the end of the chosen day, 23:59:59, so the range covers the whole last
                // day. A start and end on the same day therefore span that full day.
                startDate.apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DAY_OF_MONTH, day)
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                }.also {
                    vm.setTo(it.time)
                }

            }
            activity?.let {
                datePicker.show(it.supportFragmentManager, null)
            }
        }

        vm.dateString.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.tv_from)?.text = it.first
            requireView().findViewById<TextView>(R.id.tv_to)?.text = it.second
        }

        vm.transactionList.observe(viewLifecycleOwner) {
            // The empty-state layout shows only when the range has no transactions. The adapter
            // gets the list in both cases, so rows from the previous range are cleared.
            if (it.isEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.v_empty)?.visible()
            } else {
                requireView().findViewById<LinearLayout>(R.id.v_empty)?.gone()
            }
            trAdapter.updateList(it)
        }

        vm.transactionSum.observe(viewLifecycleOwner) {
            // transactionSum is a count of transactions, not an amount of money, so it is shown
            // without rupiah formatting.
            requireView().findViewById<TextView>(R.id.tv_total)?.text = it.toString()
        }

        vm.totalProfit.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.tv_profit)?.text = setFormatRupiah(it)
        }

        vm.totalOmset.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.tv_omset)?.text = setFormatRupiah(it)
        }


        // Setting the range starts the chain: the view model queries the repository and the totals
        // follow. This runs on every view creation, so a range picked before the view was
        // recreated is reset to TimeHelper.getToday().
        vm.setDate(TimeHelper.getToday())
    }

    /**
     * Opens the invoice screen and passes the transaction id under the extra key "id". If the
     * fragment has no activity, nothing happens.
     */
    override fun onClickTransaction(data: POSTransaction) {
        activity?.run {
            startActivity(
                intentFor<POSInvoiceActivity>(
                    "id" to data.transactionId
                )
            )
        }
    }
}
