/*
 * Holds one service entry that Gson reads, with its numeric id, code, name, an integer prepaid
 * field and its list of ProductConfig entries.
 */
package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ServiceConfig(

        @Expose
        @SerializedName("id")
        val id: Int,

        @Expose
        @SerializedName("code")
        val code: String,

        @Expose
        @SerializedName("name")
        val name: String,

        @Expose
        @SerializedName("prepaid")
        val prepaid: Int,

        @Expose
        @SerializedName("products")
        val products: List<ProductConfig>
)
