/*
 * Wraps R.layout.item_poi_icon, whose whole layout is one ImageView, so no child lookups are made
 * and no missing-view error can occur.
 */
package android.gpswox.com.gpswoxclientv3.databinding;

import android.gpswox.com.gpswoxclientv3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one POI icon grid cell; the root image is the cell.
 */
public final class ItemPoiIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemPoiIconBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoiIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the ImageView root itself is returned.
    View root = inflater.inflate(R.layout.item_poi_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiIconBinding bind(@NonNull View rootView) {
    // bind only casts. Passing a view that is not an ImageView throws ClassCastException, and
    // getRoot returns this same view.
    return new ItemPoiIconBinding((ImageView) rootView);
  }
}
