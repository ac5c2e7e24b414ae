// Stand-in for play-services-maps' OnMapReadyCallback: told once the GoogleMap of a MapView can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
  void onMapReady(GoogleMap googleMap);
}
