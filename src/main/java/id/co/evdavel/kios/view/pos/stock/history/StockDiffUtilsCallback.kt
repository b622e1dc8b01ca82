/*
 * Tells RecyclerView's DiffUtil how two lists of stock-history rows differ, pairing rows by the
 * stockId of their stock change.
 */
package id.co.evdavel.kios.view.pos.stock.history

import androidx.recyclerview.widget.DiffUtil
import id.co.evdavel.kios.data.db.entitiy.pos.StockWithProduct

class StockDiffUtilsCallback(val old: List<StockWithProduct>, val new: List<StockWithProduct>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        old[oldItemPosition].stockChange.stockId == new[newItemPosition].stockChange.stockId

    override fun getOldListSize(): Int = old.size

    override fun getNewListSize(): Int = new.size

    /**
     * Uses reference identity, so an equal but newly loaded row still counts as changed and is
     * rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        old[oldItemPosition] === new[newItemPosition]
}
