// Stand-in for play-services-maps' CameraUpdate: a camera change that GoogleMap applies at once.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
  final LatLng target; // null keeps the current target
  final float zoom; // NaN keeps the current zoom
  final float zoomBy;

  CameraUpdate(LatLng target, float zoom, float zoomBy) {
    this.target = target;
    this.zoom = zoom;
    this.zoomBy = zoomBy;
  }
}
