/*
 * Lets the user choose a new expiry date for a product passed in the launching intent, then hands
 * the updated product and a change log back to the caller. onCreate wires the click handlers
 * first, then reads the "product" extra, calling onBackPressed when it or its expiry is missing,
 * and fills the name, image, stock and current expiry views. The picker writes the chosen date
 * into mExpired. confirmResult checks that date, stores it in the product and finishes with
 * RESULT_OK and the "data" and "log" extras.
 */
package id.co.evdavel.kios.view.pos.stock

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.custom.DatePickerFragment
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.view.pos.utils.POSUtils
import java.util.Calendar
import java.util.Date

class POSChangeExpiredActivity : AppCompatActivity() {
    private var product: Product? = null
    /**
     * Both dates are assigned only in initExtra's expiry branch and both start as the product's
     * current expiry, so mOldExpired keeps the value to report in the log.
     */
    private lateinit var mOldExpired: Date
    lateinit var mExpired:Date
    /**
     * Lazy, so each tap on the date field reuses one picker fragment.
     */
    internal val datePicker by lazy { DatePickerFragment() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pos_change_expired)
        initView()
        initExtra()
    }

    private fun initExtra() {
        product = intent.getParcelableExtra<Product>("product")
        if(product==null){
            onBackPressed()
            return
        }
        product?.apply {
            // Returning here skips all view setup, which leaves the lateinit dates unassigned.
            if(this.expired == null){
                onBackPressed()
                return
            }
            findViewById<TextView>(R.id.tv_name)?.text = name
            expired?.let {exp->
                findViewById<TextView>(R.id.tv_expired)?.text="Kadaluwarsa ${Utils.printDateOnly(this@POSChangeExpiredActivity, exp)}"
                findViewById<AppCompatTextView>(R.id.et_expired_old)?.text = Utils.printDateOnly(this@POSChangeExpiredActivity, exp)
                mOldExpired = exp
                mExpired = exp
            }
            findViewById<ImageView>(R.id.img_thumbnail)?.let {
                POSUtils.loadImageTo(it, image)
            }
            // A quantity of zero or below shows "Stok Habis" in red; for example, quantity 3 with
            // unit "pcs" shows "3 pcs" in black.
            if(this.quantity > 0) {
                findViewById<TextView>(R.id.tv_stock)?.text = "$quantity $unit"
                findViewById<TextView>(R.id.tv_stock)?.setTextColor(
                    this@POSChangeExpiredActivity.getCompatColor(
                        R.color.textBlack
                    )
                )
            }else{
                findViewById<TextView>(R.id.tv_stock)?.text = "Stok Habis"
                findViewById<TextView>(R.id.tv_stock)?.setTextColor(
                    this@POSChangeExpiredActivity.getCompatColor(
                        R.color.red
                    )
                )
            }
        }
    }

    private fun initView() {
        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener {
            onBackPressed()
        }
        findViewById<AppCompatTextView>(R.id.et_expired)?.setOnClickListener {
            with(datePicker) {
                setup(R.style.CalendarTheme_Kasir, Calendar.getInstance(), DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    mExpired = Calendar.getInstance().apply {
                        this.set(year, month, dayOfMonth)
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                    }.time
                    findViewById<AppCompatTextView>(R.id.et_expired)?.text = Utils.printDateOnly(this@POSChangeExpiredActivity, mExpired)
                })
            }
            datePicker.show(supportFragmentManager, null)
        }
        findViewById<AppCompatButton>(R.id.btn_confirm)?.setOnClickListener {
            confirmResult()
        }
    }

    private fun confirmResult() {
        findViewById<AppCompatTextView>(R.id.et_expired).apply {
            // This field is filled only by the picker, so confirming without picking is rejected
            // even though mExpired already holds the old date.
            if(this.text.isNullOrBlank()){
                errorToast(this@POSChangeExpiredActivity,
                    findViewById<CoordinatorLayout>(R.id.root), "Tanggal kadaluwarsa baru wajib diisi")
                return
            }
        }
        // Because picked dates sit at midnight, choosing today is already in the past and is
        // rejected; only tomorrow or later passes.
        if(mExpired < Date()){
            errorToast(this,
                findViewById<CoordinatorLayout>(R.id.root), "Tanggal kadaluwarsa harus di masa datang")
            return
        }
        product?.expired = mExpired
        // Produces text such as "[exp]<old date> → <new date>", with both dates formatted by
        // printDateOnly.
        val logs = "[exp]${Utils.printDateOnly(this, mOldExpired)} → ${Utils.printDateOnly(this, mExpired)}"
        Intent().apply {
            putExtra("data", product)
            putExtra("log", logs)
            // setResult is called before finish so the caller receives this intent as the result.
            setResult(RESULT_OK, this)
            finish()
        }
    }
}
