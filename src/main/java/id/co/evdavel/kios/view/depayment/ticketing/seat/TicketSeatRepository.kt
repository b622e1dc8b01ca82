/*
 * Gives the seat screen suspend access to two ticketing endpoints. Each method passes its form to
 * one TicketAPIService call inside BaseRepository.callAPI and returns the BaseResponse that
 * callAPI builds.
 */
package id.co.evdavel.kios.view.depayment.ticketing.seat

import android.content.Context
import id.co.evdavel.kios.data.api.endpoint.v2.TicketAPIService
import id.co.evdavel.kios.support.base.BaseRepository
import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.view.depayment.ticketing.models.ChangeSeatForm
import id.co.evdavel.kios.view.depayment.ticketing.models.ChangeSeatResponse
import id.co.evdavel.kios.view.depayment.ticketing.models.SeatForm
import id.co.evdavel.kios.view.depayment.ticketing.models.Wagon
import id.co.evdavel.kios.view.depayment.ticketing.utils.FormCache

class TicketSeatRepository(
    private val api: TicketAPIService,
    val cache: FormCache,
    context: Context
) : BaseRepository() {

    suspend fun getSeats(body: SeatForm): BaseResponse<List<Wagon>> = callAPI {
        api.getSeatsAsync(body)
    }

    /**
     * Uses the same callAPI path as getSeats, so failures come back the same way.
     */
    suspend fun changeSeat(body: ChangeSeatForm): BaseResponse<ChangeSeatResponse> = callAPI {
        api.changeSeatsAsync(body)
    }

}
