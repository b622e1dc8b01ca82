/*
 * Binds one station row, showing "code - name" and the city, and passes a tap on the row to the
 * given callback; the listener is replaced on every bind, so a recycled row reports its current
 * station, and a null station ignores taps.
 */
package id.co.evdavel.kios.view.depayment.ticketing.stations

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.view.depayment.ticketing.models.Station

class StationAirPortViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun onBind(data: Station?, onClick: (Station) -> Unit) {

        itemView.findViewById<AppCompatTextView>(R.id.text_name)?.text =
            "${data?.stationCode} - ${data?.stationName}"
        itemView.findViewById<AppCompatTextView>(R.id.text_city)?.text =
            data?.stationCity

        // on click listener
        itemView.setOnClickListener {
            data?.let { itNotNull ->
                onClick(itNotNull)
            }
        }
    }
}
