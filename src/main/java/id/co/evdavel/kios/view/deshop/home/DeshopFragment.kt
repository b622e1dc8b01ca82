/*
 * Runs the shop home screen, with a slide-in menu, an open/closed switch, a merchant header, daily
 * sales figures and a two-page order pager. initData asks DeshopVM to load the merchant and the
 * daily report, and initObservers writes each LiveData value into views that it looks up by id on
 * every update, so no view is held in a field. User input goes the other way: the switch and the
 * open button call toggleStatusMerchant, and menu items start other activities or share text. The
 * menu adapter is built lazily from DeshopConfig.menu and is shared by setupMenu and the
 * stock-warning observer.
 */
package id.co.evdavel.kios.view.deshop.home

import id.co.evdavel.kios.view.deshop.utils.MyBaseFragment

import android.content.Intent
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.adapter.Pager2Adapter
import id.co.evdavel.kios.support.setformatRupiah
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.support.shareText
import id.co.evdavel.kios.type.MerchantStatus
import id.co.evdavel.kios.view.deshop.category.DeshopCategoryActivity
import id.co.evdavel.kios.view.deshop.category.search.DeshopSearchProductActivity
import id.co.evdavel.kios.view.deshop.data.models.DeshopMenu
import id.co.evdavel.kios.view.deshop.home.ui.DeshopOrdersFragment
import id.co.evdavel.kios.view.deshop.migrate.DeshopImportProductsActivity
import id.co.evdavel.kios.view.deshop.order.report.DeshopReportActivity
import id.co.evdavel.kios.view.deshop.register.DeshopRegisterActivity
import id.co.evdavel.kios.view.deshop.schedule.DeshopScheduleActivity
import id.co.evdavel.kios.view.deshop.utils.DeshopConfig
import id.co.evdavel.kios.view.deshop.utils.loadImage
import org.jetbrains.anko.alert
import org.jetbrains.anko.intentFor

/**
 * Marks the fragment for Hilt injection with MyBaseFragment as the real superclass, while the
 * class itself extends Hilt_DeshopFragment, which Hilt places between the two.
 */
