/*
 * Takes one photo with CameraKitView and writes it to a file path chosen by the caller, then shows
 * it in CameraPostViewSheet for the user to accept or retake. getIntent packs the extras, and
 * setUpCamera reads them in onCreate to set the message, overlay image and starting lens, and to
 * wire the flip, flash and capture buttons. The activity lifecycle and permission results are
 * passed on to the camera view. When the sheet reports OK through CameraPostViewListener, the
 * activity sets RESULT_OK and closes.
 */
package id.co.evdavel.kios.view.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView

import com.camerakit.CameraKitView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.printDebugLog
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.animator.wheel

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.jetbrains.anko.internals.AnkoInternals

class CameraActivity : AppCompatActivity(), CameraPostViewListener {

    // 0 = back, 1 = front
    private var facing: Int = 0
    // 0 = off, 1 = on
    private var flash: Int = 0
    /**
     * Assigned only in setUpCamera from the TARGET_FILE extra, and overwritten by every capture.
     */
    private lateinit var targetFile: File
    private lateinit var mCamera : CameraKitView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)

        // The !! throws at startup if the layout has no camera_view.
        mCamera = findViewById<CameraKitView>(R.id.camera_view)!!

        setUpCamera()
    }

    private fun setUpCamera() {
        intent.getStringExtra(TARGET_FILE)?.let {
            targetFile = File(it)
        } ?: run {
            Toast.makeText(this, "Target file not specified!", Toast.LENGTH_SHORT).show()
            onBackPressed()
            return
        }
        intent.getStringExtra(MESSAGE)?.let { msg ->
            findViewById<TextView>(R.id.tv_message)?.apply {
                text = msg
                visible()
            }
        } ?: kotlin.run {
            findViewById<TextView>(R.id.tv_message)?.gone()
        }
        // FILTER defaults to true when absent, so callers that omit it get the ic_filter_ktp
        // overlay.
        if (intent.getBooleanExtra(FILTER, true)) {
            findViewById<AppCompatImageView>(R.id.img_filter)?.setImageResource(R.drawable.ic_filter_ktp)
        } else {
            findViewById<AppCompatImageView>(R.id.img_filter)?.setImageResource(R.drawable.ic_filter_ktp_selfie)
        }
        // The facing field must match the lens actually set here, because the flip button toggles
        // from the stored value.
        if (intent.getBooleanExtra(FACE_FRONT, false)) {
            facing = 1
            mCamera.setFacing(1)
        } else {
            mCamera.setFacing(0)
        }
        findViewById<ImageView>(R.id.btn_flip)?.setOnClickListener {
            it.wheel(300L)
            // Toggles between the two values: 0 becomes 1 and 1 becomes 0, and the result is then
            // pushed to the camera.
            when (facing) {
                0 -> {
                    facing = 1
                }
                1 -> {
                    facing = 0
                }
            }
            mCamera.facing = facing
        }
        findViewById<ImageView>(R.id.btn_flash)?.setOnClickListener {
            // The button background mirrors the new flash state, bg_circle_btn for on and
            // bg_circle_disable for off.
            when (flash) {
                0 -> {
                    flash = 1
                    findViewById<ImageView>(R.id.btn_flash)?.setBackgroundResource(R.drawable.bg_circle_btn)
                }
                1 -> {
                    flash = 0
                    findViewById<ImageView>(R.id.btn_flash)?.setBackgroundResource(R.drawable.bg_circle_disable)
                }
            }
            mCamera.flash = flash
        }
        findViewById<ImageView>(R.id.btn_capture)?.setOnClickListener {
            mCamera.captureImage(object : CameraKitView.ImageCallback {
                override fun onImage(cameraKitView: CameraKitView, capturedImage: ByteArray) {
                    try {
                        // FileOutputStream truncates an existing file, so a retake replaces the
                        // earlier photo at the same path.
                        FileOutputStream(targetFile).apply {
                            write(capturedImage)
                            close()
                        }
                        // The preview opens only after the bytes are written, and on IOException
                        // the failure is just logged with no preview.
                        CameraPostViewSheet.newInstance(targetFile.toString()).show(supportFragmentManager, "postview")
                    } catch (e: IOException) {
                        e.printDebugLog()
                    }
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        mCamera.onStart()
    }

    override fun onResume() {
        super.onResume()
        mCamera.onResume()
    }

    override fun onPause() {
        // The camera is paused and stopped before the matching super calls, mirroring the start
        // and resume order.
        mCamera.onPause()
        super.onPause()
    }

    override fun onStop() {
        mCamera.onStop()
        super.onStop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is forwarded so the camera view can react to the camera permission it asked
        // for.
        mCamera.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Called from the preview sheet's OK button; the caller sees RESULT_OK and reads the photo
     * from the path it supplied.
     */
    override fun onOk() {
        setResult(Activity.RESULT_OK)
        onBackPressed()
    }

    /**
     * The sheet dismisses itself, leaving the camera running for another capture.
     */
    override fun onRetake() {
        // do nothing
    }

    companion object {
        const val TARGET_FILE = "target"
        const val MESSAGE = "message"
        const val FILTER = "filter"
        const val FACE_FRONT = "face"
        /**
         * A null message hides the message text; the lens starts on the back camera unless
         * isFacingFront is true.
         */
        fun getIntent(
            context: Context,
            message: String?,
            useKTPFilter : Boolean,
            targetPath : String,
            isFacingFront : Boolean = false
        ) : Intent = AnkoInternals.createIntent(context, CameraActivity::class.java, arrayOf<Pair<String, Any?>>()).apply {
            putExtra(TARGET_FILE, targetPath)
            putExtra(MESSAGE, message)
            putExtra(FILTER, useKTPFilter)
            putExtra(FACE_FRONT, isFacingFront)
        }
    }
}
