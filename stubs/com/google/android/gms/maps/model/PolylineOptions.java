// Stand-in for play-services-maps' PolylineOptions: points, colour and width of a polyline to add.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only points, colour and width; play-services-maps' PolylineOptions also sets geodesic,
 * pattern and z-index.
 */
public final class PolylineOptions {
  private final List<LatLng> points = new ArrayList<>();
  private int color = 0xFF000000;
  private float width = 10;

  public PolylineOptions add(LatLng... latLngs) {
    for (LatLng latLng : latLngs) {
      points.add(latLng);
    }
    return this;
  }

  public PolylineOptions addAll(Iterable<LatLng> latLngs) {
    for (LatLng latLng : latLngs) {
      points.add(latLng);
    }
    return this;
  }

  public PolylineOptions color(int argb) {
    color = argb;
    return this;
  }

  public PolylineOptions width(float pixels) {
    width = pixels;
    return this;
  }

  public List<LatLng> getPoints() {
    return points;
  }

  public int getColor() {
    return color;
  }

  public float getWidth() {
    return width;
  }
}
