/*
 * Renders integer nominal amounts as rows, formatted by setFormatRupiahWithoutRp, and passes the
 * tapped amount to the listener given at construction.
 */
package id.co.evdavel.kios.view.depayment.collective.pulsanominal

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.setFormatRupiahWithoutRp

/**
 * Starts with an empty list; the hosting sheet fills it later.
 */
class CollectiveNominalPulsaAdapter(
    private val listener: Listener
) : Adapter2<Int, CollectiveNominalPulsaAdapter.NominalPulsaVH>(
    R.layout.item_depayment_pulsa_collective_nominal,
    CollectiveNominalPulsaAdapter.NominalPulsaVH::class.java,
    Int::class.java,
    emptyList()
) {

    override fun bindView(holder: NominalPulsaVH, data: Int, position: Int) {
        holder.bind(data, listener)
    }

    class NominalPulsaVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each bind resets the label and replaces the click listener, so a recycled holder reports
         * the amount it now shows, not an earlier one.
         */
        fun bind(nominal: Int, listener: Listener) {
            itemView.findViewById<TextView>(R.id.tv_nominal_pulsa)?.text = setFormatRupiahWithoutRp(nominal)
            itemView.setOnClickListener {
                listener.onNominalClick(nominal)
            }
        }
    }

    interface Listener {
        fun onNominalClick(nominal: Int)
    }
}
