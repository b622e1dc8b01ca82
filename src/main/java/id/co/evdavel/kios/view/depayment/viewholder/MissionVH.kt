/*
 * Fills one mission row from a MissionItem: progress against target, a round progress bar, a
 * finished state, title, reward and time left. A null item leaves the row untouched, and each view
 * lookup is null-safe, so a missing view only skips its field. A tap hands the bound item back
 * through onClick.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.custom.RoundColorfullProgress
import id.co.evdavel.kios.support.getYYYMMdd
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.visible
import java.util.Date

class MissionVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(data: MissionItem?, onClick: (MissionItem) -> Unit) {
        data?.let { it ->
            it.mission.let {
                // The slash prefix lets this follow tv_progress so the pair reads like 3/10.
                itemView.findViewById<TextView>(R.id.tv_target)?.text = "/${it.target}"
            }
            itemView.findViewById<TextView>(R.id.tv_progress)?.text = "${it.progress}"
            itemView.findViewById<RoundColorfullProgress>(R.id.progress_mission)?.apply {
                // Converting progress to Float keeps the ratio from being truncated; progress 3 of
                // target 10 gives 0.3, times 100 is 30.
                setPercent(100 * (it.progress.toFloat() / it.mission.target))
            }

            // Reaching or passing the target hides the detail block and shows the finish image;
            // the else branch restores both so a reused row shows the right state.
            if (it.progress >= it.mission.target) {
                itemView.findViewById<LinearLayout>(R.id.v_detail_progress)?.apply {
                    gone()
                }
                itemView.findViewById<ImageView>(R.id.img_finish)?.apply {
                    visible()
                }
            } else {
                itemView.findViewById<LinearLayout>(R.id.v_detail_progress)?.apply {
                    visible()
                }
                itemView.findViewById<ImageView>(R.id.img_finish)?.apply {
                    gone()
                }
            }

            itemView.findViewById<TextView>(R.id.tv_title)?.text = it.mission.title
            itemView.findViewById<TextView>(R.id.tv_info)?.text = "Selesaikan ${it.mission.title} dan dapatkan"
            itemView.findViewById<TextView>(R.id.tv_reward)?.text = it.mission.reward
            // The time left runs from now to the mission's toDate, which getYYYMMdd parses.
            itemView.findViewById<TextView>(R.id.tv_deadline)?.text = Utils.printTineDifference(Date(), getYYYMMdd(it.mission.toDate)!!)
            itemView.setOnClickListener {
                onClick(data)
            }
        }
    }
}
