/*
 * Binds an onboarding screen to OnboardingViewModel. Two check boxes are two-way bound to
 * privacyAccepted and termsAccepted, and a FrameLayout shows while loading is true. Two included
 * bindings, a toolbar and a page indicator, are driven from here. setViewModel and LiveData
 * callbacks set dirty bits and request a rebind; executeBindings reads the values, moves the
 * observers in slots 2 to 4 and pushes the results to the views. User taps go back to the model
 * through the inverse listeners. The included bindings follow this binding's invalidation,
 * lifecycle owner and execution.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import dk.ixlaren.trygoverskud.R;
import onboarding.OnboardingViewModel;

public class OnboardingBinding2 extends CheckboxFormBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Twelve bound slots. The root at index 0 includes the toolbar and page indicator layouts
        // at indices 4 and 5, and sViewsWithIds places the id-only views at 6 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0
                , new String[]{"view_toolbar_onboarding", "view_page_indicator"}, new int[]{4, 5}, new int[]{R.layout.view_toolbar_onboarding, R.layout.view_page_indicator});

        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.pager, 7);
        sViewsWithIds.put(R.id.footerText_2d8, 8);
        sViewsWithIds.put(R.id.continueButton, 9);
        sViewsWithIds.put(R.id.desc, 10);
        sViewsWithIds.put(R.id.cookiePolicyContainer, 11);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private final FrameLayout mboundView3;

    // writes the first check box state back into the view model
    private InverseBindingListener firstSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean firstChecked =
                    firstCheckBox.isChecked();

            onboarding.OnboardingViewModel currentViewModel = viewModel;

            // A missing view model or privacyAccepted LiveData drops the change. Otherwise the
            // write fires the slot 2 observer, which schedules a rebind that sets the box to the
            // value it already has.
            if ((currentViewModel != null ? 1 : 0) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> privacyAccepted = currentViewModel.getPrivacyAccepted();

                if ((privacyAccepted == null ? 0 : 1) != 0) {
                    privacyAccepted.setValue(firstChecked);
                }
            }
        }
    };
    // writes the second check box state back into the view model
    private InverseBindingListener secondSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean secondChecked =
                    secondCheckBox.isChecked();
            onboarding.OnboardingViewModel currentViewModel = viewModel;

            // Works like the first listener, but for termsAccepted and observer slot 3.
            if ((currentViewModel != null ? 1 : 0) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> termsAccepted = currentViewModel.getTermsAccepted();

                if ((termsAccepted == null ? 0 : 1) != 0) {
                    termsAccepted.setValue(secondChecked);
                }
            }
        }
    };
    /**
     * Dirty bits: 0x1 and 0x2 come from local slots 0 and 1, 0x4 from privacyAccepted, 0x8 from
     * termsAccepted and 0x10 from loading. 0x20 means the view model was set and 0x40 a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public OnboardingBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private OnboardingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots, 0 to 4, match the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (TextView) bindings[10]
            , (AppCompatCheckBox) bindings[2]
            , (TextView) bindings[9]
            , (AppCompatCheckBox) bindings[1]
            , (LinearLayout) bindings[6]
            , (AppCompatButton) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (SwitchRowBinding) bindings[4]
            , (IntegerValueBinding) bindings[5]);

        this.firstCheckBox.setTag(null);
        this.secondCheckBox.setTag(null);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);

        // Links the included bindings to this one, so their rebind requests go through this
        // binding and its pass executes them.
        setContainedBinding(this.toolbarBinding);
        setContainedBinding(this.indicatorBinding);

        setRootTag(root);

        invalidateAll();
    }

    private boolean onHeaderChanged(SwitchRowBinding header, int fieldId) {
        // Each change handler below reacts only to fieldId 0, a whole-value change. It sets its
        // own bit and returns true so the base class schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSwitchOneChanged(MutableLiveData<Boolean> switchOne, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSwitchTwoChanged(MutableLiveData<Boolean> switchTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onStatusChanged(MutableLiveData<Boolean> status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onFooterChanged(IntegerValueBinding footer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, because executeBindings runs them
        // at its end.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (indicatorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        // The included bindings are invalidated too, so the next pass reapplies their own values
        // as well.
        this.toolbarBinding.invalidateAll();
        this.indicatorBinding.invalidateAll();

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHeaderChanged((SwitchRowBinding) object, fieldId);
            case 1:
                return onFooterChanged((IntegerValueBinding) object, fieldId);
            case 2:
                return onSwitchOneChanged((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onSwitchTwoChanged((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onStatusChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so their LiveData observers follow the same
        // lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
        this.indicatorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(onboarding.OnboardingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 is part of every LiveData mask in executeBindings. So a new view model re-reads
            // all three values and moves each observer to the new model's LiveData. With null, the
            // registrations are cleared, both boxes are unchecked and the FrameLayout is hidden.
            mDirtyFlags |= 0x20L;
        }

        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OnboardingViewModel onboardingViewModel = this.viewModel;
        int content;

        boolean privacyAccepted;
        boolean termsAccepted;

        // 0x7c is the union of the three masks below. Each value is read and written under the
        // same mask, so the false and 0 defaults never reach a view. For example, a termsAccepted
        // change sets 0x8: 0x8 & 0x64 is 0, so the first box is untouched, while 0x8 & 0x68 is
        // non-zero, so the second box is updated.
        if ((dirtyFlags & 0x7cL) != 0) {
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<Boolean> viewModelPrivacyAccepted;
                if (onboardingViewModel != null) {
                    viewModelPrivacyAccepted = onboardingViewModel.getPrivacyAccepted();
                } else {
                    viewModelPrivacyAccepted = null;
                }

                // Slot 2 now observes this model's privacyAccepted; a null argument drops the
                // observer.
                updateLiveDataRegistration(2, viewModelPrivacyAccepted);

                privacyAccepted = ViewDataBinding.safeUnbox(viewModelPrivacyAccepted != null ? viewModelPrivacyAccepted.getValue() : null);
            } else {
                privacyAccepted = false;
            }

            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<Boolean> viewModelTermsAccepted;
                if (onboardingViewModel != null) {
                    viewModelTermsAccepted = onboardingViewModel.getTermsAccepted();
                } else {
                    viewModelTermsAccepted = null;
                }

                updateLiveDataRegistration(3, viewModelTermsAccepted);

                termsAccepted = ViewDataBinding.safeUnbox(viewModelTermsAccepted != null ? viewModelTermsAccepted.getValue() : null);
            } else {
                termsAccepted = false;
            }

            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<Boolean> viewModelLoading;
                if (onboardingViewModel != null) {
                    viewModelLoading = onboardingViewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }

                updateLiveDataRegistration(4, viewModelLoading);

                boolean loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);

                if ((dirtyFlags & 0x70L) != 0) {
                    dirtyFlags |= loading ? 0x100L : 0x80L;
                }
                // The FrameLayout at index 3 is shown while loading is true and taken out of the
                // layout otherwise. A null LiveData or value counts as not loading.
                content = loading ? View.VISIBLE : View.GONE;
            } else {
                content = 0;
            }
        } else {
            content = 0;
            privacyAccepted = false;
            termsAccepted = false;
        }

        if ((dirtyFlags & 0x64L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.firstCheckBox, privacyAccepted);
        }

        // Only a full invalidation, such as the one in the constructor, installs the inverse
        // listeners and sets the toolbar title and the indicator value 3. An ordinary value change
        // does not repeat these steps. No OnCheckedChangeListener is passed.
        if ((dirtyFlags & 0x40L) != 0) {
            CompoundButtonBindingAdapter.setListeners(firstCheckBox, null, firstSwitchListener);
            CompoundButtonBindingAdapter.setListeners(secondCheckBox, null, secondSwitchListener);

            this.toolbarBinding.setTitle(this.getRoot().getResources().getString(R.string.onboarding_terms_and_marketing_toolbar_title));
            this.indicatorBinding.setValue(3);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.secondCheckBox, termsAccepted);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.mboundView3.setVisibility(content);
        }

        // The included bindings run last, after this pass has handed them their title and value.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
        ViewDataBinding.executeBindingsOn(this.indicatorBinding);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only variable id 18 is accepted. The cast throws if the value is not an
        // OnboardingViewModel.
        if (18 == variableId) {
            setViewModel((onboarding.OnboardingViewModel) variable);
            return true;
        }
        return false;
    }
}
