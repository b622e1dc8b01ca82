/*
 * Runs the mission and stats API calls synchronously and turns each outcome into a status code and
 * text pair. A successful response gives 200 with the raw body. An unsuccessful one gives its own
 * code with the "message" field of its JSON error body. Any exception gives 408 with a fixed text.
 */
package id.co.evdavel.kios.module.depayment.mission

import id.co.evdavel.kios.data.api.endpoint.DepaymentAPI
import id.co.evdavel.kios.support.printDebugLog
import javax.inject.Inject
import org.json.JSONObject

class MissionInteractor @Inject constructor(private val api: DepaymentAPI): IMissionInteractor {
    override fun getMissionList(): Pair<Int, String?> {
        return try {
            val response = api.getMissions().execute()
            when {
                response.isSuccessful -> Pair(200, response.body())
                else -> {
                    // If the error body is missing, this parses the text "null" and throws, and
                    // the catch below turns that into the 408 pair.
                    val json = JSONObject(response.errorBody()?.string().toString())
                    Pair(response.code(), json.getString("message"))
                }
            }
        } catch (e: Exception) {
            e.printDebugLog()
            Pair(408, "Jaringan Bermasalah")
        }
    }

    override fun getStats(body: String): Pair<Int, String?> {
        return try {
            val response = api.getStats(body).execute()
            when {
                response.isSuccessful -> Pair(200, response.body())
                else -> {
                    val json = JSONObject(response.errorBody()?.string().toString())
                    Pair(response.code(), json.getString("message"))
                }
            }
        } catch (e: Exception) {
            e.printDebugLog()
            Pair(408, "Jaringan Bermasalah")
        }
    }
}
