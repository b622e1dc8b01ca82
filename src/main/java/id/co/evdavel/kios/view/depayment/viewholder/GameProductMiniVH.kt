/*
 * Renders a compact product row with no click handling, showing the name, the price net of
 * commission, and an unavailability marker driven by the product's open flag.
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

class GameProductMiniVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(data: Product?) {
        data?.run {
            itemView.findViewById<TextView>(R.id.tv_name)?.run {
                text = data.name
            }
            itemView.findViewById<TextView>(R.id.tv_price)?.run {
                // The shown price is price minus commission: a price of 10000 with a commission of
                // 500 displays the Rupiah-formatted 9500.
                text = setFormatRupiah(data.price - data.commission)
            }

            // Any open value other than 1 shows the v_empty marker; only exactly 1 hides it.
            if (data.open != 1) {
                itemView.findViewById<TextView>(R.id.v_empty)?.run {
                    visible()
                }
            } else {
                itemView.findViewById<TextView>(R.id.v_empty)?.run {
                    gone()
                }
            }
        }
    }

}
