/*
 * Gathers registration details for Gson: a name, prov, kab, kec and kel, an address, coordinates
 * and user credentials.
 */
package id.co.evdavel.kios.data.api.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RegisterForm(
    @SerializedName("name")
    var loketName:String="",
    @SerializedName("provinsi")
    var prov:String="",
    @SerializedName("kabupaten")
    var kab:String="",
    @SerializedName("kecamatan")
    var kec:String="",
    @SerializedName("kelurahan")
    var kel:String="",
    @SerializedName("address")
    var address:String="",
    @SerializedName("latitude")
    var lat:String="0",
    @SerializedName("longitude")
    var lon:String="0",
    @SerializedName("username")
    var username:String="",
    @SerializedName("useremail")
    var email:String="",
    @SerializedName("userphone")
    var phone:String="",
    @SerializedName("userpassword")
    var pass:String=""
    
) : Parcelable
