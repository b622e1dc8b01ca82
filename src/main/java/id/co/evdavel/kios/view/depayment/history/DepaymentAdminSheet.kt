/*
 * Bottom sheet for editing an admin fee. It starts from a given amount, formats typing as currency
 * and reports a non-negative value through a callback. newInstance stores the callback in a field
 * and the starting amount in the arguments bundle. initData writes that amount into the text
 * field, and the confirm button parses the text back into a number.
 */
package id.co.evdavel.kios.view.depayment.history

import android.os.Bundle
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.clearLongCurrency
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.custom.CurrencyTextWatcher
import id.co.evdavel.kios.support.base.MyBaseSheet

class DepaymentAdminSheet : MyBaseSheet() {

    /**
     * Kept in memory rather than in arguments, so a sheet created without newInstance keeps this
     * no-op default.
     */
    private var listener: (Int) -> Unit = {}

    companion object {
        private const val EXTRA_ADMIN = "admin"

        fun newInstance(admin: Int, onSubmit: (Int) -> Unit) : DepaymentAdminSheet {
            return DepaymentAdminSheet().apply {
                listener = onSubmit

                val args = Bundle()
                args.putInt(EXTRA_ADMIN, admin)
                arguments = args
            }
        }
    }

    override fun initViews() {
        view!!.findViewById<AppCompatEditText>(R.id.et_admin)?.addTextChangedListener(
                    CurrencyTextWatcher(
                        view!!.findViewById<AppCompatEditText>(R.id.et_admin)
                    )
                )

        view!!.findViewById<AppCompatImageView>(R.id.btn_confirm)?.setOnClickListener {
            val admin = view!!.findViewById<AppCompatEditText>(R.id.et_admin)?.text.toString().clearLongCurrency()
            // A negative result skips the callback, but the sheet is dismissed in both cases.
            if (admin >= 0) {
                listener.invoke(admin.toInt())
            }
            dismiss()
        }

        // Requests the keyboard for the admin field, passing 100L as the delay, only while the
        // sheet is attached to an activity.
        activity?.let {
            it.showKeyboard(view!!.findViewById<AppCompatEditText>(R.id.et_admin)!!, 100L)
        }
    }

    override fun getLayoutResource() = R.layout.sheet_depayment_admin


    override fun initData() {
        arguments?.let {
            val admin = it.getInt(EXTRA_ADMIN)

            view!!.findViewById<AppCompatEditText>(R.id.et_admin)?.setText(admin.toString())
        }
    }

    override fun initObservers() {
    }
}
