/*
 * Renders one notification row with title, body and date. The background is tinted by read state,
 * and a tap marks the notification read.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.model.NotificationPayload
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.getCompatColor

class NotifVH(itemView: View): RecyclerView.ViewHolder(itemView) {
    interface Listener {
        fun onClick(data: NotificationPayload)
    }

    fun bind(data: NotificationPayload?, listener: Listener) {
        data?.let {
            // Unread items get the colorUnread background and read ones get white. Setting both
            // cases keeps a reused row from carrying an old tint.
            if (it.isRead) {
                itemView.findViewById<FrameLayout>(R.id.root)?.apply {
                    setBackgroundColor(itemView.context.getCompatColor(R.color.white))
                }
            } else {
                itemView.findViewById<FrameLayout>(R.id.root)?.apply {
                    setBackgroundColor(itemView.context.getCompatColor(R.color.colorUnread))
                }
            }
            itemView.findViewById<TextView>(R.id.tv_title)?.apply {
                text = it.title
            }
            itemView.findViewById<TextView>(R.id.tv_subtitle)?.apply {
                text = it.body
            }
            itemView.findViewById<TextView>(R.id.tv_date)?.apply {
                text = Utils.timestampToDate(itemView.context, it.createdAt)
            }
            itemView.setOnClickListener {
                // The flag is set on the payload object itself before the listener runs, so the
                // listener sees it already read. The background then turns white at once, without
                // a rebind.
                data.isRead = true
                listener.onClick(data)
                itemView.findViewById<FrameLayout>(R.id.root)?.apply {
                    setBackgroundColor(itemView.context.getCompatColor(R.color.white))
                }
            }
        }
    }
}
