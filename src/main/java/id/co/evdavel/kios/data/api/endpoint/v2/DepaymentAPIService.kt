/*
 * Coroutine counterpart to the depayment calls: each method returns a Deferred holding the
 * Retrofit Response with a typed BaseResponse body, so callers await it and check both the HTTP
 * status and the payload themselves. Except for the two FormBody calls, the converter serializes
 * request objects into the bodies. No method takes an Authorization argument, so any auth has to
 * come from the HTTP client.
 */
package id.co.evdavel.kios.data.api.endpoint.v2

import id.co.evdavel.kios.data.api.response.CustomerResponse
import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.view.auth.CheckConfigResponse
import id.co.evdavel.kios.view.auth.DepaymentCheckCredRequest
import id.co.evdavel.kios.view.auth.DepaymentLoginRequest
import id.co.evdavel.kios.view.auth.DepaymentLoginResponse
import id.co.evdavel.kios.view.auth.DepaymentProfileResponse
import id.co.evdavel.kios.view.auth.DepaymentRegisterRequest
import id.co.evdavel.kios.view.auth.ServiceConfig
import id.co.evdavel.kios.view.depayment.collective.customer.CustomerAddMultiRequest
import id.co.evdavel.kios.view.depayment.collective.customer.CustomerForm
import id.co.evdavel.kios.view.depayment.inquiry.BPJSDetail
import id.co.evdavel.kios.view.depayment.inquiry.BPJSInquiryRequest
import id.co.evdavel.kios.view.depayment.inquiry.BaseInquiryResponse
import id.co.evdavel.kios.view.depayment.inquiry.FinanceDetail
import id.co.evdavel.kios.view.depayment.inquiry.FinanceInquiryRequest
import id.co.evdavel.kios.view.depayment.inquiry.OnlyIDInquiryRequest
import id.co.evdavel.kios.view.depayment.inquiry.PDAMDetail
import id.co.evdavel.kios.view.depayment.inquiry.PDAMInquiryRequest
import id.co.evdavel.kios.view.depayment.inquiry.PLNDetail
import id.co.evdavel.kios.view.depayment.inquiry.PLNPreInquiryRequest
import id.co.evdavel.kios.view.depayment.inquiry.TelkomDetail

import kotlinx.coroutines.Deferred

import okhttp3.FormBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DepaymentAPIService {

    /**
     * With CoroutineCallAdapterFactory the request is enqueued as soon as the method is called,
     * and a non-2xx status completes the Deferred with an error Response instead of throwing.
     * Cancelling the Deferred cancels the HTTP call.
     */
    @GET("config")
    fun getConfigAsync(): Deferred<Response<BaseResponse<List<ServiceConfig>>>>

    @GET("check-update")
    fun checkUpdateConfigAsync(): Deferred<Response<BaseResponse<CheckConfigResponse>>>

    @GET("profile")
    fun getProfileAsync(): Deferred<Response<BaseResponse<DepaymentProfileResponse>>>

    /**
     * With Any as the payload type, Gson maps the data into generic maps, lists or primitives
     * rather than a model class.
     */
    @POST("validate-credentials")
    fun checkCredsAsync(@Body request: DepaymentCheckCredRequest): Deferred<Response<BaseResponse<Any>>>

    /**
     * Customer lookup and deletion still post form fields, unlike creation, which serializes
     * CustomerForm or CustomerAddMultiRequest.
     */
    @POST("customers")
    fun getCustomerAsync(@Body body: FormBody): Deferred<Response<BaseResponse<CustomerResponse>>>

    @POST("customers/create")
    fun createCustomerAsync(@Body body: CustomerForm): Deferred<Response<BaseResponse<Any>>>

    @POST("customers/createMany")
    fun createMultiCustomerAsync(@Body body: CustomerAddMultiRequest): Deferred<Response<BaseResponse<Any>>>

    @POST("customers/delete")
    fun deleteCustomerAsync(@Body body: FormBody): Deferred<Response<BaseResponse<Any>>>

    /**
     * Inquiries wrap a product-specific detail in BaseInquiryResponse; PLN prepaid and nontaglis
     * use Any, so their details stay untyped.
     */
    @POST("inquiry/bpjs/kesehatan")
    fun inquiryBPJSAsync(@Body request: BPJSInquiryRequest)
            : Deferred<Response<BaseResponse<BaseInquiryResponse<BPJSDetail>>>>

    @POST("inquiry/finance")
    fun inquiryFinanceAsync(@Body request: FinanceInquiryRequest)
            : Deferred<Response<BaseResponse<BaseInquiryResponse<FinanceDetail>>>>

    @POST("inquiry/pdam")
    fun inquiryPDAMAsync(@Body request: PDAMInquiryRequest)
            : Deferred<Response<BaseResponse<BaseInquiryResponse<PDAMDetail>>>>

    /**
     * OnlyIDInquiryRequest is shared by the nontaglis, postpaid and Telkom inquiries.
     */
    @POST("inquiry/pln/nontaglis")
    fun inquiryPLNNonAsync(@Body request: OnlyIDInquiryRequest)
            : Deferred<Response<BaseResponse<BaseInquiryResponse<Any>>>>

    @POST("inquiry/pln/postpaid")
    fun inquiryPLNPostAsync(@Body request: OnlyIDInquiryRequest)
            : Deferred<Response<BaseResponse<BaseInquiryResponse<PLNDetail>>>>

    @POST("inquiry/pln/prepaid")
    fun inquiryPLNPreAsync(@Body request: PLNPreInquiryRequest)
            : Deferred<Response<BaseResponse<BaseInquiryResponse<Any>>>>

    @POST("inquiry/telkom")
    fun inquiryTelkomAsync(@Body request: OnlyIDInquiryRequest)
            : Deferred<Response<BaseResponse<BaseInquiryResponse<TelkomDetail>>>>

    /**
     * login and register use the same envelope; only login returns a payload model.
     */
    @POST("login")
    fun loginAsync(@Body request: DepaymentLoginRequest): Deferred<Response<BaseResponse<DepaymentLoginResponse>>>

    @POST("register")
    fun registerAsync(@Body request: DepaymentRegisterRequest): Deferred<Response<BaseResponse<Any>>>
}
