/*
 * Binds one train search result into a list row: it fills the text views from the train and its
 * first seat entry, and shows the row as sold out and disabled when that seat has no availability.
 * Taps on the row are passed to the caller's callback.
 */
package id.co.evdavel.kios.view.depayment.ticketing.trains

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setformatRupiah
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.depayment.ticketing.models.Trains
import id.co.evdavel.kios.view.depayment.ticketing.utils.getSeatClass

class TrainVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(
        data: Trains?,
        origin: String,
        destination: String,
        onClick: (Trains) -> Unit
    ) {
        // When data is null nothing is written, so a recycled row keeps the text and listener from
        // its previous bind.
        data?.let {
            itemView.findViewById<TextView>(R.id.tv_train_name)?.text =
                it.trainName

            itemView.findViewById<TextView>(R.id.tv_origin)?.text = origin

            itemView.findViewById<TextView>(R.id.tv_destination)
                ?.text = destination

            // Only seats[0] is read for availability, class and price, so an empty seats list
            // throws here.
            itemView.findViewById<TextView>(R.id.tv_seat_available)?.text =
                "*Tersisa ${it.seats[0].availability} kursi"

            itemView.findViewById<TextView>(R.id.tv_seat_class)?.text =
                getSeatClass(it.seats[0].seatClass)

            itemView.findViewById<TextView>(R.id.tv_time_depart)?.text =
                it.departureTime

            itemView.findViewById<TextView>(R.id.tv_time_arrive)?.text =
                it.arrivalTime

            itemView.findViewById<TextView>(R.id.tv_time_elapsed)?.text =
                it.duration

            itemView.findViewById<TextView>(R.id.tv_time_info)?.text =
                "Langsung"

            itemView.findViewById<TextView>(R.id.tv_seat_price)?.text =
                setformatRupiah(it.seats[0].priceAdult)

            // Both branches are needed because view holders are recycled. A row that was sold out
            // before must have its overlay hidden and be enabled again. Any availability of zero
            // or less replaces the "Tersisa" text with "Habis".
            if (it.seats[0].availability > 0) {
                itemView.findViewById<View>(R.id.v_sold_out)?.gone()
                itemView.enable()
            } else {
                itemView.findViewById<TextView>(R.id.tv_seat_available)
                    ?.text = "Habis"
                itemView.findViewById<View>(R.id.v_sold_out)?.visible()
                itemView.disable()
            }

            // The lambda captures the non-null train from let, so the callback never receives
            // null.
            itemView.setOnClickListener { _ -> onClick(it) }
        }
    }
}
