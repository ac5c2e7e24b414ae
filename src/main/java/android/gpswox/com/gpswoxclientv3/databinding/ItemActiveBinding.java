/*
 * Binds the list row layout R.layout.item_active, whose LinearLayout root holds a check box and a
 * text view. inflate creates the row without attaching it and passes it to bind. bind requires
 * both views and throws a NullPointerException naming the first one absent.
 */
package android.gpswox.com.gpswoxclientv3.databinding;

import android.gpswox.com.gpswoxclientv3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of a list row with a name and an active check box.
 */
public final class ItemActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbActive;

  @NonNull
  public final TextView tvName;

  private ItemActiveBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbActive,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbActive = cbActive;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the row root itself comes back; a parent passed here gives the row its
    // layout params without attaching it.
    View root = inflater.inflate(R.layout.item_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cbActive is checked first, so if both views are absent the error names cbActive.
      id = R.id.cbActive;
      CheckBox cbActive = ViewBindings.findChildViewById(rootView, id);
      if (cbActive == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemActiveBinding((LinearLayout) rootView, cbActive, tvName);
    }
    // id still holds the failing lookup's id here, and it is turned into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
