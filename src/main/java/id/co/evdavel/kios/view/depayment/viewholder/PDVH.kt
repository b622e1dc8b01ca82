/*
 * Shows a product's name and Rupiah-formatted price, and uses the v_empty view to mark unavailable
 * products. It forwards taps to ItemListener only for products that are open.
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

class PDVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    interface ItemListener {
        fun onClick(data: Product?)
    }

    fun bind(data: Product?, listener: ItemListener) {
        if (data != null) {
            itemView.findViewById<TextView>(R.id.tv_nominal)?.text = data.name
            itemView.findViewById<TextView>(R.id.tv_price)?.text = setFormatRupiah(data.price)

            // Any open value other than 1 shows the v_empty marker. Hiding it in the other branch
            // clears the state left by a recycled view.
            if (data.open != 1) {
                itemView.findViewById<TextView>(R.id.v_empty)?.let {
                    it.visible()
                }
            } else {
                itemView.findViewById<TextView>(R.id.v_empty)?.let {
                    it.gone()
                }
            }
        }

        // Taps on a null product, or on one whose open is not 1 (such as 0), are ignored. The
        // listener therefore only receives products the row shows as available.
        itemView.setOnClickListener {
            data?.run {
                if (open == 1) {
                    listener.onClick(data)
                }
            }
        }
    }
}
