/*
 * Sends each PIN request through AuthAPI and turns every outcome into a (code, text) pair, so
 * exceptions are caught here. Every method follows the same three-way path. A successful response
 * gives 200 with the raw body, and an unsuccessful one gives the server's status code with the
 * "message" field of its JSON error body. Any exception, including a network failure or an error
 * body that won't parse, is logged and gives 408 with a fixed message. The class keeps no state
 * beyond the injected API, so the methods can be called in any order.
 */
package id.co.evdavel.kios.module.pin

import id.co.evdavel.kios.data.api.endpoint.AuthAPI
import id.co.evdavel.kios.support.printDebugLog
import javax.inject.Inject
import okhttp3.FormBody
import org.json.JSONObject

class PinInteractor@Inject constructor(
  private val api: AuthAPI
) :IPinInteractor{
  override fun forgotPin(): Pair<Int, String> {
    return try {
      // execute() runs the request on the calling thread and waits for the response.
      val response = api.forgetPin().execute()
      // Success always reports 200, whatever 2xx code the server sent, and passes the body through
      // as the text.
      if (response.isSuccessful) Pair(200,response.body()) as Pair<Int, String> else {
        // With no error body the text becomes "null", JSONObject rejects it and the catch turns
        // that into 408. By contrast, a 401 with {"message":"x"} gives (401, "x").
        val json = JSONObject(response.errorBody()?.string().toString())
        Pair(response.code(),json.getString("message"))
      }
    }catch (e:Exception){
      printDebugLog(e)
      // This 408 is set here and is not received from the server, so a caller sees the same code
      // for a lost connection and for an error body without "message".
      Pair(408, "Jaringan Bermasalah")
    }
  }

  /**
   * Same path as forgotPin, calling forgetPinResend with no request body.
   */
  override fun forgotPinResend(): Pair<Int, String> {
    return try {
      val response = api.forgetPinResend().execute()
      if (response.isSuccessful) Pair(200,response.body()) as Pair<Int, String> else {
        val json = JSONObject(response.errorBody()?.string().toString())
        Pair(response.code(),json.getString("message"))
      }
    }catch (e:Exception){
      printDebugLog(e)
      Pair(408, "Jaringan Bermasalah")
    }
  }

  /**
   * Passes the prepared form body unchanged to forgetPinConfirm and maps the result as forgotPin
   * does.
   */
  override fun forgotPinConfirm(body: FormBody): Pair<Int, String> {
    return try {
      val response = api.forgetPinConfirm(body).execute()
      if (response.isSuccessful) Pair(200,response.body()) as Pair<Int, String> else {
        val json = JSONObject(response.errorBody()?.string().toString())
        Pair(response.code(),json.getString("message"))
      }
    }catch (e:Exception){
      printDebugLog(e)
      Pair(408, "Jaringan Bermasalah")
    }
  }

  override fun forgotPinUpdate(body: FormBody): Pair<Int, String> {
    return try {
      val response = api.forgetPinUpdate(body).execute()
      if (response.isSuccessful) Pair(200,response.body()) as Pair<Int, String> else {
        val json = JSONObject(response.errorBody()?.string().toString())
        Pair(response.code(),json.getString("message"))
      }
    }catch (e:Exception){
      printDebugLog(e)
      Pair(408, "Jaringan Bermasalah")
    }
  }

  /**
   * Sends no body and maps the result as forgotPin does.
   */
  override fun checkPin(): Pair<Int, String> {
    return try {
      val response = api.checkPin().execute()
      if (response.isSuccessful) Pair(200,response.body()) as Pair<Int, String> else {
        val json = JSONObject(response.errorBody()?.string().toString())
        Pair(response.code(),json.getString("message"))
      }
    }catch (e:Exception){
      printDebugLog(e)
      Pair(408, "Jaringan Bermasalah")
    }
  }

  override fun updatePin(body: FormBody): Pair<Int, String> {
    return try {
      val response = api.updatePin(body).execute()
      if (response.isSuccessful) Pair(200,response.body()) as Pair<Int, String> else {
        val json = JSONObject(response.errorBody()?.string().toString())
        Pair(response.code(),json.getString("message"))
      }
    }catch (e:Exception){
      printDebugLog(e)
      Pair(408, "Jaringan Bermasalah")
    }
  }

  /**
   * Same mapping as the other methods, written with braces instead of an inline if/else.
   */
  override fun comparePin(body: FormBody): Pair<Int, String> {
    return try {
        val response = api.comparePin(body).execute()
        if (response.isSuccessful){
          Pair(200,response.body()) as Pair<Int, String>
        }else{
          val json = JSONObject(response.errorBody()?.string().toString())
          Pair(response.code(),json.getString("message"))
        }
    }catch (e:Exception){
      printDebugLog(e)
      Pair(408, "Jaringan Bermasalah")
    }
  }

  /**
   * Sends the form body to registerPin and returns the mapped pair.
   */
  override fun registerPin(body: FormBody): Pair<Int, String> {
    return try {
      val response = api.registerPin(body).execute()
      if (response.isSuccessful) Pair(200,response.body()) as Pair<Int, String> else {
        val json = JSONObject(response.errorBody()?.string().toString())
        Pair(response.code(),json.getString("message"))
      }
    }catch (e:Exception){
      printDebugLog(e)
      Pair(408, "Jaringan Bermasalah")
    }
  }
}
