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
) : View(context, attrs, defStyleAttr)
