// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this app, not the library.
package com.github.mikephil.charting.utils

import android.graphics.Color

object ColorTemplate {
    /** "#61d4b3" or "61d4b3" to an opaque colour. */
    @JvmStatic
    fun rgb(hex: String): Int {
        val color = hex.removePrefix("#").toInt(16)
        return Color.rgb(color shr 16 and 0xFF, color shr 8 and 0xFF, color and 0xFF)
    }
}

class MPPointF(var x: Float, var y: Float)
