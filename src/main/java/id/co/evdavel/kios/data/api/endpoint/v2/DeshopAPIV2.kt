/*
 * Coroutine Retrofit endpoints for a shop's open status, schedule, categories and product lists,
 * each returning a Deferred Response around a BaseResponse.
 */
package id.co.evdavel.kios.data.api.endpoint.v2

import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.view.deshop.data.models.AddCategyRequest
import id.co.evdavel.kios.view.deshop.data.models.ChangeStatusRequest
import id.co.evdavel.kios.view.deshop.data.models.DeshopScheduleModel
import id.co.evdavel.kios.view.deshop.data.models.LoadProductRequest
import id.co.evdavel.kios.view.deshop.data.models.StatusResponse

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DeshopAPIV2 {

    /**
     * GET and POST share this path: POST changes the status, and GET reads it back as
     * StatusResponse.
     */
    @POST("/merchant/general/status")
    fun changeMerchantStatusAsync(@Body request: ChangeStatusRequest): Deferred<Response<BaseResponse<Any>>>

    @GET("/merchant/general/status")
    fun getMerchantStatusAsync(): Deferred<Response<BaseResponse<StatusResponse>>>

    /**
     * Schedules are written to timesetting one model at a time but read from schedule as a list of
     * the same model.
     */
    @POST("/merchant/general/timesetting")
    fun changeSchedulelAsync(@Body request: DeshopScheduleModel): Deferred<Response<BaseResponse<Any>>>

    @GET("/merchant/general/schedule")
    fun getScheduleAsync(): Deferred<Response<BaseResponse<List<DeshopScheduleModel>>>>

    @POST("merchant/category")
    fun addCategoryAsync(@Body request: AddCategyRequest): Deferred<Response<BaseResponse<Any>>>

    /**
     * Leading-slash paths resolve from the host root, while the category and product paths resolve
     * under the base URL. loadProductAsync posts with no body.
     */
    @POST("merchant/product/list")
    fun loadProductAsync(): Deferred<Response<BaseResponse<Any>>>

    @POST("merchant/product/list/category")
    fun loadProductByCategoryAsync(@Body request: LoadProductRequest): Deferred<Response<BaseResponse<Any>>>

}
