/*
 * Binds one ItemDetail into a row of the inquiry detail list. The row shows the description plus
 * the admin fee, the bill price and their sum, each formatted as rupiah.
 */
package id.co.evdavel.kios.view.depayment.inquiry.detail

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.depayment.inquiry.ItemDetail

class InquiryDetailVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
	fun bind(data: ItemDetail?) {
		data?.let {
			// The dash is hidden only on the first row, so it appears between rows and not above
			// the list.
			if (adapterPosition == 0) itemView.findViewById<AppCompatImageView>(R.id.dash)?.gone()
			else itemView.findViewById<AppCompatImageView>(R.id.dash)?.visible()
			itemView.findViewById<AppCompatTextView>(R.id.tv_desc)?.text = data.desc
			itemView.findViewById<AppCompatTextView>(R.id.tv_admin)?.text =
				setFormatRupiah(data.admin)
			itemView.findViewById<AppCompatTextView>(R.id.tv_bills)?.text =
				setFormatRupiah(data.price)
			// The total is computed here rather than read from the item. For example, price 50000
			// and admin 2500 give 52500 before formatting.
			itemView.findViewById<AppCompatTextView>(R.id.tv_total)?.text =
				setFormatRupiah(data.price + data.admin)
		}
	}
}
