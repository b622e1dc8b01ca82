/*
 * Binds one bank row: it shows the name in upper case, loads the logo through loadBankImage and
 * passes the bank to the click callback. The safe calls on findViewById skip any view missing from
 * the layout.
 */
package id.co.evdavel.kios.view.desaldo.withdraw.banks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.view.desaldo.data.DesaldoBank
import id.co.evdavel.kios.view.desaldo.loadBankImage

class BanksVH(itemView: View): RecyclerView.ViewHolder(itemView) {
    fun bind(data: DesaldoBank, onClick: (DesaldoBank) -> Unit) {
        itemView.findViewById<TextView>(R.id.tv_bank_name)?.text = data.name.toUpperCase()
        itemView.findViewById<ImageView>(R.id.img_bank_icon)?.loadBankImage(data.logo)
        itemView.setOnClickListener {
            onClick(data)
        }
    }
}
