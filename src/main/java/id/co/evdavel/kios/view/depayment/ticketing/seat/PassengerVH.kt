/*
 * Binds one passenger row. It shows the seat owner and the seat code, and styles the root from the
 * seat's status. A null model leaves the view untouched.
 */
package id.co.evdavel.kios.view.depayment.ticketing.seat

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable

class PassengerVH(itemView: View): RecyclerView.ViewHolder(itemView) {
    fun bind(data: SeatModel?){
        itemView.apply {
            data?.let {
                findViewById<TextView>(R.id.tv_passenger_code)?.apply {
                    text = it.owner
                }
                findViewById<TextView>(R.id.tv_passenger_seat)?.apply {
                    // Column comes before row, so col B and row 3 give B3.
                    text = "${it.col}${it.row}"
                }
                // Only these three statuses restyle the root. Any other status keeps the enabled
                // state and background left by the holder's previous bind, because RecyclerView
                // reuses holders.
                when(it.status){
                    "ava" -> findViewById<ConstraintLayout>(R.id.root)?.apply {
                        disable()
                    }
                    "active" -> findViewById<ConstraintLayout>(R.id.root)?.apply {
                        enable()
                        setBackgroundResource(R.drawable.bg_orange_roundsquare)
                    }
                    "selected" -> findViewById<ConstraintLayout>(R.id.root)?.apply {
                        enable()
                        setBackgroundResource(R.drawable.bg_primary_roundsquare)
                    }
                }
            }
        }
    }
}
