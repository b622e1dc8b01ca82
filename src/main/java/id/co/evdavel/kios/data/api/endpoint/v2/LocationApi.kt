/*
 * Coroutine Retrofit endpoints for reverse geocoding, forward geocoding and place autocomplete;
 * unlike the other v2 services, their responses are not wrapped in BaseResponse.
 */
package id.co.evdavel.kios.data.api.endpoint.v2

import id.co.evdavel.kios.data.api.response.AutoCompleteResponse
import id.co.evdavel.kios.data.api.response.GeoByAddressRequest
import id.co.evdavel.kios.data.api.response.GeoByAddressResponse
import id.co.evdavel.kios.data.api.response.LatLonRequest
import id.co.evdavel.kios.data.api.response.LocationResponse

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LocationApi {

    /**
     * The leading slashes make all three paths resolve from the host root.
     */
    @POST("/geocode/position")
    fun requestPlaceByLatlonAsync(@Body myLoc: LatLonRequest): Deferred<Response<LocationResponse>>

    @POST("/geocode/address")
    fun requestPlaceByAddressAsync(@Body body: GeoByAddressRequest): Deferred<Response<GeoByAddressResponse>>

    /**
     * Retrofit URL-encodes input as a query parameter, so free text with spaces can be passed as
     * typed.
     */
    @GET("/place/autocomplete")
    fun autoCompleteLocationAsync(@Query("input") input: String): Deferred<Response<AutoCompleteResponse>>

}
