/*
 * Gives typed access to the close button, the ProgressBar and the icon RecyclerView of the POI
 * icon picker layout. Both inflate overloads end in bind. bind resolves the three views by id in a
 * fixed order and stops at the first one not found, and the private constructor only stores what
 * bind found.
 */
package android.gpswox.com.gpswoxclientv3.databinding;

import android.gpswox.com.gpswoxclientv3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the POI icon select layout.
 */
public final class ActivityPoiIconSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabClosePoiIconSelect;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final RecyclerView rvIconSelect;

  private ActivityPoiIconSelectBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabClosePoiIconSelect, @NonNull ProgressBar pbLoader,
      @NonNull RecyclerView rvIconSelect) {
    this.rootView = rootView;
    this.fabClosePoiIconSelect = fabClosePoiIconSelect;
    this.pbLoader = pbLoader;
    this.rvIconSelect = rvIconSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoiIconSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoiIconSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still takes layout params from parent but leaves the
    // adding to the check below. A null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_poi_icon_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoiIconSelectBinding bind(@NonNull View rootView) {
    int id;
    // A successful pass returns from inside this labeled block, so the code after the block runs
    // only when a view was missing.
    missingId: {
      id = R.id.fabClosePoiIconSelect;
      FloatingActionButton fabClosePoiIconSelect = ViewBindings.findChildViewById(rootView, id);
      if (fabClosePoiIconSelect == null) {
        break missingId;
      }

      id = R.id.pbLoader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.rvIconSelect;
      RecyclerView rvIconSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvIconSelect == null) {
        break missingId;
      }

      return new ActivityPoiIconSelectBinding((FrameLayout) rootView, fabClosePoiIconSelect,
          pbLoader, rvIconSelect);
    }
    // id still holds the id tried last, for example R.id.pbLoader if the progress bar is absent.
    // getResourceName turns it into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
