/*
 * Binds one day of a shop's opening schedule into a list row. The row's position decides whether
 * the connector lines above and below are hidden. The schedule type picks the description text and
 * its color. Tapping the day background hands the bound model to the caller's onClick. Each bind
 * resets the lines, the text and the click listener, so it must run on every reuse of the holder.
 */
package id.co.evdavel.kios.view.deshop.schedule

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.deshop.data.models.DeshopScheduleModel

class ScheduleVH(
    itemView: View
) : RecyclerView.ViewHolder(itemView){

    fun bind(
        data: DeshopScheduleModel?,
        onClick: (DeshopScheduleModel) -> Unit
    ){
        // A null model leaves the row exactly as it was last bound.
        if (data == null) return
        with(itemView){
            // Position 0 hides the top connector and position 6 hides the bottom one, so a
            // seven-row list shows lines only between rows; every other position, including one
            // the holder reports before it is attached, shows both lines.
            with(adapterPosition){
                if (this == 0) {
                    findViewById<View>(R.id.line_top)?.apply {
                        gone()
                    }
                } else {
                    findViewById<View>(R.id.line_top)?.apply {
                        visible()
                    }
                }
                if (this == 6) {
                    findViewById<View>(R.id.line_bottom)?.apply {
                        gone()
                    }
                } else {
                    findViewById<View>(R.id.line_bottom)?.apply {
                        visible()
                    }
                }
            }

            findViewById<AppCompatTextView>(R.id.tv_day)?.apply {
                text = printDay(data.day)
            }
            // Any other value leaves tv_desc with the text and color it already had.
            when(data.scheduleType){
                "closed" -> {
                    findViewById<AppCompatTextView>(R.id.tv_desc)?.apply {
                        text = "Tutup"
                        setTextColor(
                            context.getCompatColor(R.color.red)
                        )
                    }
                }
                "24hours" -> {
                    findViewById<AppCompatTextView>(R.id.tv_desc)?.apply {
                        text = "Buka 24 Jam"
                        setTextColor(
                            context.getCompatColor(R.color.textGrey)
                        )
                    }
                }
                "withSlot" -> {
                    findViewById<AppCompatTextView>(R.id.tv_desc)?.apply {
                        val stringBuilder = StringBuilder()
                        // Each slot adds "open-close,", so two slots build "a-b,c-d," before the
                        // last comma is dropped; an empty times list gives empty text.
                        data.times.forEach {
                            stringBuilder.append("${it.openHours.printTime()}-${it.closedHours.printTime()},")
                        }
                        // drop the trailing comma
                        if (stringBuilder.isNotEmpty()) stringBuilder.deleteCharAt(stringBuilder.lastIndex)
                        text = stringBuilder.toString()
                        setTextColor(
                            context.getCompatColor(R.color.textGrey)
                        )
                    }
                }
            }

            findViewById<FrameLayout>(R.id.bg_day)?.apply {
                // The listener is replaced on every bind, so it always reports the model of the
                // row now shown.
                setOnClickListener {
                    onClick.invoke(data)
                }
            }
        }
    }

}
