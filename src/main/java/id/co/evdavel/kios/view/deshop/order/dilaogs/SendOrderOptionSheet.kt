/*
 * Shows a bottom sheet where an ongkir amount is entered, prefilled with a default, and two cards
 * choose third-party or merchant delivery. Either card reads the field through getOngkir, passes
 * the choice flag and the amount to the onSend callback from newInstance, then dismisses the
 * sheet.
 */
package id.co.evdavel.kios.view.deshop.order.dilaogs

import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.clearLongCurrency
import id.co.evdavel.kios.support.setformatRupiah
import id.co.evdavel.kios.support.base.MyBaseSheet
import id.co.evdavel.kios.support.custom.CurrencyTextWatcher

class SendOrderOptionSheet : MyBaseSheet() {
    override fun getLayoutResource(): Int = R.layout.sheet_deshop_send_option
    private var defaultOngkir = 0
    /**
     * The default ignores both arguments; the Boolean is true for the third-party card and false
     * for the merchant card.
     */
    private var onSend: (isThirdparty: Boolean, Int) -> Unit = { d,c ->  }

    companion object {
        fun newInstance(defaultOngkir:Int, onSend: (isThirdparty: Boolean, Int) -> Unit): SendOrderOptionSheet {
            val sheet = SendOrderOptionSheet()
            sheet.onSend = onSend
            sheet.defaultOngkir = defaultOngkir
            return sheet
        }
    }

    override fun initData() {

    }

    override fun initObservers() {

    }

    override fun initViews() {
        requireView().findViewById<AppCompatEditText>(R.id.et_ongkir)?.let {
            // The watcher is added before setText, so it also sees the prefilled default.
            it.addTextChangedListener(CurrencyTextWatcher(it))
            // With defaultOngkir 15000, the hint is setformatRupiah("15000") and the field starts
            // with "15000".
            it.hint = setformatRupiah(defaultOngkir.toString())
            it.setText(defaultOngkir.toString())
        }
        requireView().findViewById<CardView>(R.id.btn_send_by_3rd_party)?.setOnClickListener {
            onSend.invoke(true, getOngkir())
            dismiss()
        }
        requireView().findViewById<CardView>(R.id.btn_send_by_merchant)?.setOnClickListener {
            onSend.invoke(false, getOngkir())
            dismiss()
        }
    }

    private fun getOngkir():Int {
        // The return inside also exits getOngkir itself; the field text, possibly reformatted by
        // the watcher, is stripped by clearLongCurrency before conversion to Int.
        requireView().findViewById<AppCompatEditText>(R.id.et_ongkir).also {
            // clearLongCurrency gives 0 for an empty field or one that is not a number.
            return it?.text.toString().clearLongCurrency().toInt()
        }
    }
}
