/*
 * Binds a compact product tile: the name, the rupiah-formatted price, and a v_empty marker that is
 * shown whenever open is anything but 1 (for example 0 or 2) and hidden when it is 1; a null
 * product leaves the tile untouched.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.visible

class PulsaMiniVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(data: Product?) {
        data?.let {
            itemView.findViewById<TextView>(R.id.tv_name)?.text = it.name
            itemView.findViewById<TextView>(R.id.tv_price)?.text = setFormatRupiah(it.price)

            if (it.open != 1) itemView.findViewById<TextView>(R.id.v_empty)?.visible()
            else itemView.findViewById<TextView>(R.id.v_empty)?.gone()
        }
    }
}
