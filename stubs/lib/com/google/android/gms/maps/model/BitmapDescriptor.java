// Stand-in for Google Maps (play-services-maps), written for this app, because the map can't run here.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** A marker image: a bitmap, or null for the default marker. */
public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) { this.bitmap = bitmap; }
}
