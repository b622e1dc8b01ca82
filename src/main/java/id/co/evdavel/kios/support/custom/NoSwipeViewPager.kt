package id.co.evdavel.kios.support.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that ignores swipes while paginEnabled is false; setCurrentItem still changes pages.
 */
class NoSwipeViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    var paginEnabled = true

    override fun onTouchEvent(ev: MotionEvent): Boolean = paginEnabled && super.onTouchEvent(ev)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = paginEnabled && super.onInterceptTouchEvent(ev)
}
