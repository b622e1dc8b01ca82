/*
 * A base bottom sheet fragment that inflates the layout a subclass names, opens the sheet expanded
 * when shown and then runs the subclass setup hooks. onCreateView inflates getLayoutResource(),
 * and onCreateDialog installs a show listener. That listener takes the behavior of the
 * design_bottom_sheet container, stores it in botSheetBehavior, expands it, attaches a state
 * callback and, when isFullScreen is set, stretches the sheet. onActivityCreated makes the title
 * containers dismiss on tap, then calls initViews, initObservers and initData in that order.
 * botSheetBehavior exists only once the dialog has been shown.
 */
package id.co.evdavel.kios.support.base

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.debugLog

abstract class MyBaseSheet : BottomSheetDialogFragment() {

    /**
     * Assigned only inside the dialog's show listener; reading it earlier, for example through
     * hideLayout, throws UninitializedPropertyAccessException.
     */
    internal lateinit var botSheetBehavior : BottomSheetBehavior<FrameLayout>

    /**
     * Read in onCreateDialog and its show listener, so a subclass must set it before the dialog is
     * created for it to take effect.
     */
    protected var isFullScreen : Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(getLayoutResource(), container, false)

    override fun getTheme(): Int = R.style.DialogStyle

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        this@MyBaseSheet.view?.findViewById<View>(R.id.title_container)?.setOnClickListener { dismiss() }
        this@MyBaseSheet.view?.findViewById<View>(R.id.ola_title_container)?.setOnClickListener { dismiss() }

        initViews()
        initObservers()
        initData()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Taps outside the sheet cancel it only in full screen mode.
        dialog.setCanceledOnTouchOutside(isFullScreen)
        dialog.setOnShowListener {
            val parentLayout = (it as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
            botSheetBehavior = BottomSheetBehavior.from(parentLayout!!)
            botSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            botSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Whenever the sheet starts settling, hideLayout puts the state back to
                        // expanded.
                        BottomSheetBehavior.STATE_SETTLING -> {
                            hideLayout()
                        }
                        // A hidden sheet also closes its dialog.
                        BottomSheetBehavior.STATE_HIDDEN -> dialog.dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    //nothing yet
                }
            })
            // Sizing runs after the callback is attached and the state is already set to expanded.
            if (isFullScreen) setupFullHeight(parentLayout)
        }
        return dialog
    }

    internal fun setupFullHeight(bottomSheet : FrameLayout?) {
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        val layoutParams = bottomSheet.layoutParams
        val absoluteStatusBarHeight = getAbsoluteStatusBarHeight()
        var windowHeight: Int = 0
        // With a status bar taller than Utils.dpToPx(24), the full display height is used;
        // otherwise the status bar is subtracted. For example, if that threshold is 72, the
        // display is 2000 px and the status bar is 63 px, the height becomes 1937.
        windowHeight = if (absoluteStatusBarHeight > Utils.dpToPx(24)) getWindowHeight() else getWindowHeight() - absoluteStatusBarHeight
        layoutParams?.height = windowHeight
        debugLog("windowHeight = $windowHeight")
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun getWindowHeight(): Int {
        // Calculate window height for fullscreen use
        val displayMetrics = DisplayMetrics()
        // With no activity, displayMetrics keeps its default heightPixels of 0.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    private fun getAbsoluteStatusBarHeight(): Int {
        var result = 0
        // Looks up the platform status bar dimension by name; an id of 0 means it was not found,
        // and the height stays 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    protected abstract fun initViews()
    protected abstract fun initObservers()
    protected abstract fun initData()
    protected abstract fun getLayoutResource() : Int

    /**
     * Despite the name, this expands the sheet; botSheetBehavior must already be assigned.
     */
    internal fun hideLayout() {
        botSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
