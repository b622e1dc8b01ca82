/*
 * Shows a full-screen sheet that lists products and narrows them by title as the user types. setup
 * must run before the view is created: it flattens every category's products into dataSet and
 * stores the click callback. When the view is created, search("") shows the whole list, and each
 * text edit filters dataSet again into the adapter. Tapping a row passes that product to the
 * callback and closes the sheet.
 */
package id.co.evdavel.kios.view.depayment.home

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.model.depayment.CategoryProduct
import id.co.evdavel.kios.model.depayment.DepaymentProduct
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.base.BaseSheet
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.view.depayment.viewholder.ProductDepaymentVH

class DepaymentSearchSheet : BaseSheet() {
    /**
     * Products from all categories, in category order and then product order; duplicates across
     * categories are kept.
     */
    private val dataSet: ArrayList<DepaymentProduct> = arrayListOf()
    internal var onClickProduct: (DepaymentProduct) -> Unit = {}

    /**
     * Built lazily on first use in initView with an empty list; only search fills it.
     */
    private val productAdapter: Adapter2<DepaymentProduct, ProductDepaymentVH> by lazy {
        object : Adapter2<DepaymentProduct, ProductDepaymentVH>(
            R.layout.item_depayment_product_horizontal,
            ProductDepaymentVH::class.java,
            DepaymentProduct::class.java,
            listOf()
        ) {
            override fun bindView(
                holder: ProductDepaymentVH,
                data: DepaymentProduct,
                position: Int
            ) {
                // The product passed on is the filtered copy, so the callback gets the one-line
                // title rather than the entry in dataSet.
                holder.bind(data = data) {
                    onClickProduct(it)
                    dismiss()
                }
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sheet_search_depayment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        isFullScreen = true
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Every title contains the empty string, so the sheet opens with every product listed.
        search("")
    }

    override fun initView() {
        view?.findViewById<AppCompatImageView>(R.id.btn_back)?.setOnClickListener { dismiss() }
        view?.findViewById<RecyclerView>(R.id.rv_product)?.adapter = productAdapter
        view?.findViewById<AppCompatEditText>(R.id.et_search)
            ?.addTextChangedListener(object : TextWatcher {
                // Each edit filters the full dataSet again rather than the previous result, so
                // deleting characters widens the list back out.
                override fun afterTextChanged(editable: Editable?) {
                    search(editable.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        view?.findViewById<AppCompatEditText>(R.id.et_search)?.requestFocus()
        activity?.showKeyboard(view!!.findViewById<AppCompatEditText>(R.id.et_search))
    }


    /**
     * Matches keyword as a substring anywhere in the title, ignoring case, and keeps dataSet
     * order: "ab" matches both "xABy" and "Cab".
     */
    private fun search(keyword: String) {
        val filtered = arrayListOf<DepaymentProduct>()
        dataSet.forEach {
            if (it.title.contains(keyword, ignoreCase = true)) {
                // A copy carries the one-line title, so the caller's lists keep their line breaks.
                filtered.add(it.copy(title = it.title.replace("\n", " ")))
            }
        }

        productAdapter.updateList(filtered)
    }

    /**
     * Replaces earlier data instead of appending; two categories holding 3 and 2 products give 5
     * entries. The shown list changes only on the next search call.
     */
    fun setup(data: List<CategoryProduct>, onClick: (DepaymentProduct) -> Unit) {
        dataSet.clear()
        data.forEach { dataSet.addAll(it.products) }
        onClickProduct = onClick
    }
}
