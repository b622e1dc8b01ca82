/*
 * Shows a bottom sheet offering camera or gallery, and starts the chosen picker through the
 * wrapped fragment's startActivityForResult. On API 23 and above the camera path checks
 * write-storage permission and then camera permission, while the gallery path checks write-storage
 * only. A missing permission is requested through the fragment, and the picker is not started in
 * that call. Permission answers and picker results arrive in the fragment's own callbacks, keyed
 * by the companion codes. isCameraUri carries the chosen camera mode between calls: it starts
 * true, and each launch method sets it to its own mode.
 */
package id.co.evdavel.kios.support

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.co.evdavel.kios.R
import java.io.File

class ImageChoser4Fragment(private val fragment: Fragment) {

    private var isCameraUri = true

    companion object {
        const val RESULT_CODE_CAMERA = 333
        const val PERMISSION_CODE_CAMERA = 123
        const val PERMISSION_WRITE_FOR_GALLERY = 789
        const val RESULT_CODE_GALLERY = 222
        /**
         * getPath joins this as a child of the external files directory, where the leading slash
         * does not make it an absolute path.
         */
        const val PATH = "/camera"
        const val PERMISSION_WRITE_FOR_CAMERA = 456
    }

    @SuppressLint("InflateParams")
    fun imageChoserDialog() {

        val activity = fragment.requireContext()
        val dialog = BottomSheetDialog(activity)
        // The root is null because the dialog takes the view as its content, which is why
        // InflateParams is suppressed.
        val view = dialog.layoutInflater.inflate(R.layout.sheet_pos_image_chooser, null)

        dialog.setContentView(view)

        dialog.findViewById<ImageView>(R.id.btn_close)?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.findViewById<FrameLayout>(R.id.btn_camera)?.setOnClickListener {
            // Before Marshmallow, permissions are granted at install, so the picker starts at
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissionWriteExternalCamera()
            } else {
                if (isCameraUri) cameraUri() else camera()
            }
            // The sheet closes even when only a permission request was shown.
            dialog.dismiss()
        }

        dialog.findViewById<FrameLayout>(R.id.btn_gallery)?.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                permissionWriteExternalGalery()
            } else {
                gallery()
            }
            dialog.dismiss()
        }

        dialog.show()
    }

    fun permissionWriteExternalCamera() = if (ContextCompat.checkSelfPermission(
            fragment.requireActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        fragment.requestPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            PERMISSION_WRITE_FOR_CAMERA
        )
    } else {
        permissionCamera()
    }

    fun permissionWriteExternalGalery() = if (ContextCompat.checkSelfPermission(
            fragment.requireActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        fragment.requestPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            PERMISSION_WRITE_FOR_GALLERY
        )
    } else {
        gallery()
    }

    /**
     * Reached from permissionWriteExternalCamera once write access is held, and launches in
     * whichever mode isCameraUri last recorded.
     */
    fun permissionCamera() = if (ContextCompat.checkSelfPermission(
            fragment.requireActivity(),
            Manifest.permission.CAMERA
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        fragment.requestPermissions(
            arrayOf(Manifest.permission.CAMERA),
            PERMISSION_CODE_CAMERA
        )
    } else {
        if (isCameraUri) cameraUri() else camera()
    }

    /**
     * Without EXTRA_OUTPUT the camera app returns only a small bitmap in the result data.
     */
    fun camera() {
        isCameraUri = false
        fragment.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), RESULT_CODE_CAMERA)
    }

    fun cameraUri() {
        isCameraUri = true
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        val dir = getPath()
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The name is fixed, so each capture overwrites the previous one in the same folder.
        val fileName = "capture.jpg"
        val outPutFile = File(dir.toString() + File.separator + fileName)
        // With EXTRA_OUTPUT the camera writes the full image to this file instead of returning a
        // thumbnail. The file is shared through the FileProvider, as a file URI may not leave the app.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(fragment.requireContext(), "id.co.evdavel.kios.fileprovider", outPutFile))

        debugLog("$outPutFile")

        fragment.startActivityForResult(intent, RESULT_CODE_CAMERA)
    }

    fun gallery() {

        // The result data carries the URI of the picked image.
        val intentGallery = Intent(
            Intent.ACTION_GET_CONTENT,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        intentGallery.type = "image/*"
        fragment.startActivityForResult(intentGallery, RESULT_CODE_GALLERY)
    }

    /**
     * cameraUri creates this folder on demand and saves capture.jpg in it.
     */
    fun getPath() : File {
        return File(
            fragment.requireContext().getExternalFilesDir(null),
            PATH
        )
    }

}
