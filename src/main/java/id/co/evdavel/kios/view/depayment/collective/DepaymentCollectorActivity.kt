/*
 * Shows a searchable, pull-to-refresh and page-by-page list of collectors, and opens screens to
 * add, edit or view a collector's customers. loadData and loadMoreData ask the presenter for a
 * page by offset and search text. The presenter answers through requestSuccess and showLoading
 * under the key "g", and these fill listCollector and toggle the progress indicators. Each row
 * offers a popup menu for edit, delete, WhatsApp and phone. The add and edit screens report back
 * through onActivityResult, which reloads from the first page.
 */
package id.co.evdavel.kios.view.depayment.collective

import id.co.evdavel.kios.support.base.BaseActivityV2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.response.CollectiveResponse
import id.co.evdavel.kios.data.api.response.Collector
import id.co.evdavel.kios.module.depayment.collective.DepaymentCollectivePresenter
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.callPhone
import id.co.evdavel.kios.support.custom.DialogConfirmAction
import id.co.evdavel.kios.support.custom.InfiniteScrollListener
import id.co.evdavel.kios.support.custom.VerticalSpaceItemDecoration
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.hideKeyboard
import id.co.evdavel.kios.support.invisible
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.whatsappDirect
import id.co.evdavel.kios.view.depayment.viewholder.CollectorVH
import kotlinx.android.synthetic.main.activity_depayment_collective.*
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

