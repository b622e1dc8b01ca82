/*
 * Adapts Glide's CustomTarget so subclasses implement only onReceivedBitmap, which receives each
 * loaded bitmap; clearing the load does nothing here.
 */
package id.co.evdavel.kios.view.deshop.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

abstract class GlideBitmapReceiver : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        onReceivedBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

    abstract fun onReceivedBitmap(bitmap: Bitmap)
}
