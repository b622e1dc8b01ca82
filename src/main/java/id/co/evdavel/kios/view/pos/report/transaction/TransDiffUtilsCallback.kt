/*
 * Lets DiffUtil compare two transaction lists. Rows match by transactionId, and their content
 * counts as unchanged only when both positions hold the very same object.
 */
package id.co.evdavel.kios.view.pos.report.transaction

import androidx.recyclerview.widget.DiffUtil

import id.co.evdavel.kios.data.db.entitiy.pos.POSTransaction

class TransDiffUtilsCallback(val old: MutableList<POSTransaction>, val new: MutableList<POSTransaction>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return old[oldItemPosition].transactionId == new[newItemPosition].transactionId
    }

    override fun getOldListSize(): Int {
        return old.size

    }

    override fun getNewListSize(): Int {
        return new.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // This compares references, so a reloaded copy with identical fields still counts as
        // changed and is rebound.
        return old[oldItemPosition] === new[newItemPosition]
    }

}
