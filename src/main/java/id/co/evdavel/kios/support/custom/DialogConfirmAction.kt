/*
 * Shows a confirmation dialog with a title, a message, an optional icon and two buttons, built
 * lazily on the first call to show or dismiss. The chosen layout must contain tv_title,
 * tv_message, btn_yes and btn_no; any missing view is skipped through the safe calls. Each button
 * first closes the dialog and then reports the choice to the Listener.
 */
package id.co.evdavel.kios.support.custom

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import id.co.evdavel.kios.R

class DialogConfirmAction (context: Context, title: String, message: String, icon: Int?
                           , listener: Listener, positiveText: String = "Ya"
                           , negativeText: String = "Batal", private val layout: Int = R.layout.dialog_confirm_depayment) {

    // the lazy getter is named apart from getDialog() below, which the JVM would see twice
    @get:JvmName("lazyDialog")
    private val dialog: Dialog by lazy {
        Dialog(context, R.style.myDialogMenu).apply {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The layout defaults to dialog_confirm_depayment but can be replaced, provided it
            // uses the same view ids.
            this.setContentView(this@DialogConfirmAction.layout)
            this.findViewById<AppCompatTextView>(R.id.tv_title)?.text = title
            this.findViewById<AppCompatTextView>(R.id.tv_message)?.text = message
            // A non-null icon is a drawable resource placed at the start of the title text.
            icon?.let {
                this.findViewById<AppCompatTextView>(R.id.tv_title)?.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0)
            }
            // positiveText and negativeText are declared below this block, but the lazy block runs
            // only after construction, so both are already set.
            this.findViewById<AppCompatButton>(R.id.btn_yes)?.text = this@DialogConfirmAction.positiveText
            this.findViewById<AppCompatButton>(R.id.btn_no)?.text = this@DialogConfirmAction.negativeText
            // Dismissing comes before the callback, so onOK or onCancel can open another dialog
            // without this one staying on screen.
            this.findViewById<AppCompatButton>(R.id.btn_yes)?.setOnClickListener {
                this.dismiss()
                listener.onOK()
            }
            this.findViewById<AppCompatButton>(R.id.btn_no)?.setOnClickListener {
                this.dismiss()
                listener.onCancel()
            }
        }
    }

    fun show() {
        this.getDialog().show()
    }

    /**
     * Calling dismiss before show still builds the dialog, because the lazy value is created on
     * first access.
     */
    fun dismiss() {
        this.getDialog().dismiss()
    }

    private fun getDialog() = dialog

    private var positiveText = positiveText

    private var negativeText = negativeText

    interface Listener {
        fun onOK()
        fun onCancel()
    }
}
