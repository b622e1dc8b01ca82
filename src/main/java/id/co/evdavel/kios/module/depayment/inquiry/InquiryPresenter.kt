/*
 * Runs two remote lookups for a game code on a background coroutine and reports their progress to
 * the attached view through its single networkState property. Each call first sets a loading state
 * tagged with its key, clears it once the interactor returns, then posts either a failure with the
 * status code and text or a success holding the parsed object under the same tag. Success bodies
 * are read as JSON, and only their "data" object is mapped with Gson.
 */
package id.co.evdavel.kios.module.depayment.inquiry

import com.google.gson.Gson
import id.co.evdavel.kios.data.api.response.GameHelp
import id.co.evdavel.kios.data.api.response.GameResponse
import id.co.evdavel.kios.support.NetworkingState
import id.co.evdavel.kios.support.base.BasePresenter
import id.co.evdavel.kios.support.debugLog
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.FormBody
import org.json.JSONObject

class InquiryPresenter @Inject constructor(private val interactor: InquiryInteractor): BasePresenter() {

    /**
     * The tags let the view tell which request a loading or result state belongs to, since both
     * calls write to the same networkState.
     */
    companion object {
        const val GAME = "game"
        const val GAME_HELP = "game_help"
    }

    fun inquiryGame(idUser: String, gameCode: String) {
        view?.networkState = NetworkingState.ShowLoading(Pair(GAME, true))
        val body = FormBody.Builder()
            .add("idPelanggan", idUser)
            .add("code", gameCode)
            .build()

        GlobalScope.launch {
            val _response = interactor.inquiryGame(body)
            debugLog(_response.toString())

            // Loading is cleared before branching, so the view stops its indicator on both success
            // and failure.
            view?.networkState = NetworkingState.ShowLoading(Pair(GAME, false))

            // Only status 200 counts as success. Any other code becomes a failure, and a null body
            // becomes the text "null" through toString.
            if (_response.first != 200) {
                view?.networkState = NetworkingState.ResponseFailure(_response.first to _response.second.toString())
            } else {
                val json = JSONObject("${_response.second}")
                val data = json.getJSONObject("data")
                val response = Gson().fromJson(data.toString(), GameResponse::class.java)
                // The caller's id is copied into the parsed extras, so the success result carries
                // the user it was made for.
                response.extras.userId = idUser
                view?.networkState = NetworkingState.ResponseSuccess(Pair(GAME, response))
            }
        }
    }

    fun helpGame(gameCode: String) {
        view?.networkState = NetworkingState.ShowLoading(Pair(GAME_HELP, true))

        GlobalScope.launch {
            val _response = interactor.helpGame(gameCode)
            debugLog(_response.toString())

            view?.networkState = NetworkingState.ShowLoading(Pair(GAME_HELP, false))

            if (_response.first != 200) {
                view?.networkState = NetworkingState.ResponseFailure(_response.first to _response.second.toString())
            } else {
                val json = JSONObject("${_response.second}")
                val data = json.getJSONObject("data")
                val gameHelp = Gson().fromJson(data.toString(), GameHelp::class.java)

                view?.networkState = NetworkingState.ResponseSuccess(Pair(GAME_HELP, gameHelp))
            }
        }
    }
}
