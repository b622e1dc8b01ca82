/*
 * Shows the products that the presenter loads for the "pln_pre" feature and returns the tapped
 * Product to the caller. initView creates the adapter with an empty list, attaches it and starts
 * the load. requestSuccess then pushes the loaded list into the adapter on the UI thread. onClick
 * sets RESULT_OK with the product under "data" and finishes.
 */
package id.co.evdavel.kios.view.depayment.selector

import id.co.evdavel.kios.support.base.BaseActivityV2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.module.depayment.localconfig.LocalConfigPresenter
import id.co.evdavel.kios.support.adapter.Adapter
import id.co.evdavel.kios.view.depayment.viewholder.PLNVH
import javax.inject.Inject

@AndroidEntryPoint(BaseActivityV2::class)
class SelectNominalPLNActivity : Hilt_SelectNominalPLNActivity(), PLNVH.ItemListener {
    private lateinit var plnAdapter: Adapter<Product, PLNVH>

    /**
     * Called by PLNVH through the listener passed in bindView, which returns the selection to the
     * activity that started this one.
     */
    override fun onClick(data: Product?) {
        setResult(Activity.RESULT_OK, Intent().putExtra("data", data))
        finish()
    }

    companion object {
        const val PLN_CODE = 712
    }

    /**
     * Only the "load_product" key is handled; any other key is ignored. The response replaces the
     * adapter's data through updateListData.
     */
    override fun requestSuccess(key: String, response: Any?) {
        runOnUiThread {
            when (key) {
                "load_product" -> {
                    plnAdapter.updateListData(response as List<Product>)
                }
            }
        }
    }

    @Inject
    lateinit var presenter: LocalConfigPresenter

    override fun providePresenter() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_nominal_pln)
        initView()
    }

    override fun initView() {

        // The adapter starts empty, and rows appear only after requestSuccess delivers the loaded
        // list.
        plnAdapter = object : Adapter<Product, PLNVH>(
            R.layout.item_nominal_listrik,
            PLNVH::class.java,
            Product::class.java,
            arrayListOf()
        ) {
            override fun bindView(holder: PLNVH, data: Product, position: Int) {
                holder.bind(data, this@SelectNominalPLNActivity)
            }
        }

        findViewById<RecyclerView>(R.id.rv_pln_product)?.adapter = plnAdapter

        findViewById<ImageView>(R.id.btn_back)?.setOnClickListener {
            onBackPressed()
        }

        // The adapter must already exist at this point, because the result arrives later in
        // requestSuccess, which uses plnAdapter.
        presenter.loadAllProductByFeature("pln_pre")
    }
}
