/*
 * Wraps a cancelable dialog with a transparent, title-less window that plays the loading_bar GIF
 * through Glide. The dialog is built on the first call to show or dismiss. When the activity
 * passed in is null, both calls do nothing.
 */
package id.co.evdavel.kios.support.custom

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ImageView

import com.bumptech.glide.Glide

import id.co.evdavel.kios.R

class LoadingDialog(activity: Activity?) {

    // the lazy getter is named apart from getDialog() below, which the JVM would see twice
    @get:JvmName("lazyDialog")
    private val dialog : Dialog? by lazy {
        // The lazy result is cached, so a null activity leaves the dialog null for the life of
        // this object.
        activity?.let {
            Dialog(it).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCancelable(true)
                setContentView(R.layout.dialog_loading)
                // Skipped if dialog_loading has no progress_bar view.
                findViewById<ImageView>(R.id.progress_bar)?.apply {
                    Glide
                        .with(context)
                        .asGif()
                        .load(R.drawable.loading_bar)
                        .centerInside()
                        .into(this)
                }
            }
        }
    }

    fun show() {
        getDialog()?.show()
    }

    fun dismiss() {
        getDialog()?.dismiss()
    }

    private fun getDialog() = dialog
}
