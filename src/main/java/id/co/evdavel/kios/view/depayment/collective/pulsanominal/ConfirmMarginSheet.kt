/*
 * A sheet asks for a margin amount. It pre-fills the price field and opens the keyboard. On
 * confirm, it turns the formatted text into an Int, passes that to the callback set by
 * newInstance, and closes. If the field is empty, it shows a toast, reopens the keyboard and keeps
 * the sheet open.
 */
package id.co.evdavel.kios.view.depayment.collective.pulsanominal

import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.base.MyBaseSheet
import id.co.evdavel.kios.support.clearLongCurrency
import id.co.evdavel.kios.support.custom.CurrencyTextWatcher
import id.co.evdavel.kios.support.showKeyboard

class ConfirmMarginSheet : MyBaseSheet() {

    companion object {
        fun newInstance(action: (Int) -> Unit) = ConfirmMarginSheet().apply {
            this.onConfirmMargin = action
        }
    }

    /**
     * Defaults to a no-op, so confirming on an instance not built through newInstance reports
     * nothing.
     */
    internal var onConfirmMargin: (Int) -> Unit = {}

    override fun getLayoutResource(): Int {
        return R.layout.sheet_depayment_confirm_pulsa
    }

    override fun initViews() {
        // The watcher is attached before setText, so the pre-filled value also passes through it.
        requireView().findViewById<AppCompatEditText>(R.id.et_price)?.addTextChangedListener(
            CurrencyTextWatcher(requireView().findViewById(R.id.et_price))
        )
        requireView().findViewById<AppCompatEditText>(R.id.et_price)?.setText("2000")
        activity?.let { it.showKeyboard(requireView().findViewById<AppCompatEditText>(R.id.et_price)) }

        requireView().findViewById<AppCompatButton>(R.id.btn_confirm)?.setOnClickListener {
            val price = requireView().findViewById<AppCompatEditText>(R.id.et_price)?.text
            if (price.isNullOrEmpty()) {
                context?.let {
                    Toast.makeText(it, "Isi margin dahulu", Toast.LENGTH_SHORT).show()
                }
                activity?.let { it.showKeyboard(requireView().findViewById<AppCompatEditText>(R.id.et_price)) }
                return@setOnClickListener
            }

            // The text goes through clearLongCurrency before toInt. The callback runs before
            // dismiss.
            onConfirmMargin.invoke(requireView().findViewById<AppCompatEditText>(R.id.et_price)?.text.toString().clearLongCurrency().toInt())
            dismiss()
        }
    }

    override fun initData() {

    }

    override fun initObservers() {

    }
}
