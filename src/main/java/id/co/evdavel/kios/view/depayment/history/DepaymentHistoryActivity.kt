/*
 * Shows a paged history of payment transactions for a date range, narrowed by search text, a
 * status filter and an optional single transaction id, and opens or prints their receipts.
 * initView wires the date pickers, the debounced search box, pull-to-refresh, the filter sheet and
 * infinite scroll, and each of them ends in loadData or loadMoreData, which format the dates and
 * call presenter.getHistory. The presenter answers through requestSuccess and showLoading under
 * the key "h", and these update the shared page, total, ids, isLoading and historyList state. A
 * broadcast receiver registered in onCreate and unregistered in onDestroy patches the status of
 * single rows while the screen is open.
 */
package id.co.evdavel.kios.view.depayment.history

import id.co.evdavel.kios.support.base.BaseActivityV2

import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.response.HistoryResponse
import id.co.evdavel.kios.data.api.response.Transaction
import id.co.evdavel.kios.model.depayment.TransactionStatus
import id.co.evdavel.kios.module.depayment.history.DepaymentHistoryPresenter
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.adapter.Adapter
import id.co.evdavel.kios.support.custom.DatePickerFragment
import id.co.evdavel.kios.support.custom.InfiniteScrollListener
import id.co.evdavel.kios.support.customToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.hideKeyboard
import id.co.evdavel.kios.support.invisible
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.depayment.ticketing.detail.DetailBookActivity
import id.co.evdavel.kios.view.depayment.viewholder.HistoryVH
import kotlinx.android.synthetic.main.activity_depayment_history.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import org.jetbrains.anko.intentFor

@AndroidEntryPoint(BaseActivityV2::class)
class DepaymentHistoryActivity : Hilt_DepaymentHistoryActivity(), DepaymentHistoryContract.View, HistoryVH.ItemListener, FilterSheet.Listener {
    /**
     * Assigned in initView, so updateStatus and requestSuccess rely on initView having run first.
     */
    private lateinit var historyAdapter: Adapter<Transaction, HistoryVH>

    /**
     * Mirrors the loading flag reported by showLoading, so loadMoreData starts no second page
     * request while one is running.
     */
    private var isLoading = false


    @Inject
    lateinit var presenter: DepaymentHistoryPresenter
    override fun providePresenter() = presenter

    var timer: Timer? = null

    /**
     * Taken from totalCount in each response; loadMoreData stops requesting once its offset
     * reaches this value.
     */
    private var total = 0
    /**
     * One-based page counter, where page 1 means a fresh load. loadMoreData turns it into an
     * offset of (page - 1) * limit.
     */
    private var page = 1
    private val limit = 10

    /**
     * Ids of every transaction matching the current query, as returned by the server; printAllNota
     * prints from this list, not from the rows loaded so far.
     */
    private var ids: List<Int> = listOf()

    /**
     * Stays empty unless the screen was opened with a positive "id" extra, and is sent with every
     * history request.
     */
    private var idTransaction = ""
    /**
     * Replaced by the value chosen in FilterSheet through onFilterApply.
     */
    private var status = "all"

