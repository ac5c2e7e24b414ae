/*
 * Gives typed fields for R.layout.fragment_smsgateway_dialog: a check box, two floating action
 * buttons, a container layout and a radio group under a LinearLayout root. Both inflate overloads
 * produce the view tree without attaching it and delegate to bind. bind looks up the five ids in a
 * fixed order and constructs the binding only if all are present. The first absent one ends it
 * with a NullPointerException.
 */
package android.gpswox.com.gpswoxclientv3.databinding;

import android.gpswox.com.gpswoxclientv3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the SMS gateway dialog layout.
 */
public final class FragmentSmsgatewayDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbEnableSmsGateway;

  @NonNull
  public final FloatingActionButton fabCloseSmsGatewayDialog;

  @NonNull
  public final FloatingActionButton fabSmsGatewaySave;

  @NonNull
  public final LinearLayout llSmsGatewayDynamicContainer;

  @NonNull
  public final RadioGroup rbGroupSmsGateway;

  private FragmentSmsgatewayDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbEnableSmsGateway, @NonNull FloatingActionButton fabCloseSmsGatewayDialog,
      @NonNull FloatingActionButton fabSmsGatewaySave,
      @NonNull LinearLayout llSmsGatewayDynamicContainer, @NonNull RadioGroup rbGroupSmsGateway) {
    this.rootView = rootView;
    this.cbEnableSmsGateway = cbEnableSmsGateway;
    this.fabCloseSmsGatewayDialog = fabCloseSmsGatewayDialog;
    this.fabSmsGatewaySave = fabSmsGatewaySave;
    this.llSmsGatewayDynamicContainer = llSmsGatewayDynamicContainer;
    this.rbGroupSmsGateway = rbGroupSmsGateway;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsgatewayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so placing the returned root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmsgatewayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate returning the layout root, which bind casts; a non-null parent
    // contributes only layout params.
    View root = inflater.inflate(R.layout.fragment_smsgateway_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsgatewayDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the shared error path below with id
    // still set to the failing view.
    missingId: {
      id = R.id.cbEnableSmsGateway;
      CheckBox cbEnableSmsGateway = ViewBindings.findChildViewById(rootView, id);
      if (cbEnableSmsGateway == null) {
        break missingId;
      }

      id = R.id.fabCloseSmsGatewayDialog;
      FloatingActionButton fabCloseSmsGatewayDialog = ViewBindings.findChildViewById(rootView, id);
      if (fabCloseSmsGatewayDialog == null) {
        break missingId;
      }

      id = R.id.fabSmsGatewaySave;
      FloatingActionButton fabSmsGatewaySave = ViewBindings.findChildViewById(rootView, id);
      if (fabSmsGatewaySave == null) {
        break missingId;
      }

      id = R.id.llSmsGatewayDynamicContainer;
      LinearLayout llSmsGatewayDynamicContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSmsGatewayDynamicContainer == null) {
        break missingId;
      }

      // rbGroupSmsGateway is a RadioGroup and the last check, so it is named in the error only
      // when the four earlier views were found.
      id = R.id.rbGroupSmsGateway;
      RadioGroup rbGroupSmsGateway = ViewBindings.findChildViewById(rootView, id);
      if (rbGroupSmsGateway == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is another type.
      return new FragmentSmsgatewayDialogBinding((LinearLayout) rootView, cbEnableSmsGateway,
          fabCloseSmsGatewayDialog, fabSmsGatewaySave, llSmsGatewayDynamicContainer,
          rbGroupSmsGateway);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
