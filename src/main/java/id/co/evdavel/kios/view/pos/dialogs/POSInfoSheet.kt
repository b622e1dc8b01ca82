/*
 * Shows one text message in a bottom sheet with a close button. The layout is inflated in
 * onCreateView. Views are looked up only from onViewCreated, because requireView throws before the
 * view exists.
 */
package id.co.evdavel.kios.view.pos.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.co.evdavel.kios.R

class POSInfoSheet(private val info: String) : BottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    /**
     * Puts the info text in place and makes the close button dismiss the sheet. It must run after
     * inflation.
     */
    fun initView() {
        requireView().findViewById<AppCompatButton>(R.id.btn_close)?.apply {
            setOnClickListener { dismiss() }
        }

        requireView().findViewById<TextView>(R.id.tv_info)?.apply {
            text = info
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sheet_pos_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
