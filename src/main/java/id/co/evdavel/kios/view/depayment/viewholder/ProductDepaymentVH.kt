/*
 * Shows a DepaymentProduct's title and icon in a menu tile and calls the given lambda with that
 * product when the tile is tapped.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.model.depayment.DepaymentProduct

class ProductDepaymentVH (itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(data: DepaymentProduct?, onClick: ((DepaymentProduct) -> Unit)) {
        if (data != null) {
            itemView.let {
                it.findViewById<TextView>(R.id.title_menu)?.text = data.title

                // The icon is passed to setImageResource, so it must be a drawable resource id.
                it.findViewById<ImageView>(R.id.icon_menu)?.setImageResource(data.icon)

                // Only set when data is non-null, so a recycled tile bound with null keeps the
                // previous product's click handler.
                it.setOnClickListener {
                    onClick(data)
                }
            }
        }
    }
}
