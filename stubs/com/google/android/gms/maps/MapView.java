// Stand-in for play-services-maps' MapView: a plain View that draws its GoogleMap and hands taps to it.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
  private final GoogleMap map = new GoogleMap(this);
  private final List<OnMapReadyCallback> waiting = new ArrayList<>();
  private boolean created;
  private boolean resumed;

  public MapView(Context context) {
    this(context, null);
  }

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(0xFFE8ECE4);
  }

  public void onCreate(Bundle savedInstanceState) {
    created = true;
    for (OnMapReadyCallback callback : waiting) {
      getMapAsync(callback);
    }
    waiting.clear();
  }

  // Like the real view, the map is drawn and takes taps only between onResume and onPause.
  public void onResume() {
    resumed = true;
    invalidate();
  }

  public void onPause() {
    resumed = false;
  }

  public void onDestroy() {
    created = false;
    map.clear();
  }

  // The callback runs on the main thread once onCreate has been called.
  public void getMapAsync(OnMapReadyCallback callback) {
    if (!created) {
      waiting.add(callback);
      return;
    }
    new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (resumed) {
      map.draw(canvas);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (resumed && event.getAction() == MotionEvent.ACTION_UP) {
      map.click(event.getX(), event.getY());
    }
    return true;
  }
}
