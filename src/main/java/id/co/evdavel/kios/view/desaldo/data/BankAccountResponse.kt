/*
 * A bank account as returned by the server, parcelable so it can be handed between screens;
 * bankIcon is its only mutable field and has no Gson annotations.
 */
package id.co.evdavel.kios.view.desaldo.data

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BankAccountResponse(
    @Expose
    @SerializedName("id")
    val id: String,

    @Expose
    @SerializedName("namaPemilik")
    val name: String,

    @Expose
    @SerializedName("namaBank")
    val bankName: String,

    @Expose
    @SerializedName("noRekening")
    val accountNumber: String,

    var bankIcon: String? = null
) : Parcelable
