// Stand-in for Google Maps (play-services-maps), written for this app, because the map can't run here.
package com.google.android.gms.maps.model;

/** A line drawn on the map; the app only holds one (none is ever added here). */
public final class Polyline {
    private Polyline() {}
}
