/*
 * Collects a product typed in by hand (name, unit, retail and wholesale price, quantity), checks
 * it when the confirm button is tapped, and hands it back to the calling screen as a Cart. The
 * Cart goes in the result Intent under the "data" extra, with RESULT_OK, and then the activity
 * finishes. initView wires the listeners once. generateResult reads every field again at confirm
 * time. It stops at the first failed check, shows an error toast on the root layout and moves the
 * keyboard to a field.
 */
package id.co.evdavel.kios.view.pos.home.manual

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Cart
import id.co.evdavel.kios.support.clearLongCurrency
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.showPopUp
import id.co.evdavel.kios.support.custom.CurrencyTextWatcher

class POSManualActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pos_add_custom_product)
        // initView looks views up by id, so it must run after setContentView; before that the
        // lookups return null and the ?. calls would skip all wiring.
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener { onBackPressed() }
        findViewById<EditText>(R.id.et_name)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val v = findViewById<TextView>(R.id.tv_name_size)
                // Shows the current length over 50, so typing "Kopi" gives "4/50"; a null Editable
                // counts as 0.
                v.text = "${p0?.length ?: 0}/50"
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        })
        // Each price field gets its own CurrencyTextWatcher bound to that same EditText;
        // generateResult later turns the formatted text back into a number with clearLongCurrency.
        findViewById<EditText>(R.id.et_price)?.addTextChangedListener(CurrencyTextWatcher(findViewById(R.id.et_price)))
        findViewById<EditText>(R.id.et_price_wholesale)?.addTextChangedListener(CurrencyTextWatcher(findViewById(R.id.et_price_wholesale)))

        findViewById<AppCompatTextView>(R.id.tv_unit)?.setOnClickListener {
            // Picking a menu item copies its title into tv_unit, whose text becomes the Cart's
            // unit string; returning true marks the click as handled.
            showPopUp(it, R.menu.menu_pos_unit) { p0 ->
                findViewById<AppCompatTextView>(R.id.tv_unit)?.text = p0.title
                true
            }
        }

        findViewById<FrameLayout>(R.id.v_stock)?.setOnClickListener {
            showKeyboard(findViewById<EditText>(R.id.et_quantity))
        }

        findViewById<CardView>(R.id.btn_confirm)?.setOnClickListener { generateResult() }
    }

    private fun generateResult() {
        // A whitespace-only name such as "  " becomes "", so the check below rejects it.
        val name = if (findViewById<EditText>(R.id.et_name)?.text.isNullOrBlank()) "" else findViewById<EditText>(R.id.et_name)?.text.toString()
        if (name.isBlank()) {
            errorToast(this, findViewById<CoordinatorLayout>(R.id.root), "Nama tidak boleh kosong")
            showKeyboard(findViewById<EditText>(R.id.et_name))
            return
        }
        // Only a negative result from clearLongCurrency is rejected, so a price of 0 passes.
        val price = findViewById<EditText>(R.id.et_price)?.text.toString().clearLongCurrency()
        if (price < 0) {
            errorToast(this, findViewById<CoordinatorLayout>(R.id.root), "Harga tidak boleh kosong")
            showKeyboard(findViewById<EditText>(R.id.et_price))
            return
        }
        val wholesalePrice = findViewById<EditText>(R.id.et_price_wholesale)?.text.toString().clearLongCurrency()
        if (wholesalePrice < 0) {
            errorToast(this, findViewById<CoordinatorLayout>(R.id.root), "Harga tidak boleh kosong")
            showKeyboard(findViewById<EditText>(R.id.et_price))
            return
        }
        // An empty quantity counts as 0 and passes the check below; any other text is parsed with
        // toInt.
        val qty = if (findViewById<EditText>(R.id.et_quantity)?.text.isNullOrBlank()) 0 else findViewById<EditText>(R.id.et_quantity)?.text.toString().toInt()
        if (qty < 0) {
            errorToast(this, findViewById<CoordinatorLayout>(R.id.root), "Jumlah barang tidak boleh kosong")
            showKeyboard(findViewById<EditText>(R.id.et_quantity))
            return
        }
        // The Cart takes the checked values plus the fixed 0L, -1L, 0, 0, -1L and null in the
        // positions shown.
        val data = Cart(0L, -1L, name, findViewById<AppCompatTextView>(R.id.tv_unit)?.text.toString(),
                price, wholesalePrice, 0, 0, qty, -1L, null)
        // The caller must read the Cart back with the same "data" key; setResult has to happen
        // before finish for the caller to get it.
        Intent().apply {
            putExtra("data", data)
        }.also {
            setResult(Activity.RESULT_OK, it)
        }
        finish()
    }
}
