/*
 * Takes the selfie with the KTP in the same way KTPFragment takes the KTP photo. It starts
 * CameraActivity with a fixed path under the external files directory, and on RESULT_OK it checks
 * that the file exists before passing it to the host activity through onKTPSelfieTaken. A missing
 * file shows a toast, and a non-OK result is ignored. The host listener is picked up in
 * onActivityCreated, before the button is wired.
 */
package id.co.evdavel.kios.view.auth.verification.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import id.co.evdavel.kios.R
import id.co.evdavel.kios.view.auth.verification.OnDataKTPChangeListener
import id.co.evdavel.kios.view.utils.CameraActivity
import java.io.File

class KTPSelfieFragment : Fragment() {

    private var listener: OnDataKTPChangeListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_verif_ktp_selfie, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity is OnDataKTPChangeListener) {
            listener = activity as OnDataKTPChangeListener
        }
        initView()
    }

    private fun initView() {
        view!!.findViewById<AppCompatButton>(R.id.btn_take_shot)
            ?.setOnClickListener {
                val imagePath = File(it.context.getExternalFilesDir(null), FILE_NAME).toString()
                // The two flags are passed here as false and true, the opposite of KTPFragment's
                // true and false, so this capture is set up differently.
                val intent =
                    CameraActivity.getIntent(
                        it.context,
                        "Pastikan KTP dan wajah berada di dalam bingkai",
                        false,
                        imagePath, true)
                startActivityForResult(intent, REQ_CAMERA
                )
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        // The request code equals KTPFragment's, but each fragment receives only the results of
        // its own startActivityForResult, so the shared value of 1 does not mix them up.
        if (requestCode == REQ_CAMERA) {
            // The File is rebuilt from the same directory and name used at launch, because the
            // result Intent carries no path.
            val file = File(context?.getExternalFilesDir(null), FILE_NAME)
            if (!file.exists()) {
                activity?.let {
                    Toast.makeText(it, "Gagal mendapatkan gambar", Toast.LENGTH_SHORT).show()
                }
            } else {
                listener?.onKTPSelfieTaken(file)
            }
        }
    }

    companion object {

        fun newInstance(): KTPSelfieFragment {
            val fragment = KTPSelfieFragment()
            return fragment
        }

        /**
         * This name keeps the selfie apart from the KTP photo saved as ktp.jpg in the same
         * directory.
         */
        private const val FILE_NAME = "ktp-selfie.jpg"
        const val REQ_CAMERA = 1

    }
}
