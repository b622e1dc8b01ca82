/*
 * Builds a payment home screen in which four menu cards open other screens through Router, and two
 * lists show product categories and missions through lazily built Adapter2 instances. Scrolling
 * the content raises the app bar and swaps a scroll hint for a scroll-to-top button. Once the view
 * exists, initView wires these views, then initReceiver registers two broadcast receivers on the
 * host activity. Those receivers refresh the balance text or reveal a notification badge, and
 * onDestroy unregisters them from the same activity.
 */
package id.co.evdavel.kios.view.depayment.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import id.co.evdavel.kios.R
import id.co.evdavel.kios.model.depayment.CategoryProduct
import id.co.evdavel.kios.model.depayment.DepaymentProduct
import id.co.evdavel.kios.router.Router
import id.co.evdavel.kios.support.getCurrentBalance
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.animator.silent
import id.co.evdavel.kios.view.depayment.viewholder.MissionItem
import id.co.evdavel.kios.view.depayment.viewholder.MissionVH
import id.co.evdavel.kios.view.depayment.viewholder.ProductCategoryVH

class DepaymentFragmentV2 : Fragment() {

    companion object {
        /**
         * These strings are used as IntentFilter actions, so only broadcasts carrying exactly
         * these actions reach balanceReceiver and notifReceiver.
         */
        const val SALDO_RECEIVER = "homesaldo"
        const val NOTIF_RECEIVER = "homenotif"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_depayment_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initReceiver()
    }

    private fun initReceiver() {
        // Registration goes through the host activity, and the safe call skips it when no activity
        // is attached.
        activity?.apply {
            registerReceiver(
                balanceReceiver,
                IntentFilter(SALDO_RECEIVER)
            )
            registerReceiver(
                notifReceiver,
                IntentFilter(NOTIF_RECEIVER)
            )
        }
    }


    /**
     * The adapter is created on first access in initView and starts with an empty list. Each bound
     * category passes its tapped product to showTransaction.
     */
    private val productAdapter: Adapter2<CategoryProduct, ProductCategoryVH> by lazy {
        object : Adapter2<CategoryProduct, ProductCategoryVH>(
            R.layout.item_category_product,
            ProductCategoryVH::class.java,
            CategoryProduct::class.java, emptyList()
        ) {
            override fun bindView(
                holder: ProductCategoryVH,
                data: CategoryProduct,
                position: Int
            ) {
                holder.bind(data) {
                    showTransaction(it)
                }
            }
        }
    }

    /**
     * Each bound mission holder routes a tap to the mission detail screen with the tapped item.
     */
    private val missionAdapter: Adapter2<MissionItem, MissionVH> by lazy {
        object : Adapter2<MissionItem, MissionVH>(
            R.layout.view_statistics,
            MissionVH::class.java,
            MissionItem::class.java, emptyList()
        ) {
            override fun bindView(
                holder: MissionVH,
                data: MissionItem,
                position: Int
            ) {
                holder.bind(data) {
                    Router.depayment.toMissionDetail(activity, it)
                }
            }
        }
    }

    private fun initView() {
        view?.findViewById<CardView>(R.id.menu0)
            ?.setOnClickListener {
                Router.depayment.toDeposit(activity)
            }
        view?.findViewById<CardView>(R.id.menu1)
            ?.setOnClickListener {
                Router.depayment.toDepaymentCollective(activity)
            }
        view?.findViewById<CardView>(R.id.menu2)!!.setOnClickListener {
            Router.depayment.toDepaymentHistory(activity)
        }

        view?.findViewById<CardView>(R.id.menu3)
            ?.setOnClickListener {
                Router.depayment.toListProduct(activity)
            }

        view?.findViewById<RecyclerView>(R.id.rv_menu_product)?.adapter = productAdapter
        view?.findViewById<RecyclerView>(R.id.rv_mission)?.adapter = missionAdapter

        // Raise the app bar and show the scroll-up button once the content is scrolled
        view?.findViewById<NestedScrollView>(R.id.container)
            ?.setOnScrollChangeListener { v, l, t, oldl, oldt ->
                if (v?.canScrollVertically(-1) == true) {
                    // canScrollVertically(-1) is true when the content can still move up, meaning
                    // it is scrolled away from the top, for example after scrolling down a single
                    // pixel. The tutor hint is hidden here, and the else branch never shows it
                    // again.
                    view?.findViewById<AppBarLayout>(R.id.appbar)?.elevation = 6f
                    view?.findViewById<CardView>(R.id.tutor_scroll)!!.silent()
                    view?.findViewById<CardView>(R.id.tutor_scroll)!!.gone()
                    view?.findViewById<FloatingActionButton>(R.id.fab_up)?.visible()
                } else {
                    // Back at the top, the app bar is flattened and the scroll-to-top button is
                    // hidden again.
                    view?.findViewById<AppBarLayout>(R.id.appbar)?.elevation = 0f
                    view?.findViewById<FloatingActionButton>(R.id.fab_up)?.gone()
                }
            }

        view?.findViewById<FloatingActionButton>(R.id.fab_up)
            ?.setOnClickListener {
                // Scrolling smoothly to 0,0 makes the scroll listener reach its else branch once
                // the top is hit, which hides this button.
                view?.findViewById<NestedScrollView>(R.id.container)
                    ?.smoothScrollTo(0, 0)
            }

        // Each time the view is set up, the content starts at the top, so the app bar and button
        // begin in their unscrolled state.
        view?.findViewById<NestedScrollView>(R.id.container)?.scrollTo(0, 0)

    }

    private val balanceReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(ctx: Context?, intent: Intent?) {
                // The fragment's own context is used rather than ctx, so nothing updates while the
                // fragment is detached. The balance read through getCurrentBalance is shown in
                // Rupiah format.
                context?.apply {
                    val balance = getCurrentBalance()
                    view?.findViewById<AppCompatTextView>(R.id.tv_saldo)?.text =
                        setFormatRupiah(balance)
                }
            }
        }
    }

    private val notifReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(ctx: Context?, intent: Intent?) {
                // This only makes the badge visible, and no code here hides it again.
                view?.findViewById<AppCompatImageView>(R.id.notif_badge)?.visible()
            }
        }
    }

    private fun showTransaction(data: DepaymentProduct) {

    }

    override fun onDestroy() {
        // Because the receivers are lazy, these are the same instances that initReceiver
        // registered on the activity.
        activity?.unregisterReceiver(balanceReceiver)
        activity?.unregisterReceiver(notifReceiver)
        super.onDestroy()
    }
}
