/*
 * Holds an intent string with optional, nullable data, read from JSON and passable between Android
 * components as a Parcelable.
 */
package id.co.evdavel.kios.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Action(
    @SerializedName("intent")
    val intent: String,
    @SerializedName("data")
    val data: String?
) : Parcelable
