package id.co.evdavel.kios.data.db.entitiy

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import id.co.evdavel.kios.view.depayment.ticketing.models.Station

/**
 * The train stations list, kept as fetched from the ticketing API.
 */
@Dao
abstract class TicketDao {

    @Query("SELECT COUNT(*) FROM station")
    abstract fun countStation(): Int

    /**
     * Matches the pattern against station code, name or city.
     */
    @Query("SELECT * FROM station WHERE stationCode LIKE :like OR stationName LIKE :like OR stationCity LIKE :like ORDER BY stationName ASC")
    abstract fun searchStation(like: String): LiveData<List<Station>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertStations(stations: List<Station>)

    @Query("DELETE FROM station")
    protected abstract fun clearStations()

    /**
     * Replaces every stored station with the given list in one transaction.
     */
    @Transaction
    open fun updateStation(stations: List<Station>) {
        clearStations()
        insertStations(stations)
    }
}
