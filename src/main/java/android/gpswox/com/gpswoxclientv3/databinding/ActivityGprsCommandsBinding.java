/*
 * Gives typed access to the GPRS command layout: two selector cards, back and send buttons, three
 * LinearLayout containers and a TextView for the device count. inflate builds the view tree and
 * always ends in bind. bind resolves eight ids one by one and throws a NullPointerException naming
 * the first missing view, and only when all are found does the private constructor store them. All
 * fields are final and non-null, so code holding a binding can read any view without checks.
 */
package android.gpswox.com.gpswoxclientv3.databinding;

import android.gpswox.com.gpswoxclientv3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the GPRS command layout.
 */
public final class ActivityGprsCommandsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvButtonSelectCommand;

  @NonNull
  public final CardView cvButtonSelectDevices;

  @NonNull
  public final FloatingActionButton fabBack;

  @NonNull
  public final FloatingActionButton fabSend;

  @NonNull
  public final LinearLayout llCommandsSelectorContainer;

  @NonNull
  public final LinearLayout llDeviceSelectContainer;

  @NonNull
  public final LinearLayout llDynamicLayoutContainer;

  @NonNull
  public final TextView tvDevicesCount;

  private ActivityGprsCommandsBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvButtonSelectCommand, @NonNull CardView cvButtonSelectDevices,
      @NonNull FloatingActionButton fabBack, @NonNull FloatingActionButton fabSend,
      @NonNull LinearLayout llCommandsSelectorContainer,
      @NonNull LinearLayout llDeviceSelectContainer,
      @NonNull LinearLayout llDynamicLayoutContainer, @NonNull TextView tvDevicesCount) {
    this.rootView = rootView;
    this.cvButtonSelectCommand = cvButtonSelectCommand;
    this.cvButtonSelectDevices = cvButtonSelectDevices;
    this.fabBack = fabBack;
    this.fabSend = fabSend;
    this.llCommandsSelectorContainer = llCommandsSelectorContainer;
    this.llDeviceSelectContainer = llDeviceSelectContainer;
    this.llDynamicLayoutContainer = llDynamicLayoutContainer;
    this.tvDevicesCount = tvDevicesCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGprsCommandsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGprsCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent,
    // while the adding is left to the explicit step below.
    View root = inflater.inflate(R.layout.activity_gprs_commands, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGprsCommandsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and breaks on null, so the lookups stop at the first missing view.
    // For example, if both cards are found but fabBack is absent, id is R.id.fabBack at the break
    // and the five views after it are never searched.
    missingId: {
      id = R.id.cvButtonSelectCommand;
      CardView cvButtonSelectCommand = ViewBindings.findChildViewById(rootView, id);
      if (cvButtonSelectCommand == null) {
        break missingId;
      }

      id = R.id.cvButtonSelectDevices;
      CardView cvButtonSelectDevices = ViewBindings.findChildViewById(rootView, id);
      if (cvButtonSelectDevices == null) {
        break missingId;
      }

      id = R.id.fabBack;
      FloatingActionButton fabBack = ViewBindings.findChildViewById(rootView, id);
      if (fabBack == null) {
        break missingId;
      }

      id = R.id.fabSend;
      FloatingActionButton fabSend = ViewBindings.findChildViewById(rootView, id);
      if (fabSend == null) {
        break missingId;
      }

      id = R.id.llCommandsSelectorContainer;
      LinearLayout llCommandsSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCommandsSelectorContainer == null) {
        break missingId;
      }

      id = R.id.llDeviceSelectContainer;
      LinearLayout llDeviceSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceSelectContainer == null) {
        break missingId;
      }

      id = R.id.llDynamicLayoutContainer;
      LinearLayout llDynamicLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDynamicLayoutContainer == null) {
        break missingId;
      }

      id = R.id.tvDevicesCount;
      TextView tvDevicesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicesCount == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root cast needs the layout's top element
      // to be a FrameLayout.
      return new ActivityGprsCommandsBinding((FrameLayout) rootView, cvButtonSelectCommand,
          cvButtonSelectDevices, fabBack, fabSend, llCommandsSelectorContainer,
          llDeviceSelectContainer, llDynamicLayoutContainer, tvDevicesCount);
    }
    // getResourceName turns id into its package:type/entry form, which the message uses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
