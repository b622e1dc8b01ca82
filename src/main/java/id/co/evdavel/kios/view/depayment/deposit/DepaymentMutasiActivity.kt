/*
 * Shows a deposit's balance mutations between two chosen dates, ten rows per page. The activity
 * sends the date range and an offset to BalancePresenter.getMutasi, and the presenter answers
 * through requestSuccess and showLoading under the key "mu". The first request (page 1, offset 0)
 * replaces the list and drives the swipe spinner, while later requests append rows and drive the
 * avi spinner. Picking either date or pulling to refresh starts again at offset 0. Scrolling near
 * the end asks for the next page until the server's total count is reached.
 */
package id.co.evdavel.kios.view.depayment.deposit

import id.co.evdavel.kios.support.base.BaseActivityV2

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.response.MutasiResponse
import id.co.evdavel.kios.data.api.response.Mutation
import id.co.evdavel.kios.module.depayment.balance.BalancePresenter
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.adapter.Adapter
import id.co.evdavel.kios.support.custom.DatePickerFragment
import id.co.evdavel.kios.support.custom.InfiniteScrollListener
import id.co.evdavel.kios.support.invisible
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.depayment.viewholder.MutationVH
import kotlinx.android.synthetic.main.activity_depayment_mutasi.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(BaseActivityV2::class)
class DepaymentMutasiActivity : Hilt_DepaymentMutasiActivity(),
    MutationVH.Listener {
    private lateinit var historyAdapter: Adapter<Mutation, MutationVH>
    /**
     * Set by showLoading while a "mu" request runs, so loadMoreData ignores scroll events that
     * arrive before the current page comes back.
     */
    private var isLoading = false

    @Inject lateinit var presenter: BalancePresenter

    /**
     * The totalCount from the latest response; loadMoreData stops asking once the next offset
     * reaches it.
     */
    private var total = 0
    /**
     * On page 1 the next response replaces the rows; on any higher page it appends to them.
     */
    private var page = 1
    private val limit = 10
    private var historyList = arrayListOf<Mutation>()

    /**
     * Dates are shown as dd-MM-yyyy but sent to the presenter as yyyy-MM-dd.
     */
    private val dateFormatter by lazy { SimpleDateFormat("dd-MM-yyyy", Locale.US) }
    private val outputFormatter by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.US) }
    internal val calendarStart: Calendar by lazy { Calendar.getInstance() }
    internal val calendarEnd: Calendar by lazy { Calendar.getInstance() }
    /**
     * One picker serves both buttons, so each click runs setup again with its own calendar and
     * callback before showing it.
     */
    internal val datePicker: DatePickerFragment by lazy { DatePickerFragment() }

    override fun providePresenter(): BalancePresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_depayment_mutasi)
        initView()
    }

    override fun initView() {
        initToolbar()
        tv_start.text = dateFormatter.format(calendarStart.time)
        tv_end.text = dateFormatter.format(calendarEnd.time)

        btn_date_start?.setOnClickListener {
            datePicker.setup(calendarStart, { _, year, month, day ->
                calendarStart.set(year, month, day)
                tv_start.text = dateFormatter.format(calendarStart.time)
                loadData()
            })
            datePicker.show(supportFragmentManager, null)
        }

        btn_date_end?.setOnClickListener {
            datePicker.setup(calendarEnd, { _, year, month, day ->
                calendarEnd.set(year, month, day)
                tv_end.text = dateFormatter.format(calendarEnd.time)
                loadData()
            })
            datePicker.show(supportFragmentManager, null)
        }

        historyAdapter = object : Adapter<Mutation, MutationVH>(
            R.layout.item_mutasi,
            MutationVH::class.java,
            Mutation::class.java,
            historyList
        ) {
            override fun bindView(holder: MutationVH, data: Mutation, position: Int) {
                holder.bind(data, this@DepaymentMutasiActivity)
            }
        }

        rv_history?.layoutManager = LinearLayoutManager(rv_history.context)
        rv_history?.adapter = historyAdapter
        rv_history?.addOnScrollListener(object :
            InfiniteScrollListener(rv_history?.layoutManager as LinearLayoutManager, 5) {
            override fun loadMore() {
                loadMoreData()
            }
        })
        swipe?.setOnRefreshListener { loadData() }

        loadData()
    }

    private fun initToolbar() {
        btn_back?.setOnClickListener { onBackPressed() }
    }

    internal fun loadData() {
        page = 1
        // If the end is earlier than the start, the start is moved to the end. For example, a
        // start on the 10th and an end on the 3rd become a one-day range on the 3rd.
        if (calendarEnd.time.time - calendarStart.time.time < 0) {
            calendarStart.time = calendarEnd.time
            tv_start.text = dateFormatter.format(calendarStart.time)
        }
        // Sending offset 0 with page reset to 1 makes requestSuccess clear the old rows before
        // adding the new ones.
        presenter.getMutasi(
            outputFormatter.format(calendarStart.time),
            outputFormatter.format(calendarEnd.time),
            0
        )
        rv_history?.scrollToPosition(0)
    }

    internal fun loadMoreData() {
        if (isLoading) return
        // The page after the rows shown: a failed page is asked for again, and a short last page
        // ends the list.
        page = (historyList.size + limit - 1) / limit + 1
        // With 20 rows, page is (29/10)+1 = 3 and the offset is 20. With 15 rows and a total of
        // 15, page is again 3, and offset 20 is not below 15, so no request is made.
        val offset = (page - 1) * limit
        if (offset < total) {
            presenter.getMutasi(
                outputFormatter.format(calendarStart.time),
                outputFormatter.format(calendarEnd.time),
                offset
            )
        }
    }

    override fun requestSuccess(key: String, response: Any?) {
        // The view and adapter changes are posted to the UI thread.
        runOnUiThread {
            when (key) {
                // mutation list request
                "mu" -> {
                    val r = response as MutasiResponse?
                    r?.apply {
                        // The count and the credit and debit sums are overwritten by every
                        // response, whether it is page 1 or a later page.
                        total = totalCount
                        tv_total_credit?.text = setFormatRupiah(totalCredit)
                        tv_total_debit?.text = setFormatRupiah(totalDebit)
                        if (page == 1) historyList.clear()
                        historyList.addAll(mutations)
                        // The rows change in place in historyList, the list handed to the adapter,
                        // and then the whole adapter is refreshed.
                        historyAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun showLoading(key: String, status: Boolean) {
        runOnUiThread {
            when (key) {
                "mu" -> {
                    isLoading = status
                    // After loadData, page is 1, so a full reload shows the pull-to-refresh
                    // spinner and a next-page load shows avi instead.
                    if (page == 1) {
                        swipe?.isRefreshing = status
                    } else {
                        if (status) avi?.visible() else avi?.invisible()
                    }
                }
            }
        }
    }

    override fun onClick(data: Mutation) {
        // Only a row whose type is TRANSACTION, in any letter case, and that has a transactionId
        // opens the detail screen. Taps on any other row do nothing.
        if (data.transactionType.equals("TRANSACTION", true)) {
            data.transactionId?.let {
                Router.depayment.toDepaymentDetailTrans(
                    this,
                    it,
                    data.createdAt
                )
            }
        }
    }
}
