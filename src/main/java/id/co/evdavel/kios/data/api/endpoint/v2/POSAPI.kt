/*
 * Declares the Retrofit calls that back up and restore point-of-sale data. They fetch the stored
 * backup, store a new one, delete entries and upload an image as multipart.
 */
package id.co.evdavel.kios.data.api.endpoint.v2

import id.co.evdavel.kios.support.base.BaseResponse
import id.co.evdavel.kios.view.pos.utils.BackupRequest
import id.co.evdavel.kios.view.pos.utils.DataBackup
import id.co.evdavel.kios.view.pos.utils.DeleteRequest
import kotlinx.coroutines.Deferred
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface POSAPI {
    /**
     * The GET and POST share the sync path, so the HTTP method alone decides between reading and
     * storing.
     */
    @GET("pos/general/sync")
    fun getSyncDataAsync(): Deferred<Response<BaseResponse<DataBackup>>>

    @POST("pos/general/sync")
    fun storeSyncAsync(@Body request: BackupRequest): Deferred<Response<BaseResponse<Any>>>

    @POST("pos/general/sync/delete")
    fun deleteSyncAsync(@Body request: DeleteRequest): Deferred<Response<BaseResponse<Any>>>

    @Multipart
    @POST("pos/general/sync/upload")
    fun uploadImageAsync(@Part image: MultipartBody.Part): Deferred<Response<BaseResponse<Any>>>
}
