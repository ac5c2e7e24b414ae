/*
 * Exposes the views of R.layout.fragment_geofencing_add_edit as final fields: two material cards,
 * a text input, three floating action buttons and a text view under a LinearLayout root. The
 * inflate overloads inflate without attaching and pass the result to bind, the single path to the
 * private constructor. bind checks seven ids in turn and builds the binding only when every one
 * resolves; otherwise it throws a NullPointerException naming the first absent view. Callers reach
 * the root through getRoot, typed as LinearLayout.
 */
package android.gpswox.com.gpswoxclientv3.databinding;

import android.gpswox.com.gpswoxclientv3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of the geofence add/edit sheet.
 */
public final class FragmentGeofencingAddEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvButtonDrawGeofence;

  @NonNull
  public final MaterialCardView cvButtonPickColor;

  @NonNull
  public final TextInputEditText etGeofenceName;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final FloatingActionButton fabDelete;

  @NonNull
  public final FloatingActionButton fabSave;

  @NonNull
  public final TextView tvColorView;

  private FragmentGeofencingAddEditBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvButtonDrawGeofence, @NonNull MaterialCardView cvButtonPickColor,
      @NonNull TextInputEditText etGeofenceName, @NonNull FloatingActionButton fabClose,
      @NonNull FloatingActionButton fabDelete, @NonNull FloatingActionButton fabSave,
      @NonNull TextView tvColorView) {
    this.rootView = rootView;
    this.cvButtonDrawGeofence = cvButtonDrawGeofence;
    this.cvButtonPickColor = cvButtonPickColor;
    this.etGeofenceName = etGeofenceName;
    this.fabClose = fabClose;
    this.fabDelete = fabDelete;
    this.fabSave = fabSave;
    this.tvColorView = tvColorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeofencingAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching, so the root has no
    // parent to supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeofencingAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed to false so that inflate returns the layout root; attaching, if
    // asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_geofencing_add_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeofencingAddEditBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labelled block so its last value survives the break and can be
    // reported below.
    missingId: {
      id = R.id.cvButtonDrawGeofence;
      MaterialCardView cvButtonDrawGeofence = ViewBindings.findChildViewById(rootView, id);
      if (cvButtonDrawGeofence == null) {
        break missingId;
      }

      id = R.id.cvButtonPickColor;
      MaterialCardView cvButtonPickColor = ViewBindings.findChildViewById(rootView, id);
      if (cvButtonPickColor == null) {
        break missingId;
      }

      id = R.id.etGeofenceName;
      TextInputEditText etGeofenceName = ViewBindings.findChildViewById(rootView, id);
      if (etGeofenceName == null) {
        break missingId;
      }

      // Lookup order decides which view is reported: with both etGeofenceName and fabSave absent,
      // the message names etGeofenceName.
      id = R.id.fabClose;
      FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
      if (fabClose == null) {
        break missingId;
      }

      id = R.id.fabDelete;
      FloatingActionButton fabDelete = ViewBindings.findChildViewById(rootView, id);
      if (fabDelete == null) {
        break missingId;
      }

      id = R.id.fabSave;
      FloatingActionButton fabSave = ViewBindings.findChildViewById(rootView, id);
      if (fabSave == null) {
        break missingId;
      }

      id = R.id.tvColorView;
      TextView tvColorView = ViewBindings.findChildViewById(rootView, id);
      if (tvColorView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The cast assumes the root is a
      // LinearLayout.
      return new FragmentGeofencingAddEditBinding((LinearLayout) rootView, cvButtonDrawGeofence,
          cvButtonPickColor, etGeofenceName, fabClose, fabDelete, fabSave, tvColorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
