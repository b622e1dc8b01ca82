/*
 * Binds one product row for the discount list. It fills in the name, unit, price and stock notice,
 * and shows a favourite star, a thumbnail and a divider. A click hands the bound product to the
 * caller's callback. Rows are recycled, so each branch sets both the shown and the hidden state of
 * the views it touches.
 */
package id.co.evdavel.kios.view.pos.discount

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.strikeTrough
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.pos.utils.POSUtils

class ProductDiscountVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(data: Product?, onClick: (Product) -> Unit) {
        // A null product leaves the row as it is, still showing whatever an earlier binding put
        // there.
        data?.run {
            itemView.findViewById<TextView>(R.id.tv_name)?.text = name
            itemView.findViewById<TextView>(R.id.tv_unit)?.text = "/$unit"
            itemView.findViewById<TextView>(R.id.tv_price)?.text = setFormatRupiah(price)
            // The out-of-stock label appears for any quantity of zero or below.
            if (quantity <= 0) itemView.findViewById<TextView>(R.id.tv_habis)?.visible() else itemView.findViewById<TextView>(R.id.tv_habis)?.gone()
            // For example, price 10000 and discount 2000 shows 10000 struck through in tv_discount
            // and 8000 in tv_price. Only a positive discount takes this branch.
            if (discount > 0) {
                itemView.findViewById<TextView>(R.id.tv_discount)?.visible()
                itemView.findViewById<TextView>(R.id.tv_discount)?.text = setFormatRupiah(price)
                itemView.findViewById<TextView>(R.id.tv_discount)?.strikeTrough()
                itemView.findViewById<TextView>(R.id.tv_price)?.text = setFormatRupiah(price - discount)
                itemView.findViewById<TextView>(R.id.tv_no_discount)?.gone()
            } else {
                // The price is written again here because a recycled row may still show a
                // discounted price from its last binding.
                itemView.findViewById<TextView>(R.id.tv_price)?.text = setFormatRupiah(price)
                itemView.findViewById<TextView>(R.id.tv_discount)?.gone()
                itemView.findViewById<TextView>(R.id.tv_no_discount)?.visible()
            }
            // Each bind replaces the listener, so a click always passes the product bound most
            // recently.
            itemView.setOnClickListener {
                onClick(this)
            }
            if (isFavorite)
                itemView.findViewById<TextView>(R.id.tv_name)?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_star,
                    0,
                    0,
                    0
                )
            else itemView.findViewById<TextView>(R.id.tv_name)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // A null or blank image shows the empty placeholder, so a recycled row does not keep
            // another product's thumbnail.
            if (!image.isNullOrBlank()) {
                itemView.findViewById<ImageView>(R.id.img_thumbnail)?.let {
                    POSUtils.loadImageTo(
                        it,
                        image
                    )
                }
            } else itemView.findViewById<ImageView>(R.id.img_thumbnail)?.setImageResource(R.drawable.ic_empty)
            // The divider is hidden only for the row at adapter position 0, so the list starts
            // without a line above its first item.
            if (this@ProductDiscountVH.adapterPosition == 0) itemView.findViewById<View>(R.id.line)?.gone() else itemView.findViewById<View>(R.id.line)?.visible()
        }
    }
}
