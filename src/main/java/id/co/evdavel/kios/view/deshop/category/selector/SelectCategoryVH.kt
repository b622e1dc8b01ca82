/*
 * Binds one category row in a selection list: it shows the category name, shows the check mark
 * only on the row whose id equals the chosen id, and passes the row's id to the caller's click
 * callback.
 */
package id.co.evdavel.kios.view.deshop.category.selector

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.MyProductCategoriesQuery
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.invisible
import id.co.evdavel.kios.support.visible

class SelectCategoryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(
        currentCatgoryId: String,
        data: MyProductCategoriesQuery.MyProductCategory,
        onClick: (categoryId: String) -> Unit
    ) {
        itemView.run {
            findViewById<TextView>(R.id.tv_name)?.text = data.name
            // Display check if currently data is what user had chose
            if (data.id == currentCatgoryId) {
                findViewById<AppCompatImageView>(R.id.img_check)?.visible()
            } else {
                // This else branch is needed because a recycled holder can still show the check
                // mark from the row it was bound to before.
                findViewById<AppCompatImageView>(R.id.img_check)?.invisible()
            }

            // The listener is set again on each bind, so a reused row reports the id of its latest
            // data.
            setOnClickListener {
                onClick(data.id)
            }

        }
    }
}
