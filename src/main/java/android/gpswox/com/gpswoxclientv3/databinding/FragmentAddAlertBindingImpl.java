/*
 * Binds the add-alert fragment layout to an AddAlertViewModel, with a two-way link on the title
 * field: the name of the current AlertPost in the view model's alertPost StateFlow is shown in
 * etTaskTitle, and edits to that field are written back to the same AlertPost. Changes are tracked
 * as bits in mDirtyFlags. setViewModel, emissions from the flow (through onFieldChange) and
 * invalidateAll each set a bit and schedule a rebind. executeBindings later takes and clears those
 * bits under the lock, re-registers the flow listener, and pushes the text. The constructor fills
 * a 26-slot view array from sViewsWithIds and passes the typed views to the superclass.
 */
package android.gpswox.com.gpswoxclientv3.databinding;

import android.gpswox.com.gpswoxclientv3.BR;
import android.gpswox.com.gpswoxclientv3.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentAddAlertBindingImpl extends FragmentAddAlertBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 2 hold the root FrameLayout,
        // the RelativeLayout and etTaskTitle, which are not listed here and have their tags
        // cleared in the constructor, so id-mapped views start at slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activityBar, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.cvBtnDevices, 5);
        sViewsWithIds.put(R.id.tvSelectedDeviceValue, 6);
        sViewsWithIds.put(R.id.imageView2, 7);
        sViewsWithIds.put(R.id.cvBtnTypes, 8);
        sViewsWithIds.put(R.id.tvSelectedTypeValue, 9);
        sViewsWithIds.put(R.id.imageView3, 10);
        sViewsWithIds.put(R.id.rcTypeAttribute, 11);
        sViewsWithIds.put(R.id.radioGroup, 12);
        sViewsWithIds.put(R.id.rbNone, 13);
        sViewsWithIds.put(R.id.rbZoomIn, 14);
        sViewsWithIds.put(R.id.rbZoomOut, 15);
        sViewsWithIds.put(R.id.geofenceButtonView, 16);
        sViewsWithIds.put(R.id.cvGeofenceTypes, 17);
        sViewsWithIds.put(R.id.tvSelectedGeofencesValue, 18);
        sViewsWithIds.put(R.id.imageView5, 19);
        sViewsWithIds.put(R.id.cvBtnNotifications, 20);
        sViewsWithIds.put(R.id.cbNotifications, 21);
        sViewsWithIds.put(R.id.text, 22);
        sViewsWithIds.put(R.id.cnlNotifications, 23);
        sViewsWithIds.put(R.id.recycler_view, 24);
        sViewsWithIds.put(R.id.cbActive, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout boundFrameLayout;
    @NonNull
    private final android.widget.RelativeLayout boundRelativeLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etTaskTitleTextChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.alertPost.getValue().name
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTaskTitle);
            android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.AddAlertViewModel viewModel = mViewModel;
            if (viewModel != null) {
                kotlinx.coroutines.flow.StateFlow<android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.AlertPost> viewModelAlertPost = viewModel.getAlertPost();
                if (viewModelAlertPost != null) {
                    android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.AlertPost value = viewModelAlertPost.getValue();
                    if (value != null) {
                        value.setName(textString);
                    }
                }
            }
        }
    };

    public FragmentAddAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the size of the bindings array, covering slots 0 through 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentAddAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single local field id 0 used for
        // the alertPost flow. Slot 3 is wrapped in an ActivityBarBinding only when present, so an
        // absent bar yields null.
        super(bindingComponent, root, 1
            , (bindings[3] != null) ? android.gpswox.com.gpswoxclientv3.databinding.ActivityBarBinding.bind((View) bindings[3]) : null
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            );
        this.etTaskTitle.setTag(null);
        this.boundFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.boundFrameLayout.setTag(null);
        this.boundRelativeLayout = (android.widget.RelativeLayout) bindings[1];
        this.boundRelativeLayout.setTag(null);
        setRootTag(root);
        // Sets the initial dirty state so the first pass both shows the title and installs the
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but bit 0x4 alone passes every test in executeBindings,
                // so no pending work is lost.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel's is rejected and reported false.
        if (BR.viewModel == variableId) {
            setViewModel((android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.AddAlertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.AddAlertViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model as replaced, so the next pass re-reads alertPost from it and
            // moves the flow registration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the slot that executeBindings registers the alertPost flow
                // under.
                return onChangeViewModelAlertPost((kotlinx.coroutines.flow.StateFlow<android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.AlertPost>) object, fieldId);
            default :
                return false;
            }
    }
    private boolean onChangeViewModelAlertPost(kotlinx.coroutines.flow.StateFlow<android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.AlertPost> ViewModelAlertPost, int fieldId) {
        // Only BR._all, a change of the flow's whole value, is handled. It sets bit 0x1 so the
        // next pass re-reads the name, and returning true lets the base class schedule that
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together under the lock means a change that arrives
            // during this pass sets fresh bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringGetName = null;
        android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.AddAlertViewModel viewModel = mViewModel;
        kotlinx.coroutines.flow.StateFlow<android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.AlertPost> viewModelAlertPost = null;
        android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.AlertPost value = null;

        // Any of the three bits leads to re-reading the chain viewModel, alertPost, value and
        // name. A null at any link leaves the name null, and the field is then set to that null
        // text.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read viewModel.alertPost
                    viewModelAlertPost = null;
                if (viewModel != null) {
                    // read viewModel.getAlertPost()
                    viewModelAlertPost = viewModel.getAlertPost();
                }
                // Registering on every pass points the listener at whichever flow the current view
                // model returns, or drops it when there is none.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelAlertPost);


                if (viewModelAlertPost != null) {
                    // read viewModel.alertPost.getValue()
                    value = viewModelAlertPost.getValue();
                }


                if (value != null) {
                    // read viewModel.alertPost.getValue().getName()
                    javaLangStringGetName = value.getName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, after the flow emits, mDirtyFlags is 0x1. 0x1 & 0x7 is non-zero, so the
            // text is refreshed, but 0x1 & 0x4 is zero, so the watcher below is left as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTaskTitle, javaLangStringGetName);
        }
        // Only bit 0x4, set by invalidateAll, installs the watcher, so it is attached on a full
        // refresh rather than on every text update.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTaskTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTaskTitleTextChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.alertPost
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
