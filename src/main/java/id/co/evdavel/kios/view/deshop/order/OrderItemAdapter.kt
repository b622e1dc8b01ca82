/*
 * Shows the items of a transaction detail as list rows and reports a tapped row to a Listener. The
 * adapter starts with an empty list and, for each row, hands the item and the listener to ItemVH,
 * which fills quantity, note, name and price and sets the click.
 */
package id.co.evdavel.kios.view.deshop.order

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.fragment.FTransactionDetail
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setformatRupiah
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.adapter.BaseVH

class OrderItemAdapter(private val listener: Listener) : Adapter2<FTransactionDetail.Item, OrderItemAdapter.ItemVH>(R.layout.item_deshop_product_order, OrderItemAdapter.ItemVH::class.java, FTransactionDetail.Item::class.java, emptyList()) {

    interface Listener {
        fun onItemClick(data: FTransactionDetail.Item)
    }

    override fun bindView(holder: ItemVH, data: FTransactionDetail.Item, position: Int) {
        holder.bind(data, listener)
    }

    class ItemVH(itemView: View) : BaseVH<FTransactionDetail.Item, OrderItemAdapter.Listener>(itemView) {
        override fun bind(data: FTransactionDetail.Item, listener: OrderItemAdapter.Listener?) {
            itemView.findViewById<TextView>(R.id.tv_qty)?.apply {
                // A quantity of 3 shows as "x3"; each lookup uses a safe call, so a view missing
                // from the layout is skipped.
                text = "x"+data.quantity
            }
            itemView.findViewById<AppCompatTextView>(R.id.tv_note)?.apply {
                text = "catatan: "+data.note
                // The text is set first, then a null or blank note hides the view, so "catatan:
                // null" is never visible.
                if(data.note.isNullOrBlank()) gone()
                else visible()
            }
            itemView.findViewById<TextView>(R.id.tv_name)?.apply {
                text = data.name
            }
            itemView.findViewById<TextView>(R.id.tv_price)?.apply {
                text = setformatRupiah(data.price)
            }
            // The click handler is replaced on every bind, so a recycled holder reports the item
            // it now shows.
            itemView.rootView.setOnClickListener {
                listener?.onItemClick(data)
            }
        }
    }
}
