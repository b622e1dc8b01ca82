/*
 * Shows a product's name and code in a row and reports taps through ItemListener.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.Product

class PDAMBracnchVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    interface ItemListener {
        fun onClick(data: Product?)
    }

    fun bind(data: Product?, listener: ItemListener) {
        if (data != null) {
            itemView.findViewById<TextView>(R.id.tv_city_name)?.text = data.name
            itemView.findViewById<TextView>(R.id.tv_company)?.text = data.code
        }

        // Set even when data is null, so a tap can pass null to onClick.
        itemView.setOnClickListener {
            listener.onClick(data)
        }
    }
}
