/*
 * Holds a train's name, number and grade, each mapped by Gson from the JSON key named in
 * SerializedName.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TrainDetail(
    @SerializedName("name")
    @Expose
    val name: String,
    @SerializedName("number")
    @Expose
    val number: String,
    @SerializedName("grade")
    @Expose
    val grade: Grade,
)
