package id.co.evdavel.kios.data.db.entitiy

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "period")
data class DepaymentPeriod(
    @PrimaryKey
    val id: Int,
    val period: String
)
