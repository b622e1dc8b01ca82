/*
 * Lists prepaid mobile operators, each with an icon and the products found for it. After the view
 * is created, initView wraps list in an adapter and calls loadData. loadData runs in a coroutine
 * and, for every entry in DepaymentConfig.REGEX_PULSA, looks up the service with code
 * "mobile_pre". It then queries products whose description matches the operator name and builds
 * one OperatorPulsa row. The collected rows replace the contents of list on the main thread.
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
import id.co.evdavel.kios.data.config.DepaymentConfig
import id.co.evdavel.kios.data.db.dao.depayment.DepaymentConfigDao
import id.co.evdavel.kios.support.adapter.Adapter
import id.co.evdavel.kios.view.depayment.viewholder.OperatorPulsa
import id.co.evdavel.kios.view.depayment.viewholder.OperatorVH
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class PulsaFragment : Hilt_PulsaFragment() {

    @Inject
    lateinit var db: DepaymentConfigDao

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place so the adapter
     * keeps seeing the same instance.
     */
    val list by lazy { ArrayList<OperatorPulsa>() }

    private lateinit var productAdapter: Adapter<OperatorPulsa, OperatorVH>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        productAdapter = object : Adapter<OperatorPulsa, OperatorVH>(
            R.layout.item_pulsa, OperatorVH::class.java, OperatorPulsa::class.java, list
        ) {
            override fun bindView(holder: OperatorVH, data: OperatorPulsa, position: Int) {
                holder.bind(data)
            }
        }

        view?.findViewById<RecyclerView>(R.id.rv_product)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = productAdapter
        }
        // Runs after productAdapter is assigned, because the main-thread refresh in loadData
        // notifies it.
        loadData()
    }

    private fun loadData() {
        GlobalScope.launch {
            val loaded = ArrayList<OperatorPulsa>()
            for (pulsa in DepaymentConfig.REGEX_PULSA) {
                // Requires a service with code "mobile_pre" to exist. A null result throws at the
                // !! inside the coroutine, and no rows are shown.
                val intValue = db.loadServiceByCode("mobile_pre")!!.id
                val productPriceConfigs =
                    db.loadProductByDesc(intValue, "%${pulsa.operator}%")
                // Stays 0 for any operator not named in the when below, so that row carries no
                // drawable id.
                var imageResource = 0

                when (pulsa.operator) {
                    "Telkomsel" -> {
                        imageResource = R.drawable.telkomsel
                    }
                    "Indosat" -> {
                        imageResource = R.drawable.indosat
                    }
                    "XL" -> {
                        imageResource = R.drawable.xl
                    }
                    "Tri" -> {
                        imageResource = R.drawable.three
                    }
                    "Axis" -> {
                        imageResource = R.drawable.axis
                    }
                    "Smartfren" -> {
                        imageResource = R.drawable.smartfren
                    }
                }
                // Operators whose query returns null are left out. A non-null result still
                // produces a row even if it holds no products.
                if (productPriceConfigs != null) {
                    loaded.add(
                        OperatorPulsa(
                            pulsa.operator,
                            imageResource,
                            productPriceConfigs
                        )
                    )
                }
            }

            // Replaces the rows and refreshes the adapter on the main thread, since the rows are
            // gathered inside the launched coroutine. This is skipped when the fragment is no longer attached.
            activity?.runOnUiThread {
                list.clear()
                list.addAll(loaded)
                productAdapter.notifyDataSetChanged()
            }
        }
    }
}
