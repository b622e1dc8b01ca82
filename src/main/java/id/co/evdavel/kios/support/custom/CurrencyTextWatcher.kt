package id.co.evdavel.kios.support.custom

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps only the digits of [mEditText] and groups them by thousands with dots, e.g. 1500000
 * becomes 1.500.000. Readers strip the dots again before parsing.
 */
class CurrencyTextWatcher(private val mEditText: EditText?) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val editText = mEditText ?: return
        val digits = s.toString().filter { it.isDigit() }.trimStart('0')
        val formatted = digits.reversed().chunked(3).joinToString(".").reversed()
        if (formatted == s.toString()) return
        // Removed while the text is replaced so the change doesn't come back here.
        editText.removeTextChangedListener(this)
        editText.setText(formatted)
        editText.setSelection(formatted.length)
        editText.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
