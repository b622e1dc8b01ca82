/*
 * Screen for raising or lowering the stock of one product, which arrives in the intent extra
 * "product". The user picks add or subtract mode with two cards, then types an amount and a
 * description. After validation, the screen returns a StockChange under "data" with RESULT_OK and
 * finishes. The isAdd flag is shared state: setMode writes it, and confirmResult reads it to set
 * the amount's sign and to cap how much can be subtracted.
 */
package id.co.evdavel.kios.view.pos.stock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.data.db.entitiy.pos.StockChange
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.view.pos.utils.POSUtils

class POSAddStockActivity : AppCompatActivity() {

    /**
     * Stays null if the intent carries no "product" extra.
     */
    private var product: Product? = null
    private var isAdd = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pos_add_stock)

        initView()
        initExtra()

        // Add mode is the default. It is applied after the views are set up, so the label and card
        // colours start out matching isAdd.
        setMode(true)
    }

    private fun initExtra() {
        product = intent.getParcelableExtra("product")
        if (product == null)
            // With no product, the screen backs out, and the return skips filling the views. The
            // mode buttons are then not wired.
            onBackPressed().also { return }

        product?.let {
            findViewById<TextView>(R.id.tv_unit)?.text = it.unit
            findViewById<TextView>(R.id.tv_name)?.text = it.name
            findViewById<TextView>(R.id.tv_price)?.text = setFormatRupiah(it.price)

            findViewById<ImageView>(R.id.img_thumbnail)?.let { img ->
                POSUtils.loadImageTo(img, it.image)
            }

            // A positive quantity shows as, for example, "5 pcs" in black. Zero or less shows
            // "Stok Habis" in red.
            if (it.quantity > 0) {
                findViewById<TextView>(R.id.tv_stock)?.text = "${it.quantity} ${it.unit}"
                findViewById<TextView>(R.id.tv_stock)
                    ?.setTextColor(getCompatColor(R.color.textBlack))
            } else {
                findViewById<TextView>(R.id.tv_stock)?.text = "Stok Habis"
                findViewById<TextView>(R.id.tv_stock)
                    ?.setTextColor(getCompatColor(R.color.red))
            }
        }

        findViewById<CardView>(R.id.btn_add)?.setOnClickListener {
            setMode(true)
        }

        findViewById<CardView>(R.id.btn_min)?.setOnClickListener {
            setMode(false)
        }
    }

    private fun initView() {
        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener {
            onBackPressed()
        }

        findViewById<EditText>(R.id.et_desc)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Shows the current description length against 50. For example, 12 characters
                // shows "12/50", and cleared text shows "0/50".
                findViewById<TextView>(R.id.tv_desc_size).text = "${s?.length ?: 0}/50"
            }
        })

        // Tapping the stock area opens the keyboard on the stock field.
        findViewById<View>(R.id.v_stock)?.setOnClickListener {
            showKeyboard(findViewById<EditText>(R.id.et_stock))
        }

        findViewById<AppCompatButton>(R.id.btn_confirm)?.setOnClickListener {
            confirmResult()
        }
    }

    private fun confirmResult() {
        // Checks run in order: empty stock, then empty description, then the numeric rules. Only
        // the first failure is reported.
        when {
            findViewById<EditText>(R.id.et_stock)?.text.isNullOrBlank() ->
                errorToast(this, findViewById(R.id.root), "Stok tidak boleh kosong")
            findViewById<EditText>(R.id.et_desc)?.text.isNullOrBlank() ->
                errorToast(this, findViewById(R.id.root), "Deskripsi tidak boleh kosong")
            else -> {
                val stock = findViewById<EditText>(R.id.et_stock)?.text.toString().toInt()
                if (stock <= 0) {
                    errorToast(this, findViewById(R.id.root), "Stock tidak boleh 0 atau minus")
                } else if (!isAdd && stock > (product?.quantity ?: 0)) {
                    errorToast(this, findViewById(R.id.root), "Pengurangan tidak boleh melebihi stok saat ini")
                } else {
                    // The amount is made negative in subtract mode: subtracting 3 stores −3. A
                    // missing product gives id 0.
                    val result = StockChange(
                        null,
                        product?.productId ?: 0L,
                        if (!isAdd) stock * -1 else stock,
                        findViewById<EditText>(R.id.et_desc)?.text.toString(),
                        null
                    )

                    // Hands the change back to the calling screen, which receives it as the
                    // activity result.
                    Intent().also {
                        it.putExtra("data", result)
                        setResult(Activity.RESULT_OK, it)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Updates both the stored flag and the UI. The active card gets colorKasir, the other card
     * gets grey, and the label names the mode.
     */
    private fun setMode(isAdd: Boolean) {
        this.isAdd = isAdd
        if (isAdd) {
            findViewById<TextView>(R.id.tv_label_stock)?.text = "Penambahan Stock"
            findViewById<CardView>(R.id.btn_add)?.setCardBackgroundColor(getCompatColor(R.color.colorKasir))
            findViewById<CardView>(R.id.btn_min)?.setCardBackgroundColor(getCompatColor(R.color.grey))
        } else {
            findViewById<TextView>(R.id.tv_label_stock)?.text = "Pengurangan Stock"
            findViewById<CardView>(R.id.btn_min)?.setCardBackgroundColor(getCompatColor(R.color.colorKasir))
            findViewById<CardView>(R.id.btn_add)?.setCardBackgroundColor(getCompatColor(R.color.grey))
        }
    }
}
