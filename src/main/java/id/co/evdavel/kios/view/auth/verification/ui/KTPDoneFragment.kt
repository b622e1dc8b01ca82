/*
 * Shows the last verification step, where a send button tells the host activity to submit the
 * documents, and lets that activity show or hide a progress bar while it works. The host is found
 * in onActivityCreated and kept only if it implements OnDataKTPChangeListener. The button is wired
 * once the view exists, and setLoading also needs the view to exist.
 */
package id.co.evdavel.kios.view.auth.verification.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.auth.verification.OnDataKTPChangeListener

class KTPDoneFragment : Fragment() {

    /**
     * Stays null when the host activity does not implement the interface, and every callback is
     * then skipped through the safe call.
     */
    private var listener: OnDataKTPChangeListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_verif_ktp_done, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Checking the type before casting means a host of another type leaves the listener null
        // and no ClassCastException is thrown.
        if (activity is OnDataKTPChangeListener) {
            listener = activity as OnDataKTPChangeListener
        }
        initView()
    }

    private fun initView() {
        view!!.findViewById<AppCompatButton>(R.id.btn_send_document)
            ?.setOnClickListener {
                listener?.onDocumentSend()
            }
    }

    /**
     * True makes R.id.loading visible and false hides it with the project's gone extension.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            view!!.findViewById<ProgressBar>(R.id.loading)?.visible()
        } else {
            view!!.findViewById<ProgressBar>(R.id.loading)?.gone()
        }
    }

    companion object {

        fun newInstance(): KTPDoneFragment {
            val fragment = KTPDoneFragment()
            return fragment
        }

    }
}
