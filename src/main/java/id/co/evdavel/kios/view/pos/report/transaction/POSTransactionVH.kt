/*
 * Shows one POS transaction as a list row. bind fills the id, date, total and profit views and
 * routes a row click to the listener. A null item leaves the row untouched.
 */
package id.co.evdavel.kios.view.pos.report.transaction

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.POSTransaction
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.setFormatRupiah
import java.util.Date

class POSTransactionVH (itemView: View) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        fun onClickTransaction (data : POSTransaction)
    }
    fun bind (data : POSTransaction? , listener : Listener) {
        if (data != null) {
            itemView.findViewById<TextView>(R.id.tv_id)?.text = "TRID-${data.transactionId}"
            // A transaction with no lastEdit shows the time at which the row is bound.
            itemView.findViewById<TextView>(R.id.tv_date)?.text = Utils.printDate(itemView.context, data.lastEdit ?: Date())
            itemView.findViewById<TextView>(R.id.tv_total)?.text = setFormatRupiah(data.total)
            itemView.findViewById<TextView>(R.id.tv_profit)?.text = setFormatRupiah(data.profit)

            // The click listener is set again on every bind, so a recycled row always reports the
            // transaction it currently shows.
            itemView.setOnClickListener {
                listener.onClickTransaction(data)
            }
        }
    }

}
