/*
 * Wraps three LocationApi calls, passing each one as a lambda to callAPIBaseless from
 * BaseRepository, and returns a BaseResponse typed to the matching response model. Autocomplete
 * sends the raw text, address geocoding wraps the text in GeoByAddressRequest, and reverse
 * geocoding sends the coordinates.
 */
package id.co.evdavel.kios.view.deshop.locationpicker

import id.co.evdavel.kios.data.api.endpoint.v2.LocationApi
import id.co.evdavel.kios.data.api.response.AutoCompleteResponse
import id.co.evdavel.kios.data.api.response.GeoByAddressRequest
import id.co.evdavel.kios.data.api.response.GeoByAddressResponse
import id.co.evdavel.kios.data.api.response.LatLonRequest
import id.co.evdavel.kios.data.api.response.LocationResponse
import id.co.evdavel.kios.support.base.BaseRepository
import id.co.evdavel.kios.support.base.BaseResponse
import javax.inject.Inject

class LocationRepository @Inject constructor(
    private val api: LocationApi
) : BaseRepository() {

    suspend fun autocompleteAddress(address: String): BaseResponse<AutoCompleteResponse> {
        return callAPIBaseless { api.autoCompleteLocationAsync(address) }
    }

    suspend fun getCoordinateFromAdress(address: String): BaseResponse<GeoByAddressResponse> {
        return  callAPIBaseless { api.requestPlaceByAddressAsync(GeoByAddressRequest(address)) }
    }

    suspend fun getAddressByGeoCode(lat: Double, lon: Double): BaseResponse<LocationResponse> {
        // Double.toString formats the coordinates, so -6.2 is sent as "-6.2", while very small
        // values such as 0.00001 become "1.0E-5".
        return  callAPIBaseless { api.requestPlaceByLatlonAsync(LatLonRequest(lat.toString(), lon.toString())) }
    }
}
