/*
 * Fetches the mission list and per-service statistics on background coroutines and reports each
 * result to the view through networkState, tagged with MISSION or STATS. Both calls follow the
 * same order: loading on, the blocking interactor call, loading off, then a failure with code and
 * message or a success with parsed data. Mission bodies are parsed whole by Gson, while stats
 * bodies are first unwrapped from their "data" field.
 */
package id.co.evdavel.kios.module.depayment.mission

import com.google.gson.Gson
import id.co.evdavel.kios.data.api.response.HistoryResponse
import id.co.evdavel.kios.data.api.response.MissionResponse
import id.co.evdavel.kios.support.NetworkingState
import id.co.evdavel.kios.support.base.BasePresenter
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class MissionPresenter @Inject constructor(private val interactor: MissionInteractor) : BasePresenter(), IMissionPresenter {

    companion object {
        const val MISSION = "m"
        const val STATS = "s"
    }

    override fun getMissionList() {
        view?.networkState = NetworkingState.ShowLoading(Pair(MISSION, true))

        GlobalScope.launch {
            val _response = interactor.getMissionList()

            view?.networkState = NetworkingState.ShowLoading(Pair(MISSION, false))

            // Any code other than 200, including the interactor's 408 for exceptions, is reported
            // as a failure.
            if (_response.first != 200) {
                view?.networkState = NetworkingState.ResponseFailure(_response.first to _response.second.toString())
            } else {
                val missionResponse = Gson().fromJson("${_response.second}", MissionResponse::class.java)
                view?.networkState = NetworkingState.ResponseSuccess(Pair(MISSION, missionResponse))
            }
        }
    }

    /**
     * The index is never sent to the server. It only comes back paired with the total, so a call
     * with index 2 that receives totalCount 15 posts Pair(2, 15).
     */
    override fun getStats(startDate: String, endDate: String, idService: String, index: Int) {
        view?.networkState = NetworkingState.ShowLoading(Pair(STATS, true))

        // The JSON body always sends offset and limit as 0, with the given dates and service id.
        val jsonBody = JSONObject()
        jsonBody.put("startDate", startDate)
        jsonBody.put("endDate", endDate)
        jsonBody.put("offset", 0)
        jsonBody.put("limit", 0)
        jsonBody.put("serviceId", idService)

        GlobalScope.launch {
            val _response = interactor.getStats(jsonBody.toString())

            view?.networkState = NetworkingState.ShowLoading(Pair(STATS, false))

            if (_response.first != 200) {
                view?.networkState = NetworkingState.ResponseFailure(_response.first to _response.second.toString())
            } else {
                val json = JSONObject("${_response.second}")
                val data = json.getString("data")
                val historyResponse = Gson().fromJson(data, HistoryResponse::class.java)
                // Only the total count from the history response reaches the view.
                val dataResponse = Pair(index, historyResponse.totalCount)
                view?.networkState = NetworkingState.ResponseSuccess(Pair(STATS, dataResponse))
            }
        }
    }
}
