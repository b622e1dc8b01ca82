/*
 * Binds one Product into a RecyclerView row: it fills name, unit, price and cart count, toggles
 * the quantity badge, the tv_habis label, the discount line and the favourite star, then routes
 * taps to a Listener. Every toggle sets both its visible and its hidden state, and the click
 * listeners are replaced on each bind, so a recycled row does not keep the previous product's
 * state.
 */
package id.co.evdavel.kios.view.pos.home.pages

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Product
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.strikeTrough
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.pos.utils.POSUtils

class ProductHomeVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        fun onClick(product: Product)
        fun onQtyClick(product: Product)
        fun onImageClick(product: Product)
    }

    /**
     * A null product returns without touching the views, so the row keeps whatever the last bind
     * put there.
     */
    fun bind(data: Product?, listener: ProductHomeVH.Listener) {
        data?.let {
            itemView.findViewById<TextView>(R.id.tv_name)?.text = data.name

            itemView.findViewById<TextView>(R.id.tv_unit)?.text = "/${data.unit}"

            itemView.findViewById<TextView>(R.id.tv_price)?.text = setFormatRupiah(data.price)

            itemView.findViewById<TextView>(R.id.tv_qty)?.text = data.inCart.toString()

            // The quantity badge appears only when at least one unit of this product is in the
            // cart.
            if (data.inCart > 0) {
                itemView.findViewById<FrameLayout>(R.id.v_qty)?.visible()
            } else {
                itemView.findViewById<FrameLayout>(R.id.v_qty)?.gone()
            }

            // quantity is compared against zero here, so a zero or negative value shows tv_habis.
            if (data.quantity <= 0) {
                itemView.findViewById<TextView>(R.id.tv_habis)?.visible()
            } else {
                itemView.findViewById<TextView>(R.id.tv_habis)?.gone()
            }

            // This overwrites the price set above, e.g. price 10000 with discount 2000 shows 10000
            // struck through in tv_discount and 8000 in tv_price.
            if (data.discount > 0) {
                itemView.findViewById<TextView>(R.id.tv_discount)?.visible()
                itemView.findViewById<TextView>(R.id.tv_discount)?.text = setFormatRupiah(data.price)
                itemView.findViewById<TextView>(R.id.tv_discount)?.strikeTrough()
                itemView.findViewById<TextView>(R.id.tv_price)?.text =
                    setFormatRupiah(data.price - data.discount)
            } else {
                itemView.findViewById<TextView>(R.id.tv_price)?.text = setFormatRupiah(data.price)
                itemView.findViewById<TextView>(R.id.tv_discount)?.gone()
            }

            // Tapping the row reaches onClick only when quantity is at least 1, while the badge
            // and thumbnail taps below fire whatever the quantity.
            itemView.setOnClickListener {
                if (data.quantity >= 1) {
                    listener.onClick(data)
                }
            }

            itemView.findViewById<FrameLayout>(R.id.v_qty)?.setOnClickListener {
                listener.onQtyClick(data)
            }

            itemView.findViewById<CardView>(R.id.v_thumbnail)?.setOnClickListener {
                listener.onImageClick(data)
            }

            if (data.isFavorite) {
                itemView.findViewById<TextView>(R.id.tv_name)?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_star,0,0,0)
            } else {
                itemView.findViewById<TextView>(R.id.tv_name)?.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            }

            // A blank or null image path falls back to the ic_empty placeholder, which also clears
            // an image left over from a recycled row.
            if (data.image.isNullOrBlank().not()) {
                itemView.findViewById<ImageView>(R.id.img_thumbnail)?.let { img ->
                    POSUtils.loadImageTo(img, data.image)
                }
            } else {
                itemView.findViewById<ImageView>(R.id.img_thumbnail)?.setImageResource(R.drawable.ic_empty)
            }
        }
    }
}
