/*
 * Coroutine Retrofit endpoints for the merchant balance: reading it, checking verification, paging
 * history, topping up, withdrawing and managing payout bank accounts. Each returns a Deferred
 * Response wrapping a BaseResponse, and all paths are relative to the base URL.
 */
package id.co.evdavel.kios.data.api.endpoint.v2

import id.co.evdavel.kios.model.CheckVerificationResponse
import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.view.desaldo.data.AddBankAccountRequest
import id.co.evdavel.kios.view.desaldo.data.BankAccountResponse
import id.co.evdavel.kios.view.desaldo.data.CancelTopUpRequest
import id.co.evdavel.kios.view.desaldo.data.CancelWithdrawRequest
import id.co.evdavel.kios.view.desaldo.data.DeleteBankAccountRequest
import id.co.evdavel.kios.view.desaldo.data.DesaldoBank
import id.co.evdavel.kios.view.desaldo.data.DetailTopUpRequest
import id.co.evdavel.kios.view.desaldo.data.DetailWithdrawRequest
import id.co.evdavel.kios.view.desaldo.data.HistoryRequest
import id.co.evdavel.kios.view.desaldo.data.HistoryResponse
import id.co.evdavel.kios.view.desaldo.data.TopUpRequest
import id.co.evdavel.kios.view.desaldo.data.TopUpResponse
import id.co.evdavel.kios.view.desaldo.data.WithdrawRequest
import id.co.evdavel.kios.view.desaldo.data.WithdrawResponse

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DesaldoAPI {

    /**
     * The balance is read as a Long, so Gson can only parse it if the JSON value is a whole
     * number.
     */
    @GET("merchant/balance")
    fun getSaldoAsync(): Deferred<Response<BaseResponse<Long>>>

    @GET("merchant/balance/verify")
    fun checkVerificationAsync(): Deferred<Response<BaseResponse<CheckVerificationResponse>>>

    /**
     * The history filter travels in a HistoryRequest body, hence a POST rather than a GET.
     */
    @POST("merchant/balance/transaction/history")
    fun getHistoryAsync(@Body request: HistoryRequest): Deferred<Response<BaseResponse<HistoryResponse>>>

    /**
     * Top-up and withdraw each have request, cancel and detail calls; the detail call returns the
     * same response type as the original request.
     */
    @POST("merchant/balance/topup/request")
    fun topUpAsync(@Body request: TopUpRequest): Deferred<Response<BaseResponse<TopUpResponse>>>

    @POST("merchant/balance/topup/cancel")
    fun cancelTopUpAsync(@Body request: CancelTopUpRequest): Deferred<Response<BaseResponse<Any>>>

    @POST("merchant/balance/topup/detail")
    fun getTopUpDetailAsync(@Body request: DetailTopUpRequest): Deferred<Response<BaseResponse<TopUpResponse>>>

    /**
     * This bank list sits under the top-up path, separate from the merchant's own accounts under
     * merchant/balance/bank.
     */
    @GET("merchant/balance/topup/bank")
    fun getBankListAsync(): Deferred<Response<BaseResponse<List<DesaldoBank>>>>

    /**
     * GET and POST share merchant/balance/bank: GET lists the accounts and POST adds one, while
     * deletion posts to a separate delete path.
     */
    @GET("merchant/balance/bank")
    fun getBankAccountAsync(): Deferred<Response<BaseResponse<List<BankAccountResponse>>>>

    @POST("merchant/balance/bank/delete")
    fun deleteBankAccountAsync(@Body request: DeleteBankAccountRequest): Deferred<Response<BaseResponse<Any>>>

    @POST("merchant/balance/bank")
    fun addBankAccountAsync(@Body request: AddBankAccountRequest): Deferred<Response<BaseResponse<Any>>>

    @POST("merchant/balance/withdraw/request")
    fun withdrawAsync(@Body request: WithdrawRequest): Deferred<Response<BaseResponse<WithdrawResponse>>>

    @POST("merchant/balance/withdraw/cancel")
    fun cancelWithdrawAsync(@Body request: CancelWithdrawRequest): Deferred<Response<BaseResponse<Any>>>

    @POST("merchant/balance/withdraw/detail")
    fun withdrawDetailAsync(@Body request: DetailWithdrawRequest): Deferred<Response<BaseResponse<WithdrawResponse>>>
}
