/*
 * Shows a payment summary in a bottom sheet that the user cannot cancel. The figures come from the
 * data passed to setUp. They are read once, when initView runs from onViewCreated, so setUp must
 * come before the view is created. Without that, only the close button works. setIsLoading
 * switches between the loading group and the finished group, and it needs the view to exist.
 */
package id.co.evdavel.kios.view.depayment.ticketing.detail

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.visible

class SheetPaymentFinish: BottomSheetDialogFragment() {
    private var dataPayment: DataPayment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.sheet_ticket_complete, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies the app's DialogStyle before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and taps outside do not close the sheet, so btn_close is the way out.
        isCancelable = false
        return super.onCreateDialog(savedInstanceState)

    }

    private fun initView() {
        view!!.findViewById<AppCompatButton>(R.id.btn_close)?.setOnClickListener {
            dismiss()
        }
        // Calling setUp after the view exists does not refresh these texts.
        dataPayment?.let {
            view!!.findViewById<AppCompatTextView>(R.id.tv_price)?.text = setFormatRupiah(it.price)
            view!!.findViewById<AppCompatTextView>(R.id.tv_admin)?.text = setFormatRupiah(it.admin)
            // The total is price plus admin. For example, 50000 plus 2500 gives 52500.
            view!!.findViewById<AppCompatTextView>(R.id.tv_total)?.text = setFormatRupiah(it.price + it.admin)
            view!!.findViewById<AppCompatTextView>(R.id.tv_cash)?.text = setFormatRupiah(it.cash)
            // The change is cash minus the total. For example, 60000 minus 52500 gives 7500, and
            // the result goes negative when cash is below the total.
            view!!.findViewById<AppCompatTextView>(R.id.tv_return)?.text = setFormatRupiah(it.cash - (it.price + it.admin))
        }
    }

    /**
     * view!! throws if this is called before onCreateView or after the view is destroyed.
     */
    fun setIsLoading(isLoading: Boolean) {
        if(isLoading){
            view!!.findViewById<Group>(R.id.group_loading)?.visible()
            view!!.findViewById<Group>(R.id.group_finish)?.gone()
        } else {
            view!!.findViewById<Group>(R.id.group_finish)?.visible()
            view!!.findViewById<Group>(R.id.group_loading)?.gone()
        }
    }

    fun setUp(dataPayment: DataPayment) {
        this.dataPayment = dataPayment
    }

    /**
     * Amounts are Long values, and each one defaults to 0.
     */
    data class DataPayment(var price: Long = 0, var admin: Long = 0, var cash: Long = 0)
    companion object {
        /**
         * The fragment takes no arguments, so the payment data reaches it only through setUp.
         */
        fun newInstance(): SheetPaymentFinish {
            return SheetPaymentFinish()
        }
    }

}
