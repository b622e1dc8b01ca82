/*
 * Shows a print confirmation dialog and hands the confirm tap to the listener given in the
 * constructor. Once the view exists, initView wires the close icon to dismiss and the confirm card
 * to the listener. It also recolors that card when the sheet was shown with the tag "pos".
 */
package id.co.evdavel.kios.view.depayment.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.support.base.BaseSheet

class ConfirmPrintSheet(private val listener: Listener) : BaseSheet() {

    interface Listener {
        fun onConfirm()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sheet_confirm_print, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the dialog takes the DialogStyle theme.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun initView() {
        requireView().findViewById<ImageView?>(R.id.btn_close)?.setOnClickListener { dismiss() }
        // Confirming does not dismiss the sheet; closing it after the callback is left to the
        // listener.
        requireView().findViewById<CardView?>(R.id.btn_confirm)?.setOnClickListener {
            listener.onConfirm()
        }
        context?.apply {
            if (tag == "pos") requireView().findViewById<CardView?>(R.id.btn_confirm)
                ?.setCardBackgroundColor(this.getCompatColor(R.color.colorKasir))
        }
    }
}
