/*
 * General yes/cancel bottom sheet whose message and two button labels start as fixed texts and can
 * be replaced through setUpText. Both buttons pass the sheet itself to the Listener, which leaves
 * the caller to dismiss it. The close icon dismisses without calling either callback. All view
 * setup happens in onViewCreated, so initView stays empty.
 */
package id.co.evdavel.kios.view.pos.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.base.BaseSheet

class POSConfirmSheet(
    private val listener: Listener
) : BaseSheet() {

    interface Listener {
        fun onOK(sheet: POSConfirmSheet)
        fun onCancel(sheet: POSConfirmSheet)
    }

    private var messageText: String = "Yakin?"
    private var btnOKText : String = "Ya"
    private var btnCancelText : String = "Batal"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.sheet_pos_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<FrameLayout?>(R.id.btn_ok)?.setOnClickListener{
            listener.onOK(this)
        }
        requireView().findViewById<FrameLayout?>(R.id.btn_cancel)?.setOnClickListener{
            listener.onCancel(this)
        }
        requireView().findViewById<ImageView?>(R.id.btn_close)?.setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView?>(R.id.tv_message)?.text = messageText
        requireView().findViewById<TextView?>(R.id.tv_ok)?.text = btnOKText
        requireView().findViewById<TextView?>(R.id.tv_cancel)?.text = btnCancelText
    }

    override fun initView() {
    }

    /**
     * Call this before the view is created, because the stored texts are copied into the TextViews
     * only in onViewCreated. A later call changes the fields but not what is shown.
     */
    fun setUpText(message: String, btnOK : String, btnCancel : String) {
        messageText = message
        btnOKText = btnOK
        btnCancelText = btnCancel
    }




}
