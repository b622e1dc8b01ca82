/*
 * Bottom sheet asking the user to confirm that a non-cash payment arrived. It names the payment
 * method and the formatted total, and passes the confirm tap to Listener.onConfirmPayment. The
 * sheet does not dismiss itself after confirming; the close icon is the only dismissal wired here.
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
 * Every parameter is required, so unlike POSConfirmCashSheet no parameterless constructor is
 * generated.
 */
class POSConfirmPaySheet(
    private val listener: POSConfirmPaySheet.Listener,
    private val paymentMethod : String,
    private val paymentTotal: Long)
    : BaseSheet() {

    //region cycle-lifecycle

    interface Listener {
        fun onConfirmPayment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.sheet_pos_confirm_pay, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    //endregion

    //region core

    override fun initView() {
        requireView().findViewById<ImageView?>(R.id.btn_close)?.setOnClickListener {
            dismiss()
        }

        // Both texts are set once, from the constructor values, when the view is created; nothing
        // updates them later.
        requireView().findViewById<TextView?>(R.id.tv_message)?.text =  "Pastikan Anda menerima saldo di akun " + paymentMethod + " Anda"
        requireView().findViewById<TextView?>(R.id.tv_info)?.text = "Saldo diterima : " + setFormatRupiah(paymentTotal)

        requireView().findViewById<CardView?>(R.id.btn_confirm)?.setOnClickListener {
            listener.onConfirmPayment()
        }
    }

    //endregion
}
