/*
 * Binds one deposit record into a list row: its padded ID, creation date and user, total transfer
 * amount, target bank account and a colour-coded status. Tapping the row reports the deposit to
 * ItemListener.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.response.Deposit
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.setFormatRupiah

class DepositVH(itemView: View) : RecyclerView.ViewHolder(itemView) {


    fun bind(data: Deposit?, listener: ItemListener) {
        data?.let {
            // Pads the ID to seven digits, so id 42 shows "#ID 0000042".
            itemView.findViewById<TextView>(R.id.tv_id)?.text = "#ID ${String.format("%07d", data.id)}"
            itemView.findViewById<TextView>(R.id.tv_date_user)?.text = "${Utils.timestampToDate(
                itemView.context,
                data.createdAt
            )} by ${data.user.name}"
            // The shown total adds the admin fee and unique code to the nominal: 100000 + 2500 +
            // 123 gives 102623.
            itemView.findViewById<TextView>(R.id.tv_total)?.text = setFormatRupiah(data.nominal+data.admin+data.uniqueCode)
            var accountNumber = data.bank.accountNumber
            // For BNI, matched without regard to case, the first seven characters are dropped, so
            // "1234567890123" displays as "890123".
            if(data.bank.bank.equals("bni", true)) {
                accountNumber = accountNumber!!.substring(7)
            }
            itemView.findViewById<TextView>(R.id.tv_bank)?.text = "${data.bank.bank!!.toUpperCase()} $accountNumber \nan. ${data.bank.accountName}"
            itemView.findViewById<TextView>(R.id.tv_status)?.text = data.status.capitalize()
            // Only success and pending, ignoring case, get green and yellow; every other status is
            // red.
            when {
                data.status.equals("success", true) ->{
                    itemView.findViewById<TextView>(R.id.tv_status)?.setBackgroundResource(R.drawable.bg_green_highlight)
                }
                data.status.equals("pending", true) ->{
                    itemView.findViewById<TextView>(R.id.tv_status)?.setBackgroundResource(R.drawable.bg_yellow_highlight)
                }
                else ->{
                    itemView.findViewById<TextView>(R.id.tv_status)?.setBackgroundResource(R.drawable.bg_red_highlight)
                }
            }
            itemView.rootView.setOnClickListener { listener.onDepositClick(data) }
        }
    }

    interface ItemListener {
        fun onDepositClick(data: Deposit)
    }
}
