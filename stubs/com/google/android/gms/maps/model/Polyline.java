// Stand-in for play-services-maps' Polyline: a line through points that GoogleMap keeps and draws until it is removed.
package com.google.android.gms.maps.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Colour and width are fixed here; play-services-maps' Polyline changes them through setColor and
 * setWidth.
 */
public final class Polyline {
  private List<LatLng> points;
  private final int color;
  private final float width;
  private final List<Polyline> owner;
  private final View view;

  public Polyline(PolylineOptions options, List<Polyline> owner, View view) {
    this.points = new ArrayList<>(options.getPoints());
    this.color = options.getColor();
    this.width = options.getWidth();
    this.owner = owner;
    this.view = view;
  }

  public List<LatLng> getPoints() {
    return new ArrayList<>(points);
  }

  public void setPoints(List<LatLng> points) {
    this.points = new ArrayList<>(points);
    view.invalidate();
  }

  public int getColor() {
    return color;
  }

  public float getWidth() {
    return width;
  }

  public void remove() {
    owner.remove(this);
    view.invalidate();
  }
}
