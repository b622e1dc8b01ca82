/*
 * Lets the user pick a pulsa nominal for a phone number and hands it back to the caller. initView
 * reads the phone extra, sets up a grid of Product items and asks LocalConfigPresenter for the
 * list. The presenter answers through requestSuccess with a string key, which can change the
 * service id, the title or the list. Tapping an item returns that Product and the current service
 * id through setResult, then closes the activity.
 */
package id.co.evdavel.kios.view.depayment.selector

import id.co.evdavel.kios.support.base.BaseActivityV2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.module.depayment.localconfig.LocalConfigPresenter
import id.co.evdavel.kios.support.calculateNoOfColumns
import id.co.evdavel.kios.support.dptoPx
import id.co.evdavel.kios.support.adapter.Adapter
import id.co.evdavel.kios.support.custom.GridSpaceItemDecoration
import id.co.evdavel.kios.view.depayment.viewholder.PulsaVH

import javax.inject.Inject

// Dipakai untuk memilih nominal pulsa saja
@AndroidEntryPoint(BaseActivityV2::class)
class SelectNominalPulsaActivity : Hilt_SelectNominalPulsaActivity(), PulsaVH.ItemListener {

    companion object {
        const val PULSA_CODE = 713
    }

    /**
     * Filled in by Hilt during super.onCreate, before initView uses it; providePresenter gives the
     * same instance to the base class.
     */
    @Inject
    lateinit var presenter: LocalConfigPresenter

    override fun providePresenter(): LocalConfigPresenter = presenter

    /**
     * Created in initView, so list updates in requestSuccess depend on initView having run first.
     */
    private lateinit var pulsaAdapter: Adapter<Product, PulsaVH>

    /**
     * Phone number taken from the launching intent and passed to getListPulsa to choose the
     * products.
     */
    private var phone: String = ""

    // Id Service yang dipilih
    private var serviceId: Int = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_nominal_pulsa)
        initView()
    }

    /**
     * The result carries the chosen Product under "data" and serviceId under "serviceId".
     * serviceId holds whatever the last non-null service_id response set, or its default
     * otherwise.
     */
    override fun onClick(data: Product) {
        setResult(Activity.RESULT_OK, Intent().putExtra("data", data as Parcelable).putExtra("serviceId", serviceId))
        finish()
    }

    override fun initView() {
        if (!intent.hasExtra("phone")) {
            onBackPressed()
        } else {
            // The non-null assertion relies on the hasExtra check just above.
            phone =  intent.getStringExtra("phone")!!
        }
        // Anonymous Adapter subclass binds each Product to a PulsaVH with this activity as
        // listener, so item taps reach onClick.
        pulsaAdapter = object : Adapter<Product, PulsaVH>(R.layout.item_paket_data, PulsaVH::class.java, Product::class.java, arrayListOf()) {
            override fun bindView(holder: PulsaVH, data: Product, position: Int) {
                holder.bind(data,this@SelectNominalPulsaActivity)
            }
        }

        findViewById<RecyclerView>(R.id.rv_pulsa_product)?.apply {
            layoutManager = GridLayoutManager(context, calculateNoOfColumns(context, 200F))
            addItemDecoration(GridSpaceItemDecoration(dptoPx(context,8)))
            adapter = pulsaAdapter
        }

        findViewById<ImageView>(R.id.btn_back)?.apply {
            setOnClickListener { this@SelectNominalPulsaActivity.onBackPressed() }
        }

        // Results come back asynchronously through requestSuccess or requestFailure.
        presenter.getListPulsa(phone)
    }

    override fun requestSuccess(key: String, response: Any?) {
        // runOnUiThread makes sure views and the adapter are changed on the main thread. It runs
        // the block at once when already on that thread and posts it otherwise.
        runOnUiThread{
            when(key) {
                "service_id" -> {
                    if (response != null) {
                        // A null response keeps the previous service id.
                        serviceId = response as Int
                    }
                }
                "search_product" -> {
                    val data = response as String
                    // On this screen the search_product reply is a String used in the title, not a
                    // product list.
                    findViewById<TextView>(R.id.tv_title)?.text = "Pilih Produk $data"
                }
                "load_product" -> {
                    // Replaces the whole grid with the loaded products.
                    pulsaAdapter.updateListData(response as List<Product>)
                }
            }
        }
    }

    override fun requestFailure(code: Int, message: String?) {
        // The string template shows the text "null" when the message is null.
        runOnUiThread { Toast.makeText(this@SelectNominalPulsaActivity, "$message", Toast.LENGTH_SHORT).show() }
    }

}
