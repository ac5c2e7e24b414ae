/*
 * Gives typed access to the SMS command layout: two selector cards, the message input field, back
 * and send buttons, and two TextViews. Both inflate methods build the tree and delegate to bind.
 * bind checks seven ids in declared order and throws on the first absent view, and the private
 * constructor stores the results.
 */
package android.gpswox.com.gpswoxclientv3.databinding;

import android.gpswox.com.gpswoxclientv3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of the SMS command layout.
 */
public final class ActivitySmsCommandsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvButtonSelectDevices;

  @NonNull
  public final CardView cvButtonSelectTemplate;

  @NonNull
  public final TextInputEditText etSmsMessage;

  @NonNull
  public final FloatingActionButton fabBack;

  @NonNull
  public final FloatingActionButton fabSend;

  @NonNull
  public final TextView tvButtonTemplate;

  @NonNull
  public final TextView tvSelectedDevicesNumber;

  private ActivitySmsCommandsBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvButtonSelectDevices, @NonNull CardView cvButtonSelectTemplate,
      @NonNull TextInputEditText etSmsMessage, @NonNull FloatingActionButton fabBack,
      @NonNull FloatingActionButton fabSend, @NonNull TextView tvButtonTemplate,
      @NonNull TextView tvSelectedDevicesNumber) {
    this.rootView = rootView;
    this.cvButtonSelectDevices = cvButtonSelectDevices;
    this.cvButtonSelectTemplate = cvButtonSelectTemplate;
    this.etSmsMessage = etSmsMessage;
    this.fabBack = fabBack;
    this.fabSend = fabSend;
    this.tvButtonTemplate = tvButtonTemplate;
    this.tvSelectedDevicesNumber = tvSelectedDevicesNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsCommandsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root without parent layout params, which the caller then adds, for
    // example through setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says, so the view is never added twice. The
    // flag is honored by the manual addView.
    View root = inflater.inflate(R.layout.activity_sms_commands, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: passing null with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsCommandsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends in a return, so falling out of it means a lookup failed and id holds
    // that view's id.
    missingId: {
      id = R.id.cvButtonSelectDevices;
      CardView cvButtonSelectDevices = ViewBindings.findChildViewById(rootView, id);
      if (cvButtonSelectDevices == null) {
        break missingId;
      }

      id = R.id.cvButtonSelectTemplate;
      CardView cvButtonSelectTemplate = ViewBindings.findChildViewById(rootView, id);
      if (cvButtonSelectTemplate == null) {
        break missingId;
      }

      id = R.id.etSmsMessage;
      // The view is assigned as a TextInputEditText, so the view under this id must be of that
      // type. A plain EditText would fail the cast with ClassCastException.
      TextInputEditText etSmsMessage = ViewBindings.findChildViewById(rootView, id);
      if (etSmsMessage == null) {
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

      id = R.id.tvButtonTemplate;
      TextView tvButtonTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonTemplate == null) {
        break missingId;
      }

      id = R.id.tvSelectedDevicesNumber;
      TextView tvSelectedDevicesNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDevicesNumber == null) {
        break missingId;
      }

      // The root cast to FrameLayout requires the layout's top element to be of that type.
      return new ActivitySmsCommandsBinding((FrameLayout) rootView, cvButtonSelectDevices,
          cvButtonSelectTemplate, etSmsMessage, fabBack, fabSend, tvButtonTemplate,
          tvSelectedDevicesNumber);
    }
    // For example, with etSmsMessage absent, id is R.id.etSmsMessage and the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
