/*
 * Gives typed access to the POI location picker layout: a MapView, four floating buttons, and the
 * TextViews tvLat and tvLng. inflate creates the view tree and always finishes in bind. bind
 * checks seven ids in order and throws a NullPointerException naming the first one absent. Only
 * bind calls the private constructor, so every instance has all of its fields filled.
 */
package android.gpswox.com.gpswoxclientv3.databinding;

import android.gpswox.com.gpswoxclientv3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the POI location pick layout.
 */
public final class ActivityPoiLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabExitLocationPick;

  @NonNull
  public final FloatingActionButton fabMinus;

  @NonNull
  public final FloatingActionButton fabPlus;

  @NonNull
  public final FloatingActionButton fabSave;

  /**
   * The binding forwards no lifecycle calls to this MapView, so the owning screen has to, as
   * MapView requires.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvLat;

  @NonNull
  public final TextView tvLng;

  private ActivityPoiLocationBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabExitLocationPick, @NonNull FloatingActionButton fabMinus,
      @NonNull FloatingActionButton fabPlus, @NonNull FloatingActionButton fabSave,
      @NonNull MapView mapView, @NonNull TextView tvLat, @NonNull TextView tvLng) {
    this.rootView = rootView;
    this.fabExitLocationPick = fabExitLocationPick;
    this.fabMinus = fabMinus;
    this.fabPlus = fabPlus;
    this.fabSave = fabSave;
    this.mapView = mapView;
    this.tvLat = tvLat;
    this.tvLng = tvLng;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoiLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoiLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take its layout params from the parent's type
    // without being added yet.
    View root = inflater.inflate(R.layout.activity_poi_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoiLocationBinding bind(@NonNull View rootView) {
    int id;
    // For example, if fabExitLocationPick, fabMinus and fabPlus resolve but fabSave does not, id
    // equals R.id.fabSave at the break. mapView, tvLat and tvLng are then never looked up.
    missingId: {
      id = R.id.fabExitLocationPick;
      FloatingActionButton fabExitLocationPick = ViewBindings.findChildViewById(rootView, id);
      if (fabExitLocationPick == null) {
        break missingId;
      }

      id = R.id.fabMinus;
      FloatingActionButton fabMinus = ViewBindings.findChildViewById(rootView, id);
      if (fabMinus == null) {
        break missingId;
      }

      id = R.id.fabPlus;
      FloatingActionButton fabPlus = ViewBindings.findChildViewById(rootView, id);
      if (fabPlus == null) {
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

      id = R.id.tvLat;
      TextView tvLat = ViewBindings.findChildViewById(rootView, id);
      if (tvLat == null) {
        break missingId;
      }

      id = R.id.tvLng;
      TextView tvLng = ViewBindings.findChildViewById(rootView, id);
      if (tvLng == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout.
      return new ActivityPoiLocationBinding((FrameLayout) rootView, fabExitLocationPick, fabMinus,
          fabPlus, fabSave, mapView, tvLat, tvLng);
    }
    // getResourceName gives the package:type/entry name, which is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
