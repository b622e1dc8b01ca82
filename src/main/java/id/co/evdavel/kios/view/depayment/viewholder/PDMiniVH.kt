/*
 * Shows a product's name and Rupiah-formatted price in a compact cell and marks unavailable
 * products with the v_empty view. It has no click handling.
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

class PDMiniVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(data: Product?) {
        if (data != null) {
            itemView.findViewById<TextView>(R.id.tv_name)?.text = data.name
            itemView.findViewById<TextView>(R.id.tv_price)?.text = setFormatRupiah(data.price)

            // Any open value other than 1 (for example 0) shows v_empty, and only 1 hides it. Both
            // branches are needed because a recycled view would otherwise keep the last product's
            // visibility.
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
    }
}
