/*
 * Fills one booked-passenger row with a numbered name, a passenger-type label and a wagon-and-seat
 * text. The changed seat is preferred over the original one.
 */
package id.co.evdavel.kios.view.depayment.ticketing.detail

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.capitalizeEachWord
import id.co.evdavel.kios.view.depayment.ticketing.models.PassengerDetail

class BookedPassengerVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(data:  PassengerDetail?) {
        itemView.run {
            if(data != null){
                // adapterPosition is zero-based, so one is added to number rows from 1.
                findViewById<TextView>(R.id.tv_name)?.text = "${adapterPosition + 1}. ${data.name.capitalizeEachWord()}"
                // Only the exact type "adult" gets "(Dewasa)", and every other value is labelled
                // "(Bayi)".
                findViewById<TextView>(R.id.tv_name).append("${if(data.type == "adult") " (Dewasa)" else " (Bayi)"}")
                // A non-null wagonCode on changedSeat means the changed seat is shown. The seat is
                // the column followed by the row, so column A and row 5 give "A5".
                findViewById<TextView>(R.id.tv_seat)?.text = if (data.changedSeat.wagonCode != null) {
                    val changedSeat = data.changedSeat
                    "${changedSeat.wagonAlias} ${changedSeat.wagonNumber} - " + "${changedSeat.seat?.column}${changedSeat.seat?.row}"
                } else {
                    "${data.wagonAlias} ${data.wagonNumber} - " + "${data.seat.column}${data.seat.row}"
                }
            }
        }
    }

}
