/*
 * Builds form requests for a receipt print and for a history page, runs them through the
 * interactor in a GlobalScope coroutine, and reports each outcome by assigning the view's
 * networkState. Results are tagged with HISTORY or PRINT so one observer can tell the two flows
 * apart. Failures pass the interactor's code and message through unchanged. Successes are unpacked
 * from the "data" field of the JSON body.
 */
package id.co.evdavel.kios.module.depayment.history

import com.google.gson.Gson
import id.co.evdavel.kios.data.api.response.HistoryResponse
import id.co.evdavel.kios.support.NetworkingState
import id.co.evdavel.kios.support.base.BasePresenter
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.FormBody
import org.json.JSONObject

class DepaymentHistoryPresenter @Inject constructor(private val interactor: DepaymentHistoryInteractor) : BasePresenter(){

    /**
     * These tags are the first element of every Pair sent to the view and are the only thing that
     * separates print results from history results.
     */
    companion object {
        const val HISTORY = "h"
        const val PRINT = "p"
    }

    /**
     * type is AS for a first print and CP otherwise, and admin is only sent when it is non-null.
     * jobId is never sent; it is paired with the receipt text on the way back, so jobId 3 yields
     * (PRINT, (3, response)).
     */
    fun getNota(id: Int, isFirstPrint: Boolean, jobId: Int, admin: Int? = null){
        val body = FormBody.Builder().add("id", "$id")
        if(isFirstPrint){
            body.add("type", "AS")
        }else{
            body.add("type", "CP")
        }
        if(admin != null){
            body.add("admin", "$admin")
        }
        // With no dispatcher given, GlobalScope.launch runs on Dispatchers.Default, so the
        // blocking interactor call stays off the caller's thread. The job is not tied to the
        // view's lifetime.
        GlobalScope.launch {
            val data = interactor.getNota(body.build())
            // The result of this check is not used; the state is updated regardless
            view?.networkState !is NetworkingState.Destroy
            if (data.first != 200) {
                view?.networkState =
                    NetworkingState.ResponseFailure(data.first to data.second.toString())
            } else {
                val dataContent = JSONObject(data.second.toString())
                val result = dataContent.getJSONObject("data")
                val nota = Pair(jobId, result.getString("response"))
                view?.networkState =
                    NetworkingState.ResponseSuccess(Pair(PRINT,nota))
            }
        }
    }

    fun getHistory(
        startDate: String,
        endDate: String,
        offset: Int,
        search: String,
        idTransaction: String,
        status: String,
    ) {
        // Loading is switched on synchronously and switched off inside the coroutine before either
        // result is posted. The view therefore sees loading end on both success and failure.
        view?.networkState =
            NetworkingState.ShowLoading(Pair(HISTORY, true))
        val body = FormBody.Builder()
            .add("startDate", startDate)
            .add("endDate", endDate)
            .add("offset", offset.toString())
            .add("search", search)
            .add("status", status)
            .add("transactionId", idTransaction)
            .build()

        GlobalScope.launch {
            val data = interactor.getHistory(body)
            // The result of this check is not used; the state is updated regardless
            view?.networkState !is NetworkingState.Destroy
            view?.networkState =
                NetworkingState.ShowLoading(Pair(HISTORY, false))

            if (data.first != 200) {
                view?.networkState =
                    NetworkingState.ResponseFailure(data.first to data.second.toString())
            } else {
                val dataContent = JSONObject(data.second.toString())
                // getString on a nested object returns its JSON text, which Gson then maps onto
                // HistoryResponse.
                val result = dataContent.getString("data")
                val history = Gson().fromJson(result, HistoryResponse::class.java)

                view?.networkState =
                    NetworkingState.ResponseSuccess(Pair(HISTORY, history))
            }
        }
    }
}
