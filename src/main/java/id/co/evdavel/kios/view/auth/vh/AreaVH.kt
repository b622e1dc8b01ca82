/*
 * Binds one AreaResponse row by showing its nama in tv_area and sending clicks to the given
 * Listener with that same AreaResponse.
 */
package id.co.evdavel.kios.view.auth.vh

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.response.AreaResponse

class AreaVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(data: AreaResponse?, listener: Listener) {
        // When data is null nothing is set, so the row keeps whatever its views already show.
        if (data != null) {
            itemView.findViewById<TextView>(R.id.tv_area)?.text = data.nama
            itemView.rootView.setOnClickListener { listener.onClick(data) }
        }
    }

    interface Listener {
        fun onClick(data: AreaResponse)
    }
}
