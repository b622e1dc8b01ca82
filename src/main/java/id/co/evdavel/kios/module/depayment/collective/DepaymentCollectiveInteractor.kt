/*
 * Wraps the depayment API's collector calls (fetch, create, update and delete) and reduces each
 * reply to a Pair of status code and text. Each method runs the request and returns 200 with the
 * raw body when the response is successful. On failure it parses the error body as JSON and
 * returns the real code with its message field. createCollector is the exception: on a 422 reply
 * it returns the errors field instead. Any exception, including a JSON parse failure, becomes 408
 * with a fixed message. Fetching and deleting send form bodies, while creating and updating send
 * plain strings.
 */
package id.co.evdavel.kios.module.depayment.collective

import id.co.evdavel.kios.data.api.endpoint.DepaymentAPI
import id.co.evdavel.kios.support.printDebugLog
import javax.inject.Inject
import okhttp3.FormBody
import org.json.JSONObject

// A successful response body is passed through as is, even when it is null.
@Suppress("UNCHECKED_CAST")
class DepaymentCollectiveInteractor @Inject constructor(private val api: DepaymentAPI) : IDepaymentCollectiveInteractor {

    override fun getCollectors(body: FormBody): Pair<Int, String> {
        return try {
            // getCollectors forwards to the API's getCollector.
            val response = api.getCollector(body).execute()
            if (response.isSuccessful) {
                // A 201 reply is reported as 200 as well.
                Pair(200, response.body()) as Pair<Int, String>
            } else {
                // A missing error body becomes the text null, which JSONObject rejects, so control
                // reaches the catch and the result is 408.
                val json = JSONObject(response.errorBody()?.string().toString())
                Pair(response.code(), json.getString("message"))
            }
        } catch (e: Exception) {
            printDebugLog(e)
            Pair(408, "Jaringan Bermasalah")
        }
    }

    override fun createCollector(body: String): Pair<Int, String> {
        return try {
            val response = api.createCollector(body).execute()
            if (response.isSuccessful) {
                Pair(200, response.body()) as Pair<Int, String>
            } else {
                val json = JSONObject(response.errorBody()?.string().toString())
                // The status code decides which field is read. For 422 (Unprocessable Entity) the
                // caller gets Pair(422, errors value), and any other failing code gets message. If
                // the chosen key is absent, getString throws and the result is 408.
                when (response.code()) {
                    422 -> {
                        Pair(response.code(), json.getString("errors"))
                    }
                    else -> {
                        Pair(response.code(), json.getString("message"))
                    }
                }
            }
        } catch (e: Exception) {
            printDebugLog(e)
            Pair(408, "Jaringan Bermasalah")
        }
    }

    override fun updateCollector(body: String): Pair<Int, String> {
        return try {
            val response = api.updateCollector(body).execute()
            if (response.isSuccessful) {
                Pair(200, response.body()) as Pair<Int, String>
            } else {
                val json = JSONObject(response.errorBody()?.string().toString())
                Pair(response.code(), json.getString("message"))
            }
        } catch (e: Exception) {
            printDebugLog(e)
            Pair(408, "Jaringan Bermasalah")
        }
    }

    override fun deleteCollector(body: FormBody): Pair<Int, String> {
        return try {
            val response = api.deleteCollector(body).execute()
            if (response.isSuccessful) {
                Pair(200, response.body()) as Pair<Int, String>
            } else {
                val json = JSONObject(response.errorBody()?.string().toString())
                Pair(response.code(), json.getString("message"))
            }
        } catch (e: Exception) {
            printDebugLog(e)
            // Every exception maps here, so a caller cannot tell a lost connection from an
            // unreadable error body.
            Pair(408, "Jaringan Bermasalah")
        }
    }
}
