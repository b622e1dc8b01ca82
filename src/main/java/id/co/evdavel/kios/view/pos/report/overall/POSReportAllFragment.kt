/*
 * Shows a point-of-sale report for a chosen date range: a rupiah total, a transaction count, and
 * two donut charts (payment totals by method, transaction counts by type), each fed by LiveData
 * from POSReportAllVM. The date buttons push day-bounded start and end times into the view model
 * through setFrom and setTo. Each list observer rebuilds its chart, then passes the chart's
 * computed legend entries back to the view model, whose legend LiveData fills a RecyclerView
 * adapter. Tapping a slice focuses the matching legend row through a per-chart cursor, and tapping
 * a legend row highlights its slice through onClick.
 */
package id.co.evdavel.kios.view.pos.report.overall

import androidx.fragment.app.Fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.MPPointF
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.TimeHelper
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.custom.DatePickerFragment
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.visible
import java.util.Calendar

@AndroidEntryPoint(Fragment::class)
class POSReportAllFragment : Hilt_POSReportAllFragment(), POSLegendVH.Listener {

    /**
     * Backs the payment chart's legend list; legend2Adapter backs the transaction chart's. Both
     * bind rows with this fragment as listener, so row taps come back through onClick.
     */
    private lateinit var legend1Adapter: Adapter2<LegendCustom, POSLegendVH>
    private lateinit var legend2Adapter: Adapter2<LegendCustom, POSLegendVH>
    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access.
     */
    val vm by lazy { ViewModelProvider(this).get(POSReportAllVM::class.java) }
    /**
     * One picker instance serves both date buttons, so each click calls setup again to replace the
     * initial calendar and the callback before showing it.
     */
    val datePicker by lazy { DatePickerFragment() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_pos_report_overall, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first because the observers and chart listeners use the lateinit
        // adapters it assigns.
        initView()
        initObserver()
    }

    private fun initView() {
        val chartPayment = requireView().findViewById<PieChart>(R.id.chart_payment)
        initChart(chartPayment)

        val chartTransaction = requireView().findViewById<PieChart>(R.id.chart_transaction)
        initChart(chartTransaction)

        requireView().findViewById<CardView>(R.id.btn_date_from)?.setOnClickListener {
            datePicker.setup(
                R.style.CalendarTheme_Kasir,
                vm.getCalendarFrom()
            ) { _, i, i2, i3 ->
                val calFrom = Calendar.getInstance()
                // Calendar.getInstance carries the current time of day, so hour, minute and second
                // are reset after setting the date, making the range start at 00:00:00 of the
                // picked day.
                calFrom.set(i, i2, i3)
                calFrom.set(Calendar.HOUR_OF_DAY, 0)
                calFrom.set(Calendar.MINUTE, 0)
                calFrom.set(Calendar.SECOND, 0)
                vm.setFrom(calFrom.time)
            }
            // The picker is shown only while the fragment has an activity; otherwise the tap does
            // nothing.
            activity?.let { datePicker.show(it.supportFragmentManager, null) }
        }

        requireView().findViewById<CardView>(R.id.btn_date_to)?.setOnClickListener {
            datePicker.setup(
                R.style.CalendarTheme_Kasir,
                vm.getCalendarTo()
            ) { _, i, i2, i3 ->
                val calTo = Calendar.getInstance()
                calTo.set(i, i2, i3)
                // The end is pushed to 23:59:59 so that the range covers the whole picked day,
                // e.g. picking the 5th yields the 5th 00:00:00 to the 5th 23:59:59 when both
                // buttons pick the same day.
                calTo.set(Calendar.HOUR_OF_DAY, 23)
                calTo.set(Calendar.MINUTE, 59)
                calTo.set(Calendar.SECOND, 59)
                vm.setTo(calTo.time)
            }
            activity?.let { datePicker.show(it.supportFragmentManager, null) }
        }

        // The anonymous subclass only supplies bindView, and Adapter2 handles inflation and the
        // item list.
        legend1Adapter = object :
            Adapter2<LegendCustom, POSLegendVH>(
                R.layout.item_pos_legend,
                POSLegendVH::class.java,
                LegendCustom::class.java,
                emptyList()
            ) {
            override fun bindView(holder: POSLegendVH, data: LegendCustom, position: Int) {
                holder.bind(data, this@POSReportAllFragment)
            }
        }

        legend2Adapter = object :
            Adapter2<LegendCustom, POSLegendVH>(
                R.layout.item_pos_legend,
                POSLegendVH::class.java,
                LegendCustom::class.java,
                emptyList()
            ) {
            override fun bindView(holder: POSLegendVH, data: LegendCustom, position: Int) {
                holder.bind(data, this@POSReportAllFragment)
            }
        }

        // The safe call skips setup silently if the layout lacks this RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.rv_chart_payment_legend)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = legend1Adapter
        }

