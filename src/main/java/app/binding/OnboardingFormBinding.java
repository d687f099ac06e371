/*
 * Two-way binds an onboarding personal-details form to OnboardingViewModel. firstInput pairs with
 * the zip code, secondInput with the email and thirdInput with the phone number, and each is shown
 * from and written back to a MutableLiveData. Changes arrive through five observed slots and
 * setScrollViewModel, each setting one bit in dirtyFlags. executeBindings reads again only the
 * affected LiveData, updates the matching inputs, then runs the header and section includes. Bits:
 * 1 slot-0 include, 2 phone, 4 email, 8 slot-3 include, 16 zip, 32 new view model, 64 full
 * invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import dk.ixlaren.trygoverskud.R;
import onboarding.OnboardingViewModel;

public class OnboardingFormBinding extends ScrollFormBinding {

    private final TextInputEditText firstInput;
    private final TextInputEditText secondInput;
    private final TextInputEditText thirdInput;

    /**
     * Writes firstInput's text into the zip-code LiveData. It writes nothing while no view model
     * is set or the getter returns null.
     */
    private InverseBindingListener firstWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(firstInput);
            OnboardingViewModel vm = mScrollViewModel;
            if (vm != null) {
                MutableLiveData<String> field = vm.getZipCode();
                if (field != null) {
                    field.setValue(value);
                }
            }
        }
    };

    /**
     * Follows the same flow, writing secondInput's text into the email LiveData.
     */
    private InverseBindingListener secondWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(secondInput);
            OnboardingViewModel vm = mScrollViewModel;
            if (vm != null) {
                MutableLiveData<String> field = vm.getEmail();
                if (field != null) {
                    field.setValue(value);
                }
            }
        }
    };

    /**
     * Follows the same flow, writing thirdInput's text into the phone-number LiveData.
     */
    private InverseBindingListener thirdWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(thirdInput);
            OnboardingViewModel vm = mScrollViewModel;
            if (vm != null) {
                MutableLiveData<String> field = vm.getPhoneNumber();
                if (field != null) {
                    field.setValue(value);
                }
            }
        }
    };

    private final ConstraintLayout rootLayout;

    // Inner view ids
    private static final SparseIntArray viewIds = new SparseIntArray();

    // Included layouts
    private static final IncludedLayouts includedLayouts;
    static {
        // Seventeen slots; the root (index 0) includes the toolbar and page-indicator layouts at
        // indices 4 and 5.
        includedLayouts = new IncludedLayouts(17);

        includedLayouts.setIncludes(0, new String[]{"view_toolbar_onboarding", "view_page_indicator"}, new int[]{4, 5},
                new int[]{R.layout.view_toolbar_onboarding, R.layout.view_page_indicator});

        // These views are found by their ids and placed at indices 6 to 16.
        viewIds.put(R.id.scrollContainer, 6);
        viewIds.put(R.id.contentLayout_0d3, 7);
        viewIds.put(R.id.titleText_2ab, 8);
        viewIds.put(R.id.footerText_2d8, 9);
        viewIds.put(R.id.cityLayout, 10);
        viewIds.put(R.id.nameLayout_07b, 11);
        viewIds.put(R.id.streetLayout, 12);
        viewIds.put(R.id.zipLayout, 13);
        viewIds.put(R.id.phoneLayout, 14);
        viewIds.put(R.id.addressInput, 15);
        viewIds.put(R.id.saveButton_20a, 16);
    }

    private long dirtyFlags;

    public OnboardingFormBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 17, includedLayouts, viewIds));
    }

    private OnboardingFormBinding(DataBindingComponent dataBindingComponent, View root, Object[] viewsContainer)  {
        // Five observed slots, 0 to 4. Indices 1 to 3 are the three inputs kept in this class; the
        // remaining views and both include bindings go to ScrollFormBinding.
        super(dataBindingComponent, root, 5, (TextInputLayout)viewsContainer[11], (LinearLayout) viewsContainer[7], (TextInputLayout) viewsContainer[12],
                (TextInputLayout) viewsContainer[14], (TextInputEditText) viewsContainer[15], (AppCompatButton) viewsContainer[16], (TextInputLayout) viewsContainer[13],
                (TextInputLayout)viewsContainer[10], (ScrollView) viewsContainer[6], (TextView) viewsContainer[8], (TextView) viewsContainer[9],
                (SwitchRowBinding) viewsContainer[4], (IntegerValueBinding) viewsContainer[5]);

        // Initial state
        dirtyFlags = -1;

        // get the root layout
        rootLayout = (ConstraintLayout) viewsContainer[0];
        rootLayout.setTag(null);

        firstInput = (TextInputEditText) viewsContainer[1];
        firstInput.setTag(null);

        secondInput = (TextInputEditText) viewsContainer[2];
        secondInput.setTag(null);

        thirdInput = (TextInputEditText) viewsContainer[3];
        thirdInput.setTag(null);
        // Both includes forward their rebind requests to this binding, so they are rebuilt in its
        // pass.
        setContainedBinding(headerInclude);
        setContainedBinding(sectionInclude);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, because executeBindings runs both includes.
        if (this.headerInclude.hasPendingBindings()) {
            return true;
        }
        if (this.sectionInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 alone is enough for a full refresh, because 118, 98, 100 and 112 all contain
            // it.
            dirtyFlags = 64;
        }
        headerInclude.invalidateAll();
        sectionInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 1, 2 and 4 match the updateLiveDataRegistration calls for phone, email and zip;
        // slots 0 and 3 take the include bindings.
        switch (localFieldId) {
            case 0:
                return onToolbarChanged((SwitchRowBinding) object, fieldId);
            case 1:
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
            case 2:
                return onSubtitleChanged((MutableLiveData<String>) object, fieldId);
            case 3:
                return onPageIndicatorChanged((IntegerValueBinding) object, fieldId);
            case 4:
                return onHintChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 1, which no mask in executeBindings tests; the includes rebind through
     * executeBindingsOn regardless.
     */
    private boolean onToolbarChanged(SwitchRowBinding viewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 carries the phone-number LiveData, and its callback reports fieldId 0. Bit 2 falls
     * only in mask 98 among the field masks, so only thirdInput is refreshed.
     */
    private boolean onTitleChanged(final MutableLiveData<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 carries the email LiveData. Bit 4 falls only in mask 100 among the field masks, so
     * only secondInput is refreshed.
     */
    private boolean onSubtitleChanged(final MutableLiveData<String> field, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 8, which, like bit 1, no mask in executeBindings tests.
     */
    private boolean onPageIndicatorChanged(IntegerValueBinding viewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 carries the zip-code LiveData. Bit 16 falls only in mask 112, so only firstInput is
     * refreshed.
     */
    private boolean onHintChanged(MutableLiveData<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a change that arrives mid-pass sets bits
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = null;
        String subtitle = null;

        OnboardingViewModel vm = mScrollViewModel;
        String hint = null;

        // 118 leaves out bits 1 and 8, so an include-only change goes straight to the include
        // passes. For example, flags 4 (email changed) match 118 and 100 only, so only secondInput
        // gets new text.
        if ((dirtyFlags & 118) != 0) {

            if ((dirtyFlags & 98) != 0) {
                LiveData<String> field = vm != null ? vm.getPhoneNumber() : null;

                // Registering each slot again per pass moves its observer to the current model's
                // LiveData, or drops it when the model is null.
                updateLiveDataRegistration(1, field);
                if (field != null) {
                    subtitle = field.getValue();
                }
            }
            if ((dirtyFlags & 100) != 0) {
                LiveData<String> field = vm != null ? vm.getEmail() : null;

                updateLiveDataRegistration(2, field);
                if (field != null) {
                    title = field.getValue();
                }
            }
            if ((dirtyFlags & 112) != 0) {
                LiveData<String> field = vm != null ? vm.getZipCode() : null;

                updateLiveDataRegistration(4, field);
                if (field != null) {
                    hint = field.getValue();
                }
            }
            if ((dirtyFlags & 112) != 0) {
                TextViewBindingAdapter.setText(this.firstInput, hint);
            }
            // Only a full invalidation attaches the three watchers, sets the header title from a
            // string resource and sets the section value to 1.
            if ((dirtyFlags & 64) != 0) {
                TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, this.firstWatcher);
                TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, this.secondWatcher);
                TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, null, this.thirdWatcher);
                headerInclude.setTitle(getRoot().getResources().getString(R.string.onboarding_other_personal_toolbar_title));
                sectionInclude.setValue(1);
            }
            if ((dirtyFlags & 100) != 0) {
                TextViewBindingAdapter.setText(this.secondInput, title);
            }
            if ((dirtyFlags & 98) != 0) {
                TextViewBindingAdapter.setText(this.thirdInput, subtitle);
            }
        }
        // Both includes run their pending bindings on every pass, even when this binding had no
        // bits set.
        ViewDataBinding.executeBindingsOn(headerInclude);
        ViewDataBinding.executeBindingsOn(sectionInclude);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerInclude.setLifecycleOwner(lifecycleOwner);
        sectionInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setScrollViewModel(OnboardingViewModel mScrollViewModel) {
        this.mScrollViewModel = mScrollViewModel;
        synchronized (this) {
            // Bit 32 lies in masks 98, 100 and 112, so a new model causes the phone, email and zip
            // fields to be read again.
            dirtyFlags |= (long) 32;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only id 18 is accepted; other ids return false.
        if (18 == variableId) {
            setScrollViewModel((OnboardingViewModel) variable);
            return true;
        }
        return false;
    }
}
