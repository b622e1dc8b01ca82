package id.co.evdavel.kios.view.deshop.locationpicker

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

/**
 * Activity that finds the device position: getLocation() asks for the location permission and for
 * location to be switched on, then reports fixes from the fused provider to onLocationRetrieved.
 */
abstract class BaseMapActivity : AppCompatActivity() {

    /** Ask again when the user declines the permission or the location settings. */
    var configIsForce = false

    /** Keep reporting fixes; otherwise updates stop after the first one. */
    var configIsRepeat = false

    private val fusedClient by lazy { LocationServices.getFusedLocationProviderClient(this) }

    private val locationRequest by lazy {
        LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(UPDATE_INTERVAL)
            .setFastestInterval(UPDATE_INTERVAL / 2)
    }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            val location = result.lastLocation ?: return
            if (!configIsRepeat) fusedClient.removeLocationUpdates(this)
            onLocationRetrieved(location)
        }
    }

    abstract fun onLocationRetrieved(location: Location)

    fun getLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, RC_LOCATION_PERMISSION)
            return
        }
        LocationServices.getSettingsClient(this)
            .checkLocationSettings(LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build())
            .addOnSuccessListener { requestLocationUpdates() }
            .addOnFailureListener { e ->
                if (e is ResolvableApiException) e.startResolutionForResult(this, RC_LOCATION_SETTINGS)
            }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != RC_LOCATION_PERMISSION) return
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            getLocation()
        } else if (configIsForce &&
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            getLocation()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_LOCATION_SETTINGS && (resultCode == Activity.RESULT_OK || configIsForce)) {
            getLocation()
        }
    }

    override fun onDestroy() {
        fusedClient.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    companion object {
        private const val RC_LOCATION_PERMISSION = 701
        private const val RC_LOCATION_SETTINGS = 702
        private const val UPDATE_INTERVAL = 10_000L
        private val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }
}
