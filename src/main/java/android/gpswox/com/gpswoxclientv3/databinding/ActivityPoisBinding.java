package android.gpswox.com.gpswoxclientv3.databinding;

import android.gpswox.com.gpswoxclientv3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the POI list layout.
 */
public final class ActivityPoisBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddPoi;

  @NonNull
  public final RecyclerView rvPois;

  private ActivityPoisBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabAddPoi, @NonNull RecyclerView rvPois) {
    this.rootView = rootView;
    this.fabAddPoi = fabAddPoi;
    this.rvPois = rvPois;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pois, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoisBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fabAddPoi;
      FloatingActionButton fabAddPoi = ViewBindings.findChildViewById(rootView, id);
      if (fabAddPoi == null) {
        break missingId;
      }

      id = R.id.rvPois;
      RecyclerView rvPois = ViewBindings.findChildViewById(rootView, id);
      if (rvPois == null) {
        break missingId;
      }

      return new ActivityPoisBinding((FrameLayout) rootView, fabAddPoi, rvPois);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