@AndroidEntryPoint(MyBaseFragment::class)
class DeshopFragment : Hilt_DeshopFragment(),
    DeshopOrdersFragment.Listener {

    companion object {
        /**
         * Takes no arguments, so the fragment carries no argument Bundle.
         */
        fun newInstance() = DeshopFragment()
    }

    /**
     * Set to the requested state at the end of every showMenu call.
     */
    private var isMenuShown = false

    /**
     * Built once, with this fragment passed in, the first time initViews touches it.
     */
    private val pagerAdapter2: Pager2Adapter by lazy {
        Pager2Adapter(this)
    }

    /**
     * The overlay changes visibility before the delayed transition starts, so it is part of the
     * captured start scene and appears or vanishes at once; only v_menu slides from the end edge.
     */
    private fun showMenu(show: Boolean) {

        if (show) {
            requireView().findViewById<View>(R.id.menu_overlay)?.visible()

            TransitionManager.beginDelayedTransition(requireView().findViewById<FrameLayout>(R.id.root), Slide(Gravity.END))
            requireView().findViewById<ConstraintLayout>(R.id.v_menu)?.visible()
        }
        else {
            requireView().findViewById<View>(R.id.menu_overlay)?.gone()

            TransitionManager.beginDelayedTransition(requireView().findViewById<FrameLayout>(R.id.root), Slide(Gravity.END))
            requireView().findViewById<ConstraintLayout>(R.id.v_menu)?.gone()
        }
        isMenuShown = show
    }

    private fun showDialogIfNeverSetSchedule() {
        // activity is null once the fragment is detached, and then no dialog is built or shown.
        activity?.alert {
            message = "Sepertinya Anda belum pernah mengatur jadwal buka toko Anda"
            // The positive button opens the schedule screen, and the negative one only dismisses
            // the dialog.
            positiveButton("Atur Sekarang") {
                startActivity(
                    DeshopScheduleActivity.getIntent(context)
                )
            }
            negativeButton("Nanti") { it.dismiss() }
        }?.show()
    }

    /**
     * Uses requireView, so it must run only after the fragment's view exists.
     */
    override fun initViews() {
        setupMenu()
        requireView().findViewById<SwitchCompat>(R.id.switch_open)?.setOnClickListener {

            // The dialog is only a prompt: toggleStatusMerchant runs right after it whether or not
            // a schedule has been set.
            if (!vm.isDeshopScheduleSet())
                showDialogIfNeverSetSchedule()
            vm.toggleStatusMerchant()
        }
        requireView().findViewById<TextView>(R.id.btn_open)?.setOnClickListener {
            if (!vm.isDeshopScheduleSet())
                showDialogIfNeverSetSchedule()
            vm.toggleStatusMerchant()
        }
        requireView().findViewById<AppCompatTextView>(R.id.btn_menu)?.setOnClickListener {
            showMenu(true)
        }
        requireView().findViewById<AppCompatImageView>(R.id.btn_close_menu)?.setOnClickListener {
            showMenu(false)
        }
        // A tap on the dimmed overlay closes the menu the same way the close icon does.
        requireView().findViewById<View>(R.id.menu_overlay)?.setOnClickListener {
            showMenu(false)
        }
        // Opens the same report screen as the report menu entry, with CLEAR_TOP, so an existing
        // report activity in the task is brought forward and anything above it is cleared.
        requireView().findViewById<CardView>(R.id.v_stats)?.setOnClickListener {
            startActivity(requireContext().intentFor<DeshopReportActivity>().apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        }

        // Page 0 is created with true and page 1 with false, and the callback and the two tab
        // buttons below treat 0 as btn_on_progress and 1 as btn_done.
        pagerAdapter2.addFragment(DeshopOrdersFragment.newInstance(true, this), "")
        pagerAdapter2.addFragment(DeshopOrdersFragment.newInstance(false, this), "")
        requireView().findViewById<ViewPager2>(R.id.container)?.adapter = pagerAdapter2
        requireView().findViewById<ViewPager2>(R.id.container)?.registerOnPageChangeCallback(
            object: ViewPager2.OnPageChangeCallback() {
                // Swaps the filled and greyed capsule styles between the two tab buttons, and any
                // position other than 0 or 1 changes nothing.
                override fun onPageSelected(position: Int) {
                    when(position) {
                        0 -> {
                            requireView().findViewById<AppCompatTextView>(R.id.btn_on_progress)?.apply {
                                setBackgroundResource(R.drawable.bg_capsule_button)
                                setTextColor(requireContext().getCompatColor(R.color.white))
                            }
                            requireView().findViewById<AppCompatTextView>(R.id.btn_done)?.apply {
                                setBackgroundResource(R.drawable.bg_capsule_button_disabled)
                                setTextColor(requireContext().getCompatColor(R.color.textBlack))
                            }
                        }
                        1 -> {
                            requireView().findViewById<AppCompatTextView>(R.id.btn_done)?.apply {
                                setBackgroundResource(R.drawable.bg_capsule_button)
                                setTextColor(requireContext().getCompatColor(R.color.white))
                            }
                            requireView().findViewById<AppCompatTextView>(R.id.btn_on_progress)?.apply {
                                setBackgroundResource(R.drawable.bg_capsule_button_disabled)
                                setTextColor(requireContext().getCompatColor(R.color.textBlack))
                            }
                        }
                    }
                }
            }
        )
        // The tab buttons only set currentItem, and their highlight is updated by onPageSelected.
        requireView().findViewById<AppCompatTextView>(R.id.btn_on_progress)?.setOnClickListener {
            requireView().findViewById<ViewPager2>(R.id.container)?.currentItem = 0
        }
        requireView().findViewById<AppCompatTextView>(R.id.btn_done)?.setOnClickListener {
            requireView().findViewById<ViewPager2>(R.id.container)?.currentItem = 1
        }
    }

    /**
     * Created on first access, whether that is setupMenu or the stockWarning observer, and both
     * get the same instance.
     */
    private val menuAdapter by lazy {
        generateAdapter()
    }

    override fun initObservers() {
        vm.error.observe(viewLifecycleOwner) {
            // The root FrameLayout is passed to errorToast as its parent ViewGroup.
            activity?.errorToast(requireView().findViewById<FrameLayout>(R.id.root) as ViewGroup, it)
        }
        vm.status.observe(viewLifecycleOwner) {
            // isChecked is reset from the view model on each status change, so after a tap the
            // switch shows the view model's status.
            requireView().findViewById<SwitchCompat>(R.id.switch_open)?.isChecked = it == MerchantStatus.OPEN
            // Only CLOSED shows the closed label and slides up v_message_open, and every other
            // status, OPEN included, gets the open label and hides the message.
            if (it == MerchantStatus.CLOSED) {
                requireView().findViewById<SwitchCompat>(R.id.switch_open)?.text = "Toko Tutup"
                TransitionManager.beginDelayedTransition(requireView().findViewById<FrameLayout>(R.id.root), Slide(Gravity.BOTTOM))
                requireView().findViewById<FrameLayout>(R.id.v_message_open)?.visible()
            }
            else {
                requireView().findViewById<SwitchCompat>(R.id.switch_open)?.text = "Toko Buka"
                TransitionManager.beginDelayedTransition(requireView().findViewById<FrameLayout>(R.id.root), Slide(Gravity.BOTTOM))
                requireView().findViewById<FrameLayout>(R.id.v_message_open)?.gone()
            }
        }
        vm.mMerchant.observe(viewLifecycleOwner) {
            // Null merchant values are skipped, so the header keeps its last content.
            it ?: return@observe
            requireView().findViewById<AppCompatTextView>(R.id.tv_shop_name)?.text = it.name
            // Passes the loaded merchant's status to the view model before the address, name and
            // image are filled in.
            vm.syncStatus(it.status)
            requireView().findViewById<TextView>(R.id.tv_merchant_address)?.text = it.address
            requireView().findViewById<TextView>(R.id.tv_merchant_name)?.text = it.name
            requireView().findViewById<AppCompatImageView>(R.id.img_merchant)?.loadImage(it.sourceImage)
        }
        vm.report.observe(viewLifecycleOwner) {
            it ?: return@observe
            // A total of 5 is shown as "5 x".
            requireView().findViewById<TextView>(R.id.tv_count)?.text = "${it.total} x"
            // omset and profit are turned into strings first and then formatted as Rupiah.
            requireView().findViewById<TextView>(R.id.tv_total)?.text = setformatRupiah(it.omset.toString())
            requireView().findViewById<TextView>(R.id.tv_profit)?.text = setformatRupiah(it.profit.toString())
        }
        // Index 1 of the menu adapter's data must be the entry that carries the stock warning.
        // notify and notifyItemChanged both use that position, so reordering DeshopConfig.menu
        // moves the badge to another item.
        vm.stockWarning.observe(viewLifecycleOwner) {
            (menuAdapter.mData[1]).notify = it
            menuAdapter.notifyItemChanged(1)
            // v_notify is shown or hidden from the same flag that sets the menu badge.
            requireView().findViewById<View>(R.id.v_notify)?.apply {
                if (it) {
                    visible()
                }
                else {
                    gone()
                }
            }
        }
    }

    /**
     * Scoped to this fragment, so the observers and click handlers share one view model for the
     * fragment's lifetime.
     */
    internal val vm by viewModels<DeshopVM>()

    override fun getLayoutResource(): Int = R.layout.fragment_deshop_v2

    /**
     * Loads the merchant data and the daily report, and their results reach the screen only
     * through the observers.
     */
    override fun initData() {
        vm.initData()
        vm.loadDailyReport()
    }

    private fun setupMenu() {
        requireView().findViewById<RecyclerView>(R.id.rv_menu)?.adapter =
            menuAdapter
    }

    /**
     * A refresh reloads only the daily report, not the merchant data.
     */
    override fun onRefresh() {
        vm.loadDailyReport()
    }

    /**
     * Builds the menu from DeshopConfig.menu with item_deshop_menu rows bound to MenuVH.
     */
    private fun generateAdapter() = object : Adapter2<DeshopMenu, MenuVH>(
        R.layout.item_deshop_menu,
        MenuVH::class.java,
        DeshopMenu::class.java,
        DeshopConfig.menu
    ) {
        override fun bindView(holder: MenuVH, data: DeshopMenu, position: Int) {
            // The bind callback passes a menu id, and each branch maps one id to a screen or
            // action, while ids with no branch do nothing.
            holder.bind(data) {
                when(it) {
                    R.id.menu_deshop_edit_merchant -> {
                        startActivity(DeshopRegisterActivity.getIntentForEdit(requireContext()))
                    }
                    R.id.menu_deshop_report -> {
                        startActivity(requireContext().intentFor<DeshopReportActivity>().apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        })
                    }
                    R.id.menu_deshop_schedule -> {
                        startActivity(
                            DeshopScheduleActivity.getIntent(context)
                        )
                    }
                    R.id.menu_deshop_product_stock -> {
                        startActivity(DeshopSearchProductActivity.getIntent(requireContext(), true))
                    }
                    R.id.menu_deshop_manage_product -> {
                        startActivity(DeshopCategoryActivity.getIntent(requireContext()))
                    }
                    R.id.menu_deshop_share -> {
                        // Sharing needs a loaded merchant, and with no merchant value the tap does
                        // nothing.
                        vm.mMerchant.value?.let {
                            activity?.shareText(it.name.toString(), "Ayo kunjungi toko kami di aplikasi TokoApp dengan klik: https://www.tokoapp.example/toko?id=${it.id}")
                        }
                    }
                    R.id.menu_deshop_import -> {
                        // Uses context? instead of requireContext, so the intent is null when the
                        // fragment has no context.
                        startActivity(context?.intentFor<DeshopImportProductsActivity>()?.apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        })
                    }
                }
            }
        }
    }
}
