/*
 * Declares the Retrofit calls for a balance check and train ticketing. The ticketing calls cover
 * station list, schedule search, seat map by wagon, booking and payment, then the booking list,
 * detail, cancellation and seat change. Each returns a Deferred Response wrapping BaseResponse,
 * and all paths are relative to the base URL. Apart from the three GET lookups, each call posts a
 * form object as its body.
 */
package id.co.evdavel.kios.data.api.endpoint.v2

import id.co.evdavel.kios.data.api.response.BalanceResponse
import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.view.depayment.ticketing.models.BookDetailResponse
import id.co.evdavel.kios.view.depayment.ticketing.models.BookForm
import id.co.evdavel.kios.view.depayment.ticketing.models.BookItem
import id.co.evdavel.kios.view.depayment.ticketing.models.BookResponse
import id.co.evdavel.kios.view.depayment.ticketing.models.CancelForm
import id.co.evdavel.kios.view.depayment.ticketing.models.ChangeSeatForm
import id.co.evdavel.kios.view.depayment.ticketing.models.ChangeSeatResponse
import id.co.evdavel.kios.view.depayment.ticketing.models.DetailBookForm
import id.co.evdavel.kios.view.depayment.ticketing.models.FormSearchTrain
import id.co.evdavel.kios.view.depayment.ticketing.models.PayForm
import id.co.evdavel.kios.view.depayment.ticketing.models.PayResponse
import id.co.evdavel.kios.view.depayment.ticketing.models.SeatForm
import id.co.evdavel.kios.view.depayment.ticketing.models.Station
import id.co.evdavel.kios.view.depayment.ticketing.models.Trains
import id.co.evdavel.kios.view.depayment.ticketing.models.Wagon
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface TicketAPIService {
    /**
     * Sits outside the travel/train prefix that the other calls share.
     */
    @GET("check-balance")
    fun checkBalanceAsync(): Deferred<Response<BaseResponse<BalanceResponse>>>

    @GET("travel/train/station")
    fun getStationsAsync(): Deferred<Response<BaseResponse<List<Station>>>>

    @POST("travel/train/schedule")
    fun getTrainsAsync(@Body body: FormSearchTrain): Deferred<Response<BaseResponse<List<Trains>>>>

    @POST("travel/train/seat")
    fun getSeatsAsync(@Body body: SeatForm): Deferred<Response<BaseResponse<List<Wagon>>>>

    @POST("travel/train/book")
    fun bookAsync(@Body body: BookForm): Deferred<Response<BaseResponse<BookResponse>>>

    @POST("travel/train/payment")
    fun payAsync(@Body body: PayForm): Deferred<Response<BaseResponse<PayResponse>>>

    @GET("travel/train/booklist")
    fun getBookListAsync(): Deferred<Response<BaseResponse<List<BookItem>>>>

    @POST("travel/train/detail")
    fun getBookDetailAsync(@Body body: DetailBookForm): Deferred<Response<BaseResponse<BookDetailResponse>>>

    /**
     * Cancellation yields only a list of strings rather than a typed result model.
     */
    @POST("travel/train/cancel")
    fun cancelTrainAsync(@Body body: CancelForm): Deferred<Response<BaseResponse<List<String>>>>

    @POST("travel/train/change_seat")
    fun changeSeatsAsync(@Body body: ChangeSeatForm): Deferred<Response<BaseResponse<ChangeSeatResponse>>>
}
