/*
 * Fills one payment product row from a Product and its Service: the admin fee and commission as
 * rupiah text, an availability badge from the product's open flag, and a service label and logo.
 * Three when blocks run in order: status, then service code, then product code. The product-code
 * block runs last, so its logo replaces any logo the service block set. Fields whose case is not
 * matched keep whatever the view already shows.
 */
package id.co.evdavel.kios.view.depayment.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.db.entitiy.Product
import id.co.evdavel.kios.data.db.entitiy.Service
import id.co.evdavel.kios.support.capitalizeEachWord
import id.co.evdavel.kios.support.setFormatRupiah

class ProductVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * A null product leaves every view untouched, and service is read only when data is non-null.
     */
    fun bind(data: Product?, service: Service) {
        data?.let {
            itemView.findViewById<TextView>(R.id.tv_admin)?.text = setFormatRupiah(it.admin)
            itemView.findViewById<TextView>(R.id.tv_comission)?.text = setFormatRupiah(it.commission)

            // Only open values 1 and 2 change the badge; any other value, for example 0, leaves
            // the tv_status text and background as they were.
            when (it.open) {
                1 -> { // buka
                    itemView.findViewById<TextView>(R.id.tv_status)?.text = "Ada"
                    itemView.findViewById<TextView>(R.id.tv_status)
                        ?.setBackgroundResource(R.drawable.bg_green_highlight)
                }
                2 -> { // gangguan
                    itemView.findViewById<TextView>(R.id.tv_status)?.text = "Gangguan"
                    itemView.findViewById<TextView>(R.id.tv_status)
                        ?.setBackgroundResource(R.drawable.bg_red_highlight)
                }
            }

            // Labels come either from fixed text or from the product's name: finance and pdam pass
            // the name through capitalizeEachWord, while pln_pre and pln_nontag show it unchanged.
            // An unlisted code sets neither label nor logo.
            when (service.code) {
                "telkom" -> {
                    itemView.findViewById<TextView>(R.id.tv_service).text = "Telkom Indihome"
                    itemView.findViewById<ImageView>(R.id.img_service)
                            .setImageResource(R.drawable.ic_indihome)
                }

                "finance" -> {
                    itemView.findViewById<TextView>(R.id.tv_service).text = it.name.capitalizeEachWord()
                }
                "pln_pos" -> {
                    itemView.findViewById<TextView>(R.id.tv_service).text = "PLN Pascabayar"
                    itemView.findViewById<ImageView>(R.id.img_service)
                            .setImageResource(R.drawable.ic_pln)
                }
                "pln_pre" -> { // pln
                    itemView.findViewById<TextView>(R.id.tv_service).text = it.name
                    itemView.findViewById<ImageView>(R.id.img_service)
                            .setImageResource(R.drawable.ic_pln_pra)
                }
                "bpjs" -> {
                    itemView.findViewById<TextView>(R.id.tv_service).text = "BPJS Kesehatan"
                    itemView.findViewById<ImageView>(R.id.img_service)
                            .setImageResource(R.drawable.ic_bpjs_logo)
                }
                "pdam" -> { // pdam
                    itemView.findViewById<TextView>(R.id.tv_service).text = it.name.capitalizeEachWord()
                    itemView.findViewById<ImageView>(R.id.img_service)
                        .setImageResource(R.drawable.ic_pdam)
                }
                "pln_nontag" -> { // pln non taglis
                    itemView.findViewById<TextView>(R.id.tv_service).text = it.name
                    itemView.findViewById<ImageView>(R.id.img_service)
                        .setImageResource(R.drawable.ic_pln_nontag)
                }
            }


            // This runs after the service block, so for a matching code such as FNBAF this logo is
            // the one shown, even if a service case set another.
            when(it.code) {
                "FNMF" -> {
                    itemView.findViewById<ImageView>(R.id.img_service)
                            .setImageResource(R.drawable.fnc_mf)
                }
                "FNBAF" -> {
                    itemView.findViewById<ImageView>(R.id.img_service)
                            .setImageResource(R.drawable.fnc_baf)
                }
                "FNFIF" -> {
                    itemView.findViewById<ImageView>(R.id.img_service)
                            .setImageResource(R.drawable.fnc_fif)
                }
                "FNMAF" -> {
                    itemView.findViewById<ImageView>(R.id.img_service)
                            .setImageResource(R.drawable.fnc_maf)
                }
                "FNWOM" -> {
                    itemView.findViewById<ImageView>(R.id.img_service)
                            .setImageResource(R.drawable.fnc_wom)
                }
                "FNCLMB" -> {
                    itemView.findViewById<ImageView>(R.id.img_service)
                            .setImageResource(R.drawable.fnc_columbia)
                }
                "FNMEGA" -> {
                    itemView.findViewById<ImageView>(R.id.img_service)
                            .setImageResource(R.drawable.fnc_mcf)
                }
                "FNWOMB" -> {
                    itemView.findViewById<ImageView>(R.id.img_service)
                            .setImageResource(R.drawable.fnc_wom)
                }
            }

        }
    }
}
