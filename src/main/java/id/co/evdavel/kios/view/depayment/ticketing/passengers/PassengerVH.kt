/*
 * Binds one passenger row. The row number and the divider depend on the holder's adapter position.
 * A blank name swaps the filled layout for an empty placeholder, and the ID field shows the ID
 * number for adults or the reformatted birth date for anyone else.
 */
package id.co.evdavel.kios.view.depayment.ticketing.passengers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.depayment.ticketing.models.Passenger
import id.co.evdavel.kios.view.depayment.ticketing.utils.reformatBirthDate
import kotlinx.android.synthetic.main.item_ticket_passenger.view.*

class PassengerVH(itemView: View): RecyclerView.ViewHolder(itemView) {
    fun bind(data: Passenger?, onClick: (Passenger, Int) -> Unit) = with(itemView) {
        data?.let {
            // Row 0 hides the divider above it, and every later row shows it.
            if (adapterPosition == 0) line?.gone() else line?.visible()
            tv_no?.text = "${adapterPosition + 1}."
            tv_name?.text = it.name
            if (it.name.isBlank()) {
                group_available?.gone()
                v_empty?.visible()
            }else {
                group_available?.visible()
                v_empty?.gone()
            }
            when {
                it.isAdult -> {
                    tv_id?.text = it.idNumber
                }
                else -> {
                    tv_id?.text = reformatBirthDate(it.birthdate)
                }
            }
            // adapterPosition is read when the row is tapped, not when it is bound, so the
            // callback gets the row's position at tap time.
            itemView.setOnClickListener { _ ->
                onClick(it, adapterPosition)
            }
        }
    }
}
