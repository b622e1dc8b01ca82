package id.co.evdavel.kios.service.location

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import id.co.evdavel.kios.R

/**
 * Bound service that tracks the device while an order is out with the shop's own courier. Every
 * fix is broadcast locally under ACTION_BROADCAST with the Location in EXTRA_LOCATION. While
 * updates are on and no screen is bound, it runs in the foreground so tracking goes on.
 */
class LocationUpdatesService : Service() {

    inner class LocalBinder : Binder() {
        val service: LocationUpdatesService get() = this@LocationUpdatesService
    }

    private val binder = LocalBinder()
    private var requestingUpdates = false

    private val fusedClient by lazy { LocationServices.getFusedLocationProviderClient(this) }

    private val locationRequest = LocationRequest.create()
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .setInterval(UPDATE_INTERVAL)
        .setFastestInterval(UPDATE_INTERVAL / 2)

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            val location: Location = result.lastLocation ?: return
            LocalBroadcastManager.getInstance(this@LocationUpdatesService)
                .sendBroadcast(Intent(ACTION_BROADCAST).putExtra(EXTRA_LOCATION, location))
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        stopForegroundCompat()
        return binder
    }

    override fun onRebind(intent: Intent?) {
        stopForegroundCompat()
        super.onRebind(intent)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        if (requestingUpdates) startForeground(NOTIFICATION_ID, buildNotification())
        // onRebind is wanted when a screen binds again
        return true
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        requestingUpdates = true
        // Started as well as bound, so the service outlives the screen that asked for updates.
        startService(Intent(applicationContext, LocationUpdatesService::class.java))
        try {
            fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        } catch (e: SecurityException) {
            requestingUpdates = false
        }
    }

    fun removeLocationUpdates() {
        requestingUpdates = false
        fusedClient.removeLocationUpdates(locationCallback)
        stopSelf()
    }

    override fun onDestroy() {
        fusedClient.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    private fun buildNotification() = NotificationCompat.Builder(this, CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_driver)
        .setContentTitle("Pesanan sedang dikirim")
        .setContentText("Lokasi Anda dibagikan ke pelanggan")
        .setOngoing(true)
        .build()
        .also {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .createNotificationChannel(
                        NotificationChannel(CHANNEL_ID, "Lokasi pengiriman", NotificationManager.IMPORTANCE_LOW)
                    )
            }
        }

    private fun stopForegroundCompat() {
        @Suppress("DEPRECATION")
        stopForeground(true)
    }

    companion object {
        private const val PACKAGE_NAME = "id.co.evdavel.kios.service.location.locationupdatesforegroundservice"
        const val ACTION_BROADCAST = "$PACKAGE_NAME.broadcast"
        const val EXTRA_LOCATION = "$PACKAGE_NAME.location"
        private const val CHANNEL_ID = "deshop_location"
        private const val NOTIFICATION_ID = 12345678
        private const val UPDATE_INTERVAL = 10_000L
    }
}
