/*
 * Fills one cart row in the payment list from a DepaymentCart. The service line is built in steps:
 * a position prefix, then a label and icon chosen by serviceCode, then the total price. The detail
 * line defaults to name and number, and some service codes overwrite it. Taps on the delete button
 * and on the whole row go back through ItemListener, which the host of the list implements.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.DepaymentCart
import id.co.evdavel.kios.model.depayment.EmoneyDetail
import id.co.evdavel.kios.support.capitalizeEachWord
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.view.depayment.collective.addcontacts.ifNameNotEqualNumberPrintAll

class CartVH(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * A null cart leaves the row's views as they already are.
     */
    fun bind(data: DepaymentCart?, listener: ItemListener) {
        data?.let {
            with(itemView){
                // This is the default detail text; mobile_pre, v_data, v_game, paket_data and
                // emoney replace it below.
                findViewById<TextView>(R.id.tv_detail)?.text = "${it.customerName.capitalizeEachWord()} | ${it.customerNumber}"
                // adapterPosition is zero-based, so the first row shows "1. ". The label and price
                // are appended after this prefix.
                findViewById<TextView>(R.id.tv_service)?.text = "${adapterPosition+1}. "
                // An unmatched serviceCode adds no label and sets no icon, but still gets the
                // price suffix.
                when(it.serviceCode) {
                    "mobile_pre" -> {
                        findViewById<TextView>(R.id.tv_service).append("Pulsa Prabayar")
                        findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.ic_pulsa)
                        // The detail line is built from the name/number helper, followed by the
                        // cart details in parentheses.
                        findViewById<TextView>(R.id.tv_detail)?.text = "${ifNameNotEqualNumberPrintAll(it.customerName, it.customerNumber)}  (${it.details})"
                    }
                    "telkom" -> {
                        findViewById<TextView>(R.id.tv_service).append("Indihome")
                        findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.ic_indihome)
                    }
                    "v_data"  -> {
                        findViewById<TextView>(R.id.tv_service).append("Voucher Fisik")
                        findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.ic_voucher_internet)
                        findViewById<TextView>(R.id.tv_detail)?.text = "${ifNameNotEqualNumberPrintAll(it.customerName, it.customerNumber)} (${it.details})"
                    }
                    "v_game" -> {
                        // The description holds two parts separated by "|". The first part becomes
                        // the label here, and the second is shown in the detail line below.
                        findViewById<TextView>(R.id.tv_service)?.append(it.description.split("|")[0])
                        findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.ic_gaming)
                        findViewById<TextView>(R.id.tv_detail)?.text = "${it.customerName.capitalizeEachWord()} | ${it.description.split("|")[1]}"
                    }
                    "pln_pos" -> {
                        findViewById<TextView>(R.id.tv_service).append("PLN Pasca")
                        findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.ic_pln)
                    }
                    "pln_pre" -> {
                        findViewById<TextView>(R.id.tv_service).append("PLN Prabayar")
                        findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.ic_pln_pra)
                    }
                    "bpjs" -> {
                        findViewById<TextView>(R.id.tv_service).append("BPJS Kesehatan")
                        findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.ic_bpjs_logo)
                    }
                    "pdam" -> {
                        findViewById<TextView>(R.id.tv_service).append("P D A M")
                        findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.ic_pdam)
                    }
                    "paket_data" -> {
                        findViewById<TextView>(R.id.tv_service).append("Paket Data")
                        findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.ic_paket_data)
                        findViewById<TextView>(R.id.tv_detail)?.text = "${ifNameNotEqualNumberPrintAll(it.customerName, it.customerNumber)} (${it.details})"
                    }
                    "pln_nontag" -> {
                        findViewById<TextView>(R.id.tv_service).append("PLN Non-Taglis")
                        findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.ic_pln_nontag)
                    }
                    "emoney" -> {
                        // The details field is parsed as JSON. If the result or its product is
                        // null, the label and icon are left untouched.
                        val detailEmoney = Gson().fromJson(it.details, EmoneyDetail::class.java)
                        if(detailEmoney !=null) {
                            val product = detailEmoney.product
                            if(product != null) {
                                // Newlines in the product title are replaced with spaces so the
                                // label reads as one line.
                                findViewById<TextView>(R.id.tv_service)?.append("${product.title.replace("\n", " ")}")
                                findViewById<ImageView>(R.id.img_service).setImageResource(product.icon)
                            }
                        }
                        findViewById<TextView>(R.id.tv_detail)?.text = it.customerNumber.toString()

                    }
                    "finance" -> {
                        // This assigns rather than appends, so the position prefix is replaced by
                        // the description text before the first "/".
                        findViewById<TextView>(R.id.tv_service)?.text = it.description.split("/")[0]
                        findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.ic_money)
                    }
                }
                // This runs for every service code. For example, price 50000 with admin 1500 is
                // formatted as a single rupiah amount of 51500.
                findViewById<TextView>(R.id.tv_service)?.append(" - ${setFormatRupiah(it.price.toInt() + it.admin.toInt())}")

                // adapterPosition is read when the click happens, not at bind time, so the
                // callback receives the row's current position.
                findViewById<FrameLayout>(R.id.btn_delete)?.setOnClickListener { _ ->
                    listener.onCartDelete(adapterPosition, it)
                }

                // A tap anywhere on the row opens the detail callback with the bound cart.
                setOnClickListener { _ ->
                    listener.onCartDetail(it)
                }
            }

        }
    }

    /**
     * onCartDelete receives both the position and the cart; onCartDetail receives only the cart.
     */
    interface ItemListener {
        fun onCartDelete(position: Int, data: DepaymentCart)
        fun onCartDetail(data: DepaymentCart)
    }
}
