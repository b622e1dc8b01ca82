/*
 * Shows a dialog with no title, a transparent background and its own layout, and sends clicks on
 * its card button to the listener's OnOpenSetting. The Dialog is built lazily the first time
 * show() or dismiss() is called.
 */
package id.co.evdavel.kios.view.home

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.cardview.widget.CardView
import id.co.evdavel.kios.R

class DateDialog(context: Context, listener: Listener) {
    interface Listener { fun OnOpenSetting() }
    private val dialog: Dialog by lazy {
        Dialog(context, R.style.myDialogMenu).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(R.layout.dialog_date_automatic)
            // Back presses and touches outside cannot close it, so it stays open until dismiss()
            // is called.
            setCancelable(false)
            val btnRequest = findViewById<CardView>(R.id.btn_request_permission)
            btnRequest?.setOnClickListener {
                listener.OnOpenSetting()
            }
        }
    }
    fun show() { dialog.show() }
    fun dismiss() { dialog.dismiss() }
}
