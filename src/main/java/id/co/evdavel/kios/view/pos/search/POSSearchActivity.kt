/*
 * Drives a product search screen. Typed text or a scanned barcode goes to the view model's
 * searchProduct. The searchResult, cartInfo and toastMessage streams then redraw the product list,
 * the empty state and the cart bar. Row taps come back through ProductHomeVH.Listener, which adds
 * one item to the cart, shows the product image or opens an edit sheet. Changes made in that sheet
 * return through POSEditProductCartSheet.Listener. initView runs before handleExtra because it
 * creates the adapter and the text watcher that the later steps rely on.
 */
package id.co.evdavel.kios.view.pos.search

import androidx.appcompat.app.AppCompatActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.hideKeyboard
import id.co.evdavel.kios.support.invisible
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.view.barcode.ScannerActivity
import id.co.evdavel.kios.view.pos.cart.POSCartActivity
import id.co.evdavel.kios.view.pos.dialogs.DialogImage
import id.co.evdavel.kios.view.pos.dialogs.POSEditProductCartSheet
import id.co.evdavel.kios.view.pos.home.pages.ProductHomeVH

import java.util.Timer
import java.util.TimerTask

import org.jetbrains.anko.internals.AnkoInternals

@AndroidEntryPoint(AppCompatActivity::class)
class POSSearchActivity : Hilt_POSSearchActivity(), ProductHomeVH.Listener, POSEditProductCartSheet.Listener {

    /**
     * Created in initView with an empty list; each searchResult replaces its contents through
     * updateList.
     */
    private lateinit var productAdapter : Adapter2<Product, ProductHomeVH>

    private val vm by lazy {
        ViewModelProvider(this).get(POSSearchVM::class.java)
    }

    companion object {
        /**
         * Request code that onActivityResult matches to recognise the scanner's reply.
         */
        const val REQ_SCAN = 917
    }
    /**
     * Pending debounce timer. onTextChanged cancels it and afterTextChanged replaces it, so only
     * the latest edit's search is waiting.
     */
    private var timer : Timer? = null
    private val dialogImage  by lazy {
        DialogImage(this)
    }
    /**
     * Kept so that a toast message, or a product brought down to zero in the cart, can dismiss the
     * open sheet.
     */
    private var sheetUpdate : POSEditProductCartSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pos_search)
        initView()
        handleExtra()
        // Searches at once with whatever the field holds, including barcode text set by
        // handleExtra, so results appear without waiting for the debounce.
        vm.searchProduct(findViewById<EditText>(R.id.et_search)?.text.toString())
    }

    private fun handleExtra () {
        // A barcode passed in by the caller is written with the same "barcode:" prefix as a scan
        // result, and focus and keyboard are dropped because no typing is needed.
        val barcode = intent.getStringExtra("barcode")
        if (barcode != null) {
            findViewById<EditText>(R.id.et_search)?.setText("barcode:${barcode}")
            findViewById<EditText>(R.id.et_search)?.clearFocus()
            hideKeyboard(findViewById<EditText>(R.id.et_search))

        }
    }

    private fun initView () {
        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener {
            onBackPressed()
        }
        productAdapter = object : Adapter2<Product, ProductHomeVH> (R.layout.item_pos_product,ProductHomeVH::class.java, Product::class.java, listOf()) {
            override fun bindView(holder: ProductHomeVH, data: Product, position: Int) {
                holder.bind(data, this@POSSearchActivity)
            }

        }

        findViewById<RecyclerView>(R.id.rv_product)?.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(this.context)
            adapter = productAdapter
        }

        findViewById<ImageView>(R.id.btn_scan)?.setOnClickListener {
            startActivityForResult(AnkoInternals.createIntent(this, ScannerActivity::class.java, arrayOf()), REQ_SCAN)
        }

        findViewById<EditText>(R.id.et_search)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

                // Example: typing "ab" quickly cancels the timer scheduled after "a", so only "ab"
                // is searched, 400 ms after the last keystroke.
                timer = Timer()
                timer?.schedule(object  : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the Timer's own thread, so the search is posted back
                        // to the UI thread.
                        runOnUiThread {
                            vm.searchProduct(p0.toString())
                        }
                    }
                }, 400)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                timer?.cancel()
                // The clear button shows only for non-blank text; invisible keeps its space in the
                // layout.
                if (p0 == null || p0.isBlank()) {
                    findViewById<ImageView>(R.id.btn_clear)?.invisible()
                } else {
                    findViewById<ImageView>(R.id.btn_clear)?.visible()

                }
            }

        })

        findViewById<ImageView>(R.id.btn_clear)?.setOnClickListener {
            findViewById<EditText>(R.id.et_search)?.text?.clear()
        }

        findViewById<EditText>(R.id.et_search)?.requestFocus()
        showKeyboard(findViewById<EditText>(R.id.et_search))

        findViewById<CardView>(R.id.v_cart)?.setOnClickListener {
            AnkoInternals.internalStartActivity(this, POSCartActivity::class.java, arrayOf())
        }

        vm.cartInfo.observe(this) {
            // The cart bar is hidden when ncart is zero or less, and otherwise shows the item
            // count and the formatted total.
            if (it.ncart <= 0) {
                findViewById<CardView>(R.id.v_cart)?.gone()
            } else {
                findViewById<CardView>(R.id.v_cart)?.visible()
            }
            findViewById<TextView>(R.id.tv_n_item)?.text = "${it.ncart} Item"
            findViewById<TextView>(R.id.tv_total_bill)?.text = setFormatRupiah(it.total)


        }

        vm.toastMessage.observe(this) {
            // Only the pair's second value is shown. Any message also closes an open edit sheet.
            errorToast(this, findViewById<CoordinatorLayout>(R.id.root), it.second)
            sheetUpdate?.dismiss()
        }

        vm.searchResult.observe(this) {
            // An empty result still goes to the adapter, which clears the old rows behind the
            // empty-state view.
            if (it.isEmpty()) {
                findViewById<LinearLayout>(R.id.v_empty)?.visible()
            } else {
                findViewById<LinearLayout>(R.id.v_empty)?.gone()
            }


            productAdapter.updateList(it)


        }
    }

    override fun onClick(product: Product) {
        // The tap increments inCart on the shared object before passing it on, so the row's data
        // already holds the new count.
        vm.updateCart(product.apply {
            inCart += 1
        }, true)
    }

    override fun onImageClick(product: Product) {
        // A product with no image or a blank image path does nothing on tap.
        if (product.image != null && product.image!!.isNotBlank()) {
            dialogImage.setImagePOS(product.image!!)
            dialogImage.show()
        }

    }

    override fun onQtyClick(product: Product) {
        sheetUpdate = POSEditProductCartSheet(this, product)
        if (sheetUpdate != null) {
            sheetUpdate?.show(supportFragmentManager, "product")
        }

    }

    override fun onProductChange(product: Product) {
        // Bringing a product down to zero in the sheet closes the sheet before the cart update is
        // sent.
        if (product.inCart == 0) {
            sheetUpdate?.dismiss()
        }
        vm.updateCart(product, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful scanner results are read. Setting the text fires the watcher, so a
        // barcode search follows after the debounce.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQ_SCAN -> {
                    val code = data?.getStringExtra("data")
                    if (code != null) {
                        findViewById<EditText>(R.id.et_search)?.setText("barcode:${code}")
                    }
                }
            }
        }
    }
}
