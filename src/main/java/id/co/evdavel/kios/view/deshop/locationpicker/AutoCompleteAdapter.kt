/*
 * Shows address suggestion strings in a RecyclerView, one per row; tapping a row hands that exact
 * string to the Listener, which the picker activity passes on to its view model.
 */
package id.co.evdavel.kios.view.deshop.locationpicker

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Adapter2
import kotlinx.android.synthetic.main.item_location_autocomplete.view.*

class AutoCompleteAdapter(private val listener: Listener) :
    Adapter2<String, AutoCompleteAdapter.AutoCompleteVH>(
        R.layout.item_location_autocomplete,
        AutoCompleteVH::class.java,
        String::class.java,
        emptyList()
    ) {

    class AutoCompleteVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: String, listener: Listener) {
            itemView.tv_suggestion?.text = data
            // The click handler is set again on every bind, so a recycled row reports the string
            // it shows now, not an earlier one.
            itemView.setOnClickListener { listener.onSelectAddress(data) }
        }
    }

    override fun bindView(holder: AutoCompleteVH, data: String, position: Int) {
        holder.bind(data, listener)
    }

    interface Listener {
        fun onSelectAddress(address: String)
    }
}
