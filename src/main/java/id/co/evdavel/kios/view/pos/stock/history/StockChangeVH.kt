/*
 * Fills one history row from a stock change record: the product name, the quantity with an up or
 * down caret (or the new expiry text), a description and the edit time.
 */
package id.co.evdavel.kios.view.pos.stock.history

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.pos.StockWithProduct
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.drawableIcon
import java.util.Date

class StockChangeVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * A null item leaves the row's views as they were.
     */
    fun bind(data: StockWithProduct?) {
        data?.let {
            itemView.apply {
                // A null product, for example one that has since been deleted, shows a placeholder
                // label instead of a name.
                findViewById<TextView>(R.id.tv_name)?.text = it.product?.name ?: "[produk dihapus]"
                // Descriptions prefixed with "[exp]" record an expiry date change
                if (it.stockChange.description.startsWith("[exp]", true)) {
                    findViewById<AppCompatTextView>(R.id.tv_stock)?.run {
                        // The marker is stripped and the rest of the description is shown in the
                        // quantity field, without the caret used for quantities.
                        text = it.stockChange.description.replace("[exp]", "")
                        drawableIcon(0)
                    }
                    findViewById<TextView>(R.id.tv_description)?.text = "Ganti Tgl. Kadaluwarsa"
                } else {
                    // Only a positive quantity gets the up caret. Zero and negatives fall to the
                    // else branch and are shown negated, so -5 shows "5" and 0 shows "0", both
                    // with the down caret.
                    if (it.stockChange.stock > 0) findViewById<AppCompatTextView>(R.id.tv_stock)?.run {
                        text = it.stockChange.stock.toString()
                        drawableIcon(R.drawable.ic_caret_arrow_up)
                    }
                    else findViewById<AppCompatTextView>(R.id.tv_stock)?.run {
                        text = (it.stockChange.stock * -1).toString()
                        drawableIcon(R.drawable.ic_caret_down)
                    }
                    findViewById<TextView>(R.id.tv_description)?.text = it.stockChange.description
                }
                // A missing edit time is shown as the current time.
                findViewById<TextView>(R.id.tv_date)?.text = Utils.printDate(context, it.stockChange.lastEdit ?: Date())
            }
        }
    }

}
