// Stand-in for AHBottomNavigation (com.aurelhubert.ahbottomnavigation), written for this app, not the library.
package com.aurelhubert.ahbottomnavigation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of tabs (icon over title). A tap on an enabled tab asks the listener; when it returns true
 * the tab becomes the current item. The bar never hides on scroll.
 */
class AHBottomNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    enum class TitleState {
        ALWAYS_SHOW
    }

    fun interface OnTabSelectedListener {
        fun onTabSelected(position: Int, wasSelected: Boolean): Boolean
    }

    private val items = ArrayList<AHBottomNavigationItem>()
    private val disabledPositions = HashSet<Int>()
    private var tabSelectedListener: OnTabSelectedListener? = null
    private var behaviorTranslationEnabled = true
    private var activeTitleSizeSp = 14f
    private var inactiveTitleSizeSp = 12f

    var currentItem = 0
        private set

    var titleState = TitleState.ALWAYS_SHOW
        set(value) {
            field = value
            updateItems()
        }

    var accentColor = Color.parseColor("#F63D2B")
        set(value) {
            field = value
            updateItems()
        }

    var inactiveColor = Color.parseColor("#747474")
        set(value) {
            field = value
            updateItems()
        }

    init {
        orientation = LinearLayout.HORIZONTAL
    }

    fun addItem(item: AHBottomNavigationItem) {
        items.add(item)
        updateItems()
    }

    fun setBehaviorTranslationEnabled(enabled: Boolean) {
        behaviorTranslationEnabled = enabled
    }

    fun setTitleTextSizeInSp(activeSize: Float, inactiveSize: Float) {
        activeTitleSizeSp = activeSize
        inactiveTitleSizeSp = inactiveSize
        updateItems()
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener) {
        tabSelectedListener = listener
    }

    fun enableItemAtPosition(position: Int) {
        disabledPositions.remove(position)
        updateItems()
    }

    fun disableItemAtPosition(position: Int) {
        disabledPositions.add(position)
        updateItems()
    }

    private fun onTabTapped(position: Int) {
        if (position in disabledPositions) return
        val allowed = tabSelectedListener?.onTabSelected(position, position == currentItem) ?: true
        if (!allowed) return
        currentItem = position
        updateItems()
    }

    private fun updateItems() {
        removeAllViews()
        items.forEachIndexed { position, item ->
            val selected = position == currentItem
            val enabled = position !in disabledPositions
            val color = when {
                !enabled -> Color.parseColor("#3A000000")
                selected -> accentColor
                else -> inactiveColor
            }
            val tab = TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                isEnabled = enabled
                setTextColor(color)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) activeTitleSizeSp else inactiveTitleSizeSp)
                setCompoundDrawablesWithIntrinsicBounds(0, item.drawableRes, 0, 0)
                compoundDrawableTintList = ColorStateList.valueOf(color)
                setOnClickListener { onTabTapped(position) }
            }
            addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
    }
}
