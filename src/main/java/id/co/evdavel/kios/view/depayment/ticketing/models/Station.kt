/*
 * Stores a station both as a row of the Room table "station" and as a JSON record read by Gson
 * from the keys id_stasiun, nama_stasiun, nama_kota and is_active.
 */
package id.co.evdavel.kios.view.depayment.ticketing.models

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * id has no JSON key and defaults to 0, which Room treats as unset and replaces with a generated
 * key on insert.
 */
@Entity(tableName = "station")
data class Station (
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @SerializedName("id_stasiun")
    @Expose
    val stationCode: String,
    @SerializedName("nama_stasiun")
    @Expose
    val stationName: String,
    @SerializedName("nama_kota")
    @Expose
    val stationCity: String,
    @SerializedName("is_active")
    @Expose
    val is_active: Int
)
