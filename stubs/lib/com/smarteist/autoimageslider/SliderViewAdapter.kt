// Stand-in for autoimageslider (com.smarteist.autoimageslider), written for this app, not the library.
package com.smarteist.autoimageslider

import android.view.View
import android.view.ViewGroup

abstract class SliderViewAdapter<VH : SliderViewAdapter.ViewHolder> {

    abstract fun getCount(): Int

    abstract fun onCreateViewHolder(parent: ViewGroup?): VH

    abstract fun onBindViewHolder(viewHolder: VH?, position: Int)

    internal fun createPage(parent: ViewGroup, position: Int): View {
        val holder = onCreateViewHolder(parent)
        onBindViewHolder(holder, position)
        return holder.itemView
    }

    abstract class ViewHolder(val itemView: View)
}
