package id.co.evdavel.kios.support.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder that binds one item of type T and reports to a listener of type L.
 */
abstract class BaseVH<T, L>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(data: T, listener: L?)
}
