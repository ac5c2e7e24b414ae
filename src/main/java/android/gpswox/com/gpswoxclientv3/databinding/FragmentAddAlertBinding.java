/*
 * Declares the add-alert form's views as final fields, plus a nullable mViewModel slot for
 * AddAlertViewModel. A concrete subclass supplies setViewModel and what happens when it is called.
 * The constructor passes the binding component, root and local field count to ViewDataBinding and
 * stores every view. inflate builds the layout without a parent and wraps the root directly in the
 * concrete subclass, with a null binding component.
 */
package android.gpswox.com.gpswoxclientv3.databinding;

import android.gpswox.com.gpswoxclientv3.R;
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.AddAlertViewModel;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of the add-alert layout; FragmentAddAlertBindingImpl maps them and binds the
 * title field to mViewModel.
 */
public abstract class FragmentAddAlertBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null and is set once in the constructor, so no subclass can
   * reassign a view.
   */
  @NonNull
  public final ActivityBarBinding activityBar;

  @NonNull
  public final CheckBox cbActive;

  @NonNull
  public final CheckBox cbNotifications;

  @NonNull
  public final LinearLayout cnlNotifications;

  @NonNull
  public final CardView cvBtnDevices;

  @NonNull
  public final CardView cvBtnNotifications;

  @NonNull
  public final CardView cvBtnTypes;

  @NonNull
  public final CardView cvGeofenceTypes;

  @NonNull
  public final TextInputEditText etTaskTitle;

  @NonNull
  public final LinearLayout geofenceButtonView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbNone;

  @NonNull
  public final RadioButton rbZoomIn;

  @NonNull
  public final RadioButton rbZoomOut;

  @NonNull
  public final RecyclerView rcTypeAttribute;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvSelectedDeviceValue;

  @NonNull
  public final TextView tvSelectedGeofencesValue;

  @NonNull
  public final TextView tvSelectedTypeValue;

  /**
   * Stays null until setViewModel is given a view model, so anything reading it must handle null.
   */
  @Nullable
  protected AddAlertViewModel mViewModel;

  /**
   * Protected, so instances come only from a subclass, which passes each view in the declared
   * parameter order.
   */
  protected FragmentAddAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityBarBinding activityBar, CheckBox cbActive, CheckBox cbNotifications,
      LinearLayout cnlNotifications, CardView cvBtnDevices, CardView cvBtnNotifications,
      CardView cvBtnTypes, CardView cvGeofenceTypes, TextInputEditText etTaskTitle,
      LinearLayout geofenceButtonView, ImageView imageView2, ImageView imageView3,
      ImageView imageView5, ProgressBar progressBar, RadioGroup radioGroup, RadioButton rbNone,
      RadioButton rbZoomIn, RadioButton rbZoomOut, RecyclerView rcTypeAttribute,
      RecyclerView recyclerView, TextView text, TextView tvSelectedDeviceValue,
      TextView tvSelectedGeofencesValue, TextView tvSelectedTypeValue) {
    // ViewDataBinding uses the local field count to track the observable fields that the layout's
    // expressions reference.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBar = activityBar;
    this.cbActive = cbActive;
    this.cbNotifications = cbNotifications;
    this.cnlNotifications = cnlNotifications;
    this.cvBtnDevices = cvBtnDevices;
    this.cvBtnNotifications = cvBtnNotifications;
    this.cvBtnTypes = cvBtnTypes;
    this.cvGeofenceTypes = cvGeofenceTypes;
    this.etTaskTitle = etTaskTitle;
    this.geofenceButtonView = geofenceButtonView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.rbNone = rbNone;
    this.rbZoomIn = rbZoomIn;
    this.rbZoomOut = rbZoomOut;
    this.rcTypeAttribute = rcTypeAttribute;
    this.recyclerView = recyclerView;
    this.text = text;
    this.tvSelectedDeviceValue = tvSelectedDeviceValue;
    this.tvSelectedGeofencesValue = tvSelectedGeofencesValue;
    this.tvSelectedTypeValue = tvSelectedTypeValue;
  }

  public abstract void setViewModel(@Nullable AddAlertViewModel viewModel);

  /**
   * Inflates with a null parent and without attaching, so the caller must add getRoot() to its own
   * container.
   */
  @NonNull
  public static FragmentAddAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No generated DataBinderMapper here, so the Impl is built directly on the inflated root.
    return new FragmentAddAlertBindingImpl(null, inflater.inflate(R.layout.fragment_add_alert, null, false));
  }
}
