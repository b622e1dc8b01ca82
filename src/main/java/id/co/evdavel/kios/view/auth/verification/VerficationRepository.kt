/*
 * Uploads the ID card photo and the selfie in one multipart request through MainAPIService,
 * wrapping the call in BaseRepository's callAPI.
 */
package id.co.evdavel.kios.view.auth.verification

import id.co.evdavel.kios.data.api.endpoint.v2.MainAPIService
import id.co.evdavel.kios.support.base.BaseRepository
import id.co.evdavel.kios.support.base.BaseResponse

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class VerficationRepository @Inject constructor(
    private val api: MainAPIService
) : BaseRepository() {

    suspend fun sendVerification(idCard: File, selfie: File): BaseResponse<Any> {
        // Both files are labelled image/jpeg whatever their real format. The server gets them
        // under the part names identityImage and selfieImage, each with its own file name.
        val idCardBody = idCard.asRequestBody(contentType = "image/jpeg".toMediaTypeOrNull())
        val ktpFile = MultipartBody.Part.createFormData("identityImage", idCard.name, idCardBody)

        val selfieBody = selfie.asRequestBody(contentType = "image/jpeg".toMediaTypeOrNull())
        val selfieFile = MultipartBody.Part.createFormData("selfieImage", selfie.name, selfieBody)

        return callAPI { api.sendVerificationAsync(ktpFile, selfieFile) }
    }
}
