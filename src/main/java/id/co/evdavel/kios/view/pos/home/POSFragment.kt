/*
 * The point-of-sale home screen: it shows a pager of product categories, opens the search, scan,
 * manual-entry, menu and cart screens, and keeps the view in step with POSVM. Category lists from
 * the view model fill the pager adapter and start the tutorial check. Cart info, loading state and
 * toast messages show, hide or disable views. Product pages call back through the two Listener
 * interfaces; page changes go to vm.addToCart and manual entries to vm.addManualCart. A network
 * receiver is registered in onViewCreated and unregistered in onDestroyView, so each view lifetime
 * has one of each.
 */
package id.co.evdavel.kios.view.pos.home

import androidx.fragment.app.Fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2

import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.tabs.TabLayoutMediator

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Cart
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.service.network.NetworkConnectionReceiver
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.drawableIcon
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.barcode.ScannerActivity
import id.co.evdavel.kios.view.pos.cart.POSCartActivity
import id.co.evdavel.kios.view.pos.category.POSCategoryActivity
import id.co.evdavel.kios.view.pos.dialogs.DialogImage
import id.co.evdavel.kios.view.pos.dialogs.POSEditProductCartSheet
import id.co.evdavel.kios.view.pos.home.manual.POSManualActivity
import id.co.evdavel.kios.view.pos.home.pages.POSProductHomeFragment
import id.co.evdavel.kios.view.pos.home.pages.POSProductPagerAdapter
import id.co.evdavel.kios.view.pos.menu.POSMenuActivity
import id.co.evdavel.kios.view.pos.search.POSSearchActivity
import id.co.evdavel.kios.view.pos.utils.showTutorial

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity

