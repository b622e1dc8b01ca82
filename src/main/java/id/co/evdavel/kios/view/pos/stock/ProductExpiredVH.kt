/*
 * Fills one row of the expired-products list from a Product: name, expiry date, stock text,
 * favourite star, thumbnail and a click callback. A null product leaves the row as it was. Views
 * are looked up by id on every bind, and any missing view is skipped through the safe calls.
 */
package id.co.evdavel.kios.view.pos.stock

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.view.pos.utils.POSUtils

class ProductExpiredVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(data: Product?, onClick: ((Product) -> Unit)) {
        data?.let {
            // Only the first row hides its divider line.
            if (adapterPosition == 0) {
                itemView.findViewById<View>(R.id.v_line)?.gone()
            }
            itemView.findViewById<TextView>(R.id.tv_name)?.let {
                it.text = data.name
            }
            // Only products with an expiry date reach the expired list.
            itemView.findViewById<TextView>(R.id.tv_expired)?.let {
                // The !! throws if expired is null; the label is the fixed prefix followed by the
                // formatted date.
                it.text = "Kadaluwarsa ${Utils.printDateOnly(it.context, data.expired!!)}"
            }
            // A quantity above zero shows, for example, "3 pcs" in black; zero or below shows
            // "Stok Habis" in red. Both branches set the colour because a reused holder would
            // otherwise keep the old one.
            if (data.quantity > 0) {
                itemView.findViewById<TextView>(R.id.tv_stock)?.let {
                    it.text = "${data.quantity} ${data.unit}"
                }
                itemView.findViewById<TextView>(R.id.tv_stock)?.setTextColor(itemView.context.getCompatColor(R.color.textBlack))
            } else {
                itemView.findViewById<TextView>(R.id.tv_stock)?.let {
                    it.text = "Stok Habis"
                }
                itemView.findViewById<TextView>(R.id.tv_stock)
                        ?.setTextColor(itemView.context.getCompatColor(R.color.red))
            }
            // The listener is replaced on each bind, so a click always passes the product bound
            // last.
            itemView.setOnClickListener {
                onClick(data)
            }
            // The else branch clears the drawable, so a reused row does not keep a star from an
            // earlier favourite.
            if (data.isFavorite) {
                itemView.findViewById<TextView>(R.id.tv_name)?.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_star, 0, 0, 0)
            } else {
                itemView.findViewById<TextView>(R.id.tv_name)?.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, 0)
            }
            itemView.findViewById<ImageView>(R.id.img_thumbnail)?.let { imgThumbnail ->
                POSUtils.loadImageTo(imgThumbnail, data.image)
            }
        }
    }
}
