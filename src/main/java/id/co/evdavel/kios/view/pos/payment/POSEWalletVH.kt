/*
 * Fills one list row from a MenuModel by setting its name and its icon when one exists. It also
 * makes a tap on the whole row pass that same model to the Listener.
 */
package id.co.evdavel.kios.view.pos.payment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.view.pos.utils.MenuModel

class POSEWalletVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(data: MenuModel?, listener: Listener) {
        // A null model changes nothing, so a reused row keeps its earlier text, image and click
        // handler.
        if (data != null) {
            with(itemView) {
                findViewById<TextView>(R.id.tv_name)?.text = data.name
                // With no icon, the previously set image stays in place.
                data.icon?.let {
                    findViewById<ImageView>(R.id.img_thumb)?.setImageResource(it)
                }

                setOnClickListener {
                    listener.onClickMenu(data)
                }
            }
        }
    }

    interface Listener {
        fun onClickMenu(data: MenuModel)
    }
}
