package id.co.evdavel.kios.support

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.ImageChoser4Fragment.Companion.PATH
import id.co.evdavel.kios.support.ImageChoser4Fragment.Companion.PERMISSION_CODE_CAMERA
import id.co.evdavel.kios.support.ImageChoser4Fragment.Companion.PERMISSION_WRITE_FOR_CAMERA
import id.co.evdavel.kios.support.ImageChoser4Fragment.Companion.PERMISSION_WRITE_FOR_GALLERY
import id.co.evdavel.kios.support.ImageChoser4Fragment.Companion.RESULT_CODE_CAMERA
import id.co.evdavel.kios.support.ImageChoser4Fragment.Companion.RESULT_CODE_GALLERY
import java.io.File

/**
 * The activity twin of [ImageChoser4Fragment]: results and permission answers arrive in the
 * activity under the same codes.
 */
class ImageChoser(private val activity: Activity) {

    @SuppressLint("InflateParams")
    fun imageChoserDialog() {
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(dialog.layoutInflater.inflate(R.layout.sheet_pos_image_chooser, null))
        dialog.findViewById<ImageView>(R.id.btn_close)?.setOnClickListener { dialog.dismiss() }
        dialog.findViewById<FrameLayout>(R.id.btn_camera)?.setOnClickListener {
            requestOr(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_WRITE_FOR_CAMERA) { permissionCamera() }
            dialog.dismiss()
        }
        dialog.findViewById<FrameLayout>(R.id.btn_gallery)?.setOnClickListener {
            requestOr(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_WRITE_FOR_GALLERY) { gallery() }
            dialog.dismiss()
        }
        dialog.show()
    }

    fun permissionCamera() = requestOr(Manifest.permission.CAMERA, PERMISSION_CODE_CAMERA) { cameraUri() }

    fun cameraUri() {
        val dir = path
        if (!dir.exists()) dir.mkdirs()
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(activity, "id.co.evdavel.kios.fileprovider", File(dir, "capture.jpg")))
        activity.startActivityForResult(intent, RESULT_CODE_CAMERA)
    }

    fun gallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        activity.startActivityForResult(intent, RESULT_CODE_GALLERY)
    }

    val path: File get() = File(activity.getExternalFilesDir(null), PATH)

    private fun requestOr(permission: String, code: Int, granted: () -> Unit) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), code)
        } else granted()
    }
}
