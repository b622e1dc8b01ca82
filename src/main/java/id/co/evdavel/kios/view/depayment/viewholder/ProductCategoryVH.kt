/*
 * Binds a CategoryProduct as a titled section holding a nested four-column grid of its
 * DepaymentProduct items. Each item is bound by ProductDepaymentVH through an anonymous Adapter
 * subclass. The caller's onClick is passed down unchanged, so a tap on any tile reaches the same
 * handler with that tile's product.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.model.depayment.CategoryProduct
import id.co.evdavel.kios.model.depayment.DepaymentProduct
import id.co.evdavel.kios.support.adapter.Adapter

class ProductCategoryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(data: CategoryProduct?, onClick: (DepaymentProduct) -> Unit) {
        // If data is null, nothing is rebound, so a recycled section keeps its previous title and
        // grid.
        if (data != null) {
            itemView.let {
                it.findViewById<TextView>(R.id.tv_category)?.text = data.title

                it.findViewById<RecyclerView>(R.id.rv_menu_product)?.run {
                    // Disabled so the grid scrolls with the outer list instead of separately.
                    isNestedScrollingEnabled = false
                    // Four columns, so eight products fill two rows.
                    layoutManager = GridLayoutManager(context, 4)
                    // A new adapter is created on every bind, replacing the one from the previous
                    // category.
                    adapter = object : Adapter<DepaymentProduct, ProductDepaymentVH>(
                            R.layout.item_depayment_product,
                            ProductDepaymentVH::class.java,
                            DepaymentProduct::class.java,
                            data.products) {
                        override fun bindView(holder: ProductDepaymentVH, data: DepaymentProduct?, position: Int) {
                            holder.bind(data, onClick)
                        }
                    }
                }
            }
        }
    }
}
