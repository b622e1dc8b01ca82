/*
 * Wraps five deposit-payment calls on DepaymentAPI (deposits, mutasi, top-up ticket, banks,
 * balance) so each returns a pair of status code and raw body or error message. Each request runs
 * synchronously and blocks the calling thread until it finishes. No state is shared between calls
 * beyond the injected API.
 */
package id.co.evdavel.kios.module.depayment.balance

import id.co.evdavel.kios.data.api.endpoint.DepaymentAPI
import id.co.evdavel.kios.support.printDebugLog
import javax.inject.Inject
import okhttp3.FormBody
import org.json.JSONObject

class BalanceInteractor @Inject constructor(private val api: DepaymentAPI) : IBalanceInteractor {
    override fun getDeposits(body: FormBody): Pair<Int, String?> {
        return try {
            // execute() blocks until the server answers or the call fails, and any exception from
            // here on goes to the catch below.
            val response = api.getDeposits(body).execute()
            if (response.isSuccessful) {
                // Any 2xx reply is reported as 200, so a 201 also yields 200 with the body string.
                Pair(200, response.body())
            } else {
                // If the error body is absent, toString() gives the text null, which JSONObject
                // cannot parse; that exception, like a missing message key, ends in the 408
                // branch.
                val jsonObject = JSONObject(response.errorBody()?.string().toString())
                Pair(response.code(), jsonObject.getString("message"))
            }
        } catch (e: Exception) {
            printDebugLog(e)
            // Every exception, including failures to parse the error body, becomes status 408 with
            // a fixed message, so callers cannot tell a timeout from a malformed reply.
            Pair(408, "Jaringan Bermasalah")
        }
    }

    override fun getMutasi(body: FormBody): Pair<Int, String?> {
        return try {
            val response = api.getMutasi(body).execute()
            if (response.isSuccessful) {
                Pair(200, response.body())
            } else {
                val jsonObject = JSONObject(response.errorBody()?.string().toString())
                Pair(response.code(), jsonObject.getString("message"))
            }
        } catch (e: Exception) {
            printDebugLog(e)
            Pair(408, "Jaringan Bermasalah")
        }
    }

    override fun topUp(body: FormBody): Pair<Int, String?> {
        return try {
            // Top-up creates a ticket and maps results the same way as getDeposits.
            val response = api.createTicket(body).execute()
            if (response.isSuccessful) {
                Pair(200, response.body())
            } else {
                val jsonObject = JSONObject(response.errorBody()?.string().toString())
                Pair(response.code(), jsonObject.getString("message"))
            }
        } catch (e: Exception) {
            printDebugLog(e)
            Pair(408, "Jaringan Bermasalah")
        }
    }

    override fun getBanks(): Pair<Int, String?> {
        return try {
            val response = api.getBanks().execute()
            if (response.isSuccessful) {
                Pair(200, response.body())
            } else {
                val jsonObject = JSONObject(response.errorBody()?.string().toString())
                Pair(response.code(), jsonObject.getString("message"))
            }
        } catch (e: Exception) {
            printDebugLog(e)
            Pair(408, "Jaringan Bermasalah")
        }
    }

    override fun checkBalance(): Pair<Int, String?> {
        return try {
            val response = api.checkBalance().execute()
            if (response.isSuccessful) {
                Pair(200, response.body())
            } else {
                val jsonObject = JSONObject(response.errorBody()?.string().toString())
                Pair(response.code(), jsonObject.getString("message"))
            }
        } catch (e: Exception) {
            printDebugLog(e)
            Pair(408, "Jaringan Bermasalah")
        }
    }
}
