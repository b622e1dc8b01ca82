package id.co.evdavel.kios.data.db.entitiy.pos

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pos_printer_setup")
data class PrinterSetup(
    @PrimaryKey val id: Long
)
