/*
 * Binds monthly-report transactions into item_deshop_report rows, starting from an empty list held
 * by Adapter2, and passes row clicks back through Listener.
 */
package id.co.evdavel.kios.view.deshop.order.report

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.QMonthlyReportQuery
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.adapter.Adapter2
import id.co.evdavel.kios.support.setformatRupiah

class ReportAdapter(private val listener: Listener) : Adapter2<QMonthlyReportQuery.Transaction, ReportAdapter.ReportVH>(
    R.layout.item_deshop_report, ReportVH::class.java, QMonthlyReportQuery.Transaction::class.java,
    emptyList()
) {
    override fun bindView(holder: ReportVH, data: QMonthlyReportQuery.Transaction, position: Int) {
        holder.bind(data, listener)
    }
    class ReportVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view lookup is null-safe, so a layout missing one of these ids leaves that field
         * unset; the ref gets a leading # and the price is passed as a string to setformatRupiah.
         */
        fun bind(data: QMonthlyReportQuery.Transaction, listener: Listener) {
            itemView.findViewById<TextView>(R.id.tv_id)?.apply {
                text = "#${data.ref}"
            }
            itemView.findViewById<TextView>(R.id.tv_desc)?.apply {
                text = data.keterangan
            }
            itemView.findViewById<TextView>(R.id.tv_price)?.apply {
                text = setformatRupiah(data.price.toString())
            }
            // The click lambda captures this row's data, so rebinding a recycled holder points it
            // at the new transaction.
            itemView.rootView.setOnClickListener { listener.onClick(data) }
        }
    }
    interface Listener {
        fun onClick(data: QMonthlyReportQuery.Transaction)
    }
}
