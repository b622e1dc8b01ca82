/*
 * Shows data-package products grouped by mobile operator in a list. After the view is created,
 * initView wires an adapter over list to the rv_product list and starts loadData. loadData queries
 * the DAO in a background coroutine and swaps the results into list on the main thread. search
 * then points the adapter at either list or a filtered copy in resultList, and onPause points it
 * back at the full list.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class PaketDataFragment : Hilt_PaketDataFragment() {

    @Inject lateinit var db: DepaymentConfigDao

    private lateinit var productAdapter : Adapter<OperatorPD, OperatorPDVH>

    /**
     * Full operator groups as loaded; the adapter is built over this instance, so loadData refills
     * it in place.
     */
    internal val list by lazy { ArrayList<OperatorPD>() }
    /**
     * Scratch list for filtered groups, reused and cleared on each non-empty search.
     */
    internal val resultList by lazy { ArrayList<OperatorPD>() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        productAdapter = object: Adapter<OperatorPD, OperatorPDVH>(R.layout.item_pulsa, OperatorPDVH::class.java, OperatorPD::class.java, list) {
            override fun bindView(holder: OperatorPDVH, data: OperatorPD, position: Int) {
                holder.bind(data)
            }
        }

        // view!! relies on this running only after onCreateView returned a view, which holds when
        // called from onViewCreated.
        view!!.findViewById<RecyclerView>(R.id.rv_product)?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = productAdapter
        }

        loadData()
    }

    private fun loadData() {
        GlobalScope.launch {
            // Gathered apart and swapped in on the main thread, so reloading does not append a
            // second set of operators.
            val loaded = ArrayList<OperatorPD>()

            DepaymentConfig.REGEX_PULSA.forEach { operator ->
                val sId = db.loadServiceByCode("paket_data").id
                // The operator name is wrapped in % on both sides, e.g. XL gives "%XL%".
                val products = db.loadProductByDesc(sId, "%${operator.operator}%")

                val drawable: Int
                drawable = when(operator.operator) {
                    "Telkomsel" -> {
                        R.drawable.telkomsel
                    }
                    "Indosat" -> {
                        R.drawable.indosat
                    }
                    "XL" -> {
                        R.drawable.xl
                    }
                    "Tri" -> {
                        R.drawable.three
                    }
                    "Axis" -> {
                        R.drawable.axis
                    }
                    "Smartfren" -> {
                        R.drawable.smartfren
                    }
                    else -> {
                        // Operators without a known logo get 0, which is not a valid resource id.
                        0
                    }
                }

                // Products are copied into a new ArrayList so each group owns a list that can be
                // added to.
                loaded.add(OperatorPD(operator.operator, drawable, ArrayList(products)))
            }

            activity?.runOnUiThread {
                list.clear()
                list.addAll(loaded)
                productAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Filters products by name within every operator group; it runs on the main dispatcher, so it
     * never runs alongside the main-thread swap in loadData.
     */
    fun search(query: String) {
        GlobalScope.launch(Dispatchers.Main) {
            // An empty query restores the unfiltered list, which onPause relies on.
            if (query.isEmpty()){
                productAdapter.setMData(list)
            } else {
                resultList.clear()

                list.forEach { item ->
                    val opc = OperatorPD(item.name, item.thumb, ArrayList())
                    item.products.forEach { product ->
                        if (product.name.contains(query, true)) {
                            opc.products.add(product)
                        }
                    }

                    // Operators with no matching product are still added, with an empty product
                    // list.
                    resultList.add(opc)
                }

                productAdapter.setMData(resultList)
            }
            activity?.runOnUiThread {
                productAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onPause() {
        // Clears any filter before pausing so the full list shows when the user returns.
        search("")
        super.onPause()
    }
}
