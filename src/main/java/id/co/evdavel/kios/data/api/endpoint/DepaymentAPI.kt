/*
 * Call-based Retrofit endpoints for payments, deposits, histories, customers, collectors, bill
 * inquiries, receipt printing and game tutorials, each yielding the response as a String for the
 * caller to parse. All paths are relative, so they resolve under the base URL's path. Bodies are
 * sent either as form fields (FormBody) or as prebuilt JSON text that a static Content-Type header
 * marks as JSON.
 */
package id.co.evdavel.kios.data.api.endpoint

import okhttp3.FormBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface DepaymentAPI {

    /**
     * The String body must already be serialized JSON; the header only sets its media type.
     */
    @POST("pay")
    @Headers("Content-Type: application/json")
    fun pay(@Body body: String): Call<String>

    @POST("pay/open")
    fun openPay(@Body body: FormBody): Call<String>

    @POST("pay/cart")
    @Headers("Content-Type: application/json")
    fun chartSinglePay(@Body body: String): Call<String>

    @POST("pay/close")
    fun closePay(@Body body: FormBody): Call<String>

    @POST("deposit")
    fun createTicket(@Body body: FormBody): Call<String>

    /**
     * transactionId goes into the URL query, for example
     * check-transaction-completition?transactionId=123.
     */
    @GET("check-transaction-completition")
    fun checkCompletion(@Query("transactionId") trId: String): Call<String>

    @POST("deposit-history")
    fun getDeposits(@Body body: FormBody): Call<String>

    @GET("banks")
    fun getBanks(): Call<String>

    /**
     * getHistory and getStats hit the same path: this one sends form fields, and getStats sends a
     * JSON string.
     */
    @POST("transactions-history")
    fun getHistory(@Body body: FormBody): Call<String>

    @Headers("Content-Type: application/json")
    @POST("transactions-history")
    fun getStats(@Body body: String): Call<String>

    @POST("mutation-history")
    fun getMutasi(@Body body: FormBody): Call<String>

    /**
     * These config, profile and update-check calls, like the customer calls below, take the
     * Authorization value per call; the other methods here set none themselves.
     */
    @GET("config")
    fun getConfig(@Header("Authorization") token: String) : Call<String>

    @GET("profile")
    fun checkProfile(@Header("Authorization") token: String): Call<String>

    @GET("check-update")
    fun checkUpdateConfig(@Header("Authorization") token: String): Call<String>

    @GET("check-balance")
    fun checkBalance(): Call<String>

    @GET("merchant-performance")
    fun getMissions(): Call<String>

    @POST("customers")
    fun getCustomer(@Header("Authorization") token: String, @Body body: FormBody): Call<String>

    @POST("customers/create")
    @Headers("Content-Type: application/json")
    fun createCustomer(@Header("Authorization") token: String, @Body body: String): Call<String>

    @POST("customers/delete")
    fun deleteCustomer(@Header("Authorization") token: String, @Body body: FormBody): Call<String>

    /**
     * Collectors are listed and deleted with form POSTs, created with a JSON POST to
     * collectors/create, and updated with a JSON PUT on the list path.
     */
    @POST("collectors")
    fun getCollector(@Body body: FormBody): Call<String>

    @POST("collectors/create")
    @Headers("Content-Type: application/json")
    fun createCollector(@Body body: String): Call<String>

    @PUT("collectors")
    @Headers("Content-Type: application/json")
    fun updateCollector(@Body body: String): Call<String>

    @POST("collectors/delete")
    fun deleteCollector(@Body body: FormBody): Call<String>

    /**
     * Each inquiry posts a form body to its product's own path and returns the result as a String.
     */
    @POST("inquiry/finance")
    fun inquiryFinance(@Body body: FormBody): Call<String>

    @POST("inquiry/telkom")
    fun inquiryTelkom(@Body body: FormBody): Call<String>

    @POST("inquiry/pdam")
    fun inquiryPDAM(@Body body: FormBody): Call<String>

    @POST("inquiry/bpjs/kesehatan")
    fun inquiryBPJS(@Body body: FormBody): Call<String>

    @POST("inquiry/game/check-player-id")
    fun inquiryGame(@Body body: FormBody): Call<String>

    @POST("inquiry/pln/prepaid")
    fun inquiryPLNPre(@Body body: FormBody): Call<String>

    @POST("inquiry/pln/postpaid")
    fun inquiryPLNPost(@Body body: FormBody): Call<String>

    @POST("inquiry/pln/nontaglis")
    fun inquiryPLNNonTag(@Body body: FormBody): Call<String>

    @POST("print")
    fun printNota(@Body body: FormBody): Call<String>

    /**
     * The tutorial calls take no arguments and differ only in path.
     */
    @GET("tutorial/ml")
    fun helpMLBB(): Call<String>

    @GET("tutorial/ff")
    fun helpFF(): Call<String>

    @GET("tutorial/pubg")
    fun helpPUBG(): Call<String>

    @GET("tutorial/aov")
    fun helpAOV(): Call<String>

}
