/*
 * Region lookups four levels deep: each level is fetched with its parent's id, and the response
 * comes back as a String.
 */
package id.co.evdavel.kios.data.api.endpoint

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface AreaAPI {

    @GET("/general/region/provinsi")
    fun getProvisi(): Call<String>

    /**
     * Paths start with a slash, so they resolve from the host root, not from the base URL's path.
     */
    @GET("/general/region/provinsi/{idprovinsi}/kabupaten")
    fun getKabupaten(@Path("idprovinsi") idProvinsi: String): Call<String>

    @GET("/general/region/provinsi/kabupaten/{idkabupaten}/kecamatan")
    fun getKecamatan(@Path("idkabupaten") idKabupaten: String): Call<String>

    @GET("/general/region/provinsi/kabupaten/kecamatan/{idkecamatan}/desa")
    fun getDesa(@Path("idkecamatan") idKecamatan: String): Call<String>

}
