/*
 * Bottom sheet that shows the cash handed over and the change, both formatted as rupiah, and runs
 * the supplied callback when the confirm card is tapped. Tapping confirm does not dismiss the
 * sheet; only the close icon is wired to do that.
 */
package id.co.evdavel.kios.view.pos.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.base.BaseSheet
import id.co.evdavel.kios.support.setFormatRupiah

/**
 * Every parameter has a default, so a parameterless constructor exists. A sheet created that way
 * shows zero amounts and has a null listener, and onCreate then dismisses it.
 */
class POSConfirmCashSheet(
    private val payCash: Long = 0,
    private val payReturn: Long = 0,
    private val listener: (() -> Unit)? = null) : BaseSheet() {

    //region cycle-lifecycle
    interface Listener {
        fun onConfirmPayment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
        // Rebuilt by the system after a rotation or restore, the sheet has no listener, so it closes.
        if (listener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.sheet_pos_confirm_cash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
    //endregion

    //region core
    override fun initView() {
        // Each view lookup is nullable, so a layout that lacks one of these ids skips that step
        // instead of failing.
        requireView().findViewById<ImageView?>(R.id.btn_close)?.setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView?>(R.id.tv_cash)?.text = setFormatRupiah(payCash)
        requireView().findViewById<TextView?>(R.id.tv_return)?.text = setFormatRupiah(payReturn)

        requireView().findViewById<CardView?>(R.id.btn_confirm)?.setOnClickListener {
            listener?.invoke()
        }
    }
    //endregion
}
