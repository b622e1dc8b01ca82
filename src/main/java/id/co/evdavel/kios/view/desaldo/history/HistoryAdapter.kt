/*
 * Renders each HistoryItem as a row whose title, icon and description depend on the transaction
 * type and whose status label and colour depend on the status string. Rows are diffed with a
 * callback that matches items by id. A tap on a row passes that item to the Listener given to the
 * adapter. The base adapter receives the row layout, the holder and item classes, and an empty
 * starting list.
 */
package id.co.evdavel.kios.view.desaldo.history

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.adapter.Adapter2Diff
import id.co.evdavel.kios.support.getCompatColor
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.view.desaldo.parseJSTimestamp2Date
import id.co.evdavel.kios.view.desaldo.data.HistoryItem

class HistoryAdapter(private val listener: Listener) : Adapter2Diff<HistoryItem, HistoryAdapter.HistoryVH>(R.layout.item_desaldo_history,HistoryAdapter.HistoryVH::class.java,HistoryItem::class.java,emptyList()) {

    interface Listener{
        fun onClick(data: HistoryItem)
    }

    /**
     * Compares two list snapshots position by position, and areItemsTheSame pairs rows whose ids
     * are equal.
     */
    class HistoryDiffUtilsCallback(val old: List<HistoryItem>, val new: List<HistoryItem>) :
        DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return old.size
        }

        override fun getNewListSize(): Int {
            return new.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return old[oldItemPosition].id == new[newItemPosition].id
        }

        /**
         * Contents count as equal only when both positions hold the same object, so a new instance
         * with the same id and equal fields is still treated as changed and its row is bound
         * again.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return old[oldItemPosition] === new[newItemPosition]
        }

    }

    /**
     * Each view is looked up with findViewById on every bind, and the null-safe calls mean that a
     * layout without a given view skips that field instead of failing.
     */
    class HistoryVH(itemView: View) :RecyclerView.ViewHolder(itemView){
        fun bind(data: HistoryItem, listener: Listener) {
            itemView.findViewById<TextView>(R.id.tv_date)?.text = Utils.printDate(itemView.context,parseJSTimestamp2Date(data.createdAt))
            // The type string selects the title, icon and description, and an unmatched type falls
            // through to the generic branch.
            when(data.transactionType){
                "TOPUP" -> {
                    itemView.findViewById<TextView>(R.id.tv_tr_type)?.text = "Top up ${setFormatRupiah(data.credit)}"
                    itemView.findViewById<AppCompatImageView>(R.id.img_icon)?.apply {
                        setImageResource(R.drawable.ic_round_arrow_upward)
                        setBackgroundResource(R.drawable.bg_circle_green)
                    }
                    itemView.findViewById<TextView>(R.id.tv_description)?.text = data.description
                }
                "TRANSACTION" -> {
                    // The amount is whichever side is non-zero: debit 0 and credit 5000 gives
                    // 5000, and debit 2000 gives 2000. isCredit is true when credit is 0, so that
                    // debit example shows the downward arrow on red, while a credit shows the
                    // upward arrow on green.
                    val sum = if(data.debit == 0L) data.credit else data.debit
                    val isCredit = data.credit == 0L
                    itemView.findViewById<TextView>(R.id.tv_tr_type)?.text = "Transaksi ${setFormatRupiah(sum)}"
                    itemView.findViewById<AppCompatImageView>(R.id.img_icon)?.apply {
                        if(isCredit){
                            setImageResource(R.drawable.ic_round_arrow_downward)
                            setBackgroundResource(R.drawable.bg_circle_red)
                        }else{
                            setImageResource(R.drawable.ic_round_arrow_upward)
                            setBackgroundResource(R.drawable.bg_circle_green)
                        }
                    }
                    itemView.findViewById<TextView>(R.id.tv_description)?.text = data.description
                }
                "WITHDRAW" -> {
                    itemView.findViewById<TextView>(R.id.tv_tr_type)?.text = "Withdraw ${setFormatRupiah(data.debit)}"
                    itemView.findViewById<AppCompatImageView>(R.id.img_icon)?.apply {
                        setImageResource(R.drawable.ic_round_arrow_downward)
                        setBackgroundResource(R.drawable.bg_circle_red)
                    }
                    itemView.findViewById<TextView>(R.id.tv_description)?.text = data.description
                }
                else -> {
                    itemView.findViewById<AppCompatImageView>(R.id.img_icon)?.apply {
                        setImageResource(R.drawable.ic_more)
                        setBackgroundResource(R.drawable.bg_capsule_button_disabled)
                    }
                    itemView.findViewById<TextView>(R.id.tv_tr_type)?.text = data.transactionType
                    itemView.findViewById<TextView>(R.id.tv_description)?.text = "Kredit sebesar ${setFormatRupiah(data.credit)}, debit sebesar ${setFormatRupiah(data.debit)}"
                }
            }
            // Both "completed" and "complete" show as success. Any other status is shown as its
            // toString value in the default text colour.
            itemView.findViewById<TextView>(R.id.tv_status)?.apply {
                when(data.status){
                    "cancel" -> {
                        text = "Dibatalkan"
                        setTextColor(context.getCompatColor(R.color.red))
                    }
                    "expired" -> {
                        text = "Kadaluwarsa"
                        setTextColor(context.getCompatColor(R.color.red))
                    }
                    "waiting_payment" -> {
                        text = "Menunggu pembayaran"
                        setTextColor(context.getCompatColor(R.color.yellow))
                    }
                    "pending" -> {
                        text = "Menunggu konfirmasi"
                        setTextColor(context.getCompatColor(R.color.yellow))
                    }
                    "completed", "complete" -> {
                        text = "Berhasil"
                        setTextColor(context.getCompatColor(R.color.green))
                    }
                    else -> {
                        text = data.status.toString()
                        setTextColor(context.getCompatColor(R.color.textBlack))
                    }
                }
            }
            // The listener is set again on every bind because holders are reused, so a tap reports
            // the item currently bound to the row.
            itemView.setOnClickListener {
                listener.onClick(data)
            }
        }
    }

    /**
     * Supplies the id-based callback for the old and new lists.
     */
    override fun getDiffUtilCallback(old: List<HistoryItem>, list: List<HistoryItem>): HistoryDiffUtilsCallback = HistoryDiffUtilsCallback(old,list)

    /**
     * Binding is delegated to the holder together with the adapter's listener.
     */
    override fun bindView(holder: HistoryVH, data: HistoryItem, position: Int) {
        holder.bind(data,listener)
    }
}
