/*
 * Binds a legend entry into a list row: the background reflects focus, and the row shows a color
 * swatch, a label, and a total with its percentage. Taps report the row position and data key back
 * to a listener.
 */
package id.co.evdavel.kios.view.pos.report.overall

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.setFormatRupiah

class POSLegendVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(data: LegendCustom?, listener: Listener) {
        data?.let {
            if (it.focused) {
                itemView.findViewById<FrameLayout>(R.id.root)?.setBackgroundResource(R.drawable.bg_selected)
            } else {
                itemView.findViewById<FrameLayout>(R.id.root)?.setBackgroundColor(Color.WHITE)
            }

            itemView.findViewById<View>(R.id.v_color)?.setBackgroundColor(it.color)
            itemView.findViewById<TextView>(R.id.tv_name)?.text = it.label

            // The data key picks the format. "payment" in any letter case goes through
            // setFormatRupiah; anything else becomes a count. For example, value 12 with 37.5
            // percent shows "12 Transaksi - 37.50%".
            val total = if (data.data.equals("payment", true)) {
                setFormatRupiah(it.value)
            } else {
                "${it.value.toInt()} Transaksi"
            }
            itemView.findViewById<TextView>(R.id.tv_total)?.text =
                "${total} - ${String.format("%.2f", it.percentage)}%"

            // The position is read when the row is clicked, not when it is bound, so it follows
            // later moves of the row.
            itemView.setOnClickListener {
                listener.onClick(this.adapterPosition, data.data)
            }
        }
    }

    interface Listener {
        fun onClick(position: Int, data: String)
    }
}
