/*
 * Encodes a string as a 390 by 130 PDF417 barcode bitmap; if encoding throws, it logs the error
 * and returns null.
 */
package id.co.evdavel.kios.view.depayment.history

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import id.co.evdavel.kios.support.custom.BarcodeEncoder
import id.co.evdavel.kios.support.printDebugLog

object QRHelper {

    fun generatePDF417(content: String): Bitmap? {
        return try {
            BarcodeEncoder().encodeBitmap(content, BarcodeFormat.PDF_417, 390, 130)
        } catch (error: Exception) {
            printDebugLog(error)
            null
        }
    }
}
