/*
 * A sheet for editing one product's stock count, which hands the changed product back through a
 * callback. newInstance puts the product in the fragment arguments and sets the callback directly
 * on the instance. initData reads the product back, fills the thumbnail, name, description,
 * formatted price and stock field, and opens the keyboard on the stock field. The save button
 * writes the typed stock into that same product object, calls the callback and dismisses the
 * sheet.
 */
package id.co.evdavel.kios.view.deshop.category.stock

import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.base.MyBaseSheet
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.setformatRupiah
import id.co.evdavel.kios.view.deshop.data.models.SimpleDeshopProductItem
import id.co.evdavel.kios.view.deshop.utils.loadImage

class DeshopEditStockSheet : MyBaseSheet() {
    /**
     * This is assigned only in initData, and the save handler reads it, so initData must run
     * before save can be tapped.
     */
    private lateinit var product: SimpleDeshopProductItem

    /**
     * The callback is not stored in the arguments, so a sheet rebuilt by the system has none.
     */
    private var onStockChanged: ((SimpleDeshopProductItem) -> Unit)? = null

    companion object {
        private const val EXTRA_PRODUCT = "product"

        fun newInstance(
            product: SimpleDeshopProductItem,
            onStockChanged: (SimpleDeshopProductItem) -> Unit
        ): DeshopEditStockSheet {
            val sheet = DeshopEditStockSheet()

            // Add product as argument
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_PRODUCT, product)
            sheet.arguments = bundle

            // Callback
            sheet.onStockChanged = onStockChanged
            return sheet
        }
    }
    override fun getLayoutResource(): Int {
        return R.layout.sheet_deshop_edit_stock
    }

    override fun initObservers() {

    }

    override fun initViews() {
        requireView().findViewById<AppCompatButton>(R.id.btn_save)?.setOnClickListener {
            onStockChanged?.invoke(product.apply {
                // Empty or non-numeric input such as "" or "12a" becomes 0, while "15" becomes 15.
                // apply changes the product instance held by this sheet and then hands that same
                // object to the callback.
                stock = (requireView().findViewById<AppCompatEditText>(R.id.et_stock)?.text.toString().toIntOrNull() ?: 0)
            })
            dismiss()
        }
    }

    override fun initData() {
        // Without a product argument or a callback the sheet closes and skips binding the views.
        product = arguments?.getParcelable<SimpleDeshopProductItem>(EXTRA_PRODUCT)?.takeIf { onStockChanged != null } ?: run {
            dismiss()
            return
        }

        requireView().apply {
            findViewById<AppCompatImageView>(R.id.img_thumbnail)?.loadImage(product.thumbnail)
            findViewById<AppCompatTextView>(R.id.tv_name)?.text = product.name
            findViewById<AppCompatTextView>(R.id.tv_desc)?.text = product.description
            // sell is turned into its string form first, because setformatRupiah is given a
            // string.
            findViewById<AppCompatTextView>(R.id.tv_price)?.text = setformatRupiah(product.sell.toString())
            findViewById<AppCompatEditText>(R.id.et_stock)?.setText(product.stock.toString())
            activity?.showKeyboard(findViewById<AppCompatEditText>(R.id.et_stock), 100L)
        }
    }
}
