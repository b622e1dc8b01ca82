/*
 * Fills one bank account row with the account's name, number and bank icon, and wires a row tap
 * and the delete button to callbacks supplied by the caller.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.view.desaldo.loadBankImage
import id.co.evdavel.kios.view.desaldo.data.BankAccountResponse

class BankAccountsVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindView(
        data: BankAccountResponse,
        onClick: (BankAccountResponse) -> Unit,
        onDelete: (BankAccountResponse) -> Unit
    ) {
        // The safe calls skip any view that the row layout does not contain, without failing.
        itemView.findViewById<TextView>(R.id.tv_account_name)?.text = data.name
        itemView.findViewById<TextView>(R.id.tv_account_number)?.text = data.accountNumber
        itemView.findViewById<ImageView>(R.id.img_bank_icon)?.loadBankImage(data.bankIcon)

        // Listeners are replaced on each bind, so a recycled holder reports its current item
        // rather than an earlier one.
        itemView.findViewById<AppCompatImageView>(R.id.btn_delete)?.setOnClickListener {
            onDelete(data)
        }

        itemView.setOnClickListener {
            onClick(data)
        }
    }
}
