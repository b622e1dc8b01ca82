/*
 * Shows one image in a full-height, zoomable dialog that closes when the image is tapped. The
 * Dialog is built lazily the first time any method uses it, and that one instance is reused
 * afterwards. Callers fill the PhotoView with setImagePOS or setImageDeshop and then call show.
 * hide dismisses that same instance, and a later show can bring it back.
 */
package id.co.evdavel.kios.view.pos.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Window
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.view.pos.utils.POSUtils

class DialogImage(context: Context) {

    private val dialog: Dialog by lazy {
        Dialog(context, R.style.myDialogMenu).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(R.layout.dialog_zoom_image)

            val metrics = DisplayMetrics()
            window?.windowManager?.defaultDisplay?.getMetrics(metrics)
            val height = metrics.heightPixels

            val root = findViewById<FrameLayout>(R.id.root)
            // root must exist and sit in a FrameLayout parent, or this cast throws while the
            // dialog is being built.
            val params = root?.layoutParams as FrameLayout.LayoutParams
            params.height = height
            // Assigning the params back makes the view lay itself out again with the new height;
            // changing their fields alone does not.
            findViewById<FrameLayout>(R.id.root)?.layoutParams = params

            findViewById<PhotoView>(R.id.photoview)?.setOnClickListener{
                dismiss()
            }
        }
    }

    fun setImagePOS(image: String){
        with(dialog) {
            this.findViewById<PhotoView>(R.id.photoview)?.apply {
                POSUtils.loadImageTo(this, image)
                setAllowParentInterceptOnEdge(true)
            }
        }
    }

    fun setImageDeshop(url: String) {
        debugLog("load $url")
        with(dialog) {

            // Here context is the dialog's own, because the constructor parameter is only visible
            // inside the lazy block.
            Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_empty)
                .into(findViewById<PhotoView>(R.id.photoview))
        }
    }

    fun show() {
        dialog.show()
    }

    fun hide() {
        dialog.dismiss()
    }

}
