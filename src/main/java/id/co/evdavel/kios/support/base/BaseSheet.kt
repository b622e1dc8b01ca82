/*
 * A bottom-sheet dialog base that turns network state changes into callbacks and opens expanded,
 * optionally stretched to the window height. Assigning networkState sends ShowLoading,
 * ResponseSuccess and ResponseFailure to showLoading, requestSuccess and requestFailure, and
 * ignores other states. isFullScreen is read in onCreate for the style, in onCreateDialog for
 * outside-touch cancelling, and on show for the height. So it must be set before onCreate runs.
 */
package id.co.evdavel.kios.support.base

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.IView
import id.co.evdavel.kios.support.NetworkingState
import id.co.evdavel.kios.support.NetworkingState.Create
import id.co.evdavel.kios.support.NetworkingState.Destroy
import id.co.evdavel.kios.support.NetworkingState.ResponseFailure
import id.co.evdavel.kios.support.NetworkingState.ResponseSuccess
import id.co.evdavel.kios.support.NetworkingState.ShowLoading
import id.co.evdavel.kios.support.ViewNetworkState
import kotlin.properties.Delegates

abstract class BaseSheet : BottomSheetDialogFragment(), ViewNetworkState, IView {
    var isFullScreen: Boolean = false

    /**
     * The observer runs after every assignment, even when the same value is set again, but not for
     * the initial Create value. Each state's pair is split into key plus flag, or key/code plus
     * payload.
     */
    override var networkState: NetworkingState? by Delegates.observable<NetworkingState?>(Create) { _, _, newValue ->
        when (newValue) {
            is ShowLoading -> showLoading(newValue.status.first, newValue.status.second)
            is ResponseSuccess -> requestSuccess(newValue.response.first, newValue.response.second)
            is ResponseFailure -> requestFailure(newValue.response.first, newValue.response.second)
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, if (isFullScreen) R.style.DialogStyle_WhiteStatusBar else R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        //check if FullScreen need cancel Dialog when touch outside

        dialog.setCanceledOnTouchOutside(isFullScreen)

        // The sheet's container view is looked up only once the dialog is shown. The !! throws if
        // the layout has no design_bottom_sheet view.
        dialog.setOnShowListener { di ->
            val layout = (di as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

            val behavior = BottomSheetBehavior.from(layout)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

            if (isFullScreen)
                setupFullHeight(layout)
        }
        return dialog
    }

    override fun requestSuccess(key: String, response: Any?) {}
    override fun showLoading(key: String, status: Boolean) {}
    /**
     * Giving the container the window's height makes the sheet fill the screen. For example, a
     * 2000 px display gives a 2000 px sheet.
     */
    private fun setupFullHeight(bottomSheet: FrameLayout) {
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams

        val windowHeight = getWindowHeight()
        layoutParams?.height = windowHeight
        bottomSheet.layoutParams = layoutParams
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun getWindowHeight(): Int {
        // Calculate window height for fullscreen use
        val displayMetrics = DisplayMetrics()
        // With no attached activity the metrics are never filled, so the height returned is 0.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    override fun requestFailure(code: Int, message: String?) {
        // runOnUiThread runs the block on the main thread, so this may be called from any thread.
        // Nothing runs if the fragment has no activity.
        activity?.runOnUiThread {
            when {
                code == 401 -> {
                    activity
                }
                else -> {
                }
            }
        }
    }

    abstract fun initView()

    override fun onDestroy() {
        super.onDestroy()
        // Assigning Destroy notifies the observer, which falls to the empty else branch.
        networkState = Destroy
    }
}
