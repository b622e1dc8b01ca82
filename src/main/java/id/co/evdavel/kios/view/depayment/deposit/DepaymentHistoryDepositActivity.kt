/*
 * Shows a deposit history list filtered by a start and end date, paged by offset, and opens
 * pending deposits in a detail screen. The date pickers, pull-to-refresh and first load call
 * loadData, while scrolling calls loadMoreData; both ask the presenter for deposits between the
 * two calendars, formatted as yyyy-MM-dd. Results and loading state come back through
 * requestSuccess and showLoading under the key "dep". The fields page, total and isLoading are
 * shared by these paths and decide whether a result replaces or extends the list, and which
 * spinner is shown.
 */
package id.co.evdavel.kios.view.depayment.deposit

import id.co.evdavel.kios.support.base.BaseActivityV2

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.wang.avi.AVLoadingIndicatorView
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.response.Deposit
import id.co.evdavel.kios.data.api.response.DepositResponse
import id.co.evdavel.kios.data.api.response.HistoryDepositResponse
import id.co.evdavel.kios.module.depayment.balance.BalancePresenter
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.adapter.Adapter
import id.co.evdavel.kios.support.base.BaseActivity
import id.co.evdavel.kios.support.base.BasePresenter
import id.co.evdavel.kios.support.custom.DatePickerFragment
import id.co.evdavel.kios.support.custom.InfiniteScrollListener
import id.co.evdavel.kios.support.customToast
import id.co.evdavel.kios.support.invisible
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.depayment.viewholder.DepositVH
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(BaseActivityV2::class)
class DepaymentHistoryDepositActivity: Hilt_DepaymentHistoryDepositActivity(), DepositVH.ItemListener {

    /**
     * The injected presenter is also handed to the base class through providePresenter.
     */
    @Inject
    lateinit var presenter: BalancePresenter

    private lateinit var historyAdapter: Adapter<Deposit, DepositVH>

    /**
     * Holds the totalCount from the last response; loadMoreData stops once the next offset reaches
     * it.
     */
    private var total = 0
    /**
     * One-based page number; loadData resets it to 1 and loadMoreData increments it.
     */
    private var page = 1
    /**
     * Page size used only to turn the page number into an offset.
     */
    private val limit = 10
    /**
     * Mirrors the "dep" loading status, so a scroll during a request does not start a second one.
     */
    private var isLoading = false
    /**
     * This same list instance backs the adapter, so it is changed in place and never reassigned.
     */
    private var historyList = ArrayList<Deposit>()

