/*
 * Gives typed access to the views of R.layout.fragment_dst_dialog: a LinearLayout root holding two
 * floating action buttons, three radio buttons and a container layout. Both inflate overloads
 * inflate that layout without attaching it and hand the root to bind. bind finds each required
 * view by id and passes them all to the private constructor, so a layout that lacks any of them
 * fails with a NullPointerException rather than giving a partly filled binding.
 */
package android.gpswox.com.gpswoxclientv3.databinding;

import android.gpswox.com.gpswoxclientv3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the DST dialog layout.
 */
public final class FragmentDstDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view bind received, cast to LinearLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabCloseDstDialog;

  @NonNull
  public final FloatingActionButton fabDstSave;

  @NonNull
  public final LinearLayout llDstDynamicContainer;

  @NonNull
  public final RadioButton rbAutomatic;

  @NonNull
  public final RadioButton rbExact;

  @NonNull
  public final RadioButton rbNone;

  private FragmentDstDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabCloseDstDialog, @NonNull FloatingActionButton fabDstSave,
      @NonNull LinearLayout llDstDynamicContainer, @NonNull RadioButton rbAutomatic,
      @NonNull RadioButton rbExact, @NonNull RadioButton rbNone) {
    this.rootView = rootView;
    this.fabCloseDstDialog = fabCloseDstDialog;
    this.fabDstSave = fabDstSave;
    this.llDstDynamicContainer = llDstDynamicContainer;
    this.rbAutomatic = rbAutomatic;
    this.rbExact = rbExact;
    this.rbNone = rbNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDstDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDstDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_dst_dialog, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDstDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so the first null breaks out with id naming that
    // view. Views after it are not searched.
    missingId: {
      id = R.id.fabCloseDstDialog;
      FloatingActionButton fabCloseDstDialog = ViewBindings.findChildViewById(rootView, id);
      if (fabCloseDstDialog == null) {
        break missingId;
      }

      id = R.id.fabDstSave;
      FloatingActionButton fabDstSave = ViewBindings.findChildViewById(rootView, id);
      if (fabDstSave == null) {
        break missingId;
      }

      id = R.id.llDstDynamicContainer;
      LinearLayout llDstDynamicContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDstDynamicContainer == null) {
        break missingId;
      }

      id = R.id.rbAutomatic;
      RadioButton rbAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (rbAutomatic == null) {
        break missingId;
      }

      id = R.id.rbExact;
      RadioButton rbExact = ViewBindings.findChildViewById(rootView, id);
      if (rbExact == null) {
        break missingId;
      }

      id = R.id.rbNone;
      RadioButton rbNone = ViewBindings.findChildViewById(rootView, id);
      if (rbNone == null) {
        break missingId;
      }

      return new FragmentDstDialogBinding((LinearLayout) rootView, fabCloseDstDialog, fabDstSave,
          llDstDynamicContainer, rbAutomatic, rbExact, rbNone);
    }
    // Example: without fabDstSave in the layout, id holds R.id.fabDstSave here and the message
    // ends with its resource name in the package:id/fabDstSave form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
