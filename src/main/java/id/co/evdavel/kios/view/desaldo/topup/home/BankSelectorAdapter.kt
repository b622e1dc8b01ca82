/*
 * Shows a list of selectable banks in a RecyclerView through Adapter2, using the
 * item_desaldo_bank_select layout and starting with an empty list. Each row shows the bank name in
 * upper case, its logo, and a selected or plain look taken from BankSelectorModel.selected. Taps
 * go to the Listener with the bank and row position; the adapter itself never changes which row is
 * selected.
 */
package id.co.evdavel.kios.view.desaldo.topup.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.desaldo.data.DesaldoBank
import id.co.evdavel.kios.view.desaldo.loadBankImage
import java.util.Locale

class BankSelectorAdapter(
    private val listener: Listener
) : Adapter2<BankSelectorModel, BankSelectorAdapter.BankSelectorVH>(
    R.layout.item_desaldo_bank_select,
    BankSelectorVH::class.java,
    BankSelectorModel::class.java,
    emptyList()
) {
    override fun bindView(holder: BankSelectorVH, data: BankSelectorModel, position: Int) {
        holder.bind(data, listener)
    }

    class BankSelectorVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: BankSelectorModel, listener: Listener) {
            itemView.findViewById<TextView>(R.id.tv_bank_name)?.text = data.bank.name.uppercase(Locale.getDefault())
            itemView.findViewById<ImageView>(R.id.img_bank_icon)?.loadBankImage(data.bank.logo)
            // Both branches set the background and the check mark, so a recycled row never keeps
            // the look of its previous bank.
            if (data.selected) {
                itemView.findViewById<ConstraintLayout>(R.id.root)?.setBackgroundResource(R.drawable.bg_selected_ripple)
                itemView.findViewById<AppCompatImageView>(R.id.img_check)?.visible()
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.root)?.setBackgroundResource(R.drawable.bg_white_ripple)
                itemView.findViewById<AppCompatImageView>(R.id.img_check)?.gone()
            }
            // adapterPosition is read when the row is clicked, not when it is bound, so it gives
            // the row's current position.
            itemView.setOnClickListener {
                listener.onBankClick(data.bank, adapterPosition)
            }
        }
    }

    interface Listener {
        fun onBankClick(data: DesaldoBank, p: Int)
    }
}
