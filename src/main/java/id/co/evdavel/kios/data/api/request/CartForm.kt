/*
 * Holds a checkout request that Gson turns into JSON: amounts as strings, the DepaymentCart items,
 * latitude, longitude and a PIN.
 */
package id.co.evdavel.kios.data.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import id.co.evdavel.kios.data.db.entitiy.DepaymentCart

data class CartForm(
    @SerializedName("price")
    @Expose
    var price:String,
    @SerializedName("admin")
    @Expose
    var admin:String,
    @SerializedName("commission")
    @Expose
    var commission:String,
    @SerializedName("carts")
    @Expose
    var carts:List<DepaymentCart>,
    @SerializedName("latitude")
    @Expose
    var lat:String,
    @SerializedName("longitude")
    @Expose
    var lon:String,
    @SerializedName("pin")
    @Expose
    var pin:String=""
)
