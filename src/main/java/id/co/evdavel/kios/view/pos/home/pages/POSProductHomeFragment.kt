/*
 * Shows the product list for one Category passed in the fragment arguments. A categoryId of -1
 * switches the page to the favourites stream instead. onActivityCreated reads the category and
 * sets isFav, then initView builds the adapter and observes exactly one ViewModel stream, and then
 * the ViewModel input is set. Row clicks arrive through ProductHomeVH.Listener and are passed on
 * to the Listener given to newInstance.
 */
package id.co.evdavel.kios.view.pos.home.pages

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Category
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.debugLog

@AndroidEntryPoint(Fragment::class)
class POSProductHomeFragment : Hilt_POSProductHomeFragment(), ProductHomeVH.Listener {
    /**
     * Lazy, so the ViewModel is fetched on first use, scoped to this fragment.
     */
    private val vm by lazy { ViewModelProvider(this).get(POSProductHomeVM::class.java) }
    private lateinit var productAdapter: Adapter2<Product, ProductHomeVH>
    /**
     * Set once in onActivityCreated; it decides which stream initView observes and which ViewModel
     * call starts loading.
     */
    private var isFav = false

    /**
     * Kept only in memory, not in the arguments; while it is null the click callbacks below do
     * nothing.
     */
    private var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_list_long, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val category = arguments?.getParcelable("category") as Category?
        debugLog(category.toString())
        // With no category argument nothing is set up and the list stays empty.
        category?.also {
            // A category id of -1 stands for the favourites page
            isFav = category.categoryId == -1L
            initView()
            // Setting the ViewModel input makes its switchMap start the repository query whose
            // LiveData initView is observing.
            if (isFav) vm.loadFavCategory() else vm.selectCategory(category)
        }
    }

    private fun initView() {
        // The adapter starts empty, and each row is bound with this fragment as its click
        // listener.
        productAdapter = object : Adapter2<Product, ProductHomeVH>(R.layout.item_pos_product, ProductHomeVH::class.java, Product::class.java, emptyList()) {
            override fun bindView(holder: ProductHomeVH, data: Product, position: Int) {
                holder.bind(data, this@POSProductHomeFragment)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_product)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = productAdapter
        }

        if (isFav) {
            // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
            vm.dataFav.observe(viewLifecycleOwner, Observer {
                productAdapter.updateList(it)
            })
        } else {
            vm.data.observe(viewLifecycleOwner, Observer {
                // A null emission is skipped and the list keeps its current rows.
                if (it == null) return@Observer
                productAdapter.updateList(it.products)
            })
        }
    }

    companion object {
        /**
         * The category is stored as a Parcelable under "category", which is the key
         * onActivityCreated reads.
         */
        fun newInstance(listener: Listener, category: Category): POSProductHomeFragment {
            val f = POSProductHomeFragment()
            f.listener = listener
            f.arguments = Bundle().apply {
                putParcelable("category", category)
            }
            return f
        }
    }

    override fun onClick(product: Product) {
        listener?.onProductClick(product)
    }

    override fun onImageClick(product: Product) {
        listener?.onProductImageClick(product)
    }

    override fun onQtyClick(product: Product) {
        listener?.onProductQtyClick(product)
    }

    interface Listener {
        fun onProductClick(product: Product)

        fun onProductImageClick(product: Product)

        fun onProductQtyClick(product: Product)
    }
}
