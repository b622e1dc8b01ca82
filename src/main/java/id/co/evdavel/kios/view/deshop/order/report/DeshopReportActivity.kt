/*
 * Shows a transaction report for a chosen date range: a list of transactions plus the transaction
 * count, revenue and profit, each with a percentage. Two date buttons open one shared picker that
 * writes the start or end date into the view model. The view model's LiveData drives every
 * displayed value. Swipe-to-refresh asks it to reload, and tapping a row opens that order's
 * screen.
 */
package id.co.evdavel.kios.view.deshop.order.report

import id.co.evdavel.kios.support.base.MyBaseActivity

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.QMonthlyReportQuery
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.custom.DatePickerFragment
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setformatRupiah
import id.co.evdavel.kios.view.deshop.order.DeshopOrderActivity
import kotlinx.android.synthetic.main.activity_deshop_report.*
import java.util.Calendar

@AndroidEntryPoint(MyBaseActivity::class)
class DeshopReportActivity : Hilt_DeshopReportActivity(), ReportAdapter.Listener {
    override fun getLayoutResource(): Int = R.layout.activity_deshop_report

    /**
     * One picker instance serves both date buttons, so setup is called before each show to bind
     * the right date and callback.
     */
    private val datePicker by lazy { DatePickerFragment() }
    private val trAdapter by lazy { ReportAdapter(this) }
    private val vm: DeshopReportVM by viewModels()

    override fun initViews() {
        rv_transaction?.adapter = trAdapter
        trAdapter.setEmptyView(v_empty)

        btn_date_to?.setOnClickListener {
            // Assumes the view model already holds an end date; a null value throws here.
            // Calendar.getInstance keeps the current time of day, and only the year, month and day
            // are replaced.
            datePicker.setup(R.style.CalendarThemePrimary, vm.to.value!!) { _, yy, mm, dd ->
                vm.setTo(Calendar.getInstance().also { it.set(yy, mm, dd) })
            }
            datePicker.show(supportFragmentManager, null)
        }

        btn_date_from?.setOnClickListener {
            datePicker.setup(R.style.CalendarThemePrimary, vm.from.value!!) { _, yy, mm, dd ->
                vm.setFrom(Calendar.getInstance().also { it.set(yy, mm, dd) })
            }
            datePicker.show(supportFragmentManager, null)
        }

        swipe?.setOnRefreshListener {
            vm.loadData()
        }
    }

    override fun initObservers() {
        vm.from.observe(this) {
            tv_from?.text = Utils.printDateOnly(this@DeshopReportActivity, it.time)
        }

        vm.to.observe(this) {
            tv_to?.text = Utils.printDateOnly(this@DeshopReportActivity, it.time)
        }

        // Null entries in the transaction list are dropped before they reach the adapter.
        vm.report.observe(this) { report ->
            trAdapter.updateList(report.transactions.filterNotNull())

            tv_total?.text = "${report.total} x"

            tv_omset?.apply {
                // A missing amount is shown as zero rather than left blank.
                val price = setformatRupiah((report.omset ?: 0).toString())
                val percentage = "${report.omsetPercentage?.digit2()}%"
                text = formatField(price, percentage)
            }

            tv_profit?.apply {
                val price = setformatRupiah((report.profit ?: 0).toString())
                val percentage = "${report.profitPercentage?.digit2()}%"
                text = formatField(price, percentage)
            }
        }

        vm.error.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        vm.loading.observe(this) {
            swipe?.isRefreshing = it
            // The empty view is hidden while loading so it does not flash during a refresh.
            if (it) {
                v_empty?.gone()
            }
        }
    }

    override fun initData() {
        vm.initData()
    }

    override fun onClick(data: QMonthlyReportQuery.Transaction) {
        startActivity(DeshopOrderActivity.getIntent(this, data.id))
    }

    /**
     * Two decimal places in the default locale, e.g. 3.14159 becomes "3.14".
     */
    private fun Double.digit2(): String = "%.2f".format(this)

    private fun formatField(price: String, percentage: String): SpannableString {
        val text = "$price ($percentage)"
        val span = SpannableString(text)
        // Colours everything after the price, including the space and the brackets, so only the
        // percentage part is tinted.
        span.setSpan(
            ForegroundColorSpan(getCompatColor(R.color.colorPrimary)),
            price.length,
            span.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return span
    }
}
