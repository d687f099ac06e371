package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import dk.ixlaren.trygoverskud.R;

public class CredentialsBinding extends FieldsBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.field_container, 4);
        sViewsWithIds.put(R.id.skip_fields, 5);
        sViewsWithIds.put(R.id.subtitle, 6);
        sViewsWithIds.put(R.id.mobile_phone_layout, 7);
        sViewsWithIds.put(R.id.address_layout, 8);
        sViewsWithIds.put(R.id.zip_city_layout, 9);
        sViewsWithIds.put(R.id.continue_button, 10);
        sViewsWithIds.put(R.id.caption, 11);
        sViewsWithIds.put(R.id.progress_indicator, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText titleInput;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText subtitleInput;
    @NonNull
    private final android.widget.RelativeLayout contentContainer;
    // listeners
    private InverseBindingListener titleWatcher = new InverseBindingListener() {
        // Runs after each edit once setTextWatcher has installed it; the edit is dropped when the
        // model or its email LiveData is null. Setting the LiveData marks field 0 dirty, so the
        // next pass writes the same text back, and TextViewBindingAdapter.setText skips unchanged
        // text, which avoids a loop and keeps the cursor in place.
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.getEmail()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(titleInput);
            // Reads mViewModel at call time, so edits go to the current model, not the one present
            // when the listener was created.
            final login.LogInViewModel viewModel = CredentialsBinding.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = viewModel.getEmail();
                if (viewModelEmail != null) {
                    viewModelEmail.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Does for subtitleInput and the password LiveData what titleWatcher does for email; a null
     * model or a null password LiveData drops the edit.
     */
    private InverseBindingListener subtitleWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.getPassword()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(subtitleInput);
            final login.LogInViewModel viewModel = CredentialsBinding.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    viewModelPassword.setValue(callbackArg_0);
                }
            }
        }
    };

    public CredentialsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: 0 to 3 are the tagged bound views, and 4 to 12 are the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CredentialsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields match the three LiveData registrations in executeBindings: 0 email, 1
        // inProgress, 2 password.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleInput = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.titleInput.setTag(null);
        this.subtitleInput = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.subtitleInput.setTag(null);
        this.contentContainer = (android.widget.RelativeLayout) bindings[3];
        this.contentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes every group mask below (0x19, 0x1a, 0x1c), and it is the only
                // bit that installs the text watchers.
                mDirtyFlags = 0x10L;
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
        // Variable id 18 carries the view model; any other id is reported as not set.
        if (18 == variableId) {
            setViewModel((login.LogInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable login.LogInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of all three read masks, so a new model makes executeBindings read and
            // register email, inProgress and password again, moving the observers off the old
            // model's LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // onTitleChanged receives changes of the email LiveData, onVisibilityChanged those of
            // inProgress and onSubtitleChanged those of password.
            case 0 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onVisibilityChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onSubtitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        // LiveData observers report a value change as fieldId 0; returning true makes the library
        // request a rebind, while any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibilityChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears it under the lock; bits that observers set while the views
        // are updated stay in mDirtyFlags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        login.LogInViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelInProgressGetValue = null;
        int viewModelInProgressViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelInProgress = null;
        boolean viewModelInProgressGetValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPasswordGetValue = null;

        // 0x1f is the union of bits 0 to 4. Each inner mask pairs one LiveData bit with the model
        // bit 0x8 and invalidate-all 0x10, for example 0x19 = 0x10 | 0x08 | 0x01 for email.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEmail()
                        viewModelEmail = viewModel.getEmail();
                    }
                    // Registers even when viewModelEmail is null, which removes any observer left
                    // on the previous model's email LiveData.
                    updateLiveDataRegistration(0, viewModelEmail);


                    // A null LiveData, or one with no value yet, leaves the text null, which
                    // clears titleInput.
                    if (viewModelEmail != null) {
                        // read viewModel.getEmail().getValue()
                        viewModelEmailGetValue = viewModelEmail.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getInProgress()
                        viewModelInProgress = viewModel.getInProgress();
                    }
                    updateLiveDataRegistration(1, viewModelInProgress);


                    // safeUnbox below turns a null Boolean into false, so a null LiveData, a
                    // missing value or false all give GONE, and only true gives VISIBLE.
                    if (viewModelInProgress != null) {
                        // read viewModel.getInProgress().getValue()
                        viewModelInProgressGetValue = viewModelInProgress.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getInProgress().getValue())
                    viewModelInProgressGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInProgressGetValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelInProgressGetValueBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.getInProgress().getValue() ? View.VISIBLE : View.GONE
                    viewModelInProgressViewVISIBLEViewGONE = ((viewModelInProgressGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: a password change sets only 0x4; 0x4 & 0x1c is nonzero while 0x4 & 0x19 and
            // 0x4 & 0x1a are zero, so only the password is read again.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPassword()
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateLiveDataRegistration(2, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.getPassword().getValue()
                        viewModelPasswordGetValue = viewModelPassword.getValue();
                    }
            }
        }
        // Each view write uses the mask of the read that produced its value, so a view is touched
        // only when that value was recomputed in this pass.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.titleInput, viewModelEmailGetValue);
        }
        // Watchers are installed only on invalidate-all; when this runs again, setTextWatcher
        // replaces the watcher it tracked before instead of adding a second one.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, titleWatcher);
            TextViewBindingAdapter.setTextWatcher(this.subtitleInput, null, null, null, subtitleWatcher);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleInput, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.contentContainer.setVisibility(viewModelInProgressViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.inProgress
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewModel.inProgress.getValue() is false
        flag 6 (0x40L): viewModel.inProgress.getValue() is true
    flag mapping end*/
}
