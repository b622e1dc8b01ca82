/*
 * Exposes the ticket booking operations: detail lookup, payment, balance check and cancellation.
 * Each one is a suspend function that wraps the matching TicketAPIService call in BaseRepository's
 * callAPI and returns its BaseResponse.
 */
package id.co.evdavel.kios.view.depayment.ticketing.detail

import android.content.Context

import id.co.evdavel.kios.data.api.endpoint.v2.TicketAPIService
import id.co.evdavel.kios.data.api.response.BalanceResponse
import id.co.evdavel.kios.support.base.BaseRepository
import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.view.depayment.ticketing.models.BookDetailResponse
import id.co.evdavel.kios.view.depayment.ticketing.models.CancelForm
import id.co.evdavel.kios.view.depayment.ticketing.models.DetailBookForm
import id.co.evdavel.kios.view.depayment.ticketing.models.PayForm
import id.co.evdavel.kios.view.depayment.ticketing.models.PayResponse

class TicketDetailBookRepository(
    private val api: TicketAPIService,
    context: Context
) :
    BaseRepository() {
    /**
     * Callers must be in a coroutine, because every method here suspends.
     */
    suspend fun getBookDetail(body: DetailBookForm): BaseResponse<BookDetailResponse> = callAPI { api.getBookDetailAsync(body) }

    suspend fun pay(form: PayForm): BaseResponse<PayResponse> = callAPI { api.payAsync(form) }

    suspend fun getBalance(): BaseResponse<BalanceResponse> = callAPI { api.checkBalanceAsync() }

    /**
     * The cancellation result comes back typed as a list of strings.
     */
    suspend fun cancel(cancelForm: CancelForm): BaseResponse<List<String>> = callAPI { api.cancelTrainAsync(cancelForm) }

}
