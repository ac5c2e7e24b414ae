/*
 * Gives typed fields for the device row layout R.layout.item_device: a LinearLayout root with four
 * text views, two image views, an inner LinearLayout and a check box. Inflation goes through
 * inflate, which never attaches via the inflater, and then through bind. bind resolves eight ids
 * in the order the fields are declared and calls the private constructor only when all are found.
 * A row missing any of them fails with a NullPointerException naming the first one in that order.
 */
package android.gpswox.com.gpswoxclientv3.databinding;

import android.gpswox.com.gpswoxclientv3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of one device row.
 */
public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvCreationDate;

  @NonNull
  public final TextView tvDeviceSpeed;

  @NonNull
  public final ImageView ivEngineStatus;

  @NonNull
  public final TextView tvStopDuration;

  @NonNull
  public final LinearLayout llStatusColor;

  /**
   * Typed as CheckBox. bind assigns the found view to this type, so the layout's view at this id
   * must be a CheckBox.
   */
  @NonNull
  public final CheckBox rbDeviceSelect;

  @NonNull
  public final ImageView ivDeviceMore;

  private ItemDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeviceName,
      @NonNull TextView tvCreationDate, @NonNull TextView tvDeviceSpeed,
      @NonNull ImageView ivEngineStatus, @NonNull TextView tvStopDuration,
      @NonNull LinearLayout llStatusColor, @NonNull CheckBox rbDeviceSelect,
      @NonNull ImageView ivDeviceMore) {
    this.rootView = rootView;
    this.tvDeviceName = tvDeviceName;
    this.tvCreationDate = tvCreationDate;
    this.tvDeviceSpeed = tvDeviceSpeed;
    this.ivEngineStatus = ivEngineStatus;
    this.tvStopDuration = tvStopDuration;
    this.llStatusColor = llStatusColor;
    this.rbDeviceSelect = rbDeviceSelect;
    this.ivDeviceMore = ivDeviceMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the row root itself. Attaching, when requested, is
    // done by addView on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if both tvDeviceSpeed and ivDeviceMore are absent, the third lookup breaks first
      // and the error names tvDeviceSpeed.
      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvCreationDate;
      TextView tvCreationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreationDate == null) {
        break missingId;
      }

      id = R.id.tvDeviceSpeed;
      TextView tvDeviceSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSpeed == null) {
        break missingId;
      }

      id = R.id.ivEngineStatus;
      ImageView ivEngineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivEngineStatus == null) {
        break missingId;
      }

      id = R.id.tvStopDuration;
      TextView tvStopDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStopDuration == null) {
        break missingId;
      }

      id = R.id.llStatusColor;
      LinearLayout llStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (llStatusColor == null) {
        break missingId;
      }

      id = R.id.rbDeviceSelect;
      CheckBox rbDeviceSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbDeviceSelect == null) {
        break missingId;
      }

      id = R.id.ivDeviceMore;
      ImageView ivDeviceMore = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceMore == null) {
        break missingId;
      }

      // All eight lookups have succeeded here; the root must be a LinearLayout for this cast.
      return new ItemDeviceBinding((LinearLayout) rootView, tvDeviceName, tvCreationDate,
          tvDeviceSpeed, ivEngineStatus, tvStopDuration, llStatusColor, rbDeviceSelect,
          ivDeviceMore);
    }
    // id holds the value of the lookup that broke out, and getResourceName gives the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
