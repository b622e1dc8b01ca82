/*
 * Shows one Menu in a RecyclerView row, setting its icon and title and forwarding row clicks to
 * the Listener the adapter passes in.
 */
package id.co.evdavel.kios.view.pos.menu

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R

class MenuVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    interface Listener { fun onMenuClick(data: Menu) }

    fun bind(menu: Menu?, listener: Listener) {
        // A null item returns before anything is bound, so the row keeps whatever it showed
        // before.
        menu ?: return
        itemView.findViewById<AppCompatImageView>(R.id.img_icon)?.setImageResource(menu.icon)
        itemView.findViewById<TextView>(R.id.tv_title)?.text = menu.title

        itemView.setOnClickListener {
            listener.onMenuClick(menu)
        }
    }
}
