/*
 * Maps R.layout.fragment_poi_add_edit onto final fields: two material cards, two edit texts, three
 * floating action buttons and two text views under a LinearLayout root. Inflation never attaches
 * through the inflater itself. Both overloads end in bind, which resolves the nine ids one after
 * another and only then calls the private constructor. If any view cannot be found, bind stops at
 * it and throws a NullPointerException carrying its resource name, so a binding that exists holds
 * all nine views.
 */
package android.gpswox.com.gpswoxclientv3.databinding;

import android.gpswox.com.gpswoxclientv3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the POI add/edit sheet layout.
 */
public final class FragmentPoiAddEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvButtonPoiIcon;

  @NonNull
  public final MaterialCardView cvButtonPoiLocation;

  @NonNull
  public final EditText etPoiDescription;

  @NonNull
  public final EditText etPoiName;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final FloatingActionButton fabDelete;

  @NonNull
  public final FloatingActionButton fabSave;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvLocation;

  private FragmentPoiAddEditBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvButtonPoiIcon, @NonNull MaterialCardView cvButtonPoiLocation,
      @NonNull EditText etPoiDescription, @NonNull EditText etPoiName,
      @NonNull FloatingActionButton fabClose, @NonNull FloatingActionButton fabDelete,
      @NonNull FloatingActionButton fabSave, @NonNull TextView tvIcon,
      @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.cvButtonPoiIcon = cvButtonPoiIcon;
    this.cvButtonPoiLocation = cvButtonPoiLocation;
    this.etPoiDescription = etPoiDescription;
    this.etPoiName = etPoiName;
    this.fabClose = fabClose;
    this.fabDelete = fabDelete;
    this.fabSave = fabSave;
    this.tvIcon = tvIcon;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller adds the root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoiAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated root itself; a given parent only
    // lends layout params here.
    View root = inflater.inflate(R.layout.fragment_poi_add_edit, parent, false);
    // When attachToParent is true, parent cannot be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoiAddEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first writes its id, so a break leaves id pointing at the view that was not
      // found.
      id = R.id.cvButtonPoiIcon;
      MaterialCardView cvButtonPoiIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvButtonPoiIcon == null) {
        break missingId;
      }

      id = R.id.cvButtonPoiLocation;
      MaterialCardView cvButtonPoiLocation = ViewBindings.findChildViewById(rootView, id);
      if (cvButtonPoiLocation == null) {
        break missingId;
      }

      // etPoiDescription is checked before etPoiName, so if both are absent the error names
      // etPoiDescription.
      id = R.id.etPoiDescription;
      EditText etPoiDescription = ViewBindings.findChildViewById(rootView, id);
      if (etPoiDescription == null) {
        break missingId;
      }

      id = R.id.etPoiName;
      EditText etPoiName = ViewBindings.findChildViewById(rootView, id);
      if (etPoiName == null) {
        break missingId;
      }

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

      id = R.id.tvIcon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeeded. A root that is not a LinearLayout fails this
      // cast with a ClassCastException.
      return new FragmentPoiAddEditBinding((LinearLayout) rootView, cvButtonPoiIcon,
          cvButtonPoiLocation, etPoiDescription, etPoiName, fabClose, fabDelete, fabSave, tvIcon,
          tvLocation);
    }
    // getResourceName turns the numeric id into its readable name. For example, it gives
    // package:id/tvLocation when tvLocation, the last lookup, is the absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
