/*
 * Shows suggested top-up amounts as Rupiah-formatted cards for DesaldoTopupSheet. Adapter2
 * receives the row layout, the holder class and the item class, and starts with an empty list.
 * bindView hands each item to its holder, which colours the card and reports clicks through
 * Listener.
 */
package id.co.evdavel.kios.view.desaldo.topup.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.support.setFormatRupiah
import kotlinx.android.synthetic.main.item_deshop_nominal_sugestion.view.*

class TopupSuggestAdapter(private val listener: Listener) :
    Adapter2<SuggestionTopup, TopupSuggestAdapter.SuggestionTopupVH>(
        R.layout.item_deshop_nominal_sugestion,
        TopupSuggestAdapter.SuggestionTopupVH::class.java,
        SuggestionTopup::class.java,
        emptyList()
    ) {


    interface Listener {
        fun onSuggestionClick(nominal: Long, p: Int)
    }

    class SuggestionTopupVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(data: SuggestionTopup, listener: Listener) {

            itemView.tv_nominal?.text = setFormatRupiah(data.nominal)

            // Both branches set the colours because recycled holders keep the previous row's
            // colours. The highlight follows only data.selected; a click does not change it here.
            if (data.selected) {
                itemView.parent_view?.setCardBackgroundColor(itemView.context.getCompatColor(R.color.colorPrimary))
                itemView.tv_nominal?.setTextColor(itemView.context.getCompatColor(R.color.white))
            } else {
                itemView.parent_view?.setCardBackgroundColor(itemView.context.getCompatColor(R.color.grey_bright))
                itemView.tv_nominal?.setTextColor(itemView.context.getCompatColor(R.color.textBlack))
            }
            itemView.rootView.setOnClickListener {
                // adapterPosition is read when the click happens, not when the row is bound, so it
                // follows later list changes.
                listener.onSuggestionClick(data.nominal, adapterPosition)
            }
        }
    }

    override fun bindView(holder: SuggestionTopupVH, data: SuggestionTopup, position: Int) {
        holder.bind(data, listener)
    }
}
