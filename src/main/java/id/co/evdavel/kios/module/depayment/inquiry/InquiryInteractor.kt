/*
 * Wraps each bill and game inquiry endpoint of the depayment API in a blocking call that returns a
 * status code with text instead of throwing. Every method uses the same mapping. A successful
 * response gives 200 with the raw body. An HTTP error gives the real code with the "message" field
 * of its JSON error body. Any exception, including an unparsable error body, gives 408 with a
 * fixed message. helpGame differs by choosing an endpoint from a display name and answering 404
 * when none matches.
 */
package id.co.evdavel.kios.module.depayment.inquiry

import id.co.evdavel.kios.data.api.endpoint.DepaymentAPI
import id.co.evdavel.kios.support.printDebugLog
import javax.inject.Inject
import okhttp3.FormBody
import org.json.JSONObject

class InquiryInteractor @Inject constructor(private val api: DepaymentAPI) {

    /**
     * Success is reported as 200 whatever the actual 2xx code was, so a 201 still comes back as
     * (200, body).
     */
    fun inquiryPLNPre(body: FormBody): Pair<Int, String?> {
        return try {
            val inquiry = api.inquiryPLNPre(body).execute()
            if (inquiry.isSuccessful) {
                Pair(200, inquiry.body())
            } else {
                val obj = JSONObject(inquiry.errorBody()?.string().toString())
                Pair(inquiry.code(), obj.getString("message"))
            }
        } catch (e: Exception) {
            printDebugLog(e)
            Pair(408, "Jaringan Bermasalah")
        }
    }

    /**
     * Calls the inquiryPLNNonTag endpoint. The result is shaped exactly like the prepaid inquiry.
     */
    fun inquiryPLNNon(body: FormBody): Pair<Int, String?> {
        return try {
            val inquiry = api.inquiryPLNNonTag(body).execute()
            if (inquiry.isSuccessful) {
                Pair(200, inquiry.body())
            } else {
                val obj = JSONObject(inquiry.errorBody()?.string().toString())
                Pair(inquiry.code(), obj.getString("message"))
            }
        } catch (e: Exception) {
            printDebugLog(e)
            Pair(408, "Jaringan Bermasalah")
        }
    }

    /**
     * The body is returned as raw text, and parsing it is left to the caller.
     */
    fun inquiryGame(body: FormBody): Pair<Int, String?> {
        return try {
            val inquiry = api.inquiryGame(body).execute()
            if (inquiry.isSuccessful) {
                Pair(200, inquiry.body())
            } else {
                val obj = JSONObject(inquiry.errorBody()?.string().toString())
                Pair(inquiry.code(), obj.getString("message"))
            }
        } catch (e: Exception) {
            printDebugLog(e)
            Pair(408, "Jaringan Bermasalah")
        }
    }

    /**
     * Takes no request body. Only the display name decides which help endpoint is called.
     */
    fun helpGame(gameCode: String): Pair<Int, String?> {
        return try {
            // Matching is exact and case-sensitive, so "Free fire" or a name with a trailing space
            // falls to the else branch.
            val inquiry = when (gameCode) {
                "PUBG Mobile" -> {
                    api.helpPUBG().execute()
                }
                "Mobile Legend" -> {
                    api.helpMLBB().execute()
                }
                "Arena of Valor" -> {
                    api.helpAOV().execute()
                }
                "Free Fire" -> {
                    api.helpFF().execute()
                }
                else -> {
                    null
                }
            }
            when {
                // A null here only means no name matched, because every other branch returns a
                // response. It becomes 404 with a fixed message without any network call.
                inquiry == null -> {
                    Pair(404, "Tidak Ditemukan")
                }
                // After the null check, inquiry is smart-cast to non-null, so its fields can be
                // read directly.
                inquiry.isSuccessful -> {
                    Pair(200, inquiry.body())
                }
                else -> {
                    val obj = JSONObject(inquiry.errorBody()?.string().toString())
                    Pair(inquiry.code(), obj.getString("message"))
                }
            }
        } catch (e: Exception) {
            printDebugLog(e)
            Pair(408, "Jaringan Bermasalah")
        }
    }

    /**
     * A network failure and a malformed error body both surface as 408, so a 408 here does not
     * prove the request never reached the server.
     */
    fun inquiryFinance(body: FormBody): Pair<Int, String?> {
        return try {
            val inquiry = api.inquiryFinance(body).execute()
            if (inquiry.isSuccessful) {
                Pair(200, inquiry.body())
            } else {
                val obj = JSONObject(inquiry.errorBody()?.string().toString())
                Pair(inquiry.code(), obj.getString("message"))
            }
        } catch (e: Exception) {
            printDebugLog(e)
            Pair(408, "Jaringan Bermasalah")
        }
    }

    /**
     * The HTTP code from the server is kept as is on failure, so a 500 stays (500, message).
     */
    fun inquiryPLNPost(body: FormBody): Pair<Int, String?> {
        return try {
            val inquiry = api.inquiryPLNPost(body).execute()
            if (inquiry.isSuccessful) {
                Pair(200, inquiry.body())
            } else {
                val obj = JSONObject(inquiry.errorBody()?.string().toString())
                Pair(inquiry.code(), obj.getString("message"))
            }
        } catch (e: Exception) {
            printDebugLog(e)
            Pair(408, "Jaringan Bermasalah")
        }
    }

    /**
     * The error text comes only from the top-level "message" key. Any other fields in the error
     * body are dropped.
     */
    fun inquiryPDAM(body: FormBody): Pair<Int, String?> {
        return try {
            val inquiry = api.inquiryPDAM(body).execute()
            if (inquiry.isSuccessful) {
                Pair(200, inquiry.body())
            } else {
                val obj = JSONObject(inquiry.errorBody()?.string().toString())
                Pair(inquiry.code(), obj.getString("message"))
            }
        } catch (e: Exception) {
            printDebugLog(e)
            Pair(408, "Jaringan Bermasalah")
        }
    }

    /**
     * Like the other inquiries, this blocks until the response arrives, so it must run on a
     * background thread such as the presenter's coroutine.
     */
    fun inquiryBPJS(body: FormBody): Pair<Int, String?> {
        return try {
            val inquiry = api.inquiryBPJS(body).execute()
            if (inquiry.isSuccessful) {
                Pair(200, inquiry.body())
            } else {
                val obj = JSONObject(inquiry.errorBody()?.string().toString())
                Pair(inquiry.code(), obj.getString("message"))
            }
        } catch (e: Exception) {
            printDebugLog(e)
            Pair(408, "Jaringan Bermasalah")
        }
    }

    /**
     * Sends the request to the inquiryTelkom endpoint. The result mapping is identical to the
     * other inquiries.
     */
    fun inquiryIndihome(body: FormBody): Pair<Int, String?> {
        return try {
            val inquiry = api.inquiryTelkom(body).execute()
            if (inquiry.isSuccessful) {
                Pair(200, inquiry.body())
            } else {
                val obj = JSONObject(inquiry.errorBody()?.string().toString())
                Pair(inquiry.code(), obj.getString("message"))
            }
        } catch (e: Exception) {
            printDebugLog(e)
            Pair(408, "Jaringan Bermasalah")
        }
    }
}
