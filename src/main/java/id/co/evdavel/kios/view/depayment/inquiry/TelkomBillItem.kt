/*
 * Gson-mapped billing line where periode arrives as desc and nilai_tagihan as price, with both
 * amounts held as Long.
 */
package id.co.evdavel.kios.view.depayment.inquiry

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TelkomBillItem (
    @SerializedName("periode")
    @Expose
    val desc: String,

    @SerializedName("admin")
    @Expose
    val admin: Long,

    @SerializedName("nilai_tagihan")
    @Expose
    val price: Long

)