        requireView().findViewById<RecyclerView>(R.id.rv_chart_transaction_legend)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = legend2Adapter
        }

    }

    private fun initObserver() {
        vm.dateString.observe(viewLifecycleOwner) {
            // The pair carries the formatted start label first and the end label second.
            requireView().findViewById<TextView>(R.id.tv_from)?.text = it.first
            requireView().findViewById<TextView>(R.id.tv_to)?.text = it.second
        }

        vm.transactionSum.observe(viewLifecycleOwner) {
            // A null sum is shown as zero, and the same formatted string fills both the total text
            // and the payment chart's centre.
            val sum = it ?: 0L
            val formatString = setFormatRupiah(sum)
            requireView().findViewById<TextView>(R.id.tv_total)?.text = formatString
            requireView().findViewById<PieChart>(R.id.chart_payment)?.centerText = formatString
        }

        vm.transactionCount.observe(viewLifecycleOwner) {
            val value = "$it\nTransaksi"
            val s = SpannableString(value)
            // the last 9 characters are the "Transaksi" label
            s.setSpan(RelativeSizeSpan(1.4f), 0, value.length - 9, 0)
            s.setSpan(StyleSpan(Typeface.NORMAL), value.length - 9, s.length, 0)
            s.setSpan(RelativeSizeSpan(.8f), value.length - 9, s.length, 0)
            s.setSpan(
                ForegroundColorSpan(Color.GRAY), value.length - 9, s.length, 0
            )
            requireView().findViewById<PieChart>(R.id.chart_transaction)?.centerText = s
        }

        // An empty list hides the card, but the chart below is still reset with an empty data set.
        vm.transactionsByPayment.observe(viewLifecycleOwner) { it ->
            if (it.isEmpty()) requireView().findViewById<CardView>(R.id.payment_card)?.gone()
            else requireView().findViewById<CardView>(R.id.payment_card)?.visible()
            val entries: ArrayList<PieEntry> = ArrayList()
            it.forEach {
                // Each slice is sized by totalPay and labelled with payMethod; with percent values
                // enabled the chart labels show each method's share of the sum.
                entries.add(PieEntry(it.totalPay.toFloat(), it.payMethod))
            }
            val dataSet = PieDataSet(entries, "Transaksi Berdasarkan Pembayaran")
            setChartData(
                dataSet,
                requireView().findViewById<PieChart>(R.id.chart_payment)
            )
            // This must follow setChartData, because the legend entries, with their slice colours,
            // are computed from the data just set.
            vm.updateLegendPaymentEntry(
                requireView().findViewById<PieChart>(R.id.chart_payment).legend.entries.toList()
            )
            // The old cursor may point past the new list, so it restarts at the first row.
            cursor1 = 0
        }

        vm.transactionsByOjol.observe(viewLifecycleOwner) { it ->
            if (it.isEmpty()) requireView().findViewById<CardView>(R.id.transaction_card)?.gone()
            else requireView().findViewById<CardView>(R.id.transaction_card)?.visible()
            val entries: ArrayList<PieEntry> = ArrayList()
            it.forEach {
                // Here slices are sized by transaction count per type rather than by amount.
                entries.add(PieEntry(it.totalCount.toFloat(), it.ojol))
            }
            val dataSet = PieDataSet(entries, "Transaksi Berdasarkan Jenis")
            setChartData(
                dataSet,
                requireView().findViewById<PieChart>(R.id.chart_transaction)
            )
            vm.updateLegendTransactionEntry(
                requireView().findViewById<PieChart>(R.id.chart_transaction).legend.entries.toList()
            )
            // Reset for the same reason as cursor1.
            cursor2 = 0
        }

        vm.legendPayment.observe(viewLifecycleOwner) {
            // The rows replaced here carry the focused flags that the slice listener toggles.
            legend1Adapter.updateList(it)
        }

        vm.legendTransaction.observe(viewLifecycleOwner) {
            legend2Adapter.updateList(it)
        }


        // Seeds the range with today so the report loads something before any date is picked.
        vm.setDate(TimeHelper.getToday())
    }

    /**
     * Index of the currently focused legend row for the payment chart; cursor2 does the same for
     * the transaction chart.
     */
    private var cursor1 = 0
    private var cursor2 = 0

    private fun initChart(chart: PieChart) {
        // Percent values are needed for PercentFormatter in setChartData to show shares rather
        // than raw totals.
        chart.usePercentValues = true
        chart.description.isEnabled = false
        chart.setExtraOffsets(5f, 10f, 5f, 5f)
        chart.dragDecelerationFrictionCoef = 0.95f
        chart.setCenterTextTypeface(Typeface.DEFAULT_BOLD)
        chart.setCenterTextSize(15f)
        chart.isDrawHoleEnabled = true
        chart.setHoleColor(Color.WHITE)
        chart.setTransparentCircleColor(Color.WHITE)
        chart.setTransparentCircleAlpha(110)
        // The hole at 58 percent sits inside the translucent circle at 61 percent, leaving a thin
        // faded ring around the centre text.
        chart.holeRadius = 58f
        chart.transparentCircleRadius = 61f
        chart.setDrawCenterText(true)
        chart.rotationAngle = 0f
        chart.isRotationEnabled = true
        chart.isHighlightPerTapEnabled = true
        chart.animateY(1400, Easing.EaseInOutQuad)

        // The built-in legend is hidden because the RecyclerView lists replace it; its entries are
        // still computed and read by the list observers.
        chart.legend.isEnabled = false

        chart.setEntryLabelColor(Color.BLACK)
        chart.setEntryLabelTextSize(12f)
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                try {
                    // The same listener code serves both charts, so the view id decides which
                    // adapter and cursor to update.
                    when (chart.id) {
                        R.id.chart_payment -> {
                            // The previously focused row is cleared before the new one is set. For
                            // a pie chart, h.x is the slice index, so tapping the third slice
                            // gives x = 2 and focuses row 2.
                            legend1Adapter.mData?.get(cursor1)?.focused = false
                            legend1Adapter.notifyItemChanged(cursor1)
                            cursor1 = h?.x?.toInt() ?: 0
                            legend1Adapter.mData?.get(cursor1)?.focused = true
                            legend1Adapter.notifyItemChanged(cursor1)
                        }
                        R.id.chart_transaction -> {
                            legend2Adapter.mData?.get(cursor2)?.focused = false
                            legend2Adapter.notifyItemChanged(cursor2)
                            cursor2 = h?.x?.toInt() ?: 0
                            legend2Adapter.mData?.get(cursor2)?.focused = true
                            legend2Adapter.notifyItemChanged(cursor2)
                        }
                    }
                } catch (ignored: IndexOutOfBoundsException) {
                    // the cursor may point past the current legend list
                }
            }

            // Deselecting leaves the last focused legend row as it is.
            override fun onNothingSelected() {
            }

        })
    }


    private fun setChartData(dataSet: PieDataSet, chart: PieChart) {
        dataSet.setDrawIcons(false)
        dataSet.sliceSpace = 3f
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 5f

        // add a lot of colors
        val colors = ArrayList<Int>()
        // Eight colours are supplied; when there are more slices the chart library reuses them by
        // index.
        colors.add(ColorTemplate.rgb("#61d4b3"))
        colors.add(ColorTemplate.rgb("#fdd365"))
        colors.add(ColorTemplate.rgb("#f0134d"))
        colors.add(ColorTemplate.rgb("#fb8d62"))
        colors.add(ColorTemplate.rgb("#fd2eb3"))
        colors.add(ColorTemplate.rgb("#ff677d"))
        colors.add(ColorTemplate.rgb("#ff9d9d"))
        colors.add(ColorTemplate.rgb("#633a82"))
        colors.random()
        dataSet.colors = colors
        val data = PieData(dataSet)
        // Formats slice values as percentages of the chart total.
        data.setValueFormatter(PercentFormatter(chart))
        data.setValueTextSize(12f)
        data.setValueTextColor(Color.BLACK)
        chart.setData(data)

        // undo all highlights
        chart.highlightValues(null)
        // Forces a redraw with the new data.
        chart.invalidate()
    }

    /**
     * position is the tapped legend row and data is the tag naming which chart it belongs to; any
     * other tag is ignored.
     */
    override fun onClick(position: Int, data: String) {
        when (data) {
            "payment" -> {
                // The pie chart has a single data set, hence index 0. Passing true to
                // highlightValue fires onValueSelected, which moves the focused legend row to
                // match.
                val h = Highlight(position.toFloat(), 0f, 0)
                requireView().findViewById<PieChart>(R.id.chart_payment)
                    .highlightValue(h, true)
            }
            "transaction" -> {
                val h = Highlight(position.toFloat(), 0f, 0)
                requireView().findViewById<PieChart>(R.id.chart_transaction)
                    .highlightValue(h, true)
            }
        }
    }


}
