/*
 * Shows ContactModel rows in a RecyclerView through Adapter2, which receives the row layout, the
 * holder and model classes, and an empty starting list. Each row shows the number, the name and a
 * check icon when the model is selected. A tap is forwarded to the Listener with that row's model.
 */
package id.co.evdavel.kios.view.depayment.collective.addcontacts

import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.visible
import kotlinx.android.parcel.Parcelize

class ContactsAdapter(private val listener: Listener) : Adapter2<ContactsAdapter.ContactModel, ContactsAdapter.ContactVH>(
    R.layout.item_contacts,
    ContactVH::class.java,
    ContactModel::class.java,
    listOf()
) {
    override fun bindView(holder: ContactVH, data: ContactModel, position: Int) {
        holder.bind(data, listener)
    }

    interface Listener {
        fun onContactClick(data: ContactModel)
    }

    class ContactVH(root: View) : RecyclerView.ViewHolder(root) {

        /**
         * Every bind sets the check icon both ways and reassigns the click listener, because
         * holders are reused; without the gone branch, a recycled row would keep a stale check and
         * report the wrong item.
         */
        fun bind(data: ContactModel, listener: Listener) {
            itemView.findViewById<TextView>(R.id.tv_phone)?.text = data.no
            itemView.findViewById<TextView>(R.id.tv_name)?.text = data.name

            itemView.findViewById<AppCompatImageView>(R.id.img_check)?.let {
                if (data.isSelected) {
                    it.visible()
                } else {
                    it.gone()
                }
            }

            itemView.setOnClickListener {
                listener.onContactClick(data)
            }
        }
    }

    @Parcelize
    data class ContactModel(
        val name: String,
        val no: String,
        var productId: Int = 0,
        var isSelected: Boolean = false
    ) : Parcelable
}