    /**
     * The same list instance is handed to the adapter, so it is changed in place and the adapter
     * is notified rather than given a new list.
     */
    private var historyList: ArrayList<Transaction> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_depayment_history)
        initView()
        registerReceiver(statusReceiver, IntentFilter(TR_STATUS_RECEIVER))
    }

    /**
     * A completed travel item opens the booking detail. Any status other than "completed"
     * (ignoring case) only shows a toast, and every other completed item opens its receipt.
     */
    override fun onHistoryClick(data: Transaction) {
        if (data.status == "completed" && data.service.code == "travel") {
            startActivity(intentFor<DetailBookActivity>("bookingCode" to data.data, "link" to data.eTicketUrl, "id" to data.id))
        } else if (!data.status.equals("completed", true)) {
            customToast(root, "Transaksi ${data.status}", null, true)
        } else {
            Router.depayment.toDepaymentNota(this, arrayListOf(data.id), data.customerNumber)
        }
    }

    /**
     * Up to 50 ids are printed directly. Above that the user picks one chunk of 50. For example,
     * 120 ids give i = 0, 50 and 100, which yields the ranges "1-50", "51-100" and "101-120", and
     * the last chunk is cut at ids.size.
     */
    private fun printAllNota() {
        if (ids.size > 50) {
            // Split the receipts into pages of 50
            val list = arrayListOf<HistoryPrintSheet.PageHistoryIds>()
            for (i in ids.indices step 50) {
                if (i + 50 < ids.size)
                    list.add(HistoryPrintSheet.PageHistoryIds("${i + 1}-${i + 50}", ids.subList(i, i + 50)))
                else
                    list.add(HistoryPrintSheet.PageHistoryIds("${i + 1}-${ids.size}", ids.subList(i, ids.size)))
            }
            HistoryPrintSheet.newInstance(list) {
                Router.depayment.toDepaymentNota(this@DepaymentHistoryActivity, ArrayList(it.ids), "Kolektif", it.range)
            }.show(supportFragmentManager, "ids")
        } else {
            // In single-transaction mode the label names the transaction instead of a numeric
            // range.
            val range = if (idTransaction.isNotBlank()) "Transaksi#$idTransaction" else "1-${ids.size}"
            Router.depayment.toDepaymentNota(this, ArrayList(ids), "Kolektif", range)
        }
    }

    /**
     * dd-MM-yyyy is used only to relabel the start date when loadData moves it. The yyyy-MM-dd
     * pattern below is the format sent to the presenter.
     */
    private val dateFormatter by lazy { SimpleDateFormat("dd-MM-yyyy", Locale.US) }
    private val outputFormatter by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.US) }

    /**
     * Both calendars start at the current time unless the "date" extra overrides them in initView.
     */
    val calendarStart by lazy { Calendar.getInstance() }
    val calendarEnd by lazy { Calendar.getInstance() }
    /**
     * A single picker instance is shared by both buttons and is set up again with the matching
     * calendar before each show.
     */
    val datePicker by lazy { DatePickerFragment() }

    override fun initView() {
        initToolbar()

        val id = intent.getIntExtra("id", 0)
        // A positive id switches to single-transaction mode and hides the date range row.
        if (id > 0) {
            idTransaction = id.toString()
            tv_title?.text = "Transaksi #$idTransaction"
            v_date?.gone()
        }

        val date = intent.getStringExtra("date")
        // A given date sets start and end to the same day.
        if (date != null) {
            calendarStart.time = Utils.timestampGetDate(date)
            calendarEnd.time = Utils.timestampGetDate(date)
        }

        tv_start.text = Utils.printDateOnly(this, calendarStart.time)
        tv_end.text = Utils.printDateOnly(this, calendarEnd.time)

        btn_date_start?.setOnClickListener {
            // The dialog's month is zero-based, like Calendar.set, so it is passed through
            // unchanged. Every pick reloads from page 1.
            datePicker.setup(calendarStart, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                calendarStart.set(year, month, dayOfMonth)
                tv_start.text = Utils.printDateOnly(this, calendarStart.time)
                loadData()
            })
            datePicker.show(supportFragmentManager, null)
        }
        btn_date_end?.setOnClickListener {
            datePicker.setup(calendarEnd, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                calendarEnd.set(year, month, dayOfMonth)
                tv_end.text = Utils.printDateOnly(this, calendarEnd.time)
                loadData()
            })
            datePicker.show(supportFragmentManager, null)
        }

        historyAdapter = object : Adapter<Transaction, HistoryVH>(R.layout.item_history, HistoryVH::class.java, Transaction::class.java, historyList) {
            override fun bindView(holder: HistoryVH, data: Transaction, position: Int) {
                holder.bind(data, this@DepaymentHistoryActivity)
            }
        }
        rv_history?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = historyAdapter

            val ln = layoutManager as LinearLayoutManager
            // The scroll listener calls loadMoreData through loadMore.
            addOnScrollListener(object : InfiniteScrollListener(ln, 5) {
                override fun loadMore() {
                    loadMoreData()
                }
            })
        }

        // Debounces the search. Each keystroke cancels the pending timer in onTextChanged, and
        // afterTextChanged schedules a new load 600 ms later, so quickly typing "abc" leads to one
        // load. The task runs on the Timer's own thread, which is why it hops back with
        // runOnUiThread.
        et_search?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                timer = Timer()
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        runOnUiThread {
                            loadData()
                        }
                    }
                }, 600)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                timer?.cancel()
            }
        })

        swipe?.setOnRefreshListener { loadData() }

        btn_print_all?.setOnClickListener {
            printAllNota()
        }

        btn_filter?.setOnClickListener {
            FilterSheet.newInstance(this).show(supportFragmentManager, "filter")
        }

        loadData()
    }

    /**
     * Tracks whether the search bar is open, so that back first closes the search instead of
     * leaving the screen.
     */
    private enum class ViewState {
        SEARCH,
        TITLE
    }

    private var state = ViewState.TITLE

    private fun initToolbar() {
        app_bar?.elevation = 1f
        btn_back1?.setOnClickListener { onBackPressed() }
        btn_back?.setOnClickListener { onBackPressed() }
        btn_search?.setOnClickListener {
            v_search?.visible()
            v_title?.gone()
            et_search?.requestFocus()

            showKeyboard(et_search)

            state = ViewState.SEARCH
        }
        btn_clear?.setOnClickListener {
            et_search?.text?.clear()

            hideKeyboard(et_search)

            v_title?.visible()
            v_search?.gone()

            state = ViewState.TITLE
        }
    }

    override fun onBackPressed() {
        // Clearing a non-empty query also fires the TextWatcher, so the list reloads unfiltered
        // after the debounce.
        if (state == ViewState.SEARCH) {
            et_search?.text?.clear()

            hideKeyboard(et_search)

            v_title?.visible()
            v_search?.gone()

            state = ViewState.TITLE
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Finds the row by id with a linear scan, changes the first match in place and refreshes only
     * that position. An id that is not loaded is ignored.
     */
    fun updateStatus(transactionStatus: TransactionStatus, error: String?) {
        var i = 0
        for (transaction in historyList) {
            if (transaction.id == transactionStatus.id) {
                transaction.status = transactionStatus.status
                transaction.error = error
                historyAdapter.notifyItemChanged(i)
                return
            }
            i += 1
        }
    }

    fun loadData() {
        page = 1
        // If the end date is before the start date, start is moved to end so the request never has
        // an inverted range.
        if (calendarEnd.time.time - calendarStart.time.time < 0) {
            calendarStart.time = calendarEnd.time
            tv_start.text = dateFormatter.format(calendarStart.time)
        }
        val start = outputFormatter.format(calendarStart.time)
        val end = outputFormatter.format(calendarEnd.time)
        // Always requests offset 0. requestSuccess clears the list because page is now 1.
        presenter.getHistory(start, end, 0, et_search?.text.toString(), idTransaction, status)
        rv_history?.scrollToPosition(0)
    }

    /**
     * For example, with total = 25, the calls fetch offsets 10 and 20. The next call computes 30,
     * which is not below 25, so it sends nothing, although page still advances.
     */
    fun loadMoreData() {
        if (isLoading) return
        page++
        val offset = (page - 1) * limit
        if (offset < total) {
            val start = outputFormatter.format(calendarStart.time)
            val end = outputFormatter.format(calendarEnd.time)
            presenter.getHistory(start, end, offset, et_search?.text.toString(), idTransaction, status)
        }
    }

    /**
     * Totals and ids are overwritten by every response. Rows replace the list on page 1 and are
     * appended on later pages. A null response changes nothing.
     */
    override fun requestSuccess(key: String, response: Any?) {
        runOnUiThread {
            when (key) {
                "h" -> {
                    (response as HistoryResponse?)?.let {
                        total = it.totalCount
                        ids = it.ids
                        tv_total_trans?.text = "$total"
                        tv_total?.text = setFormatRupiah(it.price)
                        tv_comission?.text = setFormatRupiah(it.commission)

                        if (page == 1) {
                            historyList.clear()
                        }
                        historyList.addAll(it.transactions)
                        historyAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * A first-page load drives the pull-to-refresh spinner, and later pages use the avi indicator.
     */
    override fun showLoading(key: String, status: Boolean) {
        runOnUiThread {
            when (key) {
                "h" -> {
                    isLoading = status
                    if (page == 1) {
                        swipe?.isRefreshing = status
                    } else if (status) {
                        avi?.visible()
                    } else {
                        avi?.invisible()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Senders must broadcast this action with a TransactionStatus parcelable under "data" and
         * an optional "error" string.
         */
        const val TR_STATUS_RECEIVER = "tr_status_history"
    }

    /**
     * Created on first use in onCreate. The same instance has to be passed to unregisterReceiver
     * in onDestroy.
     */
    private val statusReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(p0: Context?, intent: Intent?) {
                intent?.getParcelableExtra<TransactionStatus?>("data")?.let {
                    updateStatus(it, intent.getStringExtra("error"))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(statusReceiver)
    }

    /**
     * Stores the chosen status and reloads from page 1.
     */
    override fun onFilterApply(filter: String) {
        status = filter
        loadData()
    }
}
