/*
 * Scans a barcode with the camera and returns its decoded text to the calling activity. onCreate
 * binds the ZBar scanner view and asks for camera permission if it is not granted yet; onResume
 * registers this activity as the result handler and starts the camera, and onPause stops it again.
 * The first decoded result goes back as the "data" extra with RESULT_OK and the activity finishes
 * at once. If the permission is denied, a toast is shown and the activity closes without a result.
 */
package id.co.evdavel.kios.view.barcode

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import id.co.evdavel.kios.R
import kotlinx.android.synthetic.main.activity_scan.*
import me.dm7.barcodescanner.zbar.Result
import me.dm7.barcodescanner.zbar.ZBarScannerView

class ScannerActivity : AppCompatActivity(), ZBarScannerView.ResultHandler {

    private lateinit var mScanner: ZBarScannerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)
        mScanner = view_scanner

        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.CAMERA), REQ_CAMERA)
        }

        // The flash button is optional in the layout, so it is reached with a safe call.
        btn_flash?.setOnClickListener { toggleFlash() }
    }

    /**
     * Reads the scanner's current flash state and flips it; the icon always shows the new state,
     * so turning the flash on sets ic_flash_on.
     */
    private fun toggleFlash() {
        val flash = mScanner.flash
        if (flash) {
            btn_flash?.setImageResource(R.drawable.ic_flash_off)
            mScanner.flash = false
        } else if (!flash) {
            btn_flash?.setImageResource(R.drawable.ic_flash_on)
            mScanner.flash = true
        }
    }

    override fun handleResult(rawResult: Result?) {
        // If rawResult is null, the "data" extra holds null, and the caller still gets RESULT_OK.
        setResult(Activity.RESULT_OK, Intent().putExtra("data", rawResult?.contents))
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The handler is set again on every resume, before startCamera, so that decoded results
        // reach handleResult.
        mScanner.setResultHandler(this)
        mScanner.startCamera()
    }

    override fun onPause() {
        super.onPause()
        mScanner.stopCamera()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode) {
            REQ_CAMERA -> {
                // Only one permission was requested, so only the first grant entry is checked.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Akses kamera tidak diijinkan", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }

    companion object {
        /**
         * The same code is passed to requestPermissions and matched in onRequestPermissionsResult.
         */
        const val REQ_CAMERA = 101
    }

}
