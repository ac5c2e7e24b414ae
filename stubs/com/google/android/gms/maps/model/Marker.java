// Stand-in for play-services-maps' Marker: a point that GoogleMap keeps and draws until it is removed.
package com.google.android.gms.maps.model;

import android.view.View;

import java.util.List;

public final class Marker {
  private final LatLng position;
  private final List<Marker> owner;
  private final View view;

  public Marker(LatLng position, List<Marker> owner, View view) {
    this.position = position;
    this.owner = owner;
    this.view = view;
  }

  public LatLng getPosition() {
    return position;
  }

  public void remove() {
    owner.remove(this);
    view.invalidate();
  }
}
