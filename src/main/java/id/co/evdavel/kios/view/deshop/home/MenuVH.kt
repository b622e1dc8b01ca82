/*
 * Binds one menu entry to a RecyclerView row: its icon, title, subtitle and a notification dot
 * that shows only when the entry's notify flag is set. A tap reports the entry's own id rather
 * than its adapter position.
 */
package id.co.evdavel.kios.view.deshop.home

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.deshop.data.models.DeshopMenu

class MenuVH(itemView: View): RecyclerView.ViewHolder(itemView){
    fun bind(data: DeshopMenu?, onClick: (Int) -> Unit) {
        with(itemView){
            // A null entry skips binding, so the row keeps whatever an earlier bind set.
            data?.let {
                findViewById<AppCompatImageView>(R.id.img_icon)?.setImageResource(it.icon)
                findViewById<AppCompatTextView>(R.id.tv_title)?.text = it.title
                findViewById<AppCompatTextView>(R.id.tv_subtitle)?.text = it.subtitle
                findViewById<View>(R.id.v_notify)?.apply {
                    if (it.notify) visible() else gone()
                }
                rootView.setOnClickListener { _ -> onClick(it.id) }
            }
        }
    }
}
