/*
 * Shows a full-screen preview of the image file whose path newInstance stores in the arguments.
 * When the activity is ready, the host becomes the listener if it implements
 * CameraPostViewListener. The OK and retake buttons notify that listener and then dismiss the
 * sheet. Close only dismisses it.
 */
package id.co.evdavel.kios.view.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.base.BaseSheet

import java.io.File

class CameraPostViewSheet : BaseSheet() {

    private var listener : CameraPostViewListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sheet_camera_postview, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        isFullScreen = true
        super.onCreate(savedInstanceState)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the host is null or does not implement the interface, listener stays null and the
        // button callbacks do nothing beyond dismissing.
        activity.run {
            if (this is CameraPostViewListener) {
                listener = this
            }
        }
        initView()
    }

    override fun initView() {
        // Without a path argument the sheet shows a toast, dismisses itself and sets up none of
        // its views.
        val path = arguments?.getString(PATH) ?: run {
            activity?.let {
                Toast.makeText(it, "Gagal mengambil gambar", Toast.LENGTH_SHORT).show()
            }
            dismiss()
            return
        }

        // Disk and memory caching are skipped because the camera writes each retake to the same
        // path, so a cached image would show the previous shot.
        requireView().findViewById<ImageView>(R.id.image_preview)?.let { iv ->
            Glide.with(iv.context)
                .load(File(path))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(iv)
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_ok)?.apply {
            setOnClickListener {
                listener?.onOk()
                dismiss()
            }
        }

        // Closing gives no callback, so the host neither sets a result nor finishes.
        requireView().findViewById<ImageView>(R.id.btn_close)?.apply {
            setOnClickListener {
                dismiss()
            }
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_retake)?.apply {
            setOnClickListener {
                listener?.onRetake()
                dismiss()
            }
        }
    }

    companion object {
        private const val PATH = "path"
        fun newInstance(path: String) : CameraPostViewSheet = CameraPostViewSheet().apply {
            arguments = Bundle().apply {
                putString(PATH, path)
            }
        }
    }

}
