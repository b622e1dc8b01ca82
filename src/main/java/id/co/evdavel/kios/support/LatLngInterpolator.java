/*
 * Interpolates between two map coordinates along the great circle of a unit sphere. interpolate
 * converts both points to radians and gets their central angle from computeAngleBetween. It then
 * weights the two points' 3D unit vectors by spherical-linear coefficients and converts the sum
 * back to latitude and longitude in degrees.
 */
package id.co.evdavel.kios.support;

import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

import com.google.android.gms.maps.model.LatLng;

public interface LatLngInterpolator {
    LatLng interpolate(float fraction, LatLng a, LatLng b);

    class Spherical implements LatLngInterpolator {
        @Override
        public LatLng interpolate(final float fraction, final LatLng from, final LatLng to) {
            double fromLat = toRadians(from.latitude);
            double fromLng = toRadians(from.longitude);
            double toLat = toRadians(to.latitude);
            double toLng = toRadians(to.longitude);
            double cosFromLat = cos(fromLat);
            double cosToLat = cos(toLat);

            // Computes Spherical interpolation coefficients.
            double angle = computeAngleBetween(fromLat, fromLng, toLat, toLng);
            double sinAngle = sin(angle);
            // A near-zero sine covers both identical and exactly opposite points; either way the
            // coefficients would divide by almost zero, so the start point is returned unchanged.
            if (sinAngle < 1E-6) {
                return from;
            }
            // Fraction 0 gives a=1, b=0 (the start) and fraction 1 gives a=0, b=1. Example: from
            // 0,0 to 0,90 the angle is π/2, so at 0.5 both weights are sin(π/4)≈0.707, x=y≈0.707
            // and z=0, giving latitude 0 and longitude 45.
            double a = sin((1 - fraction) * angle) / sinAngle;
            double b = sin(fraction * angle) / sinAngle;

            // Converts from polar to vector and interpolate.
            final double x = a * cosFromLat * cos(fromLng) + b * cosToLat * cos(toLng);
            final double y = a * cosFromLat * sin(fromLng) + b * cosToLat * sin(toLng);
            final double z = a * sin(fromLat) + b * sin(toLat);

            // Converts interpolated vector back to polar.
            final double lat = atan2(z, sqrt(x * x + y * y));
            final double lng = atan2(y, x);
            return new LatLng(toDegrees(lat), toDegrees(lng));
        }

        private double computeAngleBetween(final double fromLat, final double fromLng,
                                           final double toLat, final double toLng) {
            // Haversine's formula
            final double dLat = fromLat - toLat;
            final double dLng = fromLng - toLng;
            return 2 * asin(sqrt(pow(sin(dLat / 2), 2) +
                    cos(fromLat) * cos(toLat) * pow(sin(dLng / 2), 2)));
        }
    }
}
