// Stand-in for AVLoadingIndicatorView (com.wang.avi), written for this app, not the library.
package com.wang.avi

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The app only shows and hides it through its visibility. */
class AVLoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Wrapped, it takes the indicator's own size; a plain View would take all the room its parent offers. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (48 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }
}
