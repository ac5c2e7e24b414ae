/*
 * Gives typed access to the geofence drawing layout's close and save buttons and its MapView.
 * inflate creates the tree and passes the root to bind. bind finds the three views by id in order
 * and throws on the first one that is absent, and the constructor only stores them. The root must
 * be a FrameLayout, because bind casts it.
 */
package android.gpswox.com.gpswoxclientv3.databinding;

import android.gpswox.com.gpswoxclientv3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the geofence drawing screen.
 */
public final class ActivityGeofencingDrawBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final FloatingActionButton fabSave;

  /**
   * The binding forwards no lifecycle calls to this MapView, so the owning screen has to, as
   * MapView requires.
   */
  @NonNull
  public final MapView mapView;

  private ActivityGeofencingDrawBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabClose, @NonNull FloatingActionButton fabSave,
      @NonNull MapView mapView) {
    this.rootView = rootView;
    this.fabClose = fabClose;
    this.fabSave = fabSave;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeofencingDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeofencingDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, and attaching, if asked for, happens in the next step. That
    // step throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.activity_geofencing_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeofencingDrawBinding bind(@NonNull View rootView) {
    int id;
    // If fabClose is missing, for example, the break leaves id equal to R.id.fabClose and the two
    // later lookups are skipped.
    missingId: {
      id = R.id.fabClose;
      FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
      if (fabClose == null) {
        break missingId;
      }

      id = R.id.fabSave;
      FloatingActionButton fabSave = ViewBindings.findChildViewById(rootView, id);
      if (fabSave == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new ActivityGeofencingDrawBinding((FrameLayout) rootView, fabClose, fabSave, mapView);
    }
    // Reached only after a break. The resource name replaces the bare integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
