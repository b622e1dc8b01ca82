/*
 * Bottom sheet that asks how much cash was handed over, prefilled with the total, and checks the
 * amount before passing it on. On confirm, the formatted text is checked for blank input, an upper
 * limit and being under the total. A valid amount goes to the listener together with the sheet,
 * and the listener can call showError to report a failure back.
 */
package id.co.evdavel.kios.view.depayment.cart

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.base.BaseSheet
import id.co.evdavel.kios.support.custom.CurrencyTextWatcher
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.moreThan
import id.co.evdavel.kios.support.setFormatRupiahWithoutRp
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.view.depayment.sheet.showError
import kotlinx.android.synthetic.main.sheet_confirm_payment.*

class ConfirmPaymentSheet(
        private val listener: Listener? = null,
        private var total : Int = 0)
    : BaseSheet() {

	override fun initView() {

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.DialogStyle)
		// Rebuilt by the system after a rotation or restore, the sheet has no listener, so it closes.
		if (listener == null) dismiss()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.sheet_confirm_payment, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Only a sheet shown with the tag train_pay gets the ticket button style; any other tag
		// keeps the layout's default.
		if (context != null && tag == "train_pay") btn_confirm?.setBackgroundResource(R.drawable.button_style_ticket)

		et_cash?.addTextChangedListener(CurrencyTextWatcher(et_cash))
		btn_confirm?.setOnClickListener {
			when {
				et_cash?.text.isNullOrBlank() -> tv_error?.showError("Uang yang dimasukkan tidak boleh kosong")
				et_cash.moreThan(1000000000) -> tv_error?.showError(getString(R.string.msg_big_cash))
				else -> {
					// Dots are removed before parsing, so the text 150.000 becomes 150000.
					val text = "${et_cash?.text}".replace(".", "").toInt()
					when {
						// An amount equal to the total passes; only a strictly smaller one fails,
						// e.g. 49.999 against a total of 50000.
						text < total -> tv_error?.showError("Uang yang dimasukkan kurang dari total (${setFormatRupiahWithoutRp(total).replace(" ,-", "")})")
						else -> listener?.onPay(text, this)
					}
				}
			}
		}

		btn_close?.setOnClickListener { dismiss() }
		// The currency watcher is already attached here, so the prefilled total goes through it.
		et_cash?.setText(total.toString())
		et_cash?.hint = setFormatRupiahWithoutRp(total).replace(" ,-", "")

		// Any edit after the prefill hides the error line shown by the checks above.
		et_cash?.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				tv_error?.gone()
			}
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
		})

		et_cash?.requestFocus()
		activity?.showKeyboard(et_cash)
	}

	// Lets the listener report a failure from onPay while the sheet stays open.
	fun showError(message: String) {
		tv_error?.showError(message)
	}

	interface Listener {
		fun onPay(nominal: Int, sheet: ConfirmPaymentSheet)
	}
}
