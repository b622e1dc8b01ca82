/*
 * Fills one shared cart-detail dialog from a JSON string, with the feature key choosing which
 * response type Gson parses it into and which labels and amounts are shown. The Dialog is built
 * lazily, so setData, show and dismiss all use the same instance, and setData is meant to run
 * before show so the fields hold the item's values. setData returns false for an unknown feature
 * or a null parse result, and logs and returns false on any exception.
 */
package id.co.evdavel.kios.view.depayment.cart

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import id.co.evdavel.kios.R
import id.co.evdavel.kios.data.api.response.GameInquiry
import id.co.evdavel.kios.model.depayment.EmoneyDetail
import id.co.evdavel.kios.support.capitalizeEachWord
import id.co.evdavel.kios.support.printDebugLog
import id.co.evdavel.kios.support.setFormatRupiah
import id.co.evdavel.kios.support.setFormatRupiahWithoutRp

class DialogDetailCart(context: Context) {
    private val gson: Gson by lazy { Gson() }

    /**
     * The close button, when the layout has one, dismisses this same dialog. A null lookup just
     * skips the listener.
     */
    private val dialog by lazy {
        Dialog(context, R.style.myDialogMenu).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(R.layout.dialog_detail_cart)
            findViewById<ImageView>(R.id.btn_close)?.apply {
                setOnClickListener { dismiss() }
            }
        }
    }

    fun setData(data: String, feature: String): Boolean = try {
        when (feature) {
            "v_game" -> dialog.run {
                val res = gson.fromJson(data, GameInquiry::class.java)
                if (res != null) {
                    findViewById<TextView>(R.id.tv_title)?.apply {
                        // If detail or game is null, string templating puts the text "null" into
                        // the title.
                        text = "Voucher Game ${res.detail?.game}"
                    }

                    findViewById<TextView>(R.id.tv_customer_name)?.apply {
                        text = res.username.capitalizeEachWord()
                    }

                    // Nominal is price minus commission, with each missing value counted as 0. For
                    // example, price 10000 and comission 500 show 9500 here, 500 in the admin row
                    // and 10000 as the total.
                    findViewById<TextView>(R.id.tv_nominal)?.apply {
                        text = setFormatRupiah(
                            (res.detail?.price ?: 0) -
                                    (res.detail?.comission ?: 0)
                        )
                    }

                    findViewById<TextView>(R.id.tv_admin)?.apply {
                        text = setFormatRupiah(res.detail?.comission ?: 0)
                    }

                    findViewById<TextView>(R.id.tv_total)?.apply {
                        text = setFormatRupiahWithoutRp(res.detail?.price ?: 0)
                    }

                    // The period and month rows are reused here to show a product label and the
                    // product value.
                    findViewById<TextView>(R.id.tv_periode)?.apply {
                        text = "Produk"
                    }

                    findViewById<TextView>(R.id.tv_admin_label)?.apply {
                        text = "Komisi"
                    }

                    findViewById<TextView>(R.id.tv_month)?.apply {
                        // Calling toString on a null product yields "null" rather than throwing.
                        text = res.detail?.product.toString()
                    }
                    true
                } else {
                    false
                }
            }
            "emoney" -> dialog.run {
                val res = gson.fromJson(data, EmoneyDetail::class.java)
                if (res != null) {
                    findViewById<TextView>(R.id.tv_title)?.apply {
                        text = "Detail Tagihan"
                    }

                    // Only this branch renames the name row, because the value shown is a customer
                    // number.
                    findViewById<TextView>(R.id.label_nama)?.apply {
                        text = "No. Pelanggan"
                    }

                    findViewById<TextView>(R.id.tv_customer_name)?.apply {
                        text = res.customerID
                    }

                    findViewById<TextView>(R.id.tv_nominal)?.apply {
                        text = setFormatRupiah(res.nominal)
                    }

                    findViewById<TextView>(R.id.tv_admin)?.apply {
                        text = setFormatRupiah(res.admin)
                    }

                    findViewById<TextView>(R.id.tv_total)?.apply {
                        // The total is summed here rather than read from the response. For
                        // example, nominal 50000 and admin 1500 give 51500.
                        text = setFormatRupiahWithoutRp(res.nominal + res.admin)
                    }

                    findViewById<TextView>(R.id.tv_periode)?.apply {
                        text = "Produk"
                    }

                    findViewById<TextView>(R.id.tv_admin_label)?.apply {
                        text = "Admin"
                    }

                    findViewById<TextView>(R.id.tv_month)?.apply {
                        text = res.productName
                    }
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    } catch (e: Exception) {
        printDebugLog(e)
        false
    }

    /**
     * Calling show before setData still builds the dialog, but its fields keep the layout's own
     * text.
     */
    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
