/*
 * Shows one category row with its name and product count, for example "3 Produk" for three
 * products, and forwards a tap anywhere on the row to the Listener.
 */
package id.co.evdavel.kios.view.pos.category

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.data.db.entitiy.pos.Category
import id.co.evdavel.kios.data.db.entitiy.pos.CategoryWithProducts
import kotlinx.android.synthetic.main.item_pos_category.view.*

class CategoryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(data: CategoryWithProducts?, listener: Listener) {
        // A null item changes nothing, so the row keeps the text and click handler from its
        // previous bind.
        if (data != null) {
            itemView.tv_name?.text = data.category.name
            itemView.tv_count?.text = "${data.products.size} Produk"

            itemView.setOnClickListener {
                listener.onCategoryClick(data.category)
            }
        }
    }

    interface Listener {
        fun onCategoryClick(data: Category)
    }
}
