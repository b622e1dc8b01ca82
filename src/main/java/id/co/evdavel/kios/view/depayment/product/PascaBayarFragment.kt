/*
 * Lists postpaid products, one row per product, each shown with its service. loadData builds a
 * product list and a matching service list off the main thread. It then replaces both together on
 * the main thread and notifies the adapter. bindView reads the service at the same position as the
 * product, so the two lists must stay equal in length and order.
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
import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.data.db.entitiy.Service
import id.co.evdavel.kios.support.adapter.Adapter
import id.co.evdavel.kios.view.depayment.viewholder.ProductVH
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class PascaBayarFragment : Hilt_PascaBayarFragment() {

    @Inject lateinit var db: DepaymentConfigDao

    private lateinit var productAdapter : Adapter<Product, ProductVH>

    internal val list by lazy { ArrayList<Product>() }
    /**
     * Parallel to list: serviceList[i] is the service for list[i].
     */
    internal val serviceList by lazy { ArrayList<Service>() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_list_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        productAdapter = object: Adapter<Product, ProductVH>(R.layout.item_product, ProductVH::class.java, Product::class.java, list) {
            override fun bindView(holder: ProductVH, data: Product, position: Int) {
                holder.bind(data, serviceList[position])
            }
        }

        view!!.findViewById<RecyclerView>(R.id.rv_products)?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = productAdapter
        }

        loadData()
    }

    private fun loadData() {
        GlobalScope.launch {
            val products = ArrayList<Product>()
            val services = ArrayList<Service>()

            // Every other postpaid service adds one row, its first product; pdam and finance are
            // skipped here.
            db?.loadServiceProductPasca()?.let {
                for (item in it) {
                    if (item.service.code != "pdam" && item.service.code != "finance") {
                        // products[0] requires each such service to have at least one product.
                        products.add(item.products[0])
                        services.add(item.service)
                    }
                }
            }
            // Finance adds one row per product, each paired with the same service, e.g. three
            // finance products give three rows.
            db?.loadServiceProductByCode("finance")?.let { service ->
                service.products?.forEach { product ->
                    products.add(product)
                    services.add(service.service)
                }
            }


            // The lists are replaced and the adapter notified on the main thread.
            activity?.runOnUiThread {
                list.clear()
                list.addAll(products)
                serviceList.clear()
                serviceList.addAll(services)
                productAdapter.notifyDataSetChanged()
            }
        }
    }
}
