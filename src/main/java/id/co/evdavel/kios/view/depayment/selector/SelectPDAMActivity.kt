/*
 * Lets the user choose a PDAM branch from a searchable list and hands it back to the caller.
 * initView builds the list and attaches a search box whose every edit calls
 * presenter.searchProduct. It then focuses that box with the keyboard open and asks for all
 * products of the "pdam" feature. LocalConfigPresenter replies through requestSuccess: the full
 * load and search results both replace the adapter contents, and a service_id reply updates the id
 * sent back. Picking a branch returns the Product and that id through setResult and finishes.
 */
package id.co.evdavel.kios.view.depayment.selector

import id.co.evdavel.kios.support.base.BaseActivityV2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.module.depayment.localconfig.LocalConfigPresenter
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.snackbar
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.adapter.Adapter
import id.co.evdavel.kios.view.depayment.viewholder.PDAMBracnchVH

import javax.inject.Inject

@AndroidEntryPoint(BaseActivityV2::class)
class SelectPDAMActivity : Hilt_SelectPDAMActivity(), PDAMBracnchVH.ItemListener{

    companion object{
        const val PDAM_CODE = 711
    }

    /**
     * Filled in by Hilt during super.onCreate, before initView uses it.
     */
    @Inject
    lateinit var presenter: LocalConfigPresenter
    override fun providePresenter(): LocalConfigPresenter = presenter

    /**
     * Sent back with the chosen product and replaced by any non-null service_id response.
     */
    private var serviceID: Int = 7

    private lateinit var pdamAdapter: Adapter<Product, PDAMBracnchVH>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_pdam)
        initView()
    }

    /**
     * Uses the same result keys as the pulsa selector: "data" for the Product and "serviceId" for
     * the id.
     */
    override fun onClick(data: Product?) {
        setResult(Activity.RESULT_OK, Intent().putExtra("data", data as Parcelable).putExtra("serviceId", serviceID))
        finish()
    }

    override fun initView() {
        // Each row binds a Product to a PDAMBracnchVH with this activity as listener, so a tap
        // reaches onClick.
        pdamAdapter = object : Adapter<Product, PDAMBracnchVH>(R.layout.item_pdam, PDAMBracnchVH::class.java, Product::class.java, arrayListOf()) {
            override fun bindView(holder: PDAMBracnchVH, data: Product, position: Int) {
                holder.bind(data,this@SelectPDAMActivity)
            }
        }

        findViewById<RecyclerView>(R.id.rv_pdam_branch)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = pdamAdapter
        }

        findViewById<EditText>(R.id.et_search)?.apply {
            addTextChangedListener(object : TextWatcher {
                // Runs after every edit with the full current text, so each keystroke starts a new
                // search. Setting the text programmatically from the clear button lands here too.
                override fun afterTextChanged(p0: Editable?) {
                    presenter.searchProduct(p0.toString())
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                // The clear button is shown only while the field holds text.
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    if (p0.isNullOrEmpty()) findViewById<ImageView>(R.id.btn_clear)?.gone() else findViewById<ImageView>(R.id.btn_clear)?.visible()
                }
            })
        }

        findViewById<ImageView>(R.id.btn_clear)?.apply {
            setOnClickListener {
                // Clearing the text fires the watcher, which searches with an empty query and
                // hides the button. it.gone() hides it right away as well.
                findViewById<EditText>(R.id.et_search)?.setText("")
                it.gone()
            }
        }

        findViewById<ImageView>(R.id.btn_back)?.apply {
            setOnClickListener { this@SelectPDAMActivity.onBackPressed() }
        }

        // Focus and keyboard come before the load request, so the user can start typing while the
        // full list loads.
        findViewById<EditText>(R.id.et_search)?.requestFocus()
        showKeyboard(findViewById<EditText>(R.id.et_search) as View)
        presenter.loadAllProductByFeature("pdam")
    }

    override fun requestFailure(code: Int, message: String?) {
        // The base handling runs first, then the message appears in a snackbar on the main thread;
        // a null message shows as the text "null".
        super.requestFailure(code, message)
        runOnUiThread { snackbar(findViewById<CoordinatorLayout>(R.id.root), "$message") }
    }

    override fun requestSuccess(key: String, response: Any?) {
        runOnUiThread {
            when(key) {
                "service_id" -> {
                    if (response != null) {
                        serviceID = response as Int
                    }
                }
                "search_product" -> {
                    // Search results and the full load both replace the whole list, so whichever
                    // response arrives last decides what is shown.
                    pdamAdapter.updateListData(response as List<Product>)
                }
                "load_product" -> {
                    pdamAdapter.updateListData(response as List<Product>)
                }
            }
        }
    }
}
