/*
 * Shows a grid of data-package products for the phone number passed in the launching intent, lets
 * the user filter them with a delayed search, and returns the chosen product to the caller.
 * initView wires the views and asks the presenter for the list. requestSuccess and requestFailure
 * take presenter results by key and update the UI on the main thread. The shared listProduct backs
 * the adapter and is replaced on each result. A ViewState flag records whether the search bar or
 * the title bar is showing, and onBackPressed reads it to close search before leaving.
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
import id.co.evdavel.kios.support.custom.GridSpaceItemDecoration
import id.co.evdavel.kios.support.calculateNoOfColumns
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
class SelectPaketDataActivity : Hilt_SelectPaketDataActivity(), PDVH.ItemListener {
    companion object {
        const val PAKET_CODE = 714
    }

    private enum class ViewState {
        SEARCH, TITLE
    }

    @Inject
    lateinit var presenter : LocalConfigPresenter
    override fun providePresenter(): LocalConfigPresenter  = presenter
    /**
     * Starts as TITLE. The search button sets it to SEARCH, and the clear button or a back press
     * sets it back to TITLE.
     */
    private var state = ViewState.TITLE
    private var phone = ""

    /**
     * This is the same list instance the adapter is built on, so replacing its contents and
     * calling notifyDataSetChanged is enough to refresh the grid.
     */
    private val listProduct by lazy { arrayListOf<Product>() }

    private lateinit var paketAdapter : Adapter<Product, PDVH>

    /**
     * Holds the pending delayed search. onTextChanged cancels it, so a search only runs after 600
     * ms with no further edits.
     */
    var timer : Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_paket)
        initView()
    }

    override fun onClick(data: Product?) {
        // The product goes back under the key "data" with RESULT_OK. If data is null, the extra is
        // null.
        setResult(RESULT_OK, Intent().putExtra("data", data))
        finish()
    }

    override fun initView() {
        // The search button stays disabled until the first product list arrives in requestSuccess.
        findViewById<ImageView>(R.id.btn_search)?.disable()
        findViewById<ImageView>(R.id.btn_back1)?.setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener { onBackPressed() }

        if(!intent.hasExtra("phone")){
            onBackPressed()
        } else {
            // The extra is asserted non-null, so an intent carrying "phone" with a null value
            // throws here.
            phone = intent.getStringExtra("phone")!!
        }

        paketAdapter = object : Adapter<Product, PDVH>(R.layout.item_paket_data, PDVH::class.java, Product::class.java, listProduct) {
            override fun bindView(holder: PDVH, data: Product, position: Int) {
                holder.bind(data, this@SelectPaketDataActivity)
            }
        }

        findViewById<RecyclerView>(R.id.rv_paket)?.apply {
            layoutManager =
                GridLayoutManager(
                    context,
                    calculateNoOfColumns(context, 200f)
                )
            addItemDecoration(GridSpaceItemDecoration(dptoPx(context, 8)))
            adapter = paketAdapter
        }

        findViewById<ImageView>(R.id.btn_search)?.setOnClickListener {
            findViewById<LinearLayout>(R.id.v_search)?.visible()
            findViewById<LinearLayout>(R.id.v_title)?.gone()
            findViewById<EditText>(R.id.et_search)?.requestFocus()
            showKeyboard(findViewById<EditText>(R.id.et_search))
            // While in SEARCH, a back press closes the search bar instead of finishing the
            // activity.
            state = ViewState.SEARCH
        }

        findViewById<ImageView>(R.id.btn_clear)?.setOnClickListener {
            findViewById<EditText>(R.id.et_search)?.text?.clear()
            hideKeyboard(findViewById<EditText>(R.id.et_search))
            findViewById<LinearLayout>(R.id.v_title)?.visible()
            findViewById<LinearLayout>(R.id.v_search)?.gone()
            state = ViewState.TITLE
        }
        findViewById<EditText>(R.id.et_search)?.addTextChangedListener(object :TextWatcher{
            // For example, typing "a" then "b" within 600 ms: each keystroke's onTextChanged
            // cancels the earlier timer, then a new Timer is scheduled. Only "ab" gets searched.
            // Clearing the field also schedules a search with empty text.
            override fun afterTextChanged(p: Editable?) {
                timer = Timer()
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on a background thread, so the presenter call is posted
                        // back to the UI thread.
                        runOnUiThread{
                            presenter.searchProduct(p.toString())
                        }
                    }
                }, 600)
            }

            override fun beforeTextChanged(p: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(p: CharSequence?, start: Int, before: Int, count: Int) {
               timer?.cancel()
            }
        })
        findViewById<RecyclerView>(R.id.rv_paket)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is true once the list has moved off its top. The app bar
                // then gets a shadow, and the shadow is removed again at the top.
                if (recyclerView.canScrollVertically(-1)) {
                    findViewById<AppBarLayout>(R.id.appbar).elevation = 6f
                } else {
                    findViewById<AppBarLayout>(R.id.appbar).elevation = 0f
                }
            }
        })

        presenter.getListPaketData(phone)
    }


    override fun onBackPressed() {
        if(state == ViewState.SEARCH){
            findViewById<EditText>(R.id.et_search)?.text?.clear()
            hideKeyboard(findViewById<EditText>(R.id.et_search))
            findViewById<LinearLayout>(R.id.v_title)?.visible()
            findViewById<LinearLayout>(R.id.v_search)?.gone()
            state = ViewState.TITLE
        } else {
            super.onBackPressed()
        }
    }

    override fun requestSuccess(key: String, response: Any?) {
        // All view updates go through runOnUiThread, so they run on the main thread whichever
        // thread delivers the result.
        runOnUiThread {
            // "oper" carries the operator name for the title, and both list keys replace the grid
            // contents. Any other key is ignored.
            when(key){
                "oper" ->{
                    val operator = response as String
                    findViewById<TextView>(R.id.tv_title)?.text = "Pilih Paket Data $operator"
                }
                "load_product", "search_product" -> {
                    @Suppress("UNCHECKED_CAST")
                    (response as List<Product>?)?.let {
                        findViewById<ImageView>(R.id.btn_search)?.enable()
                        listProduct.clear()
                        listProduct.addAll(it)
                        paketAdapter.notifyDataSetChanged()
                    }
                }
            }

        }
    }

    override fun requestFailure(code: Int, message: String?) {
        runOnUiThread {
            // A null message is shown as the text "null".
            Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT).show()
        }

    }
}