    /**
     * Format shown in the two date labels, while outputFormatter builds the request parameters;
     * Locale.US keeps the digits ASCII.
     */
    private val dateFormatter: SimpleDateFormat by lazy { SimpleDateFormat("dd-MM-yyyy", Locale.US) }
    private val outputFormatter: SimpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.US) }
    /**
     * Both calendars start at the current time, so the first load covers only the current day.
     */
    private val calendarStart: Calendar by lazy { Calendar.getInstance() }
    private val calendarEnd: Calendar by lazy { Calendar.getInstance() }
    /**
     * One picker is shared by both buttons; each click calls setup again with its own calendar and
     * callback before showing it.
     */
    private val datePicker: DatePickerFragment by lazy { DatePickerFragment() }

    override fun providePresenter(): BasePresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_depayment_history_deposit)
        initView()
    }

    override fun onDepositClick(data: Deposit) {
        // Statuses are compared case-insensitively; any status other than pending or success does
        // nothing on click.
        when {
            data.status.equals("pending", true) -> {
                val response = DepositResponse(
                    data.nominal.toString(),
                    data.createdAt,
                    data.id,
                    data.uniqueCode,
                    data.admin,
                    data.bank
                )
                Router.depayment.toDetailDeposit(this, response)
            }
            data.status.equals("success", true) -> {
                val layout = findViewById<CoordinatorLayout>(R.id.root)
                customToast(layout, "Deposit Berhasil", null)
            }
        }
    }

    override fun initView() {
        initToolbar()
        findViewById<TextView>(R.id.tv_start).text = dateFormatter.format(calendarStart.time)
        findViewById<TextView>(R.id.tv_end).text = dateFormatter.format(calendarEnd.time)
        findViewById<CardView>(R.id.btn_date_start)?.setOnClickListener {
            // Picking a date updates the calendar and its label, then reloads from the first page.
            datePicker.setup(calendarStart, { _, year, month, dayOfMonth ->
                calendarStart.set(year, month, dayOfMonth)
                findViewById<TextView>(R.id.tv_start).text = dateFormatter.format(calendarStart.time)
                loadData()
            })
            datePicker.show(supportFragmentManager, null)
        }
        findViewById<CardView>(R.id.btn_date_end)?.setOnClickListener {
            datePicker.setup(calendarEnd, { _, year, month, dayOfMonth ->
                calendarEnd.set(year, month, dayOfMonth)
                findViewById<TextView>(R.id.tv_end).text = dateFormatter.format(calendarEnd.time)
                loadData()
            })
            datePicker.show(supportFragmentManager, null)
        }
        // The adapter is built over historyList, so notifyDataSetChanged in requestSuccess is
        // enough to show new rows.
        historyAdapter = object : Adapter<Deposit, DepositVH>(R.layout.item_deposit, DepositVH::class.java, Deposit::class.java, historyList) {
            override fun bindView(holder: DepositVH, data: Deposit?, position: Int) {
                holder.bind(data, this@DepaymentHistoryDepositActivity)
            }
        }
        findViewById<RecyclerView>(R.id.rv_history)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = historyAdapter
            // loadMore goes through loadMoreData, which checks isLoading and total before
            // requesting anything.
            addOnScrollListener(object : InfiniteScrollListener(layoutManager as LinearLayoutManager, 5) {
                override fun loadMore() {
                    loadMoreData()
                }
            })
        }
        findViewById<SwipeRefreshLayout>(R.id.swipe)?.setOnRefreshListener { loadData() }
        loadData()
    }

    private fun initToolbar() {
        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener {
            onBackPressed()
        }
    }

    private fun loadData() {
        page = 1
        // The start date is clamped so it never lies after the end date
        if ((calendarEnd.time.time - calendarStart.time.time) < 0) {
            // Copies the end instant into the start, so the request never has a start after its
            // end.
            calendarStart.time = calendarEnd.time
            findViewById<TextView>(R.id.tv_start).text = dateFormatter.format(calendarStart.time)
        }
        // The first page always uses offset 0.
        presenter.getDeposits(outputFormatter.format(calendarStart.time), outputFormatter.format(calendarEnd.time), 0)
        findViewById<RecyclerView>(R.id.rv_history)?.scrollToPosition(0)
    }

    private fun loadMoreData() {
        if (isLoading) return
        // The offset comes from the incremented page, e.g. with total 25 the calls use offsets 10
        // and 20, then 30 is not below 25 and no request is made.
        val offset = (++page - 1) * limit
        if (offset >= total) return
        presenter.getDeposits(outputFormatter.format(calendarStart.time), outputFormatter.format(calendarEnd.time), offset)
    }

    override fun requestSuccess(key: String, response: Any?) {
        // Runs on the UI thread, so the list and the adapter are only changed there.
        runOnUiThread {
            when (key) {
                "dep" -> {
                    (response as HistoryDepositResponse?)?.let {
                        total = it.totalCount
                        // A first-page response replaces the old rows, and later pages are
                        // appended; a null response is ignored.
                        if (page == 1) {
                            historyList.clear()
                        }
                        historyList.addAll(it.deposits)
                        historyAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun showLoading(key: String, status: Boolean) {
        runOnUiThread {
            when (key) {
                "dep" -> {
                    isLoading = status
                    // The first page uses the pull-to-refresh spinner, and later pages use the avi
                    // indicator instead.
                    if (page == 1) {
                        findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = status
                    } else {
                        if (status) findViewById<AVLoadingIndicatorView>(R.id.avi)?.visible() else findViewById<AVLoadingIndicatorView>(R.id.avi)?.invisible()
                    }
                }
            }
        }
    }
}
