/*
 * Shows one category row with a check mark that each tap flips, then reports the new state to a
 * listener. bind sets the name and click handler, while setChecked only changes the mark, so the
 * adapter can set a row's starting state after bind without firing the listener.
 */
package id.co.evdavel.kios.view.pos.category.selector

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.Category
import id.co.evdavel.kios.support.invisible
import id.co.evdavel.kios.support.visible

class CategorySelectVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    interface Listener {
        fun onCategorySelected(data: Category, isChecked: Boolean)
    }

    /**
     * The click handler flips this value, so it must match the mark last set here or a tap would
     * report the wrong state.
     */
    private var isChecked = false

    fun bind(data: Category?, listener: Listener) {
        data?.apply {
            itemView.findViewById<TextView>(R.id.tv_name)?.text = name

            itemView.setOnClickListener {
                // Flips before notifying, so the listener gets the new state: tapping an unticked
                // row reports true.
                setChecked(!isChecked)

                listener.onCategorySelected(data, isChecked)
            }
        }
    }

    fun setChecked(checked: Boolean) {
        isChecked = checked
        if(checked) {
            itemView.findViewById<ImageView>(R.id.img_check)?.visible()
        } else {
            itemView.findViewById<ImageView>(R.id.img_check)?.invisible()
        }
    }
}
