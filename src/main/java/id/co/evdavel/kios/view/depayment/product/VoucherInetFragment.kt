/*
 * Shows the data-voucher products from the local depayment database, grouped by operator, and
 * filters them by a search query. After the view is inflated, initView builds the adapter over the
 * shared list and starts loadData. loadData reads the products on a background coroutine and fills
 * list on the UI thread. search points the adapter at filtered copies in resultList, and onPause
 * switches it back to the full list.
 */
package id.co.evdavel.kios.view.depayment.product

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.config.DepaymentConfig
import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao
import id.co.evdavel.kios.support.adapter.Adapter
import id.co.evdavel.kios.view.depayment.viewholder.OperatorPD
import id.co.evdavel.kios.view.depayment.viewholder.OperatorPDVH
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class VoucherInetFragment : Hilt_VoucherInetFragment() {

    @Inject lateinit var db: DepaymentConfigDao

    private lateinit var productAdapter: Adapter<OperatorPD, OperatorPDVH>

    private val list: ArrayList<OperatorPD> by lazy { arrayListOf() }
    /**
     * Holds the filtered copies, so list always keeps every loaded product for later searches.
     */
    private val resultList: ArrayList<OperatorPD> by lazy { arrayListOf() }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The adapter starts out reading list directly, so loadData only has to refill list and
        // call notifyDataSetChanged.
        productAdapter = object : Adapter<OperatorPD, OperatorPDVH>(R.layout.item_pulsa, OperatorPDVH::class.java, OperatorPD::class.java, list) {
            override fun bindView(holder: OperatorPDVH, data: OperatorPD, position: Int) {
                holder.bind(data)
            }
        }

        // view!! depends on this running from onViewCreated, when the view already exists.
        view!!.findViewById<RecyclerView>(R.id.rv_product)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = productAdapter
        }

        loadData()
    }

    private fun loadData() {
        GlobalScope.launch {
            // Results are collected in this local list and moved into list only on the UI thread,
            // so the adapter never reads a half-filled list.
            val loaded = ArrayList<OperatorPD>()
            for (pulsa in DepaymentConfig.REGEX_PULSA) {
                // A missing "v_data" service throws here, and the coroutine ends before anything
                // is shown.
                val service = db.loadServiceByCode("v_data")?.id!!
                // LIKE pattern matching the operator name anywhere in the description
                val products = db.loadProductByDesc(service, "%${pulsa.operator}%")
                // Operators that are not listed here get 0 for the thumb.
                val thumb = when (pulsa.operator) {
                    "Telkomsel" -> R.drawable.telkomsel
                    "Indosat" -> R.drawable.indosat
                    "XL" -> R.drawable.xl
                    "Tri" -> R.drawable.three
                    "Axis" -> R.drawable.axis
                    "Smartfren" -> R.drawable.smartfren
                    else -> 0
                }

                // A null query result skips the operator, but an empty list is still added.
                products?.apply { loaded.add(OperatorPD(pulsa.operator, thumb, ArrayList(this))) }
            }

            activity?.runOnUiThread {
                list.clear()
                list.addAll(loaded)
                productAdapter.notifyDataSetChanged()
            }
        }
    }

    fun search(query: String) {
        GlobalScope.launch {
            if (query.isEmpty()) {
                productAdapter.setMData(list)
            } else {
                resultList.clear()
                for (pd in list) {
                    // Each operator is kept even when none of its products match, so the query
                    // "10GB" can leave operators with empty product lists.
                    val product = OperatorPD(pd.name, pd.thumb, ArrayList())
                    pd.products.forEach{
                        if (it.name.contains(query, true)) product.products.add(it)
                    }

                    resultList.add(product)
                }

                productAdapter.setMData(resultList)
            }

            // If the fragment is detached, activity is null and no refresh happens.
            activity?.runOnUiThread { productAdapter.notifyDataSetChanged() }
        }
    }

    override fun onPause() {
        // Clearing the query here means the full list is shown again when the fragment returns.
        search("")
        super.onPause()
    }
}
