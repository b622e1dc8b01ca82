/*
 * Binds one balance mutation into a list row: user name, formatted date, description, and credit,
 * debit and balance as rupiah text. Only one of credit or debit is visible per row. Taps reach the
 * caller through the nested Listener, which receives the bound Mutation.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.response.Mutation
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.visible

class MutationVH(itemView: View): RecyclerView.ViewHolder(itemView) {
    interface Listener {
        fun onClick(data: Mutation)
    }

    fun bind(data: Mutation?, listener: Listener) {
        data?.let { it ->
            itemView.findViewById<TextView>(R.id.tv_user)?.apply {
                text = it.user.name
            }
            itemView.findViewById<TextView>(R.id.tv_date)?.apply {
                text = Utils.timestampToDate(itemView.context, it.createdAt)
            }
            itemView.findViewById<TextView>(R.id.tv_description)?.apply {
                text = it.description
            }
            itemView.findViewById<TextView>(R.id.tv_credit)?.apply {
                // All three amounts are formatted before visibility is decided, so the hidden one
                // still holds text.
                text = setFormatRupiah(it.credit)
            }
            itemView.findViewById<TextView>(R.id.tv_debit)?.apply {
                text = setFormatRupiah(it.debit)
            }
            itemView.findViewById<TextView>(R.id.tv_balance)?.apply {
                text = setFormatRupiah(it.balance)
            }

            // A credit of exactly zero marks the entry as a debit, hiding credit and showing
            // debit. Any other credit, including a negative one, shows credit and hides debit.
            // Both branches set both views because rows are reused.
            if (it.credit == 0) {
                itemView.findViewById<TextView>(R.id.tv_credit)?.apply {
                    gone()
                }
                itemView.findViewById<TextView>(R.id.tv_debit)?.apply {
                    visible()
                }
            } else {
                itemView.findViewById<TextView>(R.id.tv_debit)?.apply {
                    gone()
                }
                itemView.findViewById<TextView>(R.id.tv_credit)?.apply {
                    visible()
                }
            }
            itemView.setOnClickListener {
                listener.onClick(data)
            }
        }
    }
}
