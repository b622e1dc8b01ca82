/*
 * Lets the user pick a location on a Google map, where the point under the fixed centre pin is the
 * choice. The map opens at a coordinate passed in the intent or, if none is given, at the device
 * location, and each coordinate the view model emits moves the camera there. Confirming sends the
 * camera target to the view model for an address lookup. When an address arrives, the activity
 * returns the view model's coordinate and that address as its result and finishes. A search mode
 * swaps the title for a text field whose submissions fill the suggestion list, and a tapped
 * suggestion goes to the view model.
 */
package id.co.evdavel.kios.view.deshop.locationpicker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint
import id.co.evdavel.kios.R
import id.co.evdavel.kios.support.addOnSubmitListener
import id.co.evdavel.kios.support.disable
import id.co.evdavel.kios.support.enable
import id.co.evdavel.kios.support.gone
import id.co.evdavel.kios.support.hideKeyboard
import id.co.evdavel.kios.support.invisible
import id.co.evdavel.kios.support.showKeyboard
import id.co.evdavel.kios.support.visible
import id.co.evdavel.kios.support.animator.jump
import id.co.evdavel.kios.view.deshop.data.models.LocationModel
import kotlinx.android.synthetic.main.activity_deshop_loacation_picker.*
import org.jetbrains.anko.internals.AnkoInternals

@AndroidEntryPoint(BaseMapActivity::class)
class LocationPickerActivity : Hilt_LocationPickerActivity(), OnMapReadyCallback, AutoCompleteAdapter.Listener {

    private val vm by viewModels<LocationPickerVM>()
    private val autoCompleteAdapter by lazy { AutoCompleteAdapter(this) }
    private var mMap: GoogleMap? = null

    private lateinit var mFusedLocationProviderClient: FusedLocationProviderClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deshop_loacation_picker)
        (supportFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment).getMapAsync(
            this
        )
        configIsForce = true
        configIsRepeat = false
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        mMap = googleMap
        // The Maps SDK throws a SecurityException when the my-location layer is enabled without
        // location permission, so it is turned on only after the permission is granted.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            mMap?.isMyLocationEnabled = true
            // The built-in button is hidden because fab_my_location does the same job with its own
            // look.
            mMap?.uiSettings?.isMyLocationButtonEnabled = false
        }

        // Lift the pin while the map moves and drop it back once the camera settles
        mMap?.setOnCameraMoveStartedListener {
            shadow_pin?.gone()
            pin?.jump(-40f)
            dot?.visible()
        }
        mMap?.setOnCameraIdleListener {
            shadow_pin?.visible()
            pin?.jump(0f)
            dot?.gone()
        }

        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

        // This extra is null when getIntent was given no location, and then the device location is
        // used as the start point.
        val latLng = intent.getParcelableExtra<LocationModel>(EXTRA_LAT_LNG)

        if (latLng == null) {
            getLocation()
        } else {
            vm.initLocation(latLng.lat, latLng.lon)
        }

        // Views and observers are wired only after mMap is set, so camera reads and zoomTo calls
        // from these callbacks have a map to act on.
        initView()
        initObservers()
    }

    private fun zoomTo(latLng: LatLng) {
        mMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng,
                ZOOM
            )
        )
    }

    private fun initView() {
        rv_autocomplete?.adapter = autoCompleteAdapter
        btn_back?.setOnClickListener {
            onBackPressed()
        }
        btn_confirm?.setOnClickListener {
            // The camera target is the spot under the centre pin. The 0,0 fallback only applies if
            // the map was never delivered.
            vm.loadAddress(mMap?.cameraPosition?.target ?: LatLng(0.0, 0.0))
        }
        btn_search?.setOnClickListener {
            setUpSearchMode(true)
        }
        et_address?.addOnSubmitListener(500) {
            vm.searchAddress(it)
        }
        fab_my_location?.setOnClickListener {
            getLocation()
        }
        btn_clear?.setOnClickListener {
            et_address?.text?.clear()
        }
    }

    private fun initObservers() {
        vm.address.observe(this) {
            // The returned coordinate comes from vm.mLatLng rather than from the camera, so it is
            // the point the view model resolved the address for.
            val data = Intent()
            data.putExtra(EXTRA_LAT_LNG, LocationModel(vm.mLatLng.latitude, vm.mLatLng.longitude))
            data.putExtra(EXTRA_ADDRESS, it)
            setResult(Activity.RESULT_OK, data)
            // The first address emission ends the picker, so a single confirm both returns the
            // result and closes the screen.
            finish()
        }

        vm.coordinate.observe(this) {
            zoomTo(it)
        }

        vm.recommendations.observe(this) {
            autoCompleteAdapter.updateList(it)
        }

        vm.loading.observe(this) {
            when (it) {
                true -> {
                    // Confirm stays disabled while loading, so a second lookup cannot start before
                    // the first one answers.
                    btn_confirm?.disable()
                    loading?.visible()
                }
                else -> {
                    loading?.gone()
                    btn_confirm?.enable()
                }
            }
        }
    }

    override fun onLocationRetrieved(location: Location) {
        // A device fix goes through the view model as well, so it moves the camera the same way a
        // location passed in the intent does.
        vm.initLocation(location.latitude, location.longitude)
    }

    private fun setUpSearchMode(isSearch: Boolean) {
        when (isSearch) {
            true -> {
                et_address?.visible()
                btn_clear?.visible()
                tv_title?.invisible()
                btn_search?.invisible()
                rv_autocomplete?.visible()
                showKeyboard(et_address, 100)
            }
            else -> {
                hideKeyboard(et_address)
                // The query is cleared on leaving search mode, so the next search starts with an
                // empty field.
                et_address?.text?.clear()
                et_address?.invisible()
                btn_clear?.invisible()
                tv_title?.visible()
                btn_search?.visible()
                rv_autocomplete?.gone()
            }
        }
    }

    override fun onSelectAddress(address: String) {
        vm.selectAddress(address)
    }

    override fun onBackPressed() {
        // The field's visibility doubles as the search-mode flag: back first leaves search mode
        // and only closes the screen when the field is already hidden.
        when (et_address?.visibility) {
            View.VISIBLE -> {
                setUpSearchMode(false)
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    private fun formatAddress(address: String): String {
        val fullAddress = address.split(",")
        return "${if (0 <= fullAddress.lastIndex) fullAddress[0] else ""}, " +
                "${if (1 <= fullAddress.lastIndex) fullAddress[1] else ""}, " +
                if (2 <= fullAddress.lastIndex) fullAddress[2] else ""
    }

    companion object {
        private const val REQUEST_CHECK_SETTINGS = 1
        private const val ZOOM = 16f

        const val EXTRA_LAT_LNG = "latlng"
        const val EXTRA_ADDRESS = "address"

        /**
         * latLng may be null; the picker then falls back to the device location. Callers read the
         * result under EXTRA_LAT_LNG as a LocationModel and under EXTRA_ADDRESS as the address
         * string.
         */
        fun getIntent(context: Context, latLng: LocationModel?): Intent = AnkoInternals.createIntent(
            context,
            LocationPickerActivity::class.java,
            arrayOf(EXTRA_LAT_LNG to latLng)
        )
    }
}
