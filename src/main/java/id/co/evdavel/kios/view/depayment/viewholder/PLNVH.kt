/*
 * Shows a product's nominal value formatted by setFormatRupiahWithoutRp and reports taps through
 * ItemListener.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.support.setFormatRupiahWithoutRp

class PLNVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    interface ItemListener {
        fun onClick(data: Product?)
    }

    fun bind(data: Product?, listener: ItemListener) {
        if (data != null) {
            itemView.findViewById<TextView>(R.id.tv_nominal)?.text = setFormatRupiahWithoutRp(data.nominal)
        }

        // Set even when data is null, so onClick can receive null and callers must handle it.
        itemView.setOnClickListener {
            listener.onClick(data)
        }
    }
}
