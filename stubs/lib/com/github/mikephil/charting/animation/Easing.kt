// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this app, not the library.
package com.github.mikephil.charting.animation

import android.animation.TimeInterpolator

object Easing {
    @JvmField
    val EaseInOutQuad = TimeInterpolator { input ->
        val t = input * 2f
        if (t < 1f) 0.5f * t * t else -0.5f * ((t - 1f) * (t - 3f) - 1f)
    }
}
