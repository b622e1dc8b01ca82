/*
 * Wraps the key in percent signs, so "bar" reaches the DAO as "%bar%", and returns the DAO's
 * LiveData unchanged.
 */
package id.co.evdavel.kios.view.depayment.ticketing.stations

import androidx.lifecycle.LiveData
import id.co.evdavel.kios.data.db.entitiy.TicketDao
import id.co.evdavel.kios.view.depayment.ticketing.models.Station

class StationSearchRepository(private val db: TicketDao) {

    fun searchStation(key: String): LiveData<List<Station>> {
        return db.searchStation("%$key%")
    }

}
