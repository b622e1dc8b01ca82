package id.co.evdavel.kios.view.auth.registerv2

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Gets the device location for a subclass, asking for the location permission first. The subclass
 * sets its own content view; the fix arrives in [onLocationRetrieved].
 */
abstract class BaseLocationActivity : AppCompatActivity() {

    private val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Uses the newest last-known fix of the enabled providers, or else waits for one update. Without
     * the permission it asks for it, and tries again once it is granted.
     */
    @SuppressLint("MissingPermission")
    fun getLocation() {
        if (permissions.none { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            ActivityCompat.requestPermissions(this, permissions, REQ_LOCATION)
            return
        }
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        val providers = manager.getProviders(true)
        val last = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        if (last != null) {
            onLocationRetrieved(last)
            return
        }
        providers.firstOrNull()?.let { provider ->
            manager.requestSingleUpdate(provider, LocationListener { onLocationRetrieved(it) }, Looper.getMainLooper())
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQ_LOCATION && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            getLocation()
        }
    }

    abstract fun onLocationRetrieved(location: Location)

    companion object {
        private const val REQ_LOCATION = 310
    }
}
