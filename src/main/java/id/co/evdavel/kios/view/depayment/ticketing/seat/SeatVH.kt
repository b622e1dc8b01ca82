/*
 * Binds one seat-grid cell. The status string picks the background drawable and the label text,
 * and a click reports the model with its adapter position. SeatHelper emits ava, taken, owned,
 * void and label, and this holder also handles active and selected.
 */
package id.co.evdavel.kios.view.depayment.ticketing.seat

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import id.co.evdavel.kios.R

class SeatVH(itemView: View) : RecyclerView.ViewHolder(itemView){
    fun bind(data: SeatModel?, onClick: (SeatModel, Int) -> Unit){
        itemView.apply {
            // The text color is reset to white on every bind, because owned and label switch it to
            // the primary color and holders are reused.
            findViewById<TextView>(R.id.tv_label)?.setTextColor(ContextCompat.getColor(context, R.color.white))
            data?.let { data ->
                when(data.status){
                    "ava" -> {
                        findViewById<FrameLayout>(R.id.seat_parent)?.setBackgroundResource(R.drawable.shape_seat_available)
                        findViewById<TextView>(R.id.tv_label)?.text = "${data.col}${data.row}"
                    }
                    "taken" -> {
                        findViewById<FrameLayout>(R.id.seat_parent)?.setBackgroundResource(R.drawable.shape_seat_taken)
                        findViewById<TextView>(R.id.tv_label)?.text = "${data.col}${data.row}"
                    }
                    "void" -> {
                        // Aisle and padding cells get a transparent background and no text.
                        findViewById<FrameLayout>(R.id.seat_parent)?.setBackgroundColor(Color.TRANSPARENT)
                        findViewById<TextView>(R.id.tv_label)?.text = ""
                    }
                    "owned" -> {
                        // Owned seats show the owner's name instead of the seat code, in the
                        // primary color on the taken shape.
                        findViewById<TextView>(R.id.tv_label)?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        findViewById<FrameLayout>(R.id.seat_parent)?.setBackgroundResource(R.drawable.shape_seat_taken)
                        findViewById<TextView>(R.id.tv_label)?.text = data.owner
                    }
                    "selected" -> {
                        findViewById<FrameLayout>(R.id.seat_parent)?.setBackgroundResource(R.drawable.shape_seat_selected)
                        findViewById<TextView>(R.id.tv_label)?.text = data.owner
                    }
                    "active" -> {
                        findViewById<FrameLayout>(R.id.seat_parent)?.setBackgroundResource(R.drawable.shape_seat_active)
                        findViewById<TextView>(R.id.tv_label)?.text = "${data.col}${data.row}"
                    }
                    "label" -> {
                        findViewById<TextView>(R.id.tv_label)?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        findViewById<FrameLayout>(R.id.seat_parent)?.setBackgroundColor(Color.TRANSPARENT)
                        // Header labels carry only a col and row labels only a row, so the text
                        // shows, for example, C or 7.
                        findViewById<TextView>(R.id.tv_label)?.text = "${data.col}${data.row}"
                    }
                }
                // The listener is set on every non-null cell, labels and voids included, so the
                // callback must check the status. adapterPosition can be NO_POSITION if the holder
                // was removed.
                itemView.setOnClickListener {
                    onClick(data, adapterPosition)
                }
            }
        }
    }
}
