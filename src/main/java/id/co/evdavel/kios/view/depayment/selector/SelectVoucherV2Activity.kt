/*
 * Shows a grid of voucher products for the phone number passed in the launching intent, lets the
 * user filter it with a delayed search, and returns the tapped product to the caller. initView
 * wires the views, builds the adapter over listProduct and asks the presenter for the voucher
 * list. The presenter answers through requestSuccess or requestFailure, which switch to the UI
 * thread before refilling listProduct and refreshing the adapter. The state field records whether
 * the search bar or the title bar is showing, so back closes the search before leaving the screen.
 */
package id.co.evdavel.kios.view.depayment.selector

import id.co.evdavel.kios.support.base.BaseActivityV2

import android.app.Activity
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
class SelectVoucherV2Activity : Hilt_SelectVoucherV2Activity(),  PDVH.ItemListener {
    /**
     * Each holder gets this activity as its listener, so a tapped item reaches onClick.
     */
    private lateinit var paketAdapter: Adapter<Product, PDVH>

    @Inject
    lateinit var presenter: LocalConfigPresenter

    /**
     * Holds the pending search task. Each text change cancels it and each afterTextChanged
     * replaces it.
     */
    var timer: Timer? = null
    private var phone = ""
    private var state = ViewState.TITLE

    /**
     * Shared with the adapter and changed in place, so every change must be followed by a notify
     * call on paketAdapter.
     */
    private val listProduct: ArrayList<Product> by lazy { ArrayList<Product>() }

    private enum class ViewState {
        SEARCH, TITLE
    }


    override fun providePresenter(): LocalConfigPresenter {
        return presenter
    }

    companion object {
         const val PAKET_CODE = 714
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_paket)
        initView()
    }

    override fun onClick(data: Product?) {
        // The caller reads the chosen product under the key "data". It may be null if the holder
        // passes null.
        setResult(Activity.RESULT_OK, Intent().putExtra("data", data))
        finish()
    }
    override fun initView() {
        // The search button stays disabled until the first product list arrives in requestSuccess.
        findViewById<ImageView>(R.id.btn_search)?.disable()

        findViewById<ImageView>(R.id.btn_back1)?.setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener {
            onBackPressed()
        }

        // With no "phone" extra, state is still TITLE, so onBackPressed falls through to the
        // default back handling.
        if (!intent.hasExtra("phone")){
            onBackPressed()
        }else{
            phone = intent.getStringExtra("phone")!!
        }

        paketAdapter = object  : Adapter<Product, PDVH>(R.layout.item_paket_data, PDVH::class.java, Product::class.java
            , listProduct){
            override fun bindView(holder: PDVH, data: Product?, position: Int) {
                holder.bind(data, this@SelectVoucherV2Activity)
            }
        }
        findViewById<RecyclerView>(R.id.rv_paket)?.apply {
            val noOfColumns = calculateNoOfColumns(context, 200f)
            layoutManager = GridLayoutManager(context, noOfColumns)
            addItemDecoration(GridSpaceItemDecoration(dptoPx(context, 8)))
            adapter = paketAdapter
        }

        // Swaps the title bar for the search bar and focuses the field. Setting SEARCH makes back
        // close the search instead of the screen.
        findViewById<ImageView>(R.id.btn_search)?.setOnClickListener {
            findViewById<LinearLayout>(R.id.v_search)?.visible()
            findViewById<LinearLayout>(R.id.v_title)?.gone()
            findViewById<EditText>(R.id.et_search)?.requestFocus()
            showKeyboard(findViewById<EditText>(R.id.et_search))
            state = ViewState.SEARCH
        }

        // Does the same as the SEARCH branch of onBackPressed. Clearing the text also fires the
        // text watcher, which runs a search with an empty query.
        findViewById<ImageView>(R.id.btn_clear)?.setOnClickListener {
            findViewById<EditText>(R.id.et_search)?.text?.clear()
            hideKeyboard(findViewById<EditText>(R.id.et_search))
            findViewById<LinearLayout>(R.id.v_title)?.visible()
            findViewById<LinearLayout>(R.id.v_search)?.gone()
            state = ViewState.TITLE
        }

        // Debounced search: the query runs 600 ms after the last text change
        findViewById<EditText>(R.id.et_search)?.addTextChangedListener(object  : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // onTextChanged runs before this and cancels the previous timer, so only an edit
                // followed by 600 ms of quiet reaches the presenter. For example, typing "a" and
                // then "b" 200 ms later cancels the first task, and a single search for "ab" runs
                // 800 ms after the first keystroke.
                timer = Timer()
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask.run executes on the Timer's own background thread, so the
                        // presenter call is moved back to the main thread.
                        runOnUiThread {
                            presenter.searchProduct(p0.toString())
                        }
                    }
                }, 600)

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                timer?.cancel()
            }

        })

        // Raise the app bar while the list is scrolled away from the top
        findViewById<RecyclerView>(R.id.rv_paket)?.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is true when the list is not at its top. The elevation
                // therefore shows only once content has scrolled under the bar.
                if (recyclerView.canScrollVertically(-1)){
                    findViewById<AppBarLayout>(R.id.appbar).elevation = 6f
                }else{
                    findViewById<AppBarLayout>(R.id.appbar).elevation = 0f
                }
            }
        })

       // Results come back asynchronously through requestSuccess or requestFailure.
       presenter.getListVoucherV2(phone)
    }

    override fun onBackPressed() {
        if (state == ViewState.SEARCH) {
            findViewById<EditText>(R.id.et_search)?.text?.clear()
            hideKeyboard(findViewById<EditText>(R.id.et_search))
            findViewById<LinearLayout>(R.id.v_title)?.visible()
            findViewById<LinearLayout>(R.id.v_search)?.gone()
            state = ViewState.TITLE
        } else
            super.onBackPressed()
    }


    /**
     * "oper" carries the operator name for the title, and both product keys carry the list that
     * replaces the grid. Other keys are ignored. A null list leaves the current items and the
     * search button unchanged.
     */
    override fun requestSuccess(key: String, response: Any?) {
        runOnUiThread {
            when(key){
                "oper" -> {
                    val title = response as String
                    findViewById<TextView>(R.id.tv_title)?.text = "Pilih Voucher $title"
                }
                "load_product","search_product" -> {
                    val list = response as List<Product>?
                    list?.let {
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
            // A null message is shown as the text "null", because toString is called on the
            // nullable value.
            Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}
