/*
 * Wraps a title-less, transparent, non-cancelable dialog that asks for permissions and shows term
 * and privacy texts with clickable links. Clicking the request button calls the listener, but the
 * dialog does not close itself, so the caller must call dismiss.
 */
package id.co.evdavel.kios.view.home

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.method.LinkMovementMethod
import android.view.Window
import android.widget.TextView
import androidx.cardview.widget.CardView
import id.co.evdavel.kios.R

class PermissionDialog(context: Context, listener: Listener) {
    interface Listener {
        fun onChekAllPermission()
    }

    /**
     * Built on the first show or dismiss call, because the property is lazy.
     */
    private val dialog by lazy {
        Dialog(context, R.style.myDialogMenu).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(R.layout.dialog_request_permission)
            findViewById<TextView>(R.id.tv_term)!!.apply {
                movementMethod = LinkMovementMethod.getInstance()
            }
            findViewById<TextView>(R.id.tv_privacy)!!.apply {
                movementMethod = LinkMovementMethod.getInstance()
            }
            // Back presses and outside touches cannot close it.
            setCancelable(false)
            // This lookup is nullable, so a missing button leaves no listener instead of throwing.
            findViewById<CardView?>(R.id.btn_request_permission)?.setOnClickListener {
                listener.onChekAllPermission()
            }
        }
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
