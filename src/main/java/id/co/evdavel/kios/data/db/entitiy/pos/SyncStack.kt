package id.co.evdavel.kios.data.db.entitiy.pos

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Insert with stackId 0 so that Room generates the key.
 */
@Entity(tableName = "SyncStack")
data class SyncStack(
        @PrimaryKey(autoGenerate = true) val stackId: Int,
        val syncData: String,
        val syncType: String,
        val entity: String?
)
