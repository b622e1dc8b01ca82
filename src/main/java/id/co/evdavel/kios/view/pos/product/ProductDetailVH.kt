/*
 * Binds one Product into a RecyclerView row and passes taps on the row to a Listener. Each view is
 * looked up by id with a nullable type, so layouts without a given view skip that step.
 */
package id.co.evdavel.kios.view.pos.product

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.view.pos.utils.POSUtils

class ProductDetailVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @SuppressLint("SetTextI18n")
    fun bind(data: Product?, listener: Listener) {
        data?.let {
            // Only the row at adapter position 0 hides its divider line; other positions leave it
            // as it is.
            if (adapterPosition==0) {
                itemView.findViewById<View?>(R.id.v_line)?.gone()
            }
            itemView.findViewById<TextView?>(R.id.tv_name)?.text = it.name
            itemView.findViewById<TextView?>(R.id.tv_price)?.text = setFormatRupiah(it.price)
            // A positive quantity shows the amount and unit in black, so 5 with unit "pcs" reads
            // "5 pcs". Zero or a negative amount shows the out-of-stock text in red.
            if (it.quantity>0) {
                itemView.findViewById<TextView?>(R.id.tv_stock)?.text = "${it.quantity} ${it.unit}"
                itemView.findViewById<TextView?>(R.id.tv_stock)?.setTextColor(itemView.context
                        .getCompatColor(R.color.textBlack))
            } else {
                itemView.findViewById<TextView?>(R.id.tv_stock)?.text = "Stok Habis"
                itemView.findViewById<TextView?>(R.id.tv_stock)?.setTextColor(itemView.context
                        .getCompatColor(R.color.red))
            }
            // The listener gets the whole Product that was bound, not its position.
            itemView.setOnClickListener { listener.onProduckClick(data) }
            // Favorites show a star drawable at the start of the name. Other rows clear all four
            // compound drawables, so a recycled row loses an old star.
            if (it.isFavorite) {
                itemView.findViewById<TextView?>(R.id.tv_name)?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_star,
                        0, 0, 0)
            } else {
                itemView.findViewById<TextView?>(R.id.tv_name)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            // The image field goes to POSUtils.loadImageTo only when the layout has a thumbnail
            // view.
            itemView.findViewById<ImageView?>(R.id.img_thumbnail)?.let { view ->
                POSUtils.loadImageTo(view, it.image)
            }
        }
    }

    interface Listener {
        fun onProduckClick(data: Product)
    }

}
