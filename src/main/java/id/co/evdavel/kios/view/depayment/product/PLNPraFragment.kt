/*
 * Lists the products of the service stored under the code pln_pre, each row bound with that
 * product and the service it belongs to. onViewCreated calls initView, which wraps the shared list
 * in an adapter, attaches it to the rv_products RecyclerView and then starts loadData. loadData
 * reads the service and its products in a coroutine, stores the service for later binding, and
 * posts the product list to the UI thread, where the shared list is replaced and the adapter
 * redraws.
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
class PLNPraFragment : Hilt_PLNPraFragment() {

    @Inject
    lateinit var db: DepaymentConfigDao

    private lateinit var productAdapter: Adapter<Product, ProductVH>
    /**
     * bindView reads this. It is assigned before any product reaches the list, so rows are bound
     * only once it is set.
     */
    private lateinit var service: Service
    internal val list: ArrayList<Product> by lazy { arrayListOf() }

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
        productAdapter = object : Adapter<Product, ProductVH>(
            R.layout.item_product,
            ProductVH::class.java,
            Product::class.java,
            list
        ) {
            override fun bindView(holder: ProductVH, data: Product, position: Int) {
                holder.bind(data, service)
            }
        }
        view?.findViewById<RecyclerView>(R.id.rv_products)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = productAdapter
        }
        loadData()
    }

    private fun loadData() = GlobalScope.launch {
        val loaded = ArrayList<Product>()
        // A null result or a null product list leaves loaded empty and service unassigned, so an
        // empty list is shown.
        val depayment = db.loadServiceProductByCode("pln_pre")
        depayment?.products?.let {
            service = depayment.service
            it.forEach { product -> loaded.add(product) }
        }
        // Replaces the old contents even when loaded is empty. A null activity drops the update.
        activity?.runOnUiThread {
            list.clear()
            list.addAll(loaded)
            productAdapter.notifyDataSetChanged()
        }
    }


}
