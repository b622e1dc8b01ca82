/*
 * Fills one row of a customer payment list from a CustomerListItem: a numbered service label with
 * an icon, a detail line and two click callbacks. Two when blocks test the same service code one
 * after the other. The first names bill services and picks their icon. The second adds the product
 * name, or the customer name, amount and error text. Row and delete taps go to the ItemListener
 * passed to bind.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.response.CustomerListItem
import id.co.evdavel.kios.support.capitalizeEachWord
import id.co.evdavel.kios.support.setFormatRupiah

class CustomerVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * A null item binds nothing, so the views and listeners stay as they were.
     */
    fun bind(data: CustomerListItem?, listener: ItemListener) {
        if (data != null) {
            // Assigning instead of appending clears a recycled row's label before the appends
            // below; position 0 gives "1. ".
            itemView.findViewById<TextView>(R.id.tv_service)?.text = "${this.adapterPosition + 1}. "
            // Codes outside these four add no service name here and set no icon.
            when (data.customer.service.code) {
                "telkom" -> {
                    itemView.findViewById<TextView>(R.id.tv_service).append("Telkom Indihome")
                    itemView.findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.ic_indihome)
                }
                "pln_pos" -> {
                    itemView.findViewById<TextView>(R.id.tv_service).append("PLN Pascabayar")
                    itemView.findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.ic_pln)
                }
                "bpjs" -> {
                    itemView.findViewById<TextView>(R.id.tv_service).append("BPJS Kesehatan")
                    itemView.findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.ic_bpjs_logo)
                }
                "pdam" -> {
                    itemView.findViewById<TextView>(R.id.tv_service).append("${data.productName}")
                    itemView.findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.ic_pdam)
                }
            }
            // Bill codes fall through to else, so "bpjs" with total 50000 at position 0 reads "1.
            // BPJS Kesehatan - " followed by the formatted amount.
            when(data.customer.service.code) {
                "mobile_pre"-> {
                    itemView.findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.ic_pulsa)
                    itemView.findViewById<TextView>(R.id.tv_service)?.append("${data.productName}")
                    itemView.findViewById<TextView>(R.id.tv_detail)?.text = data.customer.customerNumber
                }
                "paket_data"-> {
                    itemView.findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.ic_paket_data)
                    itemView.findViewById<TextView>(R.id.tv_service)?.append("${data.productName}")
                    itemView.findViewById<TextView>(R.id.tv_detail)?.text = data.customer.customerNumber
                }
                else-> {
                    itemView.findViewById<TextView>(R.id.tv_detail)?.text = "${data.customer.customerNumber}"
                    data.name?.let { itemView.findViewById<TextView>(R.id.tv_detail)?.append(" | ${it.capitalizeEachWord()}") }
                    data.total?.let {
                        itemView.findViewById<TextView>(R.id.tv_service)?.append(" - ${setFormatRupiah(it)}")
                    }
                    // Error text goes after the amount, joined by a bare hyphen with no spaces.
                    if(data.isError) {
                        itemView.findViewById<TextView>(R.id.tv_service)?.append("-${data.detail.toString().capitalizeEachWord()}")
                    }
                }
            }
            // The position is read when the tap happens, not when the row is bound.
            itemView.findViewById<FrameLayout>(R.id.btn_delete)?.setOnClickListener {
                listener.onDelete(this.adapterPosition, data)
            }
            itemView.setOnClickListener { listener.onDetail(data) }
        }
    }

    /**
     * Implemented by the owner of the list to handle row taps and delete taps.
     */
    interface ItemListener {
        fun onDetail(data: CustomerListItem)
        fun onDelete(position: Int, data: CustomerListItem)
    }
}
