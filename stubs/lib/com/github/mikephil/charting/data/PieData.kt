// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this app, not the library.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.MPPointF

open class Entry(val y: Float)

class PieEntry(value: Float, val label: String) : Entry(value) {
    val value: Float get() = y
}

class PieDataSet(val entries: List<PieEntry>, val label: String) {
    var colors: List<Int> = listOf(Color.rgb(140, 234, 255))
    var sliceSpace = 0f
    var selectionShift = 18f
    var iconsOffset = MPPointF(0f, 0f)
    var isDrawIconsEnabled = true
        private set

    fun setDrawIcons(enabled: Boolean) {
        isDrawIconsEnabled = enabled
    }

    fun getColor(index: Int): Int = colors[index % colors.size]
}

class PieData(val dataSet: PieDataSet) {
    internal var formatter: PercentFormatter? = null
    internal var textSize = 13f
    internal var textColor = Color.BLACK

    fun setValueFormatter(formatter: PercentFormatter) {
        this.formatter = formatter
    }

    fun setValueTextSize(size: Float) {
        textSize = size
    }

    fun setValueTextColor(color: Int) {
        textColor = color
    }
}
