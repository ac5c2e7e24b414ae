// Stand-in for play-services-maps' GoogleMap: keeps markers, polylines and the camera, drawn plainly (Web Mercator).
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
  public interface OnMapClickListener {
    void onMapClick(LatLng latLng);
  }

  private final MapView view;
  private final List<Marker> markers = new ArrayList<>();
  private final List<Polyline> polylines = new ArrayList<>();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private LatLng target = new LatLng(0, 0);
  private float zoom = 2;
  private OnMapClickListener clickListener;

  GoogleMap(MapView view) {
    this.view = view;
  }

  /**
   * Only the options' position is kept; the real map also applies title, icon and the other marker
   * options.
   */
  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(options.getPosition(), markers, view);
    markers.add(marker);
    view.invalidate();
    return marker;
  }

  public Polyline addPolyline(PolylineOptions options) {
    Polyline polyline = new Polyline(options, polylines, view);
    polylines.add(polyline);
    view.invalidate();
    return polyline;
  }

  // Not in the real API: lets tests see what is on the map.
  public List<Marker> getMarkers() {
    return new ArrayList<>(markers);
  }

  public void clear() {
    markers.clear();
    polylines.clear();
    view.invalidate();
  }

  public void moveCamera(CameraUpdate update) {
    if (update.target != null) {
      target = update.target;
    }
    float z = (Float.isNaN(update.zoom) ? zoom : update.zoom) + update.zoomBy;
    zoom = Math.max(2, Math.min(21, z));
    view.invalidate();
  }

  /**
   * The camera jumps at once; the real map moves it gradually over time.
   */
  public void animateCamera(CameraUpdate update) {
    moveCamera(update);
  }

  public void setOnMapClickListener(OnMapClickListener listener) {
    clickListener = listener;
  }

  void click(float x, float y) {
    if (clickListener != null) {
      clickListener.onMapClick(fromScreen(x, y));
    }
  }

  void draw(Canvas canvas) {
    paint.setStyle(Paint.Style.STROKE);
    for (Polyline polyline : polylines) {
      paint.setColor(polyline.getColor());
      paint.setStrokeWidth(polyline.getWidth());
      List<LatLng> points = polyline.getPoints();
      for (int i = 1; i < points.size(); i++) {
        PointF a = toScreen(points.get(i - 1));
        PointF b = toScreen(points.get(i));
        canvas.drawLine(a.x, a.y, b.x, b.y, paint);
      }
    }
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(0xFFC62828);
    float radius = 8 * view.getResources().getDisplayMetrics().density;
    for (Marker marker : markers) {
      PointF p = toScreen(marker.getPosition());
      canvas.drawCircle(p.x, p.y, radius, paint);
    }
  }

  // World width in pixels: 256dp at zoom 0, doubled per zoom level.
  private double worldSize() {
    return 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
  }

  private static double mercatorX(LatLng p) {
    return (p.longitude + 180) / 360;
  }

  private static double mercatorY(LatLng p) {
    double sin = Math.sin(Math.toRadians(p.latitude));
    return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
  }

  private PointF toScreen(LatLng p) {
    double w = worldSize();
    return new PointF((float) ((mercatorX(p) - mercatorX(target)) * w + view.getWidth() / 2.0),
        (float) ((mercatorY(p) - mercatorY(target)) * w + view.getHeight() / 2.0));
  }

  private LatLng fromScreen(float x, float y) {
    double w = worldSize();
    double mx = mercatorX(target) + (x - view.getWidth() / 2.0) / w;
    double my = mercatorY(target) + (y - view.getHeight() / 2.0) / w;
    return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my)))), mx * 360 - 180);
  }
}
