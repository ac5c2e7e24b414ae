// Stand-in for play-services-maps' BitmapDescriptor: names the image of a marker (the stand-in map draws a plain dot).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
  final int resourceId;

  BitmapDescriptor(int resourceId) {
    this.resourceId = resourceId;
  }
}
