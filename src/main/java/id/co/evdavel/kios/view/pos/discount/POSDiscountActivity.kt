/*
 * Lists products in two groups, discounted and undiscounted, filtered by a search field, and opens
 * POSAddDiscountActivity for a product picked from a row or found by a barcode scan. Search text
 * passes through a 300 ms debounce into POSDiscountVM.searchProduct, whose discounts and
 * notDiscount LiveData refill the two adapters. Edited products come back through onActivityResult
 * and go to vm.submit. Scanned codes go to vm.scanProduct, whose resultProduct answer opens the
 * edit screen.
 */
package id.co.evdavel.kios.view.pos.discount

import androidx.appcompat.app.AppCompatActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.adapter.Adapter2Diff
import id.co.evdavel.kios.view.barcode.ScannerActivity
import kotlinx.android.synthetic.main.activity_pos_discount_v2.*
import org.jetbrains.anko.intentFor
import java.util.Timer
import java.util.TimerTask

@AndroidEntryPoint(AppCompatActivity::class)
class POSDiscountActivity : Hilt_POSDiscountActivity() {

    /**
     * Request codes that let onActivityResult tell an edit result from a scan result.
     */
    companion object {
        private const val REQ_ADD_DISCOUNT = 1
        private const val REQ_SCAN = 3
    }

    /**
     * Created on first use; ViewModelProvider scoped to this activity keeps the same instance
     * across configuration changes.
     */
    val vm: POSDiscountVM by lazy {
        ViewModelProvider(this).get(POSDiscountVM::class.java)
    }

    /**
     * Holds only the latest pending search; onTextChanged cancels it before afterTextChanged
     * replaces it with a new Timer.
     */
    var timer: Timer? = null

    private lateinit var disountAdapter: Adapter2Diff<Product, ProductDiscountVH>
    private lateinit var noDiscountAdapter: Adapter2Diff<Product, ProductDiscountVH>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pos_discount_v2)

        initView()

        // An empty query fills both lists before the user types anything.
        vm.searchProduct("")
    }

    private fun initView() {

        btn_back?.setOnClickListener { onBackPressed() }

        disountAdapter = getAdapter()
        noDiscountAdapter = getAdapter()
        rv_discount?.adapter = disountAdapter
        rv_no_discount?.adapter = noDiscountAdapter

        btn_scan?.setOnClickListener {
            startActivityForResult(intentFor<ScannerActivity>(), REQ_SCAN)
        }

        // Debounced search: each edit cancels the pending timer and schedules a new one
        et_search?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                timer = Timer()
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on a background thread, so the search is posted back to
                        // the UI thread before it touches the view model.
                        runOnUiThread {
                            vm.searchProduct(s.toString())
                        }
                    }
                }, 300)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                timer?.cancel()
            }
        })

        vm.resultProduct.observe(this, Observer {
            // A null second value means the scanned code matched no product; otherwise the found
            // product goes straight to the edit screen.
            if (it.second == null) {
                errorToast(this, root, "Produk tidak ditemukan")
            } else {
                toAddDiscount(it.second!!)
            }
        })

        vm.discounts.observe(this, Observer {
            // When the list is empty the card is hidden but the adapter is not updated, so it
            // keeps its previous rows while out of sight.
            if (it.isEmpty()) {
                card_discount?.gone()
            } else {
                card_discount?.visible()
                (disountAdapter as ProductDiscountAdapter).updateList(it)
            }
        })

        vm.notDiscount.observe(this, Observer {
            // Unlike the discounted list, this adapter is always updated, and only the empty-state
            // view is toggled.
            if (it.isEmpty())
                v_empty?.visible()
            else
                v_empty?.gone()

            (noDiscountAdapter as ProductDiscountAdapter).updateList(it)
        })
    }

    /**
     * Each call builds a separate adapter with the same layout and an empty starting list, bound
     * to this activity so row taps reach toAddDiscount.
     */
    private fun getAdapter() = ProductDiscountAdapter(
        this,
        R.layout.item_pos_product_promo,
        ProductDiscountVH::class.java,
        Product::class.java,
        emptyList()
    )

    /**
     * Public because ProductDiscountAdapter calls it when a row is tapped.
     */
    fun toAddDiscount(product: Product) {
        startActivityForResult(intentFor<POSAddDiscountActivity>("product" to product), REQ_ADD_DISCOUNT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results carry no data, so neither request is handled unless the result is
        // RESULT_OK.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQ_ADD_DISCOUNT -> {
                data?.getParcelableExtra<Product>("data")?.let {
                    vm.submit(it)
                }
            }
            REQ_SCAN -> {
                data?.getStringExtra("data")?.let {
                    vm.scanProduct(it)
                }
            }
        }


    }
}
