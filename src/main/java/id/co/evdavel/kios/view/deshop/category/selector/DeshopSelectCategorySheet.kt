/*
 * Bottom sheet listing the merchant's product categories from DeshopCategoryVM and reporting the
 * tapped category's id through a callback. newInstance puts the current category id in the
 * arguments and the callback in a plain field. initViews builds an adapter that passes that id to
 * each row. initObservers feeds vm.categories into the adapter and then asks the view model to
 * load. categoryAdapter is lateinit, so it must be assigned in initViews before the categories
 * observer delivers a list.
 */
package id.co.evdavel.kios.view.deshop.category.selector

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.MyProductCategoriesQuery
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.base.MyBaseSheet
import id.co.evdavel.kios.view.deshop.category.DeshopCategoryVM

class DeshopSelectCategorySheet : MyBaseSheet() {

    private val vm: DeshopCategoryVM by viewModels()
    private lateinit var categoryAdapter: Adapter2<MyProductCategoriesQuery.MyProductCategory, SelectCategoryVH>

    /**
     * The callback is not saved in the arguments, so a sheet recreated by the framework keeps this
     * no-op default.
     */
    internal var onCategoryClicked : (String) -> Unit = {}

    companion object {
        fun newInstance(currentCategoryId: String, action : (String) -> Unit): DeshopSelectCategorySheet {
            val sheet = DeshopSelectCategorySheet()
            sheet.onCategoryClicked = action
            sheet.arguments = Bundle().apply { putString(CURRENT_CATEGORY, currentCategoryId) }
            return sheet
        }

        private const val CURRENT_CATEGORY = "cur_category"
    }

    override fun getLayoutResource(): Int {
        TODO("Not yet implemented")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isFullScreen = true
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sheet_desaldo_withdraw_select_bank, container, false)
    }
    override fun initViews() {
        val curCategory = arguments?.getString(CURRENT_CATEGORY) ?: ""
        categoryAdapter = object : Adapter2<MyProductCategoriesQuery.MyProductCategory, SelectCategoryVH>(
            R.layout.item_deshop_select_category,
            SelectCategoryVH::class.java,
            MyProductCategoriesQuery.MyProductCategory::class.java,
            emptyList()
        ) {
            override fun bindView(holder: SelectCategoryVH, data: MyProductCategoriesQuery.MyProductCategory, position: Int) {
                // The row hands back a category id string, which is forwarded to the caller before
                // the sheet closes, so each opening yields at most one pick.
                holder.bind(curCategory, data) {
                    onCategoryClicked(it)
                    dismiss()
                }
            }
        }

        categoryAdapter.setEmptyView(requireView().findViewById<ProgressBar>(R.id.loading))
        // The safe call means the adapter is simply not attached if the layout lacks rv_category.
        requireView().findViewById<RecyclerView>(R.id.rv_category)?.adapter = categoryAdapter
    }

    override fun initData() {
        TODO("Not yet implemented")
    }

    override fun initObservers() {

        vm.categories.observe(viewLifecycleOwner) {
            categoryAdapter.updateList(it)
        }

        // The load is requested only after the observer is registered, so its result reaches the
        // adapter.
        vm.loadCategory()
    }
}
