/*
 * Turns network and local calls into result objects instead of thrown exceptions. Retrofit calls
 * go through callAPIBaseless, where the body is the payload, or callAPI, where the body is an
 * envelope whose data is unwrapped. Apollo calls go through apolloExecute. Each fills a fresh
 * BaseResponse with success, HTTP code and message. Failures while sending or while reading the
 * reply both go to printNetMessage. executeQuery and executeUpdate reduce plain suspend work to a
 * nullable value or a flag.
 */
package id.co.evdavel.kios.support.base

import com.apollographql.apollo.exception.ApolloHttpException
import id.co.evdavel.kios.data.api.interceptor.NoConnectionInterceptor
import id.co.evdavel.kios.support.debugLog
import id.co.evdavel.kios.support.printDebugLog
import kotlinx.coroutines.Deferred
import org.json.JSONObject
import retrofit2.Response

abstract class BaseRepository {

    protected suspend fun <T> callAPIBaseless(apiCall: suspend () -> Deferred<Response<T>>): BaseResponse<T> {
        val response = BaseResponse<T>()
        val apiResult: Response<T>
        // Only the request and await are guarded here. On failure, success is false but code keeps
        // its default of 200, so code alone does not signal this failure.
        try {
            apiResult = apiCall().await()
        } catch (e: Exception) {
            printDebugLog(e)
            response.success = false
            response.message = printNetMessage(e)
            return response
        }

        try {
            // The code is recorded before any parsing, so it is kept even when reading the error
            // body throws below.
            response.code = apiResult.code()
            if (apiResult.isSuccessful) {
                response.success = true
                response.data = apiResult.body()
                response.message = "Success"
                return response
            } else {
                response.success = false
                // A 401 gets a fixed message without reading the body.
                if (apiResult.code() == 401) {
                    response.message = "Terjadi Kesalahan, mohon coba lagi"
                } else {
                    // Other error codes take the top-level "message" of the error body. A missing
                    // body or field makes parsing throw, and the catch below turns that into the
                    // network message.
                    response.message = JSONObject(apiResult.errorBody()?.string().toString()).getString("message")
                }
            }
        } catch (e: Exception) {
            printDebugLog(e)
            response.success = false
            response.message = printNetMessage(e)
        }
        return response
    }

    /**
     * Follows the same flow as callAPIBaseless, but only the envelope's data is copied out; the
     * envelope's own success and message are ignored.
     */
    protected suspend fun <T> callAPI(apiCall: suspend () -> Deferred<Response<BaseResponse<T>>>): BaseResponse<T> {
        val response = BaseResponse<T>()
        val apiResult: Response<BaseResponse<T>>
        try {
            apiResult = apiCall().await()
        } catch (e: Exception) {
            printDebugLog(e)
            response.success = false
            response.message = printNetMessage(e)
            return response
        }

        try {
            response.code = apiResult.code()
            if (apiResult.isSuccessful) {
                response.success = true
                response.data = apiResult.body()?.data
                response.message = "Success"
                return response
            } else {
                response.success = false
                if (apiResult.code() == 401) {
                    response.message = "Terjadi Kesalahan, mohon coba lagi"
                } else {
                    val jsonResult = JSONObject(apiResult.errorBody()?.string()?.toString())
                    // Error bodies carry either a top-level "message" or a nested data.error.messages
                    response.message = if (jsonResult.has("message")) {
                        jsonResult.getString("message")
                    } else {
                        // For example, {"data":{"error":{"messages":"x"}}} yields "x". If any
                        // level is missing, the getters throw and the outer catch sets the network
                        // message.
                        val jData = jsonResult.getJSONObject("data")
                        val jError = jData.getJSONObject("error")
                        jError.getString("messages")
                    }
                    return response
                }
            }
        } catch (e: Exception) {
            printDebugLog(e)
            response.success = false
            response.message = printNetMessage(e)
        }
        return response
    }

    /**
     * Returns the block's value, or null after logging if it throws. A block that itself returns
     * null looks the same as a failure.
     */
    protected suspend fun <T> executeQuery(query: suspend () -> T): T? {
        return try {
            query()
        } catch (e: Exception) {
            printDebugLog(e)
            null
        }
    }

    /**
     * The block's return value is discarded; true only means it finished without throwing.
     */
    protected suspend fun <T> executeUpdate(query: suspend () -> T): Boolean {
        return try {
            query()
            true
        } catch (e: Exception) {
            printDebugLog(e)
            false
        }
    }

    /**
     * GraphQL errors in a delivered reply leave code at 200, while HTTP failures record their
     * status.
     */
    protected suspend fun <T> apolloExecute(mutation: suspend () -> Deferred<com.apollographql.apollo.api.Response<T>>): BaseResponse<T> {
        val response = BaseResponse<T>()
        return try {
            val mResponse = mutation().await()
            if (mResponse.hasErrors()) {
                response.success = false
                response.message = getApolloErrorMessage(mResponse.errors)
                debugLog(mResponse.errors.toString())
            } else {
                response.success = true
                response.data = mResponse.data
            }
            response
        } catch (httpError: ApolloHttpException) {
            printDebugLog(httpError)
            response.success = false
            response.code = httpError.code()
            if (httpError.code() == 401) {
                response.message = "Terjadi kesalahan, mohon coba lagi"
            } else {
                response.message = httpError.message()
            }
            response
        } catch (e: Exception) {
            printDebugLog(e)
            response.success = false
            response.message = printNetMessage(e)
            response
        }
    }

    /**
     * Only the first error's message is reported; a null or empty list yields a placeholder text.
     */
    private fun getApolloErrorMessage(errorResponse: List<com.apollographql.apollo.api.Error>?): String? {
        return when {
            errorResponse == null || errorResponse.isEmpty() -> "Response is Null"
            else -> errorResponse.first().message
        }
    }

    /**
     * A connectivity exception keeps its own message. Every other exception, including JSON parse
     * errors, maps to one fixed message.
     */
    private fun printNetMessage(e: Exception): String? {
        return when (e) {
            is NoConnectionInterceptor.NoConnectivityException -> e.message
            else -> "Jaringan Bermasalah"
        }
    }
}
