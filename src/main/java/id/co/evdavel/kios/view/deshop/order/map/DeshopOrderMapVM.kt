/*
 * Keeps the shop and customer coordinates set by the activity, turns raw driver coordinates into a
 * position-and-bearing pair, and builds camera bounds covering the customer and shop. Both
 * locations must be assigned before zoomOut or updateDriverLocation runs.
 */
package id.co.evdavel.kios.view.deshop.order.map

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import id.co.evdavel.kios.view.deshop.locationpicker.LocationRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeshopOrderMapVM @Inject constructor(
  private val repository: LocationRepository
) : ViewModel() {

  /**
   * Pair of position and bearing in degrees.
   */
  private val _driverLocation: MutableLiveData<Pair<LatLng, Float>> = MutableLiveData()
  val driverLocation: LiveData<Pair<LatLng, Float>> = _driverLocation

  private val _zoomBound: MutableLiveData<LatLngBounds> = MutableLiveData()
  val zoomBound: LiveData<LatLngBounds> = _zoomBound

  lateinit var _mShopLocation: LatLng
  lateinit var _mUserLocation: LatLng

  fun zoomOut(isInit: Boolean = false) = viewModelScope.launch {
    // Both paths post from the coroutine, so the value reaches observers on the main thread.
    if (isInit) delay(500)
    _zoomBound.postValue(
      LatLngBounds
        .builder()
        .include(_mUserLocation)
        .include(_mShopLocation)
        .build()
    )

  }

  fun updateDriverLocation(lat: Double, lon: Double) {
    val masterDriverLocation = LatLng(lat, lon)
    // The bearing is taken from the previous driver position; for example, moving from (0,0) to
    // (1,0) gives roughly 0, due north.
    val compareLocation = _driverLocation.value?.first ?: _mShopLocation

    // bearingTo returns degrees east of true north, from -180 to 180.
    val masterRotation = toLocation(compareLocation).bearingTo(toLocation(masterDriverLocation))

    _driverLocation.value = Pair(masterDriverLocation, masterRotation)
  }

  /**
   * Wraps the coordinates in a Location only to reuse bearingTo.
   */
  private fun toLocation(latLng: LatLng) = Location("").apply {
    latitude = latLng.latitude
    longitude = latLng.longitude
  }

}
