/*
 * Parcelable record of a status string with two integer identifiers.
 */
package id.co.evdavel.kios.model.depayment

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TransactionStatus(
    val trId : Int,
    val id: Int,
    val status: String
): Parcelable