@AndroidEntryPoint(Fragment::class)
class POSFragment : Hilt_POSFragment(),
    POSProductHomeFragment.Listener, POSEditProductCartSheet.Listener {

    /**
     * Holds the most recently opened edit sheet, so a toast message or a quantity of zero can
     * close it. Each quantity click replaces it.
     */
    private var sheetUpdate: POSEditProductCartSheet? = null
    /**
     * Lazy, so it is fixed on first read. It is null if that read happens with no context, and
     * image clicks then show nothing.
     */
    private val dialogImage by lazy { context?.let{ DialogImage(it) } }
    private val vm: POSVM by viewModels()
    /**
     * The tutorial step now on screen. Each step's callback overwrites it with the next step, so
     * onPause always reaches the visible one.
     */
    private var activeTutorial: TapTargetView? = null
    /**
     * Same caching as the dialog: null if first read without an activity, which leaves the pager
     * without an adapter and tab titles unset. The pages are this fragment's children, so a
     * rebuilt screen restores them inside it.
     */
    private val pager2Adapter by lazy {
        activity?.let {
            POSProductPagerAdapter(this, this)
        }
    }

    /**
     * Lazy, so the same receiver instance is registered again each time the view is rebuilt. The
     * callback switches the status label's text and dot colour on connectivity.
     */
    private val networkReceiver: NetworkConnectionReceiver by lazy {
        NetworkConnectionReceiver { isConnected ->
            if (isConnected) {
                requireView().findViewById<AppCompatTextView>(R.id.tv_status)?.apply {
                    text = "Anda Online"
                    drawableIcon(R.drawable.circle_dot_green)
                }
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.tv_status)?.apply {
                    text = "Anda Offline"
                    drawableIcon(R.drawable.circle_dot_red)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pos, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with the unregister in onDestroyView, once per view lifetime.
        context?.let { NetworkConnectionReceiver.Companion.register(it, networkReceiver) }
        // TabLayoutMediator.attach() requires the pager to already have an adapter, so this
        // assignment must come first.
        requireView().findViewById<ViewPager2>(R.id.view_pager)?.adapter = pager2Adapter

        TabLayoutMediator(
            requireView().findViewById(R.id.tab),
            requireView().findViewById(R.id.view_pager)
        ) { tab, pos -> tab.text = pager2Adapter?.getTitle(pos) }.attach()

        requireView().findViewById<AppCompatImageView>(R.id.btn_menu_pos)?.setOnClickListener {
            activity?.startActivity<POSMenuActivity>()
        }

        requireView().findViewById<CardView>(R.id.btn_search)?.setOnClickListener {
            activity?.startActivity<POSSearchActivity>()
        }

        requireView().findViewById<CardView>(R.id.btn_scan)?.setOnClickListener {
            // The result comes back in onActivityResult under REQ_SCAN; REQ_MANUAL below works the
            // same way.
            startActivityForResult(activity?.intentFor<ScannerActivity>(), REQ_SCAN)
        }

        requireView().findViewById<CardView>(R.id.btn_manual)?.setOnClickListener {
            startActivityForResult(activity?.intentFor<POSManualActivity>(), REQ_MANUAL)
        }

        requireView().findViewById<CardView>(R.id.v_cart)?.setOnClickListener {
            activity?.startActivity<POSCartActivity>()
        }

        // Both branches go on to update the adapter and check the tutorial, so an empty list still
        // clears the pages.
        vm.categories.observe(viewLifecycleOwner){
            if(it.isEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.v_empty)?.visible()
                requireView().findViewById<AppCompatButton>(R.id.btn_add)?.setOnClickListener {
                    context?.intentFor<POSCategoryActivity>()?.apply {
                        // If a category screen is already in the task, the screens above it are
                        // finished instead of stacking a new copy.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }.also { i -> startActivity(i) }
                }
            } else
                requireView().findViewById<LinearLayout>(R.id.v_empty)?.gone()

            pager2Adapter?.update(it)
            showTutors()
        }

        vm.toastMessage.observe(viewLifecycleOwner) {
            // Only the second element of the message pair is shown. The open sheet is dismissed on
            // any message.
            activity?.let { x -> x.errorToast(requireView().findViewById<CoordinatorLayout>(R.id.root), it.second) }
            sheetUpdate?.dismiss()
        }

        vm.cartInfo.observe(viewLifecycleOwner) {
            // Zero or a negative count hides the cart bar. For example, ncart 3 shows the bar with
            // "3 Item".
            if (it.ncart <= 0) {
                requireView().findViewById<CardView>(R.id.v_cart)?.gone()
            } else {
                requireView().findViewById<CardView>(R.id.v_cart)?.visible()
            }

            requireView().findViewById<TextView>(R.id.tv_n_item)?.text = "${it.ncart} Item"
            requireView().findViewById<TextView>(R.id.tv_total_bill)?.text = setFormatRupiah(it.total)
        }

        // The menu button is disabled while loading, so the menu cannot be opened mid-load.
        vm.isLoading.observe(viewLifecycleOwner){
            if(it){
                requireView().findViewById<LinearLayout>(R.id.v_loading)?.visible()
                requireView().findViewById<AppCompatImageView>(R.id.btn_menu_pos)?.disable()
            }else{
                requireView().findViewById<LinearLayout>(R.id.v_loading)?.gone()
                requireView().findViewById<AppCompatImageView>(R.id.btn_menu_pos)?.enable()
            }
        }
    }

    override fun onProductClick(product: Product) {
        // The tap changes the product object in place before sending it. For example, inCart 2
        // becomes 3.
        product.inCart = product.inCart + 1
        vm.addToCart(product, true)
    }

    override fun onProductImageClick(product: Product) {
        val image = product.image
        // A null or blank image skips the dialog entirely.
        if(!image.isNullOrBlank()) {
            dialogImage?.setImagePOS(image)
            dialogImage?.show()
        }
    }

    override fun onProductQtyClick(product: Product) {
        // A new sheet is built on each click, and this fragment is its listener for
        // onProductChange.
        sheetUpdate = POSEditProductCartSheet(this, product)
        activity?.let {
            sheetUpdate?.show(it.supportFragmentManager, "product")
        }
    }

    override fun onProductChange(product: Product) {
        // At zero the sheet closes, but the change is still passed to the view model below.
        if (product.inCart == 0)
            sheetUpdate?.dismiss()

        vm.addToCart(product, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for both requests.
        if (resultCode == Activity.RESULT_OK)
            when (requestCode) {
                REQ_SCAN -> {
                    // The scanned text, read from the "data" extra, opens the search screen with a
                    // "barcode" extra.
                    data?.getStringExtra("data")?.let {
                        startActivity(activity?.intentFor<POSSearchActivity>("barcode" to it))
                    }
                }
                REQ_MANUAL -> {
                    // The manual screen returns a Parcelable Cart under the same "data" key.
                    data?.getParcelableExtra<Cart>("data")?.let {
                        vm.addManualCart(it)
                    }
                }
            }
    }

    override fun onPause() {
        // Hides whichever tutorial step is showing when the screen is left.
        activeTutorial?.dismiss(false)
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in onViewCreated.
        context?.unregisterReceiver(networkReceiver)
    }

    /**
     * Three steps are chained: menu, then manual entry, then scan. Each step's callback opens the
     * next, and only the last one marks the tutorial complete. This runs on every categories
     * update, so an interrupted chain starts again from the first step.
     */
    private fun showTutors(){
        if (!vm.isTutorComplete()) {
            activity?.let { act ->
                activeTutorial = act.showTutorial((act.findViewById(R.id.btn_menu_pos) as AppCompatImageView), "Menu Utama", "Kamu bisa mengelola barang, lihat transaksi, menghubungi customer service lewat tombol ini") {
                    activeTutorial = act.showTutorial((act.findViewById(R.id.btn_manual) as CardView), "Masukkan Manual", "Gunakan fitur ini untuk memasukkan barang jualan yang tidak terdata di toko Anda kedalam keranjang") {
                        activeTutorial = act.showTutorial((act.findViewById(R.id.btn_scan) as CardView), "Scan Barcode", "Gunakan fitur ini untuk mencari produk dari barcode") {
                            vm.setTutorComplete()
                        }
                    }
                }
            }
        } else {
            // When the main tutorial is already done, the menu tutorial flag is set as well.
            vm.setTutorComplete()
            vm.setTutorMenuComplete()
        }
    }

    companion object {
        /**
         * Distinguish the scanner result from the manual-entry result in onActivityResult.
         */
        const val REQ_SCAN = 101
        const val REQ_MANUAL = 102
    }
}
