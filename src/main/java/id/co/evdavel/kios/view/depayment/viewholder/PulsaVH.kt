/*
 * Binds a selectable nominal tile with the product name as the nominal and a rupiah price, shows
 * v_empty unless open is 1, and passes taps on to an ItemListener.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.visible

class PulsaVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(data: Product?, listener: ItemListener) {
        data?.let {
            itemView.findViewById<TextView>(R.id.tv_nominal)?.text = it.name
            itemView.findViewById<TextView>(R.id.tv_price)?.text = setFormatRupiah(it.price)

            if (it.open != 1) itemView.findViewById<TextView>(R.id.v_empty)?.visible()
            else itemView.findViewById<TextView>(R.id.v_empty)?.gone()
        }

        // The click handler is set even for null data and is replaced on every bind, so a recycled
        // holder reports its current product; taps reach onClick only when that product's open is
        // 1, and never for null.
        itemView.setOnClickListener {
            if (data?.open == 1) listener.onClick(data)
        }
    }

    interface ItemListener {
        fun onClick(data: Product)
    }
}
