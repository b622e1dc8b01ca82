/*
 * Runs the balance and deposit requests for a view and reports each one through the view's
 * networkState property. Each public method follows the same path: it sets ShowLoading tagged with
 * its request key, builds any form body, and calls the interactor inside a GlobalScope coroutine.
 * A status other than 200 becomes ResponseFailure with the code and body text. A 200 body's "data"
 * field is parsed into the result, which is posted as ResponseSuccess under the same key.
 * checkBalance also stores the new balance in the session and sends two broadcasts.
 */
package id.co.evdavel.kios.module.depayment.balance

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dagger.hilt.android.qualifiers.ApplicationContext

import id.co.evdavel.kios.data.api.response.BanksResponse
import id.co.evdavel.kios.data.api.response.DepositResponse
import id.co.evdavel.kios.data.api.response.HistoryDepositResponse
import id.co.evdavel.kios.data.api.response.MutasiResponse
import id.co.evdavel.kios.data.session.AppSessionV2
import id.co.evdavel.kios.support.NetworkingState
import id.co.evdavel.kios.support.base.BasePresenter

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.FormBody

import org.json.JSONObject

class BalancePresenter @Inject constructor(
    private val interactor: BalanceInteractor,
    private val session: AppSessionV2,
    @ApplicationContext private val context: Context
) : BasePresenter(), IBalancePresenter {

    /**
     * Short keys paired with every loading, success and failure state so the view can tell which
     * of the five requests a state belongs to, since all of them share the one networkState
     * property.
     */
    companion object {
        const val CHECK = "ck"
        const val BANKS = "bn"
        const val TOPUP = "tu"
        const val MUTASI = "mu"
        const val DEPOSIT = "dep"
    }

    /**
     * Unlike the other requests, the loading flag is cleared only after the result is posted and a
     * one-second delay, so the loading state stays on for at least a second after the response
     * arrives.
     */
    override fun checkBalance() {
        view?.networkState = NetworkingState.ShowLoading(CHECK to true)
        GlobalScope.launch {
            val response = interactor.checkBalance()
            val visible = view?.networkState !is NetworkingState.Destroy
            // Any status other than 200 is treated as failure; the code and the body text go to
            // the view, and a null body becomes the text "null" through Kotlin's nullable
            // toString.
            if (response.first != 200) {
                view?.networkState = NetworkingState.ResponseFailure(response.first to response.second.toString())
            } else {
                // getJSONObject and getInt throw JSONException if data or balance is absent or of
                // the wrong type.
                val json = JSONObject(response.second.toString())
                val data = json.getJSONObject("data")
                val res = data.getInt("balance")
                // The balance is saved before the broadcasts go out, so anything that reads the
                // session when a broadcast arrives sees the new value.
                session.saveBalance(res)
                // Notify the home and deposit screens that the balance changed
                context.sendBroadcast(Intent("homesaldo"))
                context.sendBroadcast(Intent("depositsaldo"))
                view?.networkState = NetworkingState.ResponseSuccess(CHECK to res)
            }
            delay(1000)
            view?.networkState = NetworkingState.ShowLoading(CHECK to false)
        }
    }

    override fun getBanks() {
        view?.networkState = NetworkingState.ShowLoading(BANKS to true)
        GlobalScope.launch {
            val response = interactor.getBanks()
            val visible = view?.networkState !is NetworkingState.Destroy
            // Loading is turned off before parsing, so the view receives ShowLoading false first
            // and then the success or failure state.
            view?.networkState = NetworkingState.ShowLoading(BANKS to false)
            if (response.first != 200) {
                view?.networkState = NetworkingState.ResponseFailure(response.first to response.second.toString())
            } else {
                val json = JSONObject(response.second.toString())
                val data = json.getString("data")
                // The data field is read as JSON text and parsed again by Gson; the TypeToken
                // keeps the List<BanksResponse> element type, which erasure would otherwise drop.
                val res = Gson().fromJson<List<BanksResponse>>(
                    data,
                    object : TypeToken<List<BanksResponse>>() {}.type
                )
                view?.networkState = NetworkingState.ResponseSuccess(BANKS to res)
            }
        }
    }

    override fun topUp(nominal: Int, idBank: Int) {
        view?.networkState = NetworkingState.ShowLoading(TOPUP to true)
        // nominal and bank_id are sent as decimal text form fields; the body is built on the
        // calling thread before the coroutine starts.
        val body = FormBody.Builder()
            .add("nominal", nominal.toString())
            .add("bank_id", idBank.toString())
            .build()
        GlobalScope.launch {
            val response = interactor.topUp(body)
            val visible = view?.networkState !is NetworkingState.Destroy
            view?.networkState = NetworkingState.ShowLoading(TOPUP to false)
            if (response.first != 200) {
                view?.networkState = NetworkingState.ResponseFailure(response.first to response.second.toString())
            } else {
                val json = JSONObject(response.second.toString())
                val data = json.getString("data")
                // Here the data field maps to a single DepositResponse object, not a list.
                val res = Gson().fromJson(data, DepositResponse::class.java)
                view?.networkState = NetworkingState.ResponseSuccess(TOPUP to res)
            }
        }
    }

    override fun getMutasi(startDate: String, endDate: String, offset: Int) {
        view?.networkState = NetworkingState.ShowLoading(MUTASI to true)
        // startDate and endDate are passed through unchanged, so their format is whatever the
        // caller supplies; offset is sent as decimal text.
        val body = FormBody.Builder()
            .add("startDate", startDate)
            .add("endDate", endDate)
            .add("offset", offset.toString())
            .build()
        GlobalScope.launch {
            val response = interactor.getMutasi(body)
            val visible = view?.networkState !is NetworkingState.Destroy
            view?.networkState = NetworkingState.ShowLoading(MUTASI to false)
            if (response.first != 200) {
                view?.networkState = NetworkingState.ResponseFailure(response.first to response.second.toString())
            } else {
                val json = JSONObject(response.second.toString())
                val data = json.getString("data")
                val res = Gson().fromJson(data, MutasiResponse::class.java)
                view?.networkState = NetworkingState.ResponseSuccess(MUTASI to res)
            }
        }
    }

    /**
     * Same request shape and flow as getMutasi, but it calls getDeposits, parses into
     * HistoryDepositResponse and reports under the DEPOSIT key.
     */
    override fun getDeposits(startDate: String, endDate: String, offset: Int) {
        view?.networkState = NetworkingState.ShowLoading(DEPOSIT to true)
        val body = FormBody.Builder()
            .add("startDate", startDate)
            .add("endDate", endDate)
            .add("offset", offset.toString())
            .build()
        GlobalScope.launch {
            val response = interactor.getDeposits(body)
            val visible = view?.networkState !is NetworkingState.Destroy
            view?.networkState = NetworkingState.ShowLoading(DEPOSIT to false)
            if (response.first != 200) {
                view?.networkState = NetworkingState.ResponseFailure(response.first to response.second.toString())
            } else {
                val json = JSONObject(response.second.toString())
                val data = json.getString("data")
                val res = Gson().fromJson(data, HistoryDepositResponse::class.java)
                view?.networkState = NetworkingState.ResponseSuccess(DEPOSIT to res)
            }
        }
    }

}
