/*
 * Shows the stock changes recorded within a chosen date range. Two date buttons open one shared
 * date picker. Its callbacks push the start or end of the picked day into the view model. The
 * activity observes the view model's formatted dates and history list to update the labels, the
 * empty view and the list. The range is first seeded from TimeHelper.getToday() at the end of
 * initView.
 */
package id.co.evdavel.kios.view.pos.stock.history

import androidx.appcompat.app.AppCompatActivity

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.StockWithProduct
import id.co.evdavel.kios.support.TimeHelper
import id.co.evdavel.kios.support.adapter.Adapter2Diff
import id.co.evdavel.kios.support.custom.DatePickerFragment
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.visible
import java.util.Calendar

@AndroidEntryPoint(AppCompatActivity::class)
class POSStockHistoryActivity : Hilt_POSStockHistoryActivity() {

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so the selected range
     * survives configuration changes.
     */
    internal val vm by lazy { ViewModelProvider(this).get(POSStockHistoryVM::class.java) }
    private lateinit var historyAdapter: Adapter2Diff<StockWithProduct, StockChangeVH>
    /**
     * One picker instance serves both buttons. Each click calls setup again with that button's
     * date and callback before showing it, so the most recent setup decides which end of the range
     * is changed.
     */
    internal val datePicker by lazy { DatePickerFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pos_stock_history)
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener { onBackPressed() }

        // historyAdapter is lateinit and must be assigned here, before the historyList observer
        // below calls updateList on it, or that access would throw.
        historyAdapter = object :
            Adapter2Diff<StockWithProduct, StockChangeVH>(R.layout.item_pos_stock, StockChangeVH::class.java, StockWithProduct::class.java, emptyList()) {
            override fun bindView(holder: StockChangeVH, data: StockWithProduct, position: Int) {
                holder.bind(data)
            }

            override fun getDiffUtilCallback(old: List<StockWithProduct>, list: List<StockWithProduct>): DiffUtil.Callback {
                return StockDiffUtilsCallback(old, list)
            }
        }
        findViewById<RecyclerView>(R.id.rv_history)?.run {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = historyAdapter
        }

        // The range starts at the beginning of the chosen day
        findViewById<CardView>(R.id.btn_date_from)?.setOnClickListener {
            // The picker opens on the current start date. The callback's month is zero-based, like
            // Calendar's, so it is passed straight to set; for example, picking 3 March gives a
            // start of 3 March 00:00:00.
            datePicker.setup(R.style.CalendarTheme_Kasir, vm.calendarFrom) { _, year, month, dayOfMonth ->
                val calendar = Calendar.getInstance().apply {
                    set(year, month, dayOfMonth)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }
                // setFrom replaces only the start and keeps the current end, which re-runs the
                // query and relabels both dates.
                vm.setFrom(calendar.time)
            }
            datePicker.show(supportFragmentManager, null)
        }

        // The range ends at the last second of the chosen day
        findViewById<CardView>(R.id.btn_date_to)?.setOnClickListener {
            // This mirrors the start button, but uses vm.calendarTo and sets 23:59:59, so the
            // whole picked day falls inside the range.
            datePicker.setup(R.style.CalendarTheme_Kasir, vm.calendarTo) { _, year, month, dayOfMonth ->
                val calendar = Calendar.getInstance().apply {
                    set(year, month, dayOfMonth)
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                }
                vm.setTo(calendar.time)
            }
            datePicker.show(supportFragmentManager, null)
        }

        // The pair's first string labels the start date and the second labels the end date; both
        // are refreshed whenever either end changes.
        vm.dateString.observe(this) {
            findViewById<TextView>(R.id.tv_from)?.text = it.first
            findViewById<TextView>(R.id.tv_to)?.text = it.second
        }
        // An empty result still goes to updateList, so rows from the previous range are replaced
        // rather than left on screen.
        vm.historyList.observe(this) {
            if (it.isEmpty()) findViewById<LinearLayout>(R.id.v_empty)?.visible()
            else findViewById<LinearLayout>(R.id.v_empty)?.gone()
            historyAdapter.updateList(it)
        }
        // Until this call the range LiveData holds no value, so neither observer above fires and
        // the list stays empty.
        vm.setDate(TimeHelper.getToday())
    }
}
