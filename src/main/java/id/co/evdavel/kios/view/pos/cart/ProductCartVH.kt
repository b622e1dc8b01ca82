/*
 * Binds one cart row in a RecyclerView, showing the Cart's name, unit, quantity and price. When a
 * discount applies, the original price is shown struck through. Taps are passed to the Listener
 * only for rows with a quantity of at least one.
 */
package id.co.evdavel.kios.view.pos.cart

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Cart
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.strikeTrough
import id.co.evdavel.kios.support.visible

class ProductCartVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(data: Cart?, listener: Listener) {
        data?.let {
            // The divider above the row is hidden only for the first position.
            if (adapterPosition == 0) {
                itemView.findViewById<View?>(R.id.v_line)?.gone()
            }

            itemView.findViewById<TextView?>(R.id.tv_name)?.text = it.productName
            itemView.findViewById<TextView?>(R.id.tv_unit)?.text = "/${it.productUnit}"

            itemView.findViewById<TextView?>(R.id.tv_price)?.text =
                setFormatRupiah(it.productPrice)
            itemView.findViewById<TextView?>(R.id.tv_qty)?.text =
                it.quantity.toString()
            // Example: a price of 10000 with a discount of 2000 shows 10000 struck through and
            // 8000 as the price.
            if (it.productDiscount > 0) {
                itemView.findViewById<TextView?>(R.id.tv_discount)?.visible()
                itemView.findViewById<TextView?>(R.id.tv_discount)?.text =
                    setFormatRupiah(it.productPrice)
                itemView.findViewById<TextView?>(R.id.tv_discount)?.strikeTrough()
                itemView.findViewById<TextView?>(R.id.tv_price)?.text =
                    setFormatRupiah(it.productPrice - it.productDiscount)
            } else {
                itemView.findViewById<TextView?>(R.id.tv_price)?.text =
                    setFormatRupiah(it.productPrice)
                itemView.findViewById<TextView?>(R.id.tv_discount)?.gone()
            }
            // The click handler captures the Cart from this bind, so a recycled holder reports its
            // latest item.
            itemView.setOnClickListener { _ ->
                if (it.quantity >= 1) {
                    listener.onClick(it)
                }
            }
        }

    }

    /**
     * Receives the tapped row's Cart; rows with a quantity below one never call it.
     */
    interface Listener {
        fun onClick(cart: Cart)
    }

}
