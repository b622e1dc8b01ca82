/*
 * Tells DiffUtil how two product lists differ. Rows match by productId, and a matched row counts
 * as unchanged only when both lists hold the very same object.
 */
package id.co.evdavel.kios.view.pos.utils

import androidx.recyclerview.widget.DiffUtil

import id.co.evdavel.kios.data.db.entitiy.pos.Product

class ProductDiffUtilsCallback(
    val old: List<Product>,
    val new: List<Product>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return old[oldItemPosition].productId == new[newItemPosition].productId
    }

    override fun getOldListSize(): Int {
        return old.size
    }

    override fun getNewListSize(): Int {
        return new.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses reference equality, so a new Product with identical fields is still treated as
        // changed and rebound.
        return old[oldItemPosition] === new[newItemPosition]
    }
}
