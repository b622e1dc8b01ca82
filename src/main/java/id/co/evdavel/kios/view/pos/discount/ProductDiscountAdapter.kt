/*
 * Binds Product rows for both discount lists, computes list changes with ProductDiffUtilsCallback,
 * and sends each row tap back to the owning POSDiscountActivity. It takes that concrete activity
 * rather than a listener, so it works only inside that screen.
 */
package id.co.evdavel.kios.view.pos.discount

import androidx.recyclerview.widget.DiffUtil
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.support.adapter.Adapter2Diff
import id.co.evdavel.kios.view.pos.utils.ProductDiffUtilsCallback

class ProductDiscountAdapter(
    private val activity: POSDiscountActivity,
    layoutId: Int,
    viewHolderClass: Class<ProductDiscountVH>,
    dataClass: Class<Product>,
    list: List<Product>
) : Adapter2Diff<Product, ProductDiscountVH>(layoutId, viewHolderClass, dataClass, list) {
    override fun getDiffUtilCallback(
        oldList: MutableList<Product>,
        newList: MutableList<Product>
    ): DiffUtil.Callback = ProductDiffUtilsCallback(oldList, newList)

    override fun bindView(holder: ProductDiscountVH, data: Product, position: Int) {
        // The lambda receives the product the view holder passes back and opens the edit screen
        // for it.
        holder.bind(data) {
            activity.toAddDiscount(it)
        }
    }
}
