// Stand-in for autoimageslider (com.smarteist.autoimageslider), written for this app, not the library.
package com.smarteist.autoimageslider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType

/** Shows the adapter's current page and a row of dots; auto cycling moves to the next page every 2 s. */
class SliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var adapter: SliderViewAdapter<*>? = null
    private var currentPosition = 0
    private var cycling = false
    private var indicatorAnimation = IndicatorAnimationType.WORM
    private val indicatorMargins = intArrayOf(0, 0, 0, 0)
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density

    private val cycle = object : Runnable {
        override fun run() {
            val count = adapter?.getCount() ?: 0
            if (count > 0) showPage((currentPosition + 1) % count)
            postDelayed(this, SCROLL_TIME_MILLIS)
        }
    }

    fun setSliderAdapter(adapter: SliderViewAdapter<*>) {
        this.adapter = adapter
        showPage(0)
    }

    fun setIndicatorMarginCustom(left: Int, top: Int, right: Int, bottom: Int) {
        indicatorMargins[0] = left
        indicatorMargins[1] = top
        indicatorMargins[2] = right
        indicatorMargins[3] = bottom
        invalidate()
    }

    fun setIndicatorAnimation(animation: IndicatorAnimationType) {
        indicatorAnimation = animation
    }

    fun startAutoCycle() {
        if (cycling) return
        cycling = true
        postDelayed(cycle, SCROLL_TIME_MILLIS)
    }

    private fun showPage(position: Int) {
        val current = adapter ?: return
        removeAllViews()
        currentPosition = position
        if (position < current.getCount()) addView(current.createPage(this, position))
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (cycling) {
            removeCallbacks(cycle)
            postDelayed(cycle, SCROLL_TIME_MILLIS)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(cycle)
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val count = adapter?.getCount() ?: return
        val radius = 3 * density
        val step = 12 * density
        val areaLeft = indicatorMargins[0]
        val areaRight = width - indicatorMargins[2]
        val startX = (areaLeft + areaRight) / 2f - step * (count - 1) / 2f
        val y = height - indicatorMargins[3] - radius * 3
        for (i in 0 until count) {
            dotPaint.color = if (i == currentPosition) Color.WHITE else Color.argb(128, 255, 255, 255)
            canvas.drawCircle(startX + i * step, y, radius, dotPaint)
        }
    }

    companion object {
        private const val SCROLL_TIME_MILLIS = 2000L
    }
}
