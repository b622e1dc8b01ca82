/*
 * Tells DiffUtil how two Category lists differ. Rows count as the same item when their categoryId
 * matches, and as unchanged only when the Category objects are equal by ==.
 */
package id.co.evdavel.kios.view.pos.home.pages

import androidx.recyclerview.widget.DiffUtil

import id.co.evdavel.kios.data.db.entitiy.pos.Category

/**
 * The constructor takes the new list first and the old list second.
 */
class DiffFragmentUtil(private val newCategory: List<Category>, private val oldCategory: List<Category>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newCategory[newItemPosition].categoryId == oldCategory[oldItemPosition].categoryId
    }

    override fun getOldListSize(): Int = oldCategory.size

    override fun getNewListSize(): Int = newCategory.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newCategory[newItemPosition] == oldCategory[oldItemPosition]
    }
}
