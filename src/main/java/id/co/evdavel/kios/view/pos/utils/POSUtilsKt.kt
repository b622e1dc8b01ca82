@file:JvmName("POSUtilsKt")

package id.co.evdavel.kios.view.pos.utils

import android.app.Activity
import android.view.View

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.debugLog

/**
 * When view is null, action runs at once and the result is null. Otherwise action runs once the
 * target is dismissed.
 */
fun Activity.showTutorial(
    view: View?,
    title: String,
    desc: String,
    action: () -> Unit
): TapTargetView? {
    return if (view == null) {
        action()
        debugLog("no view")
        null
    } else {
        TapTargetView.showFor(
            this,
            TapTarget.forView(
                view,
                title,
                desc
            )
                .tintTarget(false)
                .transparentTarget(true)
                .outerCircleColor(R.color.colorKasir)
                .outerCircleAlpha(0.96f),
            object : TapTargetView.Listener() {
                // Runs the same way whether the user dismissed the target or it closed some other
                // way.
                override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {
                    action()
                }
            }
        )
    }
}
