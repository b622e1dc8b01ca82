// Stand-in for the printer SDK com.zj.btsdk (PrintPic), written for this app, not the library.
package com.zj.btsdk

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * A white canvas of the printer's dot width that images are drawn onto; printDraw turns the rows
 * drawn so far into an ESC/POS raster bit image (GS v 0), one bit per dot, set for dark dots.
 */
class PrintPic {
    private var bitmap: Bitmap? = null
    private var canvas: Canvas? = null
    private var paint: Paint? = null
    private var width = 0
    private var length = 0

    fun initCanvas(w: Int) {
        width = w
        length = 0
        bitmap = Bitmap.createBitmap(w, w * 10, Bitmap.Config.ARGB_8888).also {
            it.eraseColor(Color.WHITE)
            canvas = Canvas(it)
        }
    }

    fun initPaint() {
        paint = Paint().apply {
            isAntiAlias = true
            color = Color.BLACK
            style = Paint.Style.STROKE
        }
    }

    /** A file that cannot be decoded draws nothing. */
    fun drawImage(x: Float, y: Float, path: String) {
        val target = bitmap ?: return
        val image = BitmapFactory.decodeFile(path) ?: return
        canvas?.drawBitmap(image, x, y, paint)
        length = max(length, min(target.height, ceil(y + image.height).toInt()))
        image.recycle()
    }

    fun printDraw(): ByteArray {
        val source = bitmap ?: return ByteArray(0)
        val bytesPerRow = (width + 7) / 8
        val out = ByteArray(8 + bytesPerRow * length)
        out[0] = 0x1D
        out[1] = 0x76
        out[2] = 0x30
        out[3] = 0x00
        out[4] = (bytesPerRow and 0xFF).toByte()
        out[5] = (bytesPerRow shr 8).toByte()
        out[6] = (length and 0xFF).toByte()
        out[7] = (length shr 8).toByte()
        val row = IntArray(width)
        for (y in 0 until length) {
            source.getPixels(row, 0, width, 0, y, width, 1)
            for (x in 0 until width) {
                if (isDark(row[x])) {
                    val index = 8 + y * bytesPerRow + x / 8
                    out[index] = (out[index].toInt() or (0x80 shr (x % 8))).toByte()
                }
            }
        }
        return out
    }

    private fun isDark(pixel: Int): Boolean {
        if (Color.alpha(pixel) < 128) return false
        val luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000
        return luminance < 128
    }
}
