/*
 * Binds one opening-hours slot to a list row, showing it as open time " - " close time and
 * reporting taps on the row or its delete button by position.
 */
package id.co.evdavel.kios.view.deshop.schedule

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.view.deshop.data.models.DeshopScheduleTimeModel

class ScheduleTimeVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(data: DeshopScheduleTimeModel?, onClick: ((position: Int) -> Unit), onDelete: ((position: Int) -> Unit)) {
        itemView.apply {
            data?.also {
                findViewById<AppCompatTextView>(R.id.tv_time)?.text =
                    it.openHours.printTime() + " - " + it.closedHours.printTime()
                // adapterPosition is read at click time, not at bind, so callbacks get the row's
                // current position after moves.
                findViewById<AppCompatImageView>(R.id.btn_delete)?.setOnClickListener { onDelete(adapterPosition) }
                setOnClickListener { onClick(adapterPosition) }
            }
        }
    }
}
