// Stand-in for the dm7 barcode scanner (me.dm7.barcodescanner.zbar), written for this app, not the library.
package me.dm7.barcodescanner.zbar

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The camera is a stand-in: once started (with the camera permission granted) it "reads" the code
 * in the system property kios.scanner.code, if set, and hands it to the result handler on the main
 * thread. Like the real scanner it then idles until the camera is stopped and started again.
 */
class ZBarScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface ResultHandler {
        fun handleResult(rawResult: Result?)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var resultHandler: ResultHandler? = null
    private var cameraOpen = false
    private var flashState = false
    private var pendingScan: Runnable? = null

    /** Reads back as on only while the camera is open. */
    var flash: Boolean
        get() = cameraOpen && flashState
        set(value) {
            flashState = value
        }

    fun setResultHandler(handler: ResultHandler) {
        resultHandler = handler
    }

    fun startCamera() {
        if (cameraOpen) return
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return
        cameraOpen = true
        val code = System.getProperty(CODE_PROPERTY) ?: return
        val scan = Runnable {
            pendingScan = null
            val handler = resultHandler
            resultHandler = null
            handler?.handleResult(Result(code))
        }
        pendingScan = scan
        mainHandler.post(scan)
    }

    fun stopCamera() {
        pendingScan?.let { mainHandler.removeCallbacks(it) }
        pendingScan = null
        cameraOpen = false
    }

    companion object {
        private const val CODE_PROPERTY = "kios.scanner.code"
    }
}
