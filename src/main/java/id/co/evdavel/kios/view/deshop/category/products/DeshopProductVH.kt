/*
 * Fills one product row with its name, a price-and-stock line, description and thumbnail. Clicks
 * are forwarded with the bound FDeshopProduct to the caller's lambda, which the products screen
 * uses to open the edit screen.
 */
package id.co.evdavel.kios.view.deshop.category.products

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.fragment.FDeshopProduct
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.view.deshop.utils.loadDeshopImage

class DeshopProductVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
	/**
	 * Each view lookup is null-safe, so a layout without one of these ids leaves that part unset.
	 * The listener is set again on every bind, so a recycled holder reports its current data.
	 */
	fun bind(data: FDeshopProduct, onClick: (FDeshopProduct) -> Unit) {
		itemView.run {
			findViewById<AppCompatTextView>(R.id.tv_name)?.text = data.name
			findViewById<AppCompatTextView>(R.id.tv_price)?.run {
				data.run {
					formatPriceAndStock(sell, stocks, itemView.context.getCompatColor(R.color.red)).let {
						text = it
					}
				}
			}
			findViewById<AppCompatTextView>(R.id.tv_desc)?.text = data.description
			findViewById<AppCompatImageView>(R.id.img_thumbnail)?.loadDeshopImage(data.sourceImage)

			rootView.setOnClickListener {
				onClick(data)
			}
		}
	}

	/**
	 * Builds "<formatted price> (N Item)" and colours only the "(N Item)" suffix when stock is 20
	 * or less. For example, stocks 5 gives an 8-character suffix spanning length-8 to length,
	 * while stocks 21 leaves the text uncoloured.
	 */
	private fun formatPriceAndStock(price: Int, stocks: Int, color: Int) =
		"(${stocks} Item)".let { stock ->
			SpannableString("${setFormatRupiah(price)} $stock")
				.apply {
					if (stocks <= 20) setSpan(
						ForegroundColorSpan(color), length - stock.length, length,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
					)
				}
		}
}
