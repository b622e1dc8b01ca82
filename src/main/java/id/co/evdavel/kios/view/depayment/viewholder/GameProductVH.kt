/*
 * Binds a selectable game product card whose colours follow the GameProduct's isSelected flag.
 * bind copies the flag onto the card and fills in the name and net price. On tap it sets the flag
 * to true, recolours the card and reports the item and its adapter position to the Listener.
 * Nothing in this holder sets the flag back to false, so un-highlighting other cards has to happen
 * outside it.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.model.depayment.GameProduct
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.support.setFormatRupiah

class GameProductVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(data: GameProduct?, listener: Listener) {
        data?.run {
            // Colours are applied on every bind so that a recycled card does not keep the previous
            // item's selection look.
            this@GameProductVH.setSelected(data.isSelected)

            itemView.findViewById<TextView>(R.id.tv_name)?.run {
                text = data.product.name
            }
            itemView.findViewById<TextView>(R.id.tv_price)?.run {
                text = setFormatRupiah(data.product.price - data.product.commission)
            }

            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    data.isSelected = true
                    this@GameProductVH.setSelected(data.isSelected)
                    listener.onSelectedGameProduct(data, adapterPosition)
                }
            })
        }
    }

    /**
     * Selected cards get the colorDepayment background with white text. Unselected cards are
     * white, with a black name and a colorDepayment price. Both branches set all three views so
     * that no colour carries over from the other state.
     */
    internal fun setSelected(isSelected: Boolean) {
        val primaryColor = itemView.context.getCompatColor( R.color.colorDepayment)
        val blackColor = itemView.context.getCompatColor( R.color.textBlack)

        if (isSelected) {
            itemView.findViewById<CardView>(R.id.root)?.run {
                setCardBackgroundColor(primaryColor)
            }
            itemView.findViewById<TextView>(R.id.tv_name)?.run {
                setTextColor(Color.WHITE)
            }
            itemView.findViewById<TextView>(R.id.tv_price)?.run {
                setTextColor(Color.WHITE)
            }
        } else {
            itemView.findViewById<CardView>(R.id.root)?.run {
                setCardBackgroundColor(Color.WHITE)
            }
            itemView.findViewById<TextView>(R.id.tv_name)?.run {
                setTextColor(blackColor)
            }
            itemView.findViewById<TextView>(R.id.tv_price)?.run {
                setTextColor(primaryColor)
            }
        }
    }

    interface Listener {
        fun onSelectedGameProduct(data: GameProduct, position: Int)
    }
}
