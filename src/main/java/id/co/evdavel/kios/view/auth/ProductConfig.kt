package id.co.evdavel.kios.view.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One product of a depayment service in the config; open is 1 while it can be sold.
 */
data class ProductConfig(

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
        @SerializedName("description")
        val description: String,

        @Expose
        @SerializedName("price")
        val price: Int,

        @Expose
        @SerializedName("admin")
        val admin: Int,

        @Expose
        @SerializedName("commission")
        val commission: Int,

        @Expose
        @SerializedName("nominal")
        val nominal: Int,

        @Expose
        @SerializedName("open")
        val open: Int
)
