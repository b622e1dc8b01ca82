/*
 * Stores and queries notification payloads in AppDB's notification table.
 */
package id.co.evdavel.kios.data.db.dao.depayment

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import id.co.evdavel.kios.model.NotificationPayload

@Dao
interface NotificationDao {
    @Query("SELECT * FROM notification")
    fun loadAll(): List<NotificationPayload>

    /**
     * REPLACE overwrites a stored notification with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg notification: NotificationPayload)

    @Delete
    fun delete(vararg cart: NotificationPayload)

    @Update
    fun updateNotif(vararg notif: NotificationPayload)

    /**
     * Deletes every notification, whatever its tag.
     */
    @Query("DELETE FROM notification")
    fun clearDepayment()

    /**
     * Only rows with readStat 0 count as unread, returned newest first by timestamp.
     */
    @Query("SELECT * FROM notification WHERE readStat IS 0 ORDER BY timestamp DESC")
    fun getUnreadNotif(): MutableList<NotificationPayload>?

    @Query("SELECT * FROM notification WHERE tag IS 'depayment' ORDER BY timestamp DESC")
    fun loadDepayment(): List<NotificationPayload>
}
