/*
 * Binds one settings row: title, current value, and a click handler that passes the item's id
 * back.
 */
package id.co.evdavel.kios.view.profile

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.model.SettingItem

class SettingVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(data: SettingItem, action: (id: Int) -> Unit){
        // The safe calls skip either text when the layout lacks that view.
        itemView.findViewById<TextView>(R.id.tv_setting_title)?.text = data.name
        itemView.findViewById<TextView>(R.id.tv_value)?.text = data.value
        itemView.rootView.setOnClickListener { action.invoke(data.id) }
    }
}
