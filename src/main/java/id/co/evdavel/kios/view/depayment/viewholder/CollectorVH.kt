/*
 * Binds one collector from the API response into a list row, filling in name, phone, description
 * and an "#id-username" tag. Row taps and taps on the more button are forwarded to a Listener
 * along with the holder's position.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.response.Collector

class CollectorVH(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    fun bind(data: Collector?, listener: Listener) {
        data?.let {
            with(itemView){
                findViewById<TextView>(R.id.tv_name).text = it.fullname.toString()
                findViewById<TextView>(R.id.tv_phone).text = "${it.phone}"
                findViewById<TextView>(R.id.tv_description).text = "${it.description}"
                findViewById<TextView>(R.id.tv_id).text = "#${it.id}-${it.username}"
                // The member count is written only when totalCustomer is non-null; otherwise the
                // TextView keeps its previous text.
                it.totalCustomer?.let {
                    findViewById<TextView>(R.id.tv_members).text = "${it} Pelanggan"
                }
                findViewById<ImageView>(R.id.btn_more)?.setOnClickListener {
                    // The tapped button's own View is passed along, so the caller gets both the
                    // view and the row position.
                    listener.onOption(it, adapterPosition)
                }
                rootView.setOnClickListener {
                    listener.onClick(adapterPosition)
                }
            }

        }
    }

    interface Listener {
        fun onClick(position: Int)
        fun onOption(view: View, position: Int)
    }
}
