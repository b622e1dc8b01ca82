/*
 * Supplies data for the passengers screen: cached passenger data from FormCache, exposed as a live
 * shared-preference string, and the booking request. The booking request runs the suspend API call
 * through BaseRepository.callAPI and returns its BaseResponse.
 */
package id.co.evdavel.kios.view.depayment.ticketing.passengers

import android.content.Context
import id.co.evdavel.kios.data.api.endpoint.v2.TicketAPIService
import id.co.evdavel.kios.support.base.BaseRepository
import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.support.custom.StringLiveSharedPreference
import id.co.evdavel.kios.view.depayment.ticketing.models.BookForm
import id.co.evdavel.kios.view.depayment.ticketing.models.BookResponse
import id.co.evdavel.kios.view.depayment.ticketing.utils.FormCache

class TicketPassengersRepository(private val api: TicketAPIService,
                                 val cache: FormCache,
                                 context: Context
): BaseRepository() {

    val passenger: StringLiveSharedPreference = cache.getLivePassengerData()

    /**
     * Must be called from a coroutine, and the response wraps a BookResponse.
     */
    suspend fun book(body: BookForm): BaseResponse<BookResponse> = callAPI {
        api.bookAsync(body)
    }
}
