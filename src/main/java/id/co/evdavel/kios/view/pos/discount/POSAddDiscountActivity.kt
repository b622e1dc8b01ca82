/*
 * Lets the user set or remove the discount on one Product passed in the "product" extra, and
 * returns the edited Product in the "data" result extra with RESULT_OK. onCreate wires the views
 * before it reads the extra, so the extra fills fields whose listeners are already attached. The
 * user types a discounted selling price, and confirmResult turns it into a discount amount. The
 * confirm sheet's onOK path instead clears the discount to zero.
 */
package id.co.evdavel.kios.view.pos.discount

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.support.clearLongCurrency
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.custom.CurrencyTextWatcher
import id.co.evdavel.kios.view.pos.dialogs.POSConfirmSheet
import id.co.evdavel.kios.view.pos.utils.POSUtils
import kotlinx.android.synthetic.main.activity_pos_add_discount.*

class POSAddDiscountActivity : AppCompatActivity(), POSConfirmSheet.Listener {

    // Set only in initExtra when the extra exists; confirmResult and onOK both read it, so they
    // rely on a Product having been delivered.
    private lateinit var product: Product

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pos_add_discount)

        initView()
        initExtra()
    }

    private fun initExtra() {
        val p = intent.getParcelableExtra<Product>("product")
        if (p == null) {
            // Without a product there is nothing to edit, so the screen closes at once.
            onBackPressed()
        } else {
            product = p

            tv_name?.text = p.name
            tv_price?.text = "Harga Jual: ${setFormatRupiah(p.price)}"
            tv_wholesale?.text = "Harga Beli: ${setFormatRupiah(p.wholesale)}"

            img_thumbnail?.let { POSUtils.loadImageTo(it, p.image) }
            // For a price of 10000 with a discount of 2000, the field shows 8000; the remove
            // button appears only when a discount already exists.
            if (p.discount > 0) {
                // The input holds the discounted selling price, not the discount amount
                et_discount?.setText((p.price - p.discount).toString())
                btn_remove?.visible()
            } else
                btn_remove?.gone()
        }
    }

    private fun initView() {
        btn_back?.setOnClickListener {
            onBackPressed()
        }

        // Formats typed digits as currency; confirmResult strips that formatting again with
        // clearLongCurrency before comparing.
        et_discount?.addTextChangedListener(CurrencyTextWatcher(et_discount))

        btn_confirm?.setOnClickListener {
            confirmResult()
        }

        btn_remove?.setOnClickListener {
            POSConfirmSheet(this).apply {
                setUpText("Yakin akan menghapus menonaktifkan diskon?", "Non-Aktifkan", "Batal")
            }.show(supportFragmentManager, "delete")
        }
    }

    private fun confirmResult() {
        if (et_discount?.text.isNullOrBlank()) {
            errorToast(this, root, "Masukkan Harga Diskon")
            et_discount?.requestFocus()
        } else {
            val disc = et_discount?.text.toString().clearLongCurrency()
            // A discounted price equal to or above the selling price would give a zero or negative
            // discount, so it is rejected and focus returns to the field.
            if (disc >= product.price) {
                errorToast(this, root, "Harga diskon harus kurang dari harga jual")
                et_discount?.requestFocus()
            } else {
                // Stores the difference, not the entered price: a price of 10000 with 8000 entered
                // gives a discount of 2000.
                product.discount = (product.price - disc).toInt()
                val i = Intent().apply {
                    putExtra("data", product)
                }
                setResult(RESULT_OK, i)
                finish()
            }
        }
    }

    // Confirmed removal zeroes the discount and returns the product exactly as confirmResult does,
    // so the caller saves it like any other edit.
    override fun onOK(sheet: POSConfirmSheet) {
        product.discount = 0
        val i = Intent().apply {
            putExtra("data", product)
        }
        setResult(RESULT_OK, i)
        sheet.dismiss()
        finish()
    }

    override fun onCancel(sheet: POSConfirmSheet) {
        sheet.dismiss()
    }
}
