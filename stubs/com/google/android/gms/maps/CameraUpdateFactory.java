// Stand-in for play-services-maps' CameraUpdateFactory: builds CameraUpdates without the Play services renderer.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Unlike the real factory, this works without first initializing the maps library.
 */
public final class CameraUpdateFactory {
  private CameraUpdateFactory() {}

  public static CameraUpdate zoomIn() {
    return new CameraUpdate(null, Float.NaN, 1);
  }

  public static CameraUpdate zoomOut() {
    return new CameraUpdate(null, Float.NaN, -1);
  }

  public static CameraUpdate newLatLng(LatLng latLng) {
    return new CameraUpdate(latLng, Float.NaN, 0);
  }

  public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
    return new CameraUpdate(latLng, zoom, 0);
  }
}
