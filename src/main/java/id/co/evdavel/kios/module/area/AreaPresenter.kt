/*
 * Loads area lists through the interactor and reports each request's progress to the view by
 * assigning successive NetworkingState values. Each loader runs the interactor call in a coroutine
 * and emits ShowLoading true, then false. On status 200 it parses the body, replaces the shared
 * tempList and emits ResponseSuccess; otherwise it emits ResponseFailure. All loader states are
 * tagged GET_AREA. searchArea filters only what the latest successful load left in tempList, so
 * before any load it reports an empty list.
 */
package id.co.evdavel.kios.module.area

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.co.evdavel.kios.data.api.response.AreaResponse
import id.co.evdavel.kios.support.NetworkingState
import id.co.evdavel.kios.support.ViewNetworkState
import id.co.evdavel.kios.support.base.BasePresenter
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class AreaPresenter
@Inject constructor(
    private val interactor: AreaInteractor
) : BasePresenter(), IAreaPresenter {

    // Holds the last successfully loaded list. Load coroutines write it and searchArea reads it,
    // so every access synchronizes on it; each load replaces it outright rather than merging.
    private val tempList by lazy { ArrayList<AreaResponse>() }

    override fun searchArea(query: String) {
        // Loading is switched on before the coroutine starts and switched off only after filtering
        // finishes.
        view?.networkState = NetworkingState.ShowLoading(Pair(SEARCH_AREA, true))
        GlobalScope.launch {
            val result = ArrayList<AreaResponse>()
            // Copying under the lock lets the loop run unlocked while a concurrent load clears and
            // refills tempList.
            val areas = synchronized(tempList) { ArrayList(tempList) }
            // An empty query keeps everything; otherwise the match is a case-insensitive substring
            // test on nama, so "BARU" keeps "Kota Baru".
            if (query.isEmpty()) {
                result.addAll(areas)
            } else {
                for (area in areas) {
                    if (area.nama.contains(query, true)) {
                        result.add(area)
                    }
                }
            }

            // the state check does not guard the updates below
            view?.networkState !is NetworkingState.Destroy
            view?.networkState = NetworkingState.ShowLoading(Pair(SEARCH_AREA, false))
            view?.networkState = NetworkingState.ResponseSuccess(Pair(SEARCH_AREA, result))
        }
    }

    override fun getProvinsi() {
        view?.networkState = NetworkingState.ShowLoading(Pair(GET_AREA, true))
        GlobalScope.launch {
            val result = interactor.getProvinsi()

            // the state check does not guard the updates below
            view?.networkState !is NetworkingState.Destroy
            view?.networkState = NetworkingState.ShowLoading(Pair(GET_AREA, false))

            // Any status other than 200, other 2xx codes included, counts as failure, and the
            // code-and-body pair reaches the view unparsed.
            if (result.first != 200){
                view?.networkState = NetworkingState.ResponseFailure(result)
            } else {
                // The body must be a JSON object; a missing data key makes getString throw.
                val dataString = JSONObject(result.second.toString()).getString("data")
                // The anonymous TypeToken subclass keeps the List element type, which erasure
                // would otherwise lose before Gson sees it.
                val type = object : TypeToken<List<AreaResponse>>() { }.type
                val data = Gson().fromJson<List<AreaResponse>>(dataString, type)
                // Clearing and refilling under one lock means a search snapshot sees the old list
                // or the new one, never a half-filled one.
                synchronized(tempList) {
                    tempList.clear()
                    tempList.addAll(data)
                }

                view?.networkState = NetworkingState.ResponseSuccess(Pair(GET_AREA, data))
            }
        }
    }

    // Same flow as getProvinsi, with the parent id passed to the interactor; a success also
    // overwrites the search cache.
    override fun getKabupaten(idProvinsi: String) {
        view?.networkState = NetworkingState.ShowLoading(Pair(GET_AREA, true))
        GlobalScope.launch {
            val result = interactor.getKabupaten(idProvinsi)

            // the state check does not guard the updates below
            view?.networkState !is NetworkingState.Destroy
            view?.networkState = NetworkingState.ShowLoading(Pair(GET_AREA, false))

            if (result.first != 200){
                view?.networkState = NetworkingState.ResponseFailure(result)
            } else {
                val dataString = JSONObject(result.second.toString()).getString("data")
                val type = object : TypeToken<List<AreaResponse>>() { }.type
                val data = Gson().fromJson<List<AreaResponse>>(dataString, type)
                synchronized(tempList) {
                    tempList.clear()
                    tempList.addAll(data)
                }

                view?.networkState = NetworkingState.ResponseSuccess(Pair(GET_AREA, data))
            }
        }
    }

    // Same flow, keyed by idKabupaten.
    override fun getKecamatan(idKabupaten: String) {
        view?.networkState = NetworkingState.ShowLoading(Pair(GET_AREA, true))
        GlobalScope.launch {
            val result = interactor.getKecamatan(idKabupaten)

            // the state check does not guard the updates below
            view?.networkState !is NetworkingState.Destroy
            view?.networkState = NetworkingState.ShowLoading(Pair(GET_AREA, false))

            if (result.first != 200){
                view?.networkState = NetworkingState.ResponseFailure(result)
            } else {
                val dataString = JSONObject(result.second.toString()).getString("data")
                val type = object : TypeToken<List<AreaResponse>>() { }.type
                val data = Gson().fromJson<List<AreaResponse>>(dataString, type)
                synchronized(tempList) {
                    tempList.clear()
                    tempList.addAll(data)
                }

                view?.networkState = NetworkingState.ResponseSuccess(Pair(GET_AREA, data))
            }
        }
    }

    // Same flow, keyed by idKecamatan.
    override fun getDesa(idKecamatan: String) {
        view?.networkState = NetworkingState.ShowLoading(Pair(GET_AREA, true))
        GlobalScope.launch {
            val result = interactor.getDesa(idKecamatan)

            // the state check does not guard the updates below
            view?.networkState !is NetworkingState.Destroy
            view?.networkState = NetworkingState.ShowLoading(Pair(GET_AREA, false))

            if (result.first != 200){
                view?.networkState = NetworkingState.ResponseFailure(result)
            } else {
                val dataString = JSONObject(result.second.toString()).getString("data")
                val type = object : TypeToken<List<AreaResponse>>() { }.type
                val data = Gson().fromJson<List<AreaResponse>>(dataString, type)
                synchronized(tempList) {
                    tempList.clear()
                    tempList.addAll(data)
                }

                view?.networkState = NetworkingState.ResponseSuccess(Pair(GET_AREA, data))
            }
        }
    }

    companion object {
        /**
         * These tags say which operation a state belongs to; all four loaders share GET_AREA, so
         * the tag alone does not identify the level.
         */
        const val GET_AREA = "ga"
        const val SEARCH_AREA = "sa"
    }
}
