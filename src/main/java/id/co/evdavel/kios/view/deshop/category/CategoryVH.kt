/*
 * Binds one product category row, showing its name and its product count, and hands that same
 * category object to the caller's onClick when the row is tapped.
 */
package id.co.evdavel.kios.view.deshop.category

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import id.co.evdavel.kios.MyProductCategoriesQuery

import kotlinx.android.synthetic.main.item_pos_category.view.*

class CategoryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(
        data: MyProductCategoriesQuery.MyProductCategory,
        onClick: (MyProductCategoriesQuery.MyProductCategory) -> Unit
    ) {
        with(itemView){
            tv_name?.text = data.name
            // For example, a totalCount of 5 shows "5 Item".
            tv_count?.text = "${data.products.totalCount} Item"
            setOnClickListener {
                onClick.invoke(data)
            }
        }
    }

}
