/*
 * Lets the user pick a product for the provider name passed in the "data" extra, and returns the
 * chosen Product to the caller. initView wires up the grid, the search toggle and a debounced
 * search field, then asks the injected presenter for products. The presenter answers through
 * requestSuccess or requestFailure, which move onto the UI thread to refill the shared list or
 * show a toast. Tapping an item reaches onClick through the view holder's listener, which sets the
 * result and finishes. The state field links the search button, the clear button and back
 * handling, so that back first closes the search bar.
 */
package id.co.evdavel.kios.view.depayment.selector

import id.co.evdavel.kios.support.base.BaseActivityV2

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.module.depayment.localconfig.LocalConfigPresenter
import id.co.evdavel.kios.support.adapter.Adapter
import id.co.evdavel.kios.support.calculateNoOfColumns
import id.co.evdavel.kios.support.custom.GridSpaceItemDecoration
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.dptoPx
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.hideKeyboard
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.depayment.viewholder.PDVH
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

@AndroidEntryPoint(BaseActivityV2::class)
class SelectEMoneyActivity : Hilt_SelectEMoneyActivity(), PDVH.ItemListener {

    private enum class ViewState {
        SEARCH, TITLE
    }

    /**
     * Filled from the "data" extra in initView, then used in the title and passed to
     * presenter.getEmoney.
     */
    private var emoneyName = ""
    /**
     * Set to SEARCH when the search bar is opened and back to TITLE when it is closed;
     * onBackPressed checks it to decide whether to close search or leave.
     */
    private var state = ViewState.TITLE

    /**
     * This same list is handed to the adapter, and requestSuccess refills it in place before
     * calling notifyDataSetChanged.
     */
    private val listProduct by lazy { arrayListOf<Product>() }
    private lateinit var paketAdapter: Adapter<Product, PDVH>
    /**
     * Holds the pending search task; it is replaced on every text change.
     */
    var timer: Timer? = null

    companion object {
        const val EMONEY_CODE = 715
    }

    @Inject
    lateinit var presenter: LocalConfigPresenter

    override fun providePresenter() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_paket)
        initView()
    }

    /**
     * The search button stays disabled from initView until the first non-null product list arrives
     * here, so search cannot start before any data has loaded.
     */
    override fun requestSuccess(key: String, response: Any?) {
        runOnUiThread {
            when (key) {
                "load_product",
                "search_product" -> {
                    response?.let {
                        // Both the initial load and a search replace the whole list rather than
                        // appending to it.
                        val p = response as List<Product>
                        findViewById<ImageView>(R.id.btn_search)?.enable()
                        listProduct.clear(); listProduct.addAll(p)
                        paketAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * The message is interpolated, so a null message is shown as the text "null".
     */
    override fun requestFailure(code: Int, message: String?) {
        runOnUiThread {
            Toast.makeText(this, "$message", Toast.LENGTH_SHORT).apply { show() }
        }
    }

    /**
     * The caller receives the tapped product under "data" together with RESULT_OK.
     */
    override fun onClick(data: Product?) {
        setResult(RESULT_OK, Intent().putExtra("data", data))
        finish()
    }

    override fun initView() {

        findViewById<ImageView>(R.id.btn_search)?.disable()
        findViewById<ImageView>(R.id.btn_back1)?.setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener { onBackPressed() }

        if (!intent.hasExtra("data")) {
            onBackPressed()
        } else {
            emoneyName = intent.getStringExtra("data")!!
            findViewById<TextView>(R.id.tv_title)?.text = "Pilih Nominal $emoneyName"
        }

        paketAdapter = object :
            Adapter<Product, PDVH>(R.layout.item_paket_data, PDVH::class.java, Product::class.java, listProduct) {
            override fun bindView(holder: PDVH, data: Product, position: Int) {
                holder.bind(data, this@SelectEMoneyActivity)
            }
        }

        findViewById<RecyclerView>(R.id.rv_paket)?.apply {
            // The column count comes from calculateNoOfColumns called with 200f.
            layoutManager = GridLayoutManager(context, calculateNoOfColumns(context, 200f))
            addItemDecoration(GridSpaceItemDecoration(dptoPx(context, 8)))
            adapter = paketAdapter
        }

        // Opens search mode by swapping the title bar for the search bar and focusing the field
        // with the keyboard shown.
        findViewById<ImageView>(R.id.btn_search)?.setOnClickListener {
            findViewById<LinearLayout>(R.id.v_search)?.visible()
            findViewById<LinearLayout>(R.id.v_title)?.gone()
            findViewById<EditText>(R.id.et_search)?.requestFocus()
            showKeyboard(findViewById<EditText>(R.id.et_search))
            state = ViewState.SEARCH
        }

        // Clearing the text also fires the text watcher, so a search for the empty string is
        // scheduled after the bar closes.
        findViewById<ImageView>(R.id.btn_clear)?.setOnClickListener {
            findViewById<EditText>(R.id.et_search)?.text?.clear()
            hideKeyboard(findViewById<EditText>(R.id.et_search))

            findViewById<LinearLayout>(R.id.v_title)?.visible()
            findViewById<LinearLayout>(R.id.v_search)?.gone()

            state = ViewState.TITLE
        }

        // Debounce: onTextChanged cancels any pending timer and afterTextChanged schedules a new
        // one for 600 ms. For example, typing "ab" quickly cancels the "a" task, and only "ab" is
        // searched 600 ms after the last key.
        findViewById<EditText>(R.id.et_search)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                timer = Timer()
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the Timer's own background thread, so the presenter
                        // call is posted back to the UI thread.
                        runOnUiThread { presenter.searchProduct(s.toString()) }
                    }
                }, 600L)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                timer?.cancel()
            }
        })

        findViewById<RecyclerView>(R.id.rv_paket)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is true once the list has moved away from its top, so
                // the app bar casts a shadow only while content sits under it.
                if (recyclerView.canScrollVertically(-1))
                    findViewById<AppBarLayout>(R.id.appbar).elevation = 6f
                else
                    findViewById<AppBarLayout>(R.id.appbar).elevation = 0f
            }
        })

        presenter.getEmoney(emoneyName)
    }

    override fun onBackPressed() {
        // While search is open, back closes the search bar and clears its text, as btn_clear does,
        // instead of leaving the screen.
        if (state == ViewState.SEARCH) {
            findViewById<EditText>(R.id.et_search)?.text?.clear()
            hideKeyboard(findViewById<EditText>(R.id.et_search))

            findViewById<LinearLayout>(R.id.v_title)?.visible()
            findViewById<LinearLayout>(R.id.v_search)?.gone()

            state = ViewState.TITLE
        } else {
            super.onBackPressed()
        }
    }
}
