/*
 * Holds typed references to the views of the activity_bar layout: a root FrameLayout and two
 * floating action buttons. Callers either inflate the layout, which then hands the new root to
 * bind, or call bind on a view that already exists. bind looks up each button by id under the root
 * and throws if one is absent. navButtonsContainer is not looked up separately: it is the root
 * itself, cast to FrameLayout.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final FloatingActionButton fabSave;

  @NonNull
  public final FrameLayout navButtonsContainer;

  private ActivityBarBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabClose, @NonNull FloatingActionButton fabSave,
      @NonNull FrameLayout navButtonsContainer) {
    this.rootView = rootView;
    this.fabClose = fabClose;
    this.fabSave = fabSave;
    this.navButtonsContainer = navButtonsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always receives the layout's own root rather than the
    // parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id, which the code after the block turns into a resource name for the error message.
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

      // The root is reused as navButtonsContainer, so both fields point to one object; a root that
      // is not a FrameLayout fails this cast.
      FrameLayout navButtonsContainer = (FrameLayout) rootView;

      return new ActivityBarBinding((FrameLayout) rootView, fabClose, fabSave,
          navButtonsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
