/*
 * Binds an onboarding form to an OnboardingViewModel in both directions: two LiveData strings fill
 * two text inputs, and two InverseBindingListeners write typed text back into the same LiveData.
 * Changes arrive through onFieldChange, which sets a bit in mDirtyFlags; requestRebind later runs
 * executeBindings, which snapshots and clears the flags and redoes only the work whose mask
 * matches. An included toolbar and page indicator binding are driven from here, with invalidation,
 * lifecycle owner, pending state and execution all forwarded to them. Until setViewModel, or
 * setVariable with id 18, supplies a model, the inputs show nothing and typed text is dropped.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import dk.ixlaren.trygoverskud.R;
import onboarding.OnboardingViewModel;

public class ClaimCashbackBindingImpl extends OnboardingBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots, matching the count passed to mapBindings; setIncludes places the two
        // included layouts under the root (slot 0) in slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"view_toolbar_onboarding", "view_page_indicator"}, new int[]{3, 4}, new int[]{ R.layout.view_toolbar_onboarding, R.layout.view_page_indicator});
        // Views found by id fill slots 5 to 12, leaving slots 1 and 2 to the two inputs found by
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonWrap, 5);
        sViewsWithIds.put(R.id.cancelButton, 6);
        sViewsWithIds.put(R.id.continueButton, 7);
        sViewsWithIds.put(R.id.keywordEdit, 8);
        sViewsWithIds.put(R.id.keywordLayout, 9);
        sViewsWithIds.put(R.id.passwordEdit, 10);
        sViewsWithIds.put(R.id.passwordLayout, 11);
        sViewsWithIds.put(R.id.pinCodeButton, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        // Fires on each text change in titleInput and copies the text into viewModel.cprRepeat;
        // with no view model or a null LiveData the text is dropped. It uses setValue, which
        // LiveData allows only on the main thread, where text change callbacks run.
        @Override
        public void onChange() {
            java.lang.String name = TextViewBindingAdapter.getTextString(titleInput);
            // Inverse of viewModel.cprRepeat
            OnboardingViewModel viewModel = ClaimCashbackBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.cprRepeat != null
            boolean viewModelCprRepeatOnChangeNameJavaLangStringViewModelNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // viewModel.cprRepeat
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCprRepeat = viewModel.getCprRepeat();
                viewModelCprRepeatOnChangeNameJavaLangStringViewModelNull = (viewModelCprRepeat) != (null);
                if (viewModelCprRepeatOnChangeNameJavaLangStringViewModelNull) {

                    viewModelCprRepeat.setValue(((java.lang.String) (name)));
                }
            }
        }
    };
    /**
     * Same pattern for subtitleInput, whose text goes into viewModel.cpr.
     */
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String email = TextViewBindingAdapter.getTextString(subtitleInput);
            // Inverse of viewModel.cpr
            OnboardingViewModel viewModel = ClaimCashbackBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.cpr != null
            boolean viewModelCprOnChangeEmailJavaLangStringViewModelNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // viewModel.cpr
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCpr = viewModel.getCpr();
                viewModelCprOnChangeEmailJavaLangStringViewModelNull = (viewModelCpr) != (null);
                if (viewModelCprOnChangeEmailJavaLangStringViewModelNull) {

                    viewModelCpr.setValue(((java.lang.String) (email)));
                }
            }
        }
    };
    /**
     * Bits are 0x1 toolbar changed, 0x2 page indicator changed, 0x4 cpr changed, 0x8 cprRepeat
     * changed, 0x10 view model replaced and 0x20 invalidate-all. The initial all-ones value is
     * overwritten by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ClaimCashbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ClaimCashbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local field ids that onFieldChange handles: 0 toolbar, 1 page
        // indicator, 2 cpr, 3 cprRepeat.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (app.binding.SwitchRowBinding) bindings[3]
            , (app.binding.IntegerValueBinding) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleInput.setTag(null);
        this.subtitleInput.setTag(null);
        // Makes each included binding route its requestRebind to this binding, so a change inside
        // the toolbar or page indicator schedules this binding's pass, which then executes theirs.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.pageIndicator);
        setRootTag(root);
        // Comes last so the children are already linked when invalidateAll invalidates them,
        // letting their rebind requests reach this binding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending included binding counts as pending here too, because it is executed from this
        // binding's pass.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (pageIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x20 is invalidate-all; it also gates the one-time watcher and toolbar setup in
            // executeBindings.
            mDirtyFlags = 0x20L;
        }
        toolbar.invalidateAll();
        pageIndicator.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // An unknown id returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((app.binding.SwitchRowBinding) variable, fieldId);
            case 1 :
                return onAmountChanged((app.binding.IntegerValueBinding) variable, fieldId);
            case 2 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) variable, fieldId);
            case 3 :
                return onSubtitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) variable, fieldId);
        }
        return false;
    }
    /**
     * A toolbar change reported with field id 0 sets 0x1, and returning true tells the base class
     * a rebind is needed. No mask in executeBindings tests 0x1, so that pass only runs the
     * children's bindings.
     */
    private boolean onToolbarChanged(SwitchRowBinding toolbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Handles the cpr LiveData registered under id 2. LiveData changes arrive with field id 0 and
     * set 0x4, which masks 0x3c and 0x34 select, so the next pass re-reads cpr into subtitleInput.
     */
    private boolean onTitleChanged(MutableLiveData<String> title, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Same for cprRepeat under id 3: 0x8 is selected by masks 0x3c and 0x38 and refreshes
     * titleInput.
     */
    private boolean onSubtitleChanged(MutableLiveData<String> leftButtonText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which like 0x1 only leads to the children being executed.
     */
    private boolean onAmountChanged(IntegerValueBinding pageIndicator, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included bindings observe with the same owner; the LiveData
        // registrations made in executeBindings only start observing once an owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        pageIndicator.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable OnboardingViewModel viewModel) {
        // Sets 0x10 instead of touching the LiveData here; the next pass re-reads both LiveData
        // from the new model and moves the registrations to them. notifyPropertyChanged(18) uses
        // the same id that setVariable routes to this method.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so a change arriving during the pass sets a fresh
            // bit and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.cpr.getValue()
        java.lang.String viewModelCprGetValue = null;
        // viewModel.cpr
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCpr = null;
        // viewModel.cprRepeat
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCprRepeat = null;
        // viewModel.cprRepeat.getValue()
        java.lang.String viewModelCprRepeatGetValue = null;
        OnboardingViewModel viewModel = this.viewModel;

        // Example: after setViewModel the flags are 0x10, so 0x3c, 0x34 and 0x38 all match and
        // both LiveData are re-read and re-registered. Because 0x20 is clear, the watchers are not
        // attached again. After a cpr change alone (0x4), only the first inner block and the
        // subtitleInput update run.
        if ((dirtyFlags & 0x3cL) != 0) {
                if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.cpr
                            viewModelCpr = viewModel.getCpr();
                        }
                        // Runs even when the model or LiveData is null; registering null drops the
                        // old observer under id 2.
                        updateLiveDataRegistration(2, viewModelCpr);

                        if (viewModelCpr != null) {
                            // read viewModel.cpr.getValue()
                            viewModelCprGetValue = viewModelCpr.getValue();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.cprRepeat
                            viewModelCprRepeat = viewModel.getCprRepeat();
                        }
                        updateLiveDataRegistration(3, viewModelCprRepeat);

                        if (viewModelCprRepeat != null) {
                            // read viewModel.cprRepeat.getValue()
                            viewModelCprRepeatGetValue = viewModelCprRepeat.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {
                // TextViewBindingAdapter.setText returns without touching the view when the text
                // is unchanged, which ends the cycle of watcher, LiveData update and rebind.
                TextViewBindingAdapter.setText(this.titleInput, viewModelCprRepeatGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // The InverseBindingListener goes in the last slot, which the adapter calls on
                // each text change; the three nulls leave the other text hooks unset.
                TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, nameWatcher);
                TextViewBindingAdapter.setTextWatcher(this.subtitleInput, null, null, null, emailWatcher);
                this.toolbar.setTitle(getRoot().getResources().getString(R.string.onboarding_email_password_toolbar_title));
                this.pageIndicator.setValue(2);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                // On an invalidate-all pass this runs after the watchers are attached, so the new
                // text can fire emailWatcher, which writes an equal string back into cpr. The
                // unchanged-text check in setText then ends that round trip.
                TextViewBindingAdapter.setText(this.subtitleInput, viewModelCprGetValue);
        }
        // Children run last, so the title and value set above are applied in this same pass.
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(pageIndicator);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (18 == variableId) {
            setViewModel((OnboardingViewModel) variable);
            return true;
        }
        return false;
    }
}
