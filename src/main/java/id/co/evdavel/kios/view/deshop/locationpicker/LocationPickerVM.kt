/*
 * Holds the state of a location picker screen: a map coordinate, up to three address suggestions,
 * the address text for a point, and a loading flag, each exposed read-only as LiveData. Reverse
 * lookup turns a point into address text, search fills the suggestions, and picking a suggestion
 * clears them and moves the coordinate. Each lookup runs in viewModelScope through the repository.
 */
package id.co.evdavel.kios.view.deshop.locationpicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import id.co.evdavel.kios.data.api.response.AutoCompleteResponse
import id.co.evdavel.kios.data.api.response.GeoByAddressResponse
import id.co.evdavel.kios.data.api.response.LocationResponse
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LocationPickerVM @Inject constructor(
    private val repository: LocationRepository
) : ViewModel() {
    private val _coordinate = MutableLiveData<LatLng>()
    val coordinate: LiveData<LatLng> = _coordinate
    private val _recommendations = MutableLiveData<List<String>>()
    val recommendations: LiveData<List<String>> = _recommendations
    private val _address = MutableLiveData<String>()
    val address: LiveData<String> = _address
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /**
     * Set only by loadAddress, so reading it before the first loadAddress call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLatLng: LatLng

    fun initLocation(lat: Double, lon: Double) {
        // Uses value rather than postValue, so it must run on the main thread; the coroutine
        // methods below post instead.
        _coordinate.value = LatLng(lat, lon)
    }

    fun loadAddress(latLng: LatLng): Job = viewModelScope.launch {
        mLatLng = latLng

        _loading.postValue(true)
        val result = repository.getAddressByGeoCode(latLng.latitude, latLng.longitude)

        if (result.isResultOk) {
            val address = result.data!! as LocationResponse
            _address.postValue(address.address)
        } else _address.postValue("")

        _loading.postValue(false)
    }

    fun searchAddress(key: String): Job = viewModelScope.launch {
        val result = repository.autocompleteAddress(key)

        if (result.isResultOk) {
            val response = result.data!! as AutoCompleteResponse
            val list = response.predictions
            // Keeps only the first three descriptions; a failed search leaves the previous
            // suggestions in place.
            _recommendations.postValue(list.map { it.description }.take(3))
        }
    }

    fun selectAddress(address: String): Job = viewModelScope.launch {
        // Cleared before the request, so the suggestion list empties even if geocoding fails.
        _recommendations.postValue(emptyList())
        val result = repository.getCoordinateFromAdress(address)

        if (result.isResultOk) {
            val response = result.data!! as GeoByAddressResponse
            // A lat or lon that will not parse becomes 0.0, so "abc" gives a coordinate of 0.0 on
            // that axis.
            _coordinate.postValue(LatLng(response.lat.toDoubleOrNull() ?: 0.0, response.lon.toDoubleOrNull() ?: 0.0))
        }
    }
}
