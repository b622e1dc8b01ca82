package id.co.evdavel.kios.data.db.entitiy

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A depayment service from the stored config; prepaid is 0 for postpaid bills.
 */
@Entity(tableName = "service")
data class Service(
    @PrimaryKey
    val id: Int,
    val code: String,
    val name: String,
    val prepaid: Int
)
