package id.co.evdavel.kios.support.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top with a colour sweep, up to [setPercent] of its length.
 */
class RoundColorfullProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var percent = 0f
    private val strokeWidth = 6 * resources.displayMetrics.density
    private val oval = RectF()
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@RoundColorfullProgress.strokeWidth
        color = Color.LTGRAY
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@RoundColorfullProgress.strokeWidth
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Out-of-range values (and NaN from a zero target) are clamped to 0..100.
     */
    fun setPercent(percent: Float) {
        this.percent = if (percent.isNaN()) 0f else percent.coerceIn(0f, 100f)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val half = strokeWidth / 2
        oval.set(half, half, w - half, h - half)
        progressPaint.shader = SweepGradient(w / 2f, h / 2f,
            intArrayOf(Color.RED, Color.YELLOW, Color.GREEN, Color.RED), null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        canvas.save()
        // The gradient starts at 3 o'clock; rotating puts both it and the arc's start at the top.
        canvas.rotate(-90f, width / 2f, height / 2f)
        canvas.drawArc(oval, 0f, 360f * percent / 100f, false, progressPaint)
        canvas.restore()
    }
}
