/*
 * Shows the e-money products. Once the view exists it attaches an adapter bound to the shared
 * list. loadData then looks up each configured e-money product through the DAO on a background
 * coroutine and hands the rows it finds to the main thread, which refills the list and refreshes
 * the adapter.
 */
package id.co.evdavel.kios.view.depayment.product

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.config.DepaymentConfig
import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.support.adapter.Adapter
import id.co.evdavel.kios.view.depayment.viewholder.EmoneyItem
import id.co.evdavel.kios.view.depayment.viewholder.EmoneyVH
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_list.view.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class EMoneyFragment : Hilt_EMoneyFragment() {

    @Inject
    lateinit var appSession: AppSessionV2

    @Inject
    lateinit var db: DepaymentConfigDao

    private lateinit var productAdapter: Adapter<EmoneyItem, EmoneyVH>

    /**
     * The adapter is given this same list, so updates must change its contents in place rather
     * than replace it.
     */
    internal val list: ArrayList<EmoneyItem> by lazy { ArrayList() }

    /**
     * Resolved on first use, which happens inside the loadData coroutine.
     */
    internal val srvId: Int by lazy { appSession.getIdService("emoney") }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        // Must be assigned before loadData runs, because its main-thread callback notifies this
        // adapter.
        productAdapter = object : Adapter<EmoneyItem, EmoneyVH>(
            R.layout.item_emoney,
            EmoneyVH::class.java,
            EmoneyItem::class.java, list
        ) {
            override fun bindView(holder: EmoneyVH, data: EmoneyItem, position: Int) {
                holder.bind(data)
            }
        }

        view!!.rv_product?.let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.adapter = productAdapter
        }

        loadData()
    }

    private fun loadData() {
        GlobalScope.launch {
            val items = ArrayList<EmoneyItem>()

            for (payment in DepaymentConfig.getEmoneyProducts()) {
                val data = db.loadProductByDesc(srvId, "%${payment.product}%")
                // A null result skips that product, so the list can be shorter than the
                // configuration. Line breaks in titles become spaces.
                data?.let { items.add(EmoneyItem(payment.title.replace("\n", " "), payment.icon, it)) }
            }

            // If the fragment is detached, activity is null and the loaded items are dropped.
            activity?.runOnUiThread {
                list.clear()
                list.addAll(items)
                productAdapter.notifyDataSetChanged()
            }
        }
    }
}