@AndroidEntryPoint(BaseActivityV2::class)
class DepaymentCollectorActivity : Hilt_DepaymentCollectorActivity(),
    CollectorVH.Listener {
    @Inject
    lateinit var presenter: DepaymentCollectivePresenter
    /**
     * Created in initView and then notified after each change to listCollector, so it must exist
     * before any response or delete arrives.
     */
    internal lateinit var collectiveAdapter: Adapter2<Collector, CollectorVH>
    /**
     * Holds the position of the row last opened for editing from the popup menu.
     */
    internal var indexCursor = 0
    /**
     * Debounce timer for the search box; it is replaced on every text change.
     */
    internal var timer: Timer? = null
    /**
     * Mirrors the "g" loading status so a scroll during a fetch doesn't queue another page.
     */
    private var isLoading = false
    /**
     * Holds totalCount from the last response; loadMoreData stops once the next offset reaches it.
     */
    private var total = 0
    /**
     * Pages start at 1 and offset = (page - 1) * limit, so page 3 fetches from offset 20.
     */
    private var page = 1
    private val limit = 10
    /**
     * Holds the rows for the list; responses, deletes and clicks all read or change this list by
     * position.
     */
    private val listCollector by lazy { arrayListOf<Collector>() }
    private var state: ViewState = ViewState.TITLE

    override fun providePresenter(): DepaymentCollectivePresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_depayment_collective)
        initView()
    }

    override fun onOption(view: View, position: Int) {
        showPopUpMenu(view, position)
    }

    override fun onClick(position: Int) {
        // The position indexes listCollector directly, so the list and the adapter must stay in
        // step.
        Router.depayment.toDepaymentCustomer(this, listCollector[position])
    }

    override fun initView() {
        btn_back1?.setOnClickListener { onBackPressed() }
        btn_back?.setOnClickListener { onBackPressed() }

        collectiveAdapter = object : Adapter2<Collector, CollectorVH>(
            R.layout.item_collector,
            CollectorVH::class.java,
            Collector::class.java,
            listCollector
        ) {
            override fun bindView(holder: CollectorVH, data: Collector, position: Int) {
                holder.bind(data, this@DepaymentCollectorActivity)
            }
        }
        rv_collective?.apply {
            val largePadding = resources.getDimension(R.dimen._6sdp).toInt()
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(VerticalSpaceItemDecoration(largePadding, largePadding))
            adapter = collectiveAdapter
            val manager = layoutManager as LinearLayoutManager
            // Each loadMore signal goes through loadMoreData, which applies the isLoading and
            // total checks.
            addOnScrollListener(object : InfiniteScrollListener(manager, 5) {
                override fun loadMore() {
                    loadMoreData()
                }
            })
        }
        et_search?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Cancelling here drops the task from the previous keystroke, so only the last
                // keystroke's task can fire.
                timer?.cancel()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Reload the list 600 ms after the last keystroke
            override fun afterTextChanged(s: Editable?) {
                // The TimerTask runs on the timer's own thread, so loadData is posted to the UI
                // thread because it reads and scrolls views.
                timer = Timer()
                timer?.schedule(
                    object : TimerTask() {
                        override fun run() {
                            runOnUiThread { loadData() }
                        }
                    },
                    600L
                )
            }
        })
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
        fab_add?.setOnClickListener { Router.depayment.toAddCollector(this) }
        // A swipe refresh restarts from page 1 with the current search text.
        swipe?.setOnRefreshListener { loadData() }
        loadData()
    }

    override fun onBackPressed() {
        // While search is open, back closes it and clears the query instead of leaving the screen.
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

    @SuppressLint("RestrictedApi")
    private fun showPopUpMenu(view: View, position: Int) {
        // Turns the row's option icon while the menu is open; the dismiss listener below turns it
        // back.
        view.animate().rotation(90f)
        val popup = androidx.appcompat.widget.PopupMenu(view.context, view)
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.menu_collective, popup.menu)
        // Captured when the menu opens, so every action refers to the row that was tapped.
        val collector = listCollector[position]
        popup.setOnMenuItemClickListener {
            when (it?.itemId) {
                R.id.menu_edit -> {
                    indexCursor = position
                    Router.depayment.toEditCollector(this, collector)
                }
                R.id.menu_delete -> {
                    DialogConfirmAction(this,
                        "Hapus Kolektor",
                        "Yakin akan menghapus ${collector.description} ?",
                        null,
                        object : DialogConfirmAction.Listener {
                            override fun onCancel() {}
                            // The row is removed at once, without waiting for the presenter's
                            // result.
                            override fun onOK() {
                                presenter.deleteCollector(collector.id)
                                listCollector.removeAt(position)
                                collectiveAdapter.notifyDataSetChanged()
                            }
                        }).show()
                }
                R.id.menu_wa -> collector.phone?.let { whatsappDirect(it) }
                R.id.menu_telfon -> collector.phone?.let { callPhone(it) }
            }
            // Returning false after handling leaves the item unconsumed.
            false
        }
        // MenuBuilder and MenuPopupHelper are restricted AppCompat classes, hence the
        // SuppressLint; they are needed here only to force the menu icons to show.
        val menu = popup.menu as MenuBuilder
        val menuHelper = MenuPopupHelper(this, menu, view)
        menuHelper.setForceShowIcon(true)
        menuHelper.setOnDismissListener {
            view.animate().rotation(0f)
        }
        menuHelper.show()
    }

    /**
     * Resetting page to 1 makes the offset 0 and makes requestSuccess replace the list rather than
     * append to it.
     */
    internal fun loadData() {
        page = 1
        val offset = (page - 1) * limit
        presenter.getCollectors(offset, et_search?.text.toString())
        rv_collective?.scrollToPosition(0)
    }

    internal fun loadMoreData() {
        // page is advanced before the bound check: with total 25, page 3 fetches offset 20, and
        // the next call computes offset 30 and returns.
        if (isLoading) return
        page += 1
        val offset = (page - 1) * limit
        if (offset >= total) return
        presenter.getCollectors(offset, et_search?.text.toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from the add and edit screens leave the list unchanged.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Both requests reload the whole list, but only when the result carries a "data"
            // Collector.
            AddCollectorActivity.ADD -> {
                data?.getParcelableExtra<Collector>("data")
                    ?.let { loadData() }
            }
            AddCollectorActivity.EDIT -> {
                data?.getParcelableExtra<Collector>("data")
                    ?.let {
                        loadData()
                    }
            }
        }
    }

    override fun requestSuccess(key: String, response: Any?) {
        // The list and adapter are changed only on the UI thread. A null response leaves the list
        // as it was.
        runOnUiThread {
            when (key) {
                "g" -> {
                    (response as CollectiveResponse?)?.let {
                        total = it.totalCount
                        // Page 1 replaces the contents (a new search or a refresh); later pages
                        // append.
                        if (page == 1) listCollector.clear()
                        listCollector.addAll(it.collectors)
                        collectiveAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun showLoading(key: String, status: Boolean) {
        runOnUiThread {
            when (key) {
                "g" -> {
                    isLoading = status
                    // The first page uses the swipe spinner; later pages use the avi indicator at
                    // the bottom.
                    if (page == 1) swipe?.isRefreshing = status else {
                        if (status) {
                            avi?.visible()
                        } else {
                            avi?.invisible()
                        }
                    }
                }
                else -> swipe?.isRefreshing = status
            }
        }
    }

    /**
     * TITLE shows the title bar; SEARCH shows the search field and changes what back does.
     */
    private enum class ViewState {
        SEARCH, TITLE
    }
}
