/*
 * Shows the shop's stock split into three searchable lists (available, out of stock, expired) and
 * drives the screens that change stock or expiry. Each search query goes through the view model,
 * which feeds three LiveData lists, a total and valuation pair, and a barcode lookup result that
 * this activity observes. Taps on rows and barcode scans open other screens for a result, and
 * onActivityResult hands the returned StockChange or Product back to the view model. initView must
 * run before the first search so the adapters and observers exist when data arrives.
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
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.data.db.entitiy.pos.StockChange
import id.co.evdavel.kios.support.adapter.Adapter2Diff
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.barcode.ScannerActivity
import id.co.evdavel.kios.view.pos.dialogs.POSInfoSheet
import id.co.evdavel.kios.view.pos.product.ProductDetailVH
import id.co.evdavel.kios.view.pos.stock.history.POSStockHistoryActivity
import id.co.evdavel.kios.view.pos.utils.ProductDiffUtilsCallback
import java.util.Timer
import java.util.TimerTask
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity

@AndroidEntryPoint(AppCompatActivity::class)
class POSStockActivity : Hilt_POSStockActivity(), ProductDetailVH.Listener {
    companion object {
        /**
         * Request codes let onActivityResult tell which launched screen is answering.
         */
        private const val REQ_ADD_STOCK = 1
        private const val REQ_EXPIRED = 2
        private const val REQ_SCAN = 3
    }

    /**
     * Holds the one pending debounce task: onTextChanged cancels it and afterTextChanged replaces
     * it with a new Timer.
     */
    var timer: Timer? = null
    /**
     * Created on first access; ViewModelProvider returns the same instance for this activity
     * across configuration changes.
     */
    val vm by lazy { ViewModelProvider(this)[POSStockVM::class.java] }
    /**
     * The three lateinit adapters are assigned in initView before any observer can call updateList
     * on them.
     */
    private lateinit var emptyAdapter: Adapter2Diff<Product, ProductDetailVH>

    private lateinit var expiredAdapter: Adapter2Diff<Product, ProductExpiredVH>

    private lateinit var availableAdapter: Adapter2Diff<Product, ProductDetailVH>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pos_stock)

        initView()
        // The empty query loads the lists before the user types; the repository turns it into the
        // pattern "%%".
        vm.searchProduct("")
    }

    private fun initView() {
        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(R.id.btn_history)?.setOnClickListener {
            startActivity<POSStockHistoryActivity>()
        }

        emptyAdapter = getAdapter()
        // Expired rows use their own view holder, and a tap opens the expiry editor whose answer
        // comes back under REQ_EXPIRED.
        expiredAdapter = object : Adapter2Diff<Product, ProductExpiredVH>(
            R.layout.item_pos_product_expired,
            ProductExpiredVH::class.java,
            Product::class.java,
            listOf()
        ) {
            override fun bindView(holder: ProductExpiredVH, data: Product, position: Int) {
                holder.bind(data) {
                    startActivityForResult(
                        intentFor<POSChangeExpiredActivity>(
                            "product" to data
                        ), REQ_EXPIRED
                    )
                }
            }

            override fun getDiffUtilCallback(
                oldList: List<Product>,
                newList: List<Product>
            ): DiffUtil.Callback {
                return ProductDiffUtilsCallback(oldList, newList)
            }
        }

        // Available and out-of-stock lists share one adapter factory but get separate instances.
        availableAdapter = getAdapter()

        findViewById<RecyclerView>(R.id.rv_available)?.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = availableAdapter
        }

        findViewById<RecyclerView>(R.id.rv_empty_product)?.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = emptyAdapter
        }

        findViewById<RecyclerView>(R.id.rv_expired_product)?.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = expiredAdapter
        }

        findViewById<CardView>(R.id.btn_scan)?.setOnClickListener {
            startActivityForResult(intentFor<ScannerActivity>(), REQ_SCAN)
        }

        // Debounce the search: each change cancels the pending timer, the last one runs after 300 ms
        findViewById<EditText>(R.id.et_search)?.addTextChangedListener(object : TextWatcher {
            // For each edit onTextChanged runs before afterTextChanged, so the old timer is
            // cancelled before the new one starts; typing "a" then "b" quickly searches only once,
            // with "ab".
            override fun afterTextChanged(p0: Editable?) {
                timer = Timer()
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the Timer's background thread, so the search is posted
                        // back to the main thread; p0.toString() is read when the task fires,
                        // giving the text at that moment.
                        runOnUiThread {
                            vm.searchProduct(p0.toString())
                        }
                    }
                }, 300)
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                timer?.cancel()
            }
        })

        findViewById<View>(R.id.stats_bg)?.setOnClickListener {
            // The sheet tells the user that the valuation is the sum of stock times selling price.
            POSInfoSheet("Valuasi = Jumlah (Stok x Harga Jual)").show(
                supportFragmentManager,
                "info"
            )
        }

        // The out-of-stock card is shown only when at least one product has no stock.
        vm.emptyProducts.observe(this, { list ->
            if (list.isEmpty()) {
                findViewById<CardView>(R.id.card_empty)?.gone()
            } else {
                findViewById<CardView>(R.id.card_empty)?.visible()
            }

            emptyAdapter.updateList(list)
        })

        // The logic is reversed here: the placeholder view appears when nothing is available.
        vm.availableProducts.observe(this, { list ->
            if (list.isEmpty()) {
                findViewById<LinearLayout>(R.id.v_empty)?.visible()
            } else {
                findViewById<LinearLayout>(R.id.v_empty)?.gone()
            }

            availableAdapter.updateList(list)
        })

        vm.expiredProducts.observe(this, { list ->
            if (list.isEmpty()) {
                findViewById<CardView>(R.id.card_expired)?.gone()
            } else {
                findViewById<CardView>(R.id.card_expired)?.visible()
            }

            expiredAdapter.updateList(list)
        })

        // A null product means the scanned barcode matched nothing; a match opens the same
        // add-stock screen as tapping a row. A result already held when this screen is created was
        // handled by an earlier instance, so it is skipped.
        val heldResult = vm.resultProduct.value
        vm.resultProduct.observe(this, { result ->
            if (result === heldResult) return@observe
            // Only the second component, the looked-up product, is used.
            val (_, product) = result
            if (product == null) errorToast(
                this,
                findViewById<CoordinatorLayout>(R.id.root),
                "Produk tidak ditemukan"
            )
            else startActivityForResult(
                intentFor<POSAddStockActivity>("product" to product),
                REQ_ADD_STOCK
            )
        })

        // Shows the item count and the valuation, formatted as Rupiah.
        vm.totalNValue.observe(this, { (total, balance) ->
            findViewById<AppCompatTextView>(R.id.tv_total_item)?.text = "$total Item"
            findViewById<AppCompatTextView>(R.id.tv_valuation)?.text = "Valuasi: ${setFormatRupiah(balance)}"
        })
    }

    /**
     * Binds rows with this activity as listener, so a tap reaches onProduckClick.
     */
    private fun getAdapter(): Adapter2Diff<Product, ProductDetailVH> {
        return object : Adapter2Diff<Product, ProductDetailVH>(
            R.layout.item_pos_product_detail,
            ProductDetailVH::class.java,
            Product::class.java,
            listOf()
        ) {
            override fun bindView(holder: ProductDetailVH, data: Product, position: Int) {
                holder.bind(data, this@POSStockActivity)
            }

            override fun getDiffUtilCallback(
                oldList: List<Product>,
                newList: List<Product>
            ): DiffUtil.Callback {
                return ProductDiffUtilsCallback(oldList, newList)
            }

        }
    }

    /**
     * Opens the add-stock screen; its StockChange result comes back under REQ_ADD_STOCK.
     */
    override fun onProduckClick(data: Product) {
        startActivityForResult(
            intentFor<POSAddStockActivity>(
                "product" to data
            ), REQ_ADD_STOCK
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed screen changes nothing; a missing intent or extra is also ignored
        // quietly.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQ_ADD_STOCK -> {
                if (data != null) {
                    val stock = data.getParcelableExtra<StockChange>("data")

                    if (stock != null) {
                        vm.changeStock(stock)
                    }
                }
            }

            REQ_EXPIRED -> {
                if (data != null) {
                    val product = data.getParcelableExtra<Product>("data")

                    if (product != null) {
                        // A missing log extra becomes an empty string, so the product update still
                        // goes ahead.
                        val log = data.getStringExtra("log") ?: ""
                        vm.updateProductExpire(product, log)
                    }
                }
            }

            REQ_SCAN -> {
                if (data != null) {
                    val result = data.getStringExtra("data")

                    // The scanned text is looked up by the view model, and the match arrives later
                    // through the resultProduct observer.
                    if (result != null) vm.scanProduct(result)
                }
            }
        }
    }
}
