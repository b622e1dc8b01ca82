/*
 * Shrinks an image file in place: it reads only the bounds, decodes the image downsampled, and
 * rewrites the same file as JPEG at quality 75.
 */
package id.co.evdavel.kios.support

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

fun resizeImage(file: File, scaleTo: Int = 1024) {

    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true

    BitmapFactory.decodeFile(file.absolutePath, options)

    val currentWidth = options.outWidth
    val currentHeight = options.outHeight

    val widthScale = currentWidth / scaleTo
    val heightScale = currentHeight / scaleTo

    // The smaller ratio wins: 4000x3000 at 1024 gives 3 and 2, so the sample size is 2. A side
    // under scaleTo gives 0, which is decoded as 1.
    val scale = Math.min(widthScale, heightScale)

    options.inJustDecodeBounds = false
    options.inSampleSize = scale

    val bitmap = BitmapFactory.decodeFile(file.absolutePath, options)
    bitmap?.let {
        FileOutputStream(file).use { ou ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, ou)
            bitmap.recycle()
        }
    }
}
