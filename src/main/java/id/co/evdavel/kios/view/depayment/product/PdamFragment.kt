/*
 * Shows the products of the service with code "pdam" in a list and lets a caller filter them by
 * name. Once the view exists, initView builds an adapter over list. It then calls loadData, which
 * reads the service and its products from DepaymentConfigDao in a coroutine and swaps the rows
 * into list on the main thread. search points the adapter either at list or at resultList, a
 * filtered copy rebuilt on each query. onPause clears the query so the full list shows again, and
 * the service field written by loadData is read by every bound row.
 */
package id.co.evdavel.kios.view.depayment.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.data.db.entitiy.Service
import id.co.evdavel.kios.support.adapter.Adapter
import id.co.evdavel.kios.view.depayment.viewholder.ProductVH
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class PdamFragment : Hilt_PdamFragment() {

    @Inject
    lateinit var db: DepaymentConfigDao

    /**
     * Holds every loaded product. The adapter is built over this same instance, so loadData
     * refreshes rows by mutating it in place rather than assigning a new list.
     */
    val list by lazy { ArrayList<Product>() }
    /**
     * Reused buffer for search matches, cleared and refilled on every non-empty query.
     */
    val resultList by lazy { ArrayList<Product>() }

    private lateinit var productAdapter: Adapter<Product, ProductVH>
    /**
     * Assigned in loadData only when products are found, and rows enter list only in that same
     * case, so bindView does not read it before it is set.
     */
    private lateinit var service: Service

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_list_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {

        productAdapter = object :
            Adapter<Product, ProductVH>(R.layout.item_product, ProductVH::class.java, Product::class.java, list) {
            override fun bindView(holder: ProductVH, data: Product, position: Int) {
                holder.bind(data,service)
            }
        }

        view?.findViewById<RecyclerView>(R.id.rv_products)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = productAdapter
        }

        // Called after productAdapter is assigned, because the main-thread refresh in loadData
        // calls notifyDataSetChanged on it.
        loadData()

    }

    private fun loadData() {
        GlobalScope.launch {
            // Rows are collected here and swapped into list on the main thread, so a reload does not
            // duplicate rows. If the lookup or its products is null, the list ends up empty.
            val loaded = ArrayList<Product>()
            val serviceWithProducts = db.loadServiceProductByCode("pdam")
            if (serviceWithProducts != null) {
                val serviceProducts = serviceWithProducts.products
                if (serviceProducts != null) {
                    service = serviceWithProducts.service
                    for (product in serviceProducts) {
                        loaded.add(product)
                    }
                }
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
            // Runs only while attached. activity is null after detach, and then neither the
            // filter nor a refresh happens.
            activity?.runOnUiThread {
                if (query.isEmpty()) {
                    productAdapter.setMData(list)
                } else {
                    resultList.clear()
                    for (product in list) {
                        // Case-insensitive substring match: for example, the query "air" keeps a
                        // product whose name contains "Air" anywhere.
                        if (product.name.contains(query, true)) {
                            resultList.add(product)
                        }
                    }
                    productAdapter.setMData(resultList)
                }
                productAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onPause() {
        // Resets the adapter to the full list so a filter does not carry over when the fragment is
        // shown again.
        search("")
        super.onPause()
    }
}
