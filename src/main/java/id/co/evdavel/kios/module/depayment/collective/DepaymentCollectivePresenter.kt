/*
 * Runs the collector screen's network calls and reports their progress to the view. Each method
 * sets a loading state tagged with a request key, builds a form or JSON body, and calls the
 * interactor inside a GlobalScope coroutine. It then clears loading and sets either a failure
 * holding the raw (code, body) pair or a success holding the decoded "data" field. The view's
 * networkState property is the only channel back, written first with loading on, then loading off,
 * then the result.
 */
package id.co.evdavel.kios.module.depayment.collective

import com.google.gson.Gson
import id.co.evdavel.kios.data.api.request.CollectiveForm
import id.co.evdavel.kios.data.api.response.CollectiveResponse
import id.co.evdavel.kios.data.api.response.Collector
import id.co.evdavel.kios.support.NetworkingState
import id.co.evdavel.kios.support.ViewNetworkState
import id.co.evdavel.kios.support.base.BasePresenter
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.FormBody
import org.json.JSONObject

class DepaymentCollectivePresenter @Inject constructor(private val interactor: DepaymentCollectiveInteractor) : BasePresenter(), IDepaymentCollectivePresenter {

    /**
     * Short keys paired with loading and success states so the view can tell which request a state
     * belongs to.
     */
    companion object {
        const val CREATE = "c"
        const val GET = "g"
        const val UPDATE = "c"
        const val DELETE = "d"
    }

    /**
     * One Gson instance, built on first use, both encodes request forms and decodes response data.
     */
    private val gson by lazy { Gson() }

    /**
     * Offset and search go out as form fields, and search is added as given, so an empty string
     * still sends the field.
     */
    override fun getCollectors(offset: Int, search: String) {
        view?.networkState = NetworkingState.ShowLoading(GET to true)
        val body = FormBody.Builder()
                .add("offset", offset.toString())
                .add("search", search)
                .build()
        // The interactor returns its pair synchronously, so the call runs on the default
        // dispatcher, and the networkState writes below come from that background thread.
        GlobalScope.launch {
            val response = interactor.getCollectors(body)
            view?.networkState !is NetworkingState.Destroy
            view?.networkState = NetworkingState.ShowLoading(GET to false)
            // Any status other than 200 hands the whole (code, body) pair to the view without
            // parsing.
            if (response.first != 200) view?.networkState = NetworkingState.ResponseFailure(response)
            else {
                // The body must be a JSON object with a "data" member; that member is taken as
                // text and decoded again by Gson, and a missing key throws inside the coroutine.
                val data = JSONObject(response.second.toString()).getString("data")
                val collectors = gson.fromJson(data, CollectiveResponse::class.java)
                view?.networkState = NetworkingState.ResponseSuccess(GET to collectors)
            }
        }
    }

    override fun createCollector(body: CollectiveForm) {
        view?.networkState = NetworkingState.ShowLoading(CREATE to true)
        // The form is serialized on the caller's thread before the coroutine starts.
        val requestBody = gson.toJson(body).toString()
        GlobalScope.launch {
            val response = interactor.createCollector(requestBody)
            view?.networkState !is NetworkingState.Destroy
            view?.networkState = NetworkingState.ShowLoading(CREATE to false)
            if (response.first != 200) view?.networkState = NetworkingState.ResponseFailure(response)
            else {
                val data = JSONObject(response.second.toString()).getString("data")
                val collectors = gson.fromJson(data, Collector::class.java)
                view?.networkState = NetworkingState.ResponseSuccess(CREATE to collectors)
            }
        }
    }

    override fun updateCollector(body: CollectiveForm) {
        view?.networkState = NetworkingState.ShowLoading(CREATE to true)
        val requestBody = gson.toJson(body).toString()
        GlobalScope.launch {
            val response = interactor.updateCollector(requestBody)
            view?.networkState !is NetworkingState.Destroy
            view?.networkState = NetworkingState.ShowLoading(CREATE to false)
            if (response.first != 200) view?.networkState = NetworkingState.ResponseFailure(response)
            else {
                val data = JSONObject(response.second.toString()).getString("data")
                val collectors = gson.fromJson(data, Collector::class.java)
                view?.networkState = NetworkingState.ResponseSuccess(CREATE to collectors)
            }
        }
    }

    override fun deleteCollector(id: String) {
        view?.networkState = NetworkingState.ShowLoading(DELETE to true)
        // Only the id is sent, as a single form field.
        val body = FormBody.Builder()
                .add("id", id)
                .build()
        GlobalScope.launch {
            val response = interactor.deleteCollector(body)
            view?.networkState !is NetworkingState.Destroy
            view?.networkState = NetworkingState.ShowLoading(DELETE to false)
            if (response.first != 200) view?.networkState = NetworkingState.ResponseFailure(response)
            else {
                val data = JSONObject(response.second.toString()).getString("data")
                // Response data from a delete is also decoded as one Collector.
                val collectors = gson.fromJson(data, Collector::class.java)
                view?.networkState = NetworkingState.ResponseSuccess(DELETE to collectors)
            }
        }
    }
}
