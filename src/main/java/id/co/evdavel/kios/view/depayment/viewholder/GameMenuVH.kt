/*
 * Binds one game menu entry into a list row: loads its thumbnail with Glide, shows its code as the
 * label, and forwards row taps to the caller's Listener together with the bound GameMenu.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import id.co.evdavel.kios.R
import id.co.evdavel.kios.model.depayment.GameMenu

class GameMenuVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * A null data leaves the row untouched, so a recycled row keeps its previous image, label and
     * click handler.
     */
    fun bind(data: GameMenu?, listener: Listener) {
        data?.run {
            itemView?.findViewById<ImageView>(R.id.thumb)?.run {
                Glide.with(context).load(data.thumb).into(this)
            }
            itemView?.findViewById<TextView>(R.id.label)?.run {
                text = data.code
            }
            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    listener.onClick(data)
                }
            })
        }
    }

    interface Listener {
        fun onClick(data: GameMenu)
    }
}
