// Stand-in for Google Maps (play-services-maps), written for this app, because the map can't run here.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    float rotation;

    public MarkerOptions position(LatLng latLng) { position = latLng; return this; }

    public MarkerOptions icon(BitmapDescriptor descriptor) { icon = descriptor; return this; }

    public MarkerOptions rotation(float degrees) { rotation = degrees; return this; }
}
