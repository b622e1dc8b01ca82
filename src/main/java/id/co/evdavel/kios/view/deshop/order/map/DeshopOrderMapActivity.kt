/*
 * Shows one order on a map with shop, customer and driver markers. Once the map is ready it places
 * the shop and customer markers from intent extras, gives their coordinates to the view model and
 * registers a local broadcast receiver for driver positions. Each received position goes to the
 * view model, which emits a position with a bearing; the observer adds the driver marker on the
 * first emission and animates it afterwards. Bounds from the view model move the camera, so
 * everything that touches the map waits for onMapReady.
 */
package id.co.evdavel.kios.view.deshop.order.map

import androidx.appcompat.app.AppCompatActivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.LatLngInterpolator
import id.co.evdavel.kios.support.MarkerAnimation
import id.co.evdavel.kios.support.Utils
import id.co.evdavel.kios.support.debugLog
import org.jetbrains.anko.intentFor

@AndroidEntryPoint(AppCompatActivity::class)
class DeshopOrderMapActivity : Hilt_DeshopOrderMapActivity(), OnMapReadyCallback {

  /**
   * Stays null until onMapReady, so the mMap?. calls before then do nothing.
   */
  private var mMap: GoogleMap? = null
  /**
   * Set only when the matching extra is present; zooming needs both this and userMarker.
   */
  private var shopMarker: Marker? = null
  private var userMarker: Marker? = null
  /**
   * Created on the first driver update, then reused so later updates animate instead of adding
   * markers.
   */
  private var driverMarker: Marker? = null
  private var routeLine: Polyline? = null

  private val vm: DeshopOrderMapVM by lazy {
    ViewModelProvider(this).get(DeshopOrderMapVM::class.java)
  }

  /**
   * Broadcast receiver to receive data from background location updates.
   */
  private val locationReceiver by lazy {
    object : BroadcastReceiver() {
      override fun onReceive(context: Context?, intent: Intent?) {
        debugLog("trigered!")
        intent?.let {
          // A broadcast without this Location extra is ignored.
          val driverLocation: Location? =
            it.getParcelableExtra("id.co.evdavel.kios.service.location.locationupdatesforegroundservice.location")
          if (driverLocation != null) {
            debugLog(
              "Location received " +
                  "(${driverLocation.latitude}, ${driverLocation.longitude})"
            )
            // Only coordinates are passed on; the view model derives the bearing from the previous
            // position.
            vm.updateDriverLocation(driverLocation.latitude, driverLocation.longitude)
          }
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_deshop_order_map)

    val mapFragment = supportFragmentManager
      .findFragmentById(R.id.fragment_map) as SupportMapFragment
    // All view, observer and receiver setup is deferred to onMapReady.
    mapFragment.getMapAsync(this)
  }

  private fun initObservers() {
    // Later updates set the rotation before animating, so the marker turns first and then glides
    // along a spherical path to the new point.
    vm.driverLocation.observe(this) { (masterDriverLocation, masterRotation) ->
      if (driverMarker == null) {
        driverMarker = mMap?.addMarker(
          MarkerOptions()
            .position(masterDriverLocation)
            .icon(Utils.getBitmapFromVector(this, R.drawable.ic_driver))
            .rotation(masterRotation)
        )
      } else {
        driverMarker?.rotation = masterRotation
        MarkerAnimation.animateMarkerToGB(
          driverMarker,
          masterDriverLocation,
          LatLngInterpolator.Spherical()
        )
      }
    }

    vm.zoomBound.observe(this) {
      // Padding is in pixels around the bounds that hold both customer and shop.
      mMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(it, PADDING))
    }

  }

  private fun initView() {
    findViewById<AppCompatImageView>(R.id.btn_back)?.apply {
      setOnClickListener { onBackPressed() }
    }
    findViewById<FloatingActionButton>(R.id.button_my_location)?.apply {
      // Both markers must exist because the view model builds the bounds from both stored
      // locations.
      setOnClickListener { if (shopMarker != null && userMarker != null) vm.zoomOut() }
    }
  }

  override fun onMapReady(googleMap: GoogleMap) {
    mMap = googleMap

    initView()
    initObservers()

    intent?.let {
      it.getParcelableExtra<LatLng>(EXTRA_SHOP_LOCATION)?.let { merchantLoc ->
        shopMarker = mMap?.addMarker(
          MarkerOptions()
            .position(merchantLoc)
            .icon(Utils.getBitmapFromVector(this, R.drawable.ic_store_placeholder))
        )
        // Also serves as the bearing origin for the driver's first update.
        vm._mShopLocation = merchantLoc
      }
    }

    intent?.let {
      it.getParcelableExtra<LatLng>(EXTRA_USER_LOCATION)?.let { userLoc ->
        userMarker = mMap?.addMarker(
          MarkerOptions()
            .position(userLoc)
            .icon(Utils.getBitmapFromVector(this, R.drawable.ic_deliv_user))
        )
        vm._mUserLocation = userLoc
      }
    }

    // Registered only after the observers exist, so driver updates always have an observer to draw
    // them.
    LocalBroadcastManager.getInstance(this).registerReceiver(
      locationReceiver,
      IntentFilter("id.co.evdavel.kios.service.location.locationupdatesforegroundservice.broadcast")
    )

    // The initial zoom passes true, which makes the view model wait 500 ms before posting the
    // bounds.
    if (shopMarker != null && userMarker != null) vm.zoomOut(true)
  }

  override fun onDestroy() {
    // mMap being non-null means onMapReady ran, which is where the receiver was registered.
    if (mMap != null) LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver)
    super.onDestroy()
  }

  companion object {
    private const val EXTRA_SHOP_LOCATION = "merchant_loc"
    private const val EXTRA_USER_LOCATION = "user_loc"
    private const val PADDING = 50

    /**
     * Packs both locations under the keys that onMapReady reads back.
     */
    fun getIntent(context: Context, userLocation: LatLng?, shopLocation: LatLng?) =
      context.intentFor<DeshopOrderMapActivity>(
        EXTRA_SHOP_LOCATION to shopLocation,
        EXTRA_USER_LOCATION to userLocation
      ).apply {
        // CLEAR_TOP removes activities above an existing instance of this screen in the task.
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      }

  }

}
