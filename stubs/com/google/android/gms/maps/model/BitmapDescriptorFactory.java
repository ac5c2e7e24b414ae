// Stand-in for play-services-maps' BitmapDescriptorFactory: makes BitmapDescriptors without the Play services renderer.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
  private BitmapDescriptorFactory() {}

  public static BitmapDescriptor fromResource(int resourceId) {
    return new BitmapDescriptor(resourceId);
  }
}
