/*
 * Builds a train search request from the two station codes and the outbound date held in the form
 * cache. It then sends the request through the ticket API inside the inherited callAPI.
 */
package id.co.evdavel.kios.view.depayment.ticketing.trains

import android.content.Context
import id.co.evdavel.kios.data.api.endpoint.v2.TicketAPIService
import id.co.evdavel.kios.support.base.BaseRepository
import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.view.depayment.ticketing.models.FormSearchTrain
import id.co.evdavel.kios.view.depayment.ticketing.models.Trains
import id.co.evdavel.kios.view.depayment.ticketing.utils.FormCache

class SeachTrainRepository(
    private val api: TicketAPIService,
    val cache: FormCache,
    context: Context
) : BaseRepository() {

    suspend fun getTrains(origin: String, destination: String): BaseResponse<List<Trains>> {
        // The date is read from the cache on each call, so it matches whatever the form saved
        // last.
        val train = FormSearchTrain(
            origin,
            destination,
            cache.getDateGoFormatted()
        )
        return callAPI {
            api.getTrainsAsync(train)
        }
    }

}
