/*
 * Runs the depayment receipt and history requests as blocking calls and reduces each result to a
 * status code plus text, so callers never see exceptions. A success gives 200 with the raw body.
 * An HTTP error gives the server's code with the error body's "message". Any exception gives 408
 * with a fixed message.
 */
package id.co.evdavel.kios.module.depayment.history

import id.co.evdavel.kios.data.api.endpoint.DepaymentAPI
import id.co.evdavel.kios.support.printDebugLog
import javax.inject.Inject
import okhttp3.FormBody
import org.json.JSONObject

class DepaymentHistoryInteractor @Inject constructor(private val api: DepaymentAPI) {

    fun getNota(body: FormBody): Pair<Int, String?> {
        try {
            val nota = api.printNota(body).execute()
            return if (nota.isSuccessful) {
                Pair(200, nota.body())
            } else {
                // A missing error body becomes the text "null", which JSONObject rejects. An error
                // body without "message" also throws. Both cases end in the 408 branch.
                val obj = JSONObject(nota.errorBody()?.string().toString())
                Pair(nota.code(), obj.getString("message"))
            }

        } catch (e: Exception) {
            printDebugLog(e)
            return Pair(408, "Jaringan Bermasalah")
        }
    }

    fun getHistory(body: FormBody): Pair<Int, String?> {
        try {
            val history = api.getHistory(body).execute()
            return if (history.isSuccessful) {
                Pair(200, history.body())
            } else {
                val obj = JSONObject(history.errorBody()?.string().toString())
                Pair(history.code(), obj.getString("message"))
            }

        } catch (e: Exception) {
            printDebugLog(e)
            return Pair(408, "Jaringan Bermasalah")
        }
    }
}
