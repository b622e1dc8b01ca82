package id.co.evdavel.kios.data.db.entitiy.pos

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pos_cashier")
data class Cashier(
    @PrimaryKey val id: Long
)
