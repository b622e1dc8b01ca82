/*
 * Room row and Gson model for one depayment cart item, stored in AppDB's cart table. The Exposed
 * fields carry the JSON names, while details has no Gson annotation.
 */
package id.co.evdavel.kios.data.db.entitiy

import androidx.room.Entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The key is customerNumber plus productId, not id, so inserting the same customer and product
 * with REPLACE overwrites the earlier item. Amounts such as price, admin and commission are kept
 * as text.
 */
@Entity(primaryKeys = ["customerNumber", "productId"], tableName = "cart")
data class DepaymentCart (
        @Expose @SerializedName("id")
        var id: Int,
        @Expose @SerializedName("serviceId")
        val serviceId: Int,
        @Expose @SerializedName("productId")
        val productId: Int,
        @Expose @SerializedName("serviceCode")
        val serviceCode: String,
        @Expose @SerializedName("customerNumber")
        val customerNumber: String,
        @Expose @SerializedName("customerName")
        val customerName: String,
        @Expose @SerializedName("description")
        val description: String,
        @Expose @SerializedName("price")
        var price: String,
        @Expose @SerializedName("admin")
        var admin: String,
        @Expose @SerializedName("commission")
        var commission: String,
        @Expose @SerializedName("data")
        var data: String,
        val details: String,
        @Expose @SerializedName("transactionId")
        var transactionId: Int = 0,
        @Expose @SerializedName("transactionPin")
        var transactionPin: String = ""
)
