package id.co.evdavel.kios.module.depayment.mission

import id.co.evdavel.kios.data.api.endpoint.DepaymentAPI
import id.co.evdavel.kios.support.printDebugLog
import javax.inject.Inject
import org.json.JSONObject

class MissionInteractor @Inject constructor(private val api: DepaymentAPI): IMissionInteractor {
    override fun getMissionList(): Pair<Int, String?> {
        return try {
            val _response = api.getMissions().execute()
            when {
                // Every successful response is reported as 200 whatever its real code, since
                // presenters test for exactly 200.
                _response.isSuccessful -> Pair(200, _response.body())
                else -> {
                    // A missing error body becomes the text "null", which is not a JSON object, so
                    // parsing throws into the catch below.
                    val json = JSONObject(_response.errorBody()?.string().toString())
                    val response = Pair(_response.code(), json.getString("message"))
                    response
                }
            }
        } catch (e: Exception) {
            e.printDebugLog()
            Pair(408, "Jaringan Bermasalah")
        }
    }

    override fun getStats(body: String): Pair<Int, String?> {
        return try {
            val _response = api.getStats(body).execute()
            when {
                _response.isSuccessful -> Pair(200, _response.body())
                else -> {
                    val json = JSONObject(_response.errorBody()?.string().toString())
                    val response = Pair(_response.code(), json.getString("message"))
                    response
                }
            }
        } catch (e: Exception) {
            e.printDebugLog()
            Pair(408, "Jaringan Bermasalah")
        }
    }
}
