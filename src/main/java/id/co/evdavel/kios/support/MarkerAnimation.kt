package id.co.evdavel.kios.support

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.animation.AccelerateDecelerateInterpolator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

object MarkerAnimation {

    private const val DURATION_MS = 3000f

    /**
     * Moves the marker from where it is to finalPosition over three seconds, one step per ~16 ms,
     * along the path the interpolator gives. A null marker is left alone.
     */
    fun animateMarkerToGB(marker: Marker?, finalPosition: LatLng, latLngInterpolator: LatLngInterpolator) {
        marker ?: return
        val startPosition = marker.position
        val handler = Handler(Looper.getMainLooper())
        val start = SystemClock.uptimeMillis()
        val interpolator = AccelerateDecelerateInterpolator()

        handler.post(object : Runnable {
            override fun run() {
                val t = (SystemClock.uptimeMillis() - start) / DURATION_MS
                val v = interpolator.getInterpolation(t.coerceAtMost(1f))
                marker.position = latLngInterpolator.interpolate(v, startPosition, finalPosition)
                if (t < 1) handler.postDelayed(this, 16)
            }
        })
    }
}
