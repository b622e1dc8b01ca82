/*
 * Fills one list row from a DesaldoMenu, showing its title and icon, and reports taps to a
 * DesaldoMenuuListener with just the entry's id.
 */
package id.co.evdavel.kios.view.profile

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.model.DesaldoMenu

class DesaldoMenuVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(data: DesaldoMenu, action: DesaldoMenuuListener) {

        itemView.apply {
            // Safe calls skip a layout that lacks this view instead of throwing.
            findViewById<TextView>(R.id.tv_title)?.text = data.title
            findViewById<AppCompatImageView>(R.id.img_icon)?.setImageResource(data.icon)
            rootView.setOnClickListener {
                action.onDesaldoMenuClicked(data.id)
            }
        }

    }


    interface DesaldoMenuuListener {
        fun onDesaldoMenuClicked(id: Int)
    }


}
