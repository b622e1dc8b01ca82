// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this app, not the library.
package com.github.mikephil.charting.charts

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

/** A pie drawn with plain arcs; a tap on a slice highlights it and tells the listener. */
class PieChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var usePercentValues = false
    val description = Description()
    val legend = Legend()
    var dragDecelerationFrictionCoef = 0.9f
    var isDrawHoleEnabled = true
    var holeRadius = 50f
    var transparentCircleRadius = 55f
    var rotationAngle = 270f
    var isRotationEnabled = true
    var isHighlightPerTapEnabled = true
    var centerText: CharSequence? = ""
        set(value) {
            field = value
            invalidate()
        }

    private var chartData: PieData? = null
    private var highlighted: Highlight? = null
    private var listener: OnChartValueSelectedListener? = null
    private var phaseY = 1f
    private var drawCenterText = true
    private var holeColor = Color.WHITE
    private var transparentCircleColor = Color.WHITE
    private var transparentCircleAlpha = 100
    private val extraOffsets = FloatArray(4)

    private val slicePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val entryLabelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = dp(13f)
    }
    private val valuePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val centerTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = dp(12f)
    }

    fun setExtraOffsets(left: Float, top: Float, right: Float, bottom: Float) {
        extraOffsets[0] = left
        extraOffsets[1] = top
        extraOffsets[2] = right
        extraOffsets[3] = bottom
        invalidate()
    }

    fun setCenterTextTypeface(typeface: Typeface) {
        centerTextPaint.typeface = typeface
    }

    fun setCenterTextSize(size: Float) {
        centerTextPaint.textSize = dp(size)
    }

    fun setHoleColor(color: Int) {
        holeColor = color
    }

    fun setTransparentCircleColor(color: Int) {
        transparentCircleColor = color
    }

    fun setTransparentCircleAlpha(alpha: Int) {
        transparentCircleAlpha = alpha
    }

    fun setDrawCenterText(enabled: Boolean) {
        drawCenterText = enabled
    }

    fun setEntryLabelColor(color: Int) {
        entryLabelPaint.color = color
    }

    fun setEntryLabelTextSize(size: Float) {
        entryLabelPaint.textSize = dp(size)
    }

    fun setOnChartValueSelectedListener(l: OnChartValueSelectedListener) {
        listener = l
    }

    fun animateY(durationMillis: Int, easing: TimeInterpolator) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis.toLong()
            interpolator = easing
            addUpdateListener {
                phaseY = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun setData(data: PieData) {
        chartData = data
        highlighted = null
        val set = data.dataSet
        legend.entries = Array(set.entries.size) { LegendEntry(set.entries[it].label, set.getColor(it)) }
        invalidate()
    }

    fun highlightValues(highs: Array<Highlight>?) {
        highlighted = highs?.firstOrNull()
        invalidate()
    }

    fun highlightValue(high: Highlight?, callListener: Boolean) {
        val entry = high?.let { chartData?.dataSet?.entries?.getOrNull(it.x.toInt()) }
        highlighted = if (entry == null) null else high
        if (callListener) {
            if (entry == null) listener?.onNothingSelected() else listener?.onValueSelected(entry, high)
        }
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isHighlightPerTapEnabled || chartData == null) return super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val index = sliceAt(event.x, event.y)
            val high = if (index < 0) null else Highlight(index.toFloat(), chartData!!.dataSet.entries[index].value, 0)
            // Tapping the highlighted slice again clears the highlight.
            val same = high != null && highlighted?.x == high.x
            highlightValue(if (same) null else high, true)
            performClick()
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val set = chartData?.dataSet ?: return
        val total = set.entries.sumOf { it.value.toDouble() }.toFloat()
        val (cx, cy, radius) = geometry()
        if (total <= 0f || radius <= 0f) return

        var angle = rotationAngle
        set.entries.forEachIndexed { i, entry ->
            val sweep = entry.value / total * 360f * phaseY
            val r = if (highlighted?.x?.toInt() == i) radius + dp(set.selectionShift) else radius
            slicePaint.color = set.getColor(i)
            val space = min(set.sliceSpace, sweep / 2f)
            canvas.drawArc(RectF(cx - r, cy - r, cx + r, cy + r), angle + space / 2f, sweep - space, true, slicePaint)
            angle += sweep
        }

        if (isDrawHoleEnabled) {
            holePaint.color = transparentCircleColor
            holePaint.alpha = transparentCircleAlpha
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, holePaint)
            holePaint.color = holeColor
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, holePaint)
        }

        val data = chartData!!
        valuePaint.color = data.textColor
        valuePaint.textSize = dp(data.textSize)
        val labelRadius = if (isDrawHoleEnabled) radius * (1f + holeRadius / 100f) / 2f else radius * 0.7f
        angle = rotationAngle
        set.entries.forEach { entry ->
            val sweep = entry.value / total * 360f * phaseY
            val mid = Math.toRadians((angle + sweep / 2f).toDouble())
            val x = cx + labelRadius * cos(mid).toFloat()
            val y = cy + labelRadius * sin(mid).toFloat()
            val shown = if (usePercentValues) entry.value / total * 100f else entry.value
            val text = data.formatter?.getFormattedValue(shown) ?: shown.toString()
            canvas.drawText(text, x, y, valuePaint)
            canvas.drawText(entry.label, x, y + valuePaint.textSize, entryLabelPaint)
            angle += sweep
        }

        val text = centerText
        if (drawCenterText && !text.isNullOrEmpty()) {
            val textWidth = (radius * holeRadius / 100f * 2f).toInt().coerceAtLeast(1)
            val layout = StaticLayout.Builder.obtain(text, 0, text.length, centerTextPaint, textWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build()
            canvas.save()
            canvas.translate(cx - textWidth / 2f, cy - layout.height / 2f)
            layout.draw(canvas)
            canvas.restore()
        }
    }

    /** Index of the slice under (x, y), or -1 outside the pie. */
    private fun sliceAt(x: Float, y: Float): Int {
        val set = chartData?.dataSet ?: return -1
        val (cx, cy, radius) = geometry()
        if (hypot(x - cx, y - cy) > radius) return -1
        val total = set.entries.sumOf { it.value.toDouble() }.toFloat()
        if (total <= 0f) return -1
        val touchAngle = Math.toDegrees(atan2((y - cy).toDouble(), (x - cx).toDouble())).toFloat()
        val fromStart = ((touchAngle - rotationAngle) % 360f + 360f) % 360f
        var end = 0f
        set.entries.forEachIndexed { i, entry ->
            end += entry.value / total * 360f
            if (fromStart < end) return i
        }
        return -1
    }

    private fun geometry(): Triple<Float, Float, Float> {
        val left = paddingLeft + dp(extraOffsets[0])
        val top = paddingTop + dp(extraOffsets[1])
        val right = width - paddingRight - dp(extraOffsets[2])
        val bottom = height - paddingBottom - dp(extraOffsets[3])
        val shift = dp(chartData?.dataSet?.selectionShift ?: 0f)
        val radius = min(right - left, bottom - top) / 2f - shift
        return Triple((left + right) / 2f, (top + bottom) / 2f, radius)
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
