/*
 * Room table of sync records held as strings; stackId defaults to 0 so Room assigns the key on
 * insert, and syncType maps to column type.
 */
package id.co.evdavel.kios.data.db.entitiy.pos

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sync_stacks")
data class SyncStack(
        @PrimaryKey(autoGenerate = true) val stackId: Int = 0,
        val syncData: String,
        @ColumnInfo(name = "type") val syncType: String,
        val entity: String?
)
