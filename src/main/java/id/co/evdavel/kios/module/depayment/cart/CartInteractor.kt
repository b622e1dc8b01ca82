/*
 * Wraps five depayment API calls and reduces each reply to a Pair of status code and text. Every
 * method takes the same path: execute the call, return 200 with the raw body when the response is
 * successful, and otherwise parse the error body as JSON and return the real status code with its
 * message field. Any exception thrown along the way becomes 408 with a fixed message. The class
 * keeps no state beyond the injected API, so nothing here enforces an order between the calls.
 */
package id.co.evdavel.kios.module.depayment.cart

import id.co.evdavel.kios.data.api.endpoint.DepaymentAPI
import id.co.evdavel.kios.support.printDebugLog
import javax.inject.Inject
import okhttp3.FormBody
import org.json.JSONObject

// A successful response body is passed through as is, even when it is null.
@Suppress("UNCHECKED_CAST")
class CartInteractor @Inject constructor(private val api: DepaymentAPI) : ICartInteractor {
    override fun openPay(body: FormBody): Pair<Int, String> {
        return try {
            val response = api.openPay(body).execute()
            if (response.isSuccessful) {
                // Any successful status is reported as 200, so a 201 reply also comes back as
                // Pair(200, body).
                Pair(200, response.body()) as Pair<Int, String>
            } else {
                // When there is no error body, the ?.string() chain gives null and toString turns
                // it into the text null, which JSONObject rejects. Control then reaches the catch,
                // and the result is 408. A body without a message key ends the same way.
                val json = JSONObject(response.errorBody()?.string().toString())
                Pair(response.code(), json.getString("message"))
            }
        } catch (e: Exception) {
            printDebugLog(e)
            // The catch also wraps the JSON parsing above, so a 500 reply whose body is not JSON
            // surfaces as 408, not 500.
            Pair(408, "Jaringan Bermasalah")
        }
    }

    override fun chartSinglePay(body: String): Pair<Int, String> {
        return try {
            val response = api.chartSinglePay(body).execute()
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

    override fun closePay(body: FormBody): Pair<Int, String> {
        return try {
            val response = api.closePay(body).execute()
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

    override fun checkCompletion(trId: String): Pair<Int, String> {
        return try {
            val response = api.checkCompletion(trId).execute()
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

    override fun purchaseCart(body: String): Pair<Int, String> {
        return try {
            // purchaseCart goes through the API's pay endpoint.
            val response = api.pay(body).execute()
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
}
