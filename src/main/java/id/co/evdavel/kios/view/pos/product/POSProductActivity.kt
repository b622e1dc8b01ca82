/*
 * Lists the products of the category passed in the "data" extra and keeps the list in step with
 * vm.data. Tapping the add button, or a product once selectedProduct emits, opens
 * POSAddProductActivity with request code 111. onActivityResult reads that result and calls the
 * view model's delete, create or update method. initView attaches the observers before handleExtra
 * sets the category.
 */
package id.co.evdavel.kios.view.pos.product

import id.co.evdavel.kios.support.base.BaseActivity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Category
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.adapter.Adapter2Diff
import id.co.evdavel.kios.view.pos.utils.ProductDiffUtilsCallback
import kotlinx.android.synthetic.main.activity_pos_product.*
import org.jetbrains.anko.intentFor

@AndroidEntryPoint(BaseActivity::class)
class POSProductActivity : Hilt_POSProductActivity(), ProductDetailVH.Listener {

    private lateinit var categoryAdapter: Adapter2Diff<Product, ProductDetailVH>
    /**
     * Lazy, so the view model is first created inside initView.
     */
    private val vm: POSProductVM by lazy {
        ViewModelProvider(this).get(POSProductVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pos_product)
        initView()
        // When the "data" extra is absent, setCategory is never called.
        handleExtra()
    }

    private fun handleExtra() {
        (intent.getParcelableExtra("data") as Category?)?.let { vm.setCategory(it) }
    }

    override fun initView() {
        btn_back?.setOnClickListener { onBackPressed() }

        // Starts empty and diffs each new list with ProductDiffUtilsCallback.
        categoryAdapter = object : Adapter2Diff<Product, ProductDetailVH>(
            R.layout.item_pos_product_detail,
            ProductDetailVH::class.java,
            Product::class.java,
            emptyList()
        ) {
            override fun bindView(holder: ProductDetailVH, data: Product, position: Int) {
                holder.bind(data, this@POSProductActivity)
            }

            override fun getDiffUtilCallback(old: List<Product>, new: List<Product>): DiffUtil.Callback {
                return ProductDiffUtilsCallback(old, new)
            }
        }
        rv_product?.layoutManager = LinearLayoutManager(rv_product.context)
        rv_product?.adapter = categoryAdapter

        // Sends the category currently held by the view model, which is null if none has been set
        // yet.
        btn_add_product?.setOnClickListener {
            startActivityForResult(
                intentFor<POSAddProductActivity>(
                    "category" to vm.category.value
                ), 111
            )
        }

        vm.data.observe(this, Observer {
            // A null emission leaves the screen as it is.
            if (it == null) return@Observer

            if (it.products.isEmpty()) {
                v_empty?.visible()
            } else {
                v_empty?.gone()
            }

            tv_title.text = it.category.name

            categoryAdapter.updateList(it.products)
        })

        // The second element of the emitted pair is sent as the product to edit.
        vm.selectedProduct.observe(this, Observer {
            startActivityForResult(
                intentFor<POSAddProductActivity>(
                    "data" to it.second,
                    "mode" to "edit"
                ), 111
            )
        })
    }

    /**
     * Only the id is passed; the editor opens when selectedProduct emits.
     */
    override fun onProduckClick(data: Product) {
        vm.selectProduct(data.productId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results change nothing.
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            111 -> {
                // Missing extras fall back to an empty category list and "create" mode.
                val newCategories = data?.getLongArrayExtra("categories") ?: longArrayOf()
                val mode = data?.getStringExtra("mode") ?: "create"
                // Without a "product" extra the result is ignored.
                data?.getParcelableExtra<Product>("product")?.let {

                    val isImageChanged = data.getBooleanExtra("isImageChanged", false)

                    // The image is queued before the product is saved.
                    if (isImageChanged) {
                        vm.addImageChangeStack(it.image.toString())
                    }

                    // Any other mode, such as "edit", updates the product.
                    when (mode) {
                        "delete" -> vm.deleteProduct(it)
                        "create" -> vm.addProduct(it, newCategories.toList())
                        else -> vm.updateProduct(it, newCategories.toList())
                    }
                }
            }
        }
    }

}
