/*
 * Fetches area lists level by level through AreaAPI, where each lower level is queried by the id
 * of the level above it. Each method makes a blocking call and returns a (status, text) pair: 200
 * with the body's string form, the server's code with its error "message", or 408 when anything
 * throws.
 */
package id.co.evdavel.kios.module.area

import id.co.evdavel.kios.data.api.endpoint.AreaAPI
import id.co.evdavel.kios.support.printDebugLog
import javax.inject.Inject
import org.json.JSONObject

class AreaInteractor @Inject constructor(private val api: AreaAPI): IAreaInteractor{
    override fun getProvinsi(): Pair<Int, String> {
        return try {
            // execute() blocks the calling thread until the reply arrives, so callers must run
            // this off the main thread.
            val response = api.getProvisi().execute()
            // A non-2xx reply needs a JSON error body with a "message" key. Otherwise the parse
            // throws and the catch returns 408, so a 500 with an HTML body becomes (408, "Jaringan
            // Bermasalah").
            if(response.isSuccessful) Pair(200, response.body().toString())
            else Pair(response.code(), JSONObject(response.errorBody()?.string().toString()).getString("message"))
        }catch (e: Exception){ printDebugLog(e); Pair(408,"Jaringan Bermasalah")}
    }

    override fun getKabupaten(idProvinsi: String): Pair<Int, String> {
        return try {
            // Same result rules as getProvinsi, with idProvinsi passed through unchanged.
            val response = api.getKabupaten(idProvinsi).execute()
            if(response.isSuccessful) Pair(200, response.body().toString())
            else Pair(response.code(), JSONObject(response.errorBody()?.string().toString()).getString("message"))
        }catch (e: Exception){ printDebugLog(e); Pair(408,"Jaringan Bermasalah")}
    }

    override fun getKecamatan(idKabupaten: String): Pair<Int, String> {
        return try {
            // Same pattern, one level down, keyed by idKabupaten.
            val response = api.getKecamatan(idKabupaten).execute()
            if(response.isSuccessful) Pair(200, response.body().toString())
            else Pair(response.code(), JSONObject(response.errorBody()?.string().toString()).getString("message"))
        }catch (e: Exception){ printDebugLog(e); Pair(408,"Jaringan Bermasalah")}
    }

    override fun getDesa(idKecamatan: String): Pair<Int, String> {
        return try {
            // Same pattern for the lowest level, keyed by idKecamatan.
            val response = api.getDesa(idKecamatan).execute()
            if(response.isSuccessful) Pair(200, response.body().toString())
            else Pair(response.code(), JSONObject(response.errorBody()?.string().toString()).getString("message"))
        }catch (e: Exception){ printDebugLog(e); Pair(408,"Jaringan Bermasalah")}
    }
}
