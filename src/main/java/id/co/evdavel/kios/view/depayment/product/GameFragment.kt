/*
 * Shows a scrolling list of game entries, each pairing a fixed title and drawable with whatever
 * the DAO returns for a wildcard pattern built from that title. onViewCreated calls initView,
 * which wraps the shared list in an adapter, attaches it to the rv_product RecyclerView and only
 * then starts loadData. loadData queries the DAO in a coroutine, collects results into a local
 * list and posts them to the UI thread, where the shared list is replaced and the adapter redraws.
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
import id.co.evdavel.kios.support.adapter.Adapter
import id.co.evdavel.kios.view.depayment.viewholder.GameItem
import id.co.evdavel.kios.view.depayment.viewholder.GameVH
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class GameFragment : Hilt_GameFragment() {

    @Inject
    lateinit var db: DepaymentConfigDao

    private lateinit var productAdapter: Adapter<GameItem, GameVH>
    /**
     * The adapter holds this same list object, so it is changed only inside runOnUiThread, while
     * the adapter may be reading it.
     */
    internal val list: ArrayList<GameItem> by lazy { arrayListOf() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        productAdapter = object : Adapter<GameItem, GameVH>(
            R.layout.item_pulsa,
            GameVH::class.java,
            GameItem::class.java,
            list
        ) {
            override fun bindView(holder: GameVH, data: GameItem, position: Int) {
                holder.bind(data)
            }
        }
        view?.findViewById<RecyclerView>(R.id.rv_product)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = productAdapter
        }
        // Must run after productAdapter is assigned, since the UI callback in loadData calls
        // notifyDataSetChanged on that lateinit property.
        loadData()
    }

    private fun loadData() = GlobalScope.launch {
        val items = arrayListOf<GameItem>()
        // A null result leaves that title out, so between zero and four entries appear, always in
        // this fixed order.
        db.getGameProduct("%Mobile Legend%")
            ?.let { items.add(GameItem("Mobile Legend", R.drawable.mlbb, it)) }
        db.getGameProduct("%Free Fire%")
            ?.let { items.add(GameItem("Free Fire", R.drawable.ff, it)) }
        db.getGameProduct("%PUBG Mobile%")
            ?.let { items.add(GameItem("PUBG Mobile", R.drawable.pubgm, it)) }
        db.getGameProduct("%Arena of Valor%")
            ?.let { items.add(GameItem("Arena of Valor", R.drawable.aov, it)) }
        // When the fragment has no activity, the results are dropped and the shown list stays as
        // it was.
        activity?.runOnUiThread {
            list.clear()
            list.addAll(items)
            productAdapter.notifyDataSetChanged()
        }
    }


}
