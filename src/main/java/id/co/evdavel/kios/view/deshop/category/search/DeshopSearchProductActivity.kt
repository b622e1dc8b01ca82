/*
 * Shows a product list that works either as a search screen or as a stock-editing screen,
 * depending on a boolean intent extra. initData reads that extra and starts the view model in the
 * matching mode. initViews wires the search field, the clear button, endless scrolling and
 * swipe-to-refresh to view model calls. initObservers feeds the view model's products, loading and
 * error streams into the adapter, the refresh spinner and a toast. Tapping a product either opens
 * the edit screen for a result or opens a stock sheet whose result goes back to the view model.
 */
package id.co.evdavel.kios.view.deshop.category.search

import id.co.evdavel.kios.support.base.MyBaseActivity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.fragment.FDeshopProduct
import id.co.evdavel.kios.support.addEndlessScrollListener
import id.co.evdavel.kios.support.addOnSubmitListener
import id.co.evdavel.kios.support.errorToast
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.adapter.Adapter2Diff
import id.co.evdavel.kios.view.deshop.category.products.DeshopProductVH
import id.co.evdavel.kios.view.deshop.category.products.add.DeshopAddProductActivity
import id.co.evdavel.kios.view.deshop.category.stock.DeshopEditStockSheet
import id.co.evdavel.kios.view.deshop.data.models.DeshopProductModel
import id.co.evdavel.kios.view.deshop.data.models.ImageProductModel
import id.co.evdavel.kios.view.deshop.data.models.SimpleDeshopProductItem
import kotlinx.android.synthetic.main.activity_deshop_products_search.*
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor

@AndroidEntryPoint(MyBaseActivity::class)
class DeshopSearchProductActivity : Hilt_DeshopSearchProductActivity() {

    /**
     * Read when a product is tapped, not when the adapter is built, so the mode set in initData
     * decides what every later tap does; it stays false unless the extra says otherwise.
     */
    private var isStock: Boolean = false
    private val vm by viewModels<DeshopSearchProductVM>()

    private val productAdapter by lazy {
        object : Adapter2Diff<FDeshopProduct, DeshopProductVH>(
            R.layout.item_deshop_product_detail,
            DeshopProductVH::class.java,
            FDeshopProduct::class.java,
            listOf()
        ) {
            override fun bindView(holder: DeshopProductVH, data: FDeshopProduct, position: Int) {
                // The tapped item is handed back as `it`, and the action branches on isStock at
                // tap time.
                holder.bind(data) {
                    if (!isStock)
                        // The edit screen gets a DeshopProductModel rebuilt field by field from
                        // the list item, and is started with request code 1.
                        startActivityForResult(
                            DeshopAddProductActivity.getIntentForEdit(
                                it.category.id,
                                DeshopProductModel(
                                    it.id,
                                    it.name,
                                    it.barcode,
                                    it.buy,
                                    it.sell,
                                    it.stocks,
                                    it.tax,
                                    it.description,
                                    it.sourceImage.map {
                                        // Each source image becomes an ImageProductModel carrying
                                        // the same id and source, with the third argument fixed to
                                        // false.
                                        ImageProductModel(
                                            it.id,
                                            it.sourceImage,
                                            false
                                        )
                                    }
                                ),
                                this@DeshopSearchProductActivity
                            ), 1
                        )
                    else
                        DeshopEditStockSheet.newInstance(
                            SimpleDeshopProductItem(
                                data.id,
                                data.name,
                                data.sell,
                                data.stocks,
                                data.sourceImage.firstOrNull()?.sourceImage.toString(),
                                data.description
                            )
                        ) {
                            // The sheet reports the product id and the entered stock, and both are
                            // passed straight to the view model.
                            vm.editStock(it.id, it.stock)
                        }.show(supportFragmentManager, "edit_stock")
                }
            }

            override fun getDiffUtilCallback(oldList: List<FDeshopProduct>, newList: List<FDeshopProduct>) =
                object : DiffUtil.Callback() {
                    override fun getOldListSize() = oldList.size

                    override fun getNewListSize() = newList.size

                    // Rows are matched by product id, so a product that moves or changes keeps its
                    // row identity.
                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                        (oldList[oldItemPosition] as FDeshopProduct).id == (newList[newItemPosition] as FDeshopProduct).id

                    // Contents count as unchanged only when both lists hold the very same
                    // instance. A freshly built but equal object is treated as changed, and its
                    // row is rebound.
                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                        oldList[oldItemPosition] === newList[newItemPosition]
                }
        }

    }

    override fun getLayoutResource(): Int = R.layout.activity_deshop_products_search

    override fun initViews() {
        productAdapter.setEmptyView(v_empty)
        rv_products.apply {
            adapter = productAdapter
            // Each time the scroll listener fires, the view model is asked for the next page.
            addEndlessScrollListener(5) {
                vm.loadMore()
            }
        }
        // The text submitted from the field goes to the view model as the search query.
        et_search?.addOnSubmitListener(600) {
            vm.search(it)
        }

        et_search?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Text that is empty or only whitespace hides the clear button.
                if (!s.isNullOrBlank())
                    btn_clear?.visible()
                else
                    btn_clear?.gone()
            }

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        btn_clear?.setOnClickListener {
            // Setting empty text fires afterTextChanged, which then hides the clear button.
            et_search?.setText("")
        }
        swipe?.setOnRefreshListener {
            vm.refresh()
        }
    }

    override fun initObservers() {
        vm.error.observe(this, Observer {
            // A null error message is shown as an empty toast rather than skipped.
            errorToast(root, it.orEmpty())
        })
        vm.products.observe(this, Observer {
            productAdapter.updateList(it)
        })
        vm.loading.observe(this, Observer {
            swipe?.isRefreshing = it
            // The empty view is hidden while loading, so it does not sit under the refresh
            // spinner; this observer never shows it again.
            if (it)
                v_empty?.gone()
        })
    }

    override fun initData() {
        // A missing intent or missing extra both fall back to search mode.
        isStock = intent?.getBooleanExtra(EXTRA_IS_STOCK, false) ?: false
        if (isStock == true)
            vm.initAsStock()
        else {
            vm.initAsSearch()
            // The keyboard is opened only in search mode, so the user can type right away.
            showKeyboard(et_search, 100)
        }
    }

    companion object {

        private const val EXTRA_IS_STOCK = "is_stock"

        /**
         * clearTop adds FLAG_ACTIVITY_CLEAR_TOP, so if this screen is already in the task, the
         * activities above it are closed instead of a second copy being stacked.
         */
        fun getIntent(context: Context, isStock: Boolean): Intent = context.intentFor<DeshopSearchProductActivity>(EXTRA_IS_STOCK to isStock)
            .clearTop()
    }
}
