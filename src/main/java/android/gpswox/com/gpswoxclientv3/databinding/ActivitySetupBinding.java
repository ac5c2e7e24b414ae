/*
 * Gives typed access to the setup screen layout: four MaterialButtons plus close and save floating
 * buttons. inflate builds the tree and defers to bind. bind walks six ids in a fixed order and
 * returns a binding when all are present; otherwise it throws, naming the first missing id. Fields
 * are final and set once, so a binding always refers to the views of one inflated tree.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the setup screen layout.
 */
public final class ActivitySetupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnDst;

  @NonNull
  public final MaterialButton btnSmsGateway;

  @NonNull
  public final MaterialButton btnTimezone;

  @NonNull
  public final MaterialButton btnWeekStart;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final FloatingActionButton fabSave;

  private ActivitySetupBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnDst,
      @NonNull MaterialButton btnSmsGateway, @NonNull MaterialButton btnTimezone,
      @NonNull MaterialButton btnWeekStart, @NonNull FloatingActionButton fabClose,
      @NonNull FloatingActionButton fabSave) {
    this.rootView = rootView;
    this.btnDst = btnDst;
    this.btnSmsGateway = btnSmsGateway;
    this.btnTimezone = btnTimezone;
    this.btnWeekStart = btnWeekStart;
    this.fabClose = fabClose;
    this.fabSave = fabSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the root is added by the next
    // step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup so that, after a break, it names the view that was not
    // found. For example, a missing btnWeekStart leaves id at R.id.btnWeekStart and skips fabClose
    // and fabSave.
    missingId: {
      id = R.id.btnDst;
      MaterialButton btnDst = ViewBindings.findChildViewById(rootView, id);
      if (btnDst == null) {
        break missingId;
      }

      id = R.id.btnSmsGateway;
      MaterialButton btnSmsGateway = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsGateway == null) {
        break missingId;
      }

      id = R.id.btnTimezone;
      MaterialButton btnTimezone = ViewBindings.findChildViewById(rootView, id);
      if (btnTimezone == null) {
        break missingId;
      }

      id = R.id.btnWeekStart;
      MaterialButton btnWeekStart = ViewBindings.findChildViewById(rootView, id);
      if (btnWeekStart == null) {
        break missingId;
      }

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

      // Casting the root to FrameLayout throws ClassCastException if the layout's top element is
      // of another type.
      return new ActivitySetupBinding((FrameLayout) rootView, btnDst, btnSmsGateway, btnTimezone,
          btnWeekStart, fabClose, fabSave);
    }
    // Reached only through a break. The resource name makes the error readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
