/*
 * Handles data access for the ticketing home screen by combining three sources. Remote station and
 * booking lists come through BaseRepository's callAPI, and station rows are written to and counted
 * in the local DAO on the IO dispatcher. Search-form values and the saved-stations flag go to
 * FormCache.
 */
package id.co.evdavel.kios.view.depayment.ticketing.home

import android.content.Context
import id.co.evdavel.kios.data.api.endpoint.v2.TicketAPIService
import id.co.evdavel.kios.data.db.entitiy.TicketDao
import id.co.evdavel.kios.support.base.BaseRepository
import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.view.depayment.ticketing.models.BookItem
import id.co.evdavel.kios.view.depayment.ticketing.models.Station
import id.co.evdavel.kios.view.depayment.ticketing.utils.FormCache
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TicketHomeRepository(
    private val api: TicketAPIService,
    private val db: TicketDao,
    private val cache: FormCache,
    context: Context
) : BaseRepository() {

    suspend fun getStations(): BaseResponse<List<Station>> {
        return callAPI { api.getStationsAsync() }
    }

    suspend fun updateAllStation(station: List<Station>): Boolean {
        // The DAO write runs on Dispatchers.IO inside executeUpdate, whose Boolean becomes the
        // result.
        return executeUpdate { withContext(Dispatchers.IO) { db.updateStation(station) } }
    }

    suspend fun countStation(): Int? {
        // Null is possible because the count goes through executeQuery, whose nullable result is
        // passed on as is.
        return executeQuery { withContext(Dispatchers.IO) { db.countStation() } }
    }

    fun isSavedStations() =
        cache.isSavedStations()

    fun setSavedStations(isSavedStation: Boolean) =
        cache.setSavedStations(isSavedStation)

    /**
     * Each form value goes into FormCache as a separate write; dateReturn is passed through even
     * when null.
     */
    fun saveForm(depart: Station, arrive: Station, dateGo: Calendar, dateReturn: Calendar?,
                 adultCount: Int, babyCount: Int) {
        cache.saveArrive(arrive)
        cache.saveDepart(depart)
        cache.setDateGo(dateGo)
        cache.setDateReturn(dateReturn)
        cache.setAdultCount(adultCount)
        cache.setBabyCount(babyCount)
    }

    suspend fun getBooList(): BaseResponse<List<BookItem>> {
        return callAPI { api.getBookListAsync() }
    }
}
