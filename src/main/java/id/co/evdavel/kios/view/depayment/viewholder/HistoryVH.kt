/*
 * Binds one transaction record into a RecyclerView history row and reports taps on that row to the
 * hosting screen. bind fills the row number, customer, total, commission, date, error line, status
 * badge and service label and icon from the Transaction fields. It looks up each view with
 * findViewById on every call. A null transaction leaves the row as it was and installs no click
 * listener. ItemListener is the callback through which the screen receives the tapped Transaction.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wang.avi.AVLoadingIndicatorView

import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.response.Transaction
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.invisible
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.view.depayment.collective.addcontacts.ifNameNotEqualNumberPrintAll

class HistoryVH(itemView: View): RecyclerView.ViewHolder(itemView) {

    fun bind(data: Transaction?, listener: ItemListener) {
        data?.let { value ->
            itemView.findViewById<TextView>(R.id.tv_no)?.text = "#${adapterPosition + 1}"

            // The customer line comes from ifNameNotEqualNumberPrintAll applied to the customer
            // name and number; the emoney branch below replaces it.
            itemView.findViewById<TextView>(R.id.tv_user)?.text = ifNameNotEqualNumberPrintAll(value.customerName, value.customerNumber)

            // The total is price plus admin, summed before formatting: a price of 10000 and an
            // admin of 2500 reach setFormatRupiah as 12500.
            itemView.findViewById<TextView>(R.id.tv_total)?.text = setFormatRupiah(value.price + value.admin)

            itemView.findViewById<TextView>(R.id.tv_comission)?.text = "+ ${setFormatRupiah(value.commission)}"

            itemView.findViewById<TextView>(R.id.tv_date)?.text =
                    Utils.timestampToDate(itemView.context, value.date)

            // The error line appears only when error has non-blank text and status equals "failed"
            // in any letter case. Otherwise it is set to gone so it takes no space. Both branches
            // set visibility because a recycled row keeps its earlier state.
            if (!value.error.isNullOrBlank() && value.status.equals("failed",ignoreCase = true)){
                itemView.findViewById<TextView>(R.id.tv_error)?.visible()
                itemView.findViewById<TextView>(R.id.tv_error)?.text = "${value.error}"
            } else {
                itemView.findViewById<TextView>(R.id.tv_error)?.gone()
            }

            // This match is exact and case-sensitive, so any status other than "pending" or
            // "completed", including null, gets the red "Gagal" badge. Pending shows the loading
            // indicator and makes the label invisible, which keeps its space in the layout.
            when(value.status) {
                "pending" -> {
                    itemView.findViewById<AVLoadingIndicatorView>(R.id.avi)?.visible()
                    itemView.findViewById<TextView>(R.id.tv_status)?.invisible()
                    itemView.findViewById<TextView>(R.id.tv_status)?.text = "Pending"
                }
                "completed" ->{
                    itemView.findViewById<TextView>(R.id.tv_status)?.setBackgroundResource(R.drawable.bg_green_highlight)
                    itemView.findViewById<TextView>(R.id.tv_status)?.visible()
                    itemView.findViewById<AVLoadingIndicatorView>(R.id.avi)?.invisible()
                    itemView.findViewById<TextView>(R.id.tv_status)?.text = "Sukses"
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.tv_status)?.setBackgroundResource(R.drawable.bg_red_highlight)
                    itemView.findViewById<TextView>(R.id.tv_status)?.visible()
                    itemView.findViewById<AVLoadingIndicatorView>(R.id.avi)?.invisible()
                    itemView.findViewById<TextView>(R.id.tv_status)?.text = "Gagal"
                }
            }

            // service.code picks the service label and icon. A code not listed here changes
            // neither view.
            when(value.service.code){
                "mobile_pre" -> {
                    itemView.findViewById<TextView>(R.id.tv_service).text = "Pulsa Prabayar"
                    itemView.findViewById<ImageView>(R.id.img_service)
                        .setImageResource(R.drawable.ic_pulsa)
                }
                "telkom" -> {
                    itemView.findViewById<TextView>(R.id.tv_service).text = "Telkom Indihome"
                    itemView.findViewById<ImageView>(R.id.img_service)
                        .setImageResource(R.drawable.ic_indihome)
                }
                "v_data" -> {
                    itemView.findViewById<TextView>(R.id.tv_service).text = "Voucher Fisik"
                    itemView.findViewById<ImageView>(R.id.img_service)
                        .setImageResource(R.drawable.ic_voucher_internet)
                }
                "pln_pos" -> {
                    itemView.findViewById<TextView>(R.id.tv_service).text = "PLN Pascabayar"
                    itemView.findViewById<ImageView>(R.id.img_service)
                        .setImageResource(R.drawable.ic_pln)
                }
                "pln_pre" -> {
                    itemView.findViewById<TextView>(R.id.tv_service).text = "PLN Prabayar"
                    itemView.findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.ic_pln_pra)
                }
                "travel" -> {
                    itemView.findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.ic_train)
                    // Travel shows the description with "T_TRAIN" replaced, so "T_TRAIN ABC"
                    // becomes "Kereta ABC".
                    itemView.findViewById<TextView>(R.id.tv_service)?.text =
                            "${value.description.replace("T_TRAIN", "Kereta")}"
                }
                "bpjs" -> {
                    itemView.findViewById<TextView>(R.id.tv_service).text = "BPJS Kesehatan"
                    itemView.findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.ic_bpjs_logo)

                }
                "emoney" -> {
                    // Emoney overwrites the customer line set above with the bare customer number
                    // and uses the description as the service label.
                    itemView.findViewById<TextView>(R.id.tv_user)?.text = value.customerNumber
                    itemView.findViewById<TextView>(R.id.tv_service).text = "${value.description}"
                    itemView.findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.e_money)
                }
                "pdam" -> {
                    itemView.findViewById<TextView>(R.id.tv_service).text = "PDAM"
                    itemView.findViewById<ImageView>(R.id.img_service)
                        .setImageResource(R.drawable.ic_pdam)
                }
                "v_game" -> {
                    itemView.findViewById<TextView>(R.id.tv_service).text = "Game"
                    try{
                        // A description "A|B" is shown as "B A ", with the second part first and a
                        // trailing space. With no "|", splitDesc[1] throws.
                        val splitDesc = value.description.split("|")
                        itemView.findViewById<TextView>(R.id.tv_service).text = "${splitDesc[1]} ${splitDesc[0]} "
                    } catch (e: Exception){
                        // Description without a "|" separator keeps the default label
                    }
                    itemView.findViewById<ImageView>(R.id.img_service)
                        .setImageResource(R.drawable.ic_gaming)
                }
                "finance" -> {
                    // split always returns at least one element, so [0] is the text before the
                    // first "/", or the whole description when there is none: "X/Y" shows "X".
                    val splitDesc = value.description.split("/")
                    itemView.findViewById<TextView>(R.id.tv_service)?.text = "${splitDesc[0]}"
                    itemView.findViewById<ImageView>(R.id.img_service)
                            .setImageResource(R.drawable.ic_money)
                }
                "paket_data" -> {
                    itemView.findViewById<TextView>(R.id.tv_service).text = "Paket Data"
                    itemView.findViewById<ImageView>(R.id.img_service)
                        .setImageResource(R.drawable.ic_paket_data)
                }
                "pln_nontag" -> {
                    itemView.findViewById<TextView>(R.id.tv_service).text = "PLN Non-Taglis"
                    itemView.findViewById<ImageView>(R.id.img_service).setImageResource(R.drawable.ic_pln_nontag)
                }
                else -> {

                }
            }

            // The listener is set again on every bind, so a recycled row reports the Transaction
            // it currently shows.
            itemView.setOnClickListener {
                listener.onHistoryClick(value)
            }
        }
    }

    /**
     * The hosting screen implements this and receives the non-null Transaction of the tapped row.
     */
    interface ItemListener{
        fun onHistoryClick(data: Transaction)
    }
}
