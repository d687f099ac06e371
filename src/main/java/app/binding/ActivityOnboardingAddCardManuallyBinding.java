/*
 * Binds the manual card-entry form to an OnboardingViewModel in both directions across four text
 * fields. Card holder, CVV, number and expiry each have their own LiveData, observed in
 * local-field slots 0 to 3. Text typed into a field goes back through an inverse listener to the
 * matching LiveData. A LiveData change, a new model or a full invalidation sets bits in
 * mDirtyFlags. executeBindings reads and clears those bits under the lock, refreshes only the
 * affected fields, re-registers their observers and installs the text watchers once per
 * invalidation. The included toolbar binding is invalidated, given the lifecycle owner and
 * executed along with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import com.google.android.material.textfield.TextInputLayout;
import onboarding.OnboardingViewModel;

import dk.ixlaren.trygoverskud.R;

/**
 * Binding of activity_onboarding_add_card_manually.xml (FormBindingBase).
 */
public class ActivityOnboardingAddCardManuallyBinding extends FormBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: root, the included toolbar at 1, the four input layouts at 2 to 5, then the
        // title and the submit button. The constructor's casts rely on these indices.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {1}, new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstInputLayout, 2);
        sViewsWithIds.put(R.id.secondInputLayout, 3);
        sViewsWithIds.put(R.id.thirdInputLayout, 4);
        sViewsWithIds.put(R.id.fourthInputLayout, 5);
        sViewsWithIds.put(R.id.titleText, 6);
        sViewsWithIds.put(R.id.submitButton, 7);
    }

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 follow slots 0 to 3 (holder, CVV, number, expiry), 0x10 marks a
     * new model and 0x20 a full invalidation. The value -1 keeps every bit set until invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    // writes the text of firstInputLayout back into getCardHolder
    private final InverseBindingListener firstInputLayoutListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // While there is no model or no card-holder LiveData, typed text stays only in the
            // view.
            if (viewModel != null && viewModel.getCardHolder() != null) {
                viewModel.getCardHolder().setValue(TextViewBindingAdapter.getTextString(firstInputLayout.getEditText()));
            }
        }
    };

    // writes the text of secondInputLayout back into getCardCvv
    private final InverseBindingListener secondInputLayoutListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The same guard applies to the CVV LiveData; it is checked again on every text
            // change, not once.
            if (viewModel != null && viewModel.getCardCvv() != null) {
                viewModel.getCardCvv().setValue(TextViewBindingAdapter.getTextString(secondInputLayout.getEditText()));
            }
        }
    };

    // writes the text of thirdInputLayout back into getCardNumber
    private final InverseBindingListener thirdInputLayoutListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Each listener rereads the model field when it fires, so after setViewModel, edits go
            // to the new model's LiveData.
            if (viewModel != null && viewModel.getCardNumber() != null) {
                viewModel.getCardNumber().setValue(TextViewBindingAdapter.getTextString(thirdInputLayout.getEditText()));
            }
        }
    };

    // writes the text of fourthInputLayout back into getCardExpiry
    private final InverseBindingListener fourthInputLayoutListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The value written is the field's whole current text, not the changed part.
            if (viewModel != null && viewModel.getCardExpiry() != null) {
                viewModel.getCardExpiry().setValue(TextViewBindingAdapter.getTextString(fourthInputLayout.getEditText()));
            }
        }
    };

    public ActivityOnboardingAddCardManuallyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityOnboardingAddCardManuallyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one per card LiveData. Indices 0 to 3 match the ids that
        // updateLiveDataRegistration uses below.
        super(bindingComponent, root, 4
            , (AbstractToolbarBinding) bindings[1]
            , (TextInputLayout) bindings[2]
            , (TextInputLayout) bindings[3]
            , (TextInputLayout) bindings[4]
            , (TextInputLayout) bindings[5]
            , (TextView) bindings[6]
            , (AppCompatButton) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 alone is enough: every field mask contains it, and it is also the bit that
            // installs the watchers.
            mDirtyFlags = 0x20L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit here makes the binding report pending work without asking the
            // toolbar.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 18 is the only variable this binding takes. Other ids return false and leave the
        // current model in place.
        if (18 == variableId) {
            setViewModel((OnboardingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable OnboardingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is in all four field masks, so a new model rebinds every field and
            // re-registers all four LiveData observers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 marks a slot dirty, and the slot index selects the bit. For example, an
        // expiry change in slot 3 sets 1L << 3 = 0x8, which only mask 0x38 selects, so just the
        // expiry field is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing in one lock lets a change arriving mid-pass set a fresh bit for the
        // next pass instead of vanishing.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x31 = 0x20 | 0x10 | 0x1. The other masks differ only in the low bit: 0x32 for CVV, 0x34
        // for number, 0x38 for expiry.
        if ((dirtyFlags & 0x31L) != 0) {
            MutableLiveData<String> value0 = viewModel != null ? viewModel.getCardHolder() : null;
            // Registration moves slot 0 to the current LiveData. Null clears the observer from an
            // earlier model.
            updateLiveDataRegistration(0, value0);
            // The adapter skips text that is already shown, which ends the round trip from watcher
            // to LiveData to rebind. A missing source empties the field.
            TextViewBindingAdapter.setText(firstInputLayout.getEditText(), value0 != null ? value0.getValue() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            MutableLiveData<String> value1 = viewModel != null ? viewModel.getCardCvv() : null;
            // Because each field has its own mask, a CVV change leaves the other three fields and
            // their cursors untouched.
            updateLiveDataRegistration(1, value1);
            TextViewBindingAdapter.setText(secondInputLayout.getEditText(), value1 != null ? value1.getValue() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            MutableLiveData<String> value2 = viewModel != null ? viewModel.getCardNumber() : null;
            updateLiveDataRegistration(2, value2);
            TextViewBindingAdapter.setText(thirdInputLayout.getEditText(), value2 != null ? value2.getValue() : null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            MutableLiveData<String> value3 = viewModel != null ? viewModel.getCardExpiry() : null;
            updateLiveDataRegistration(3, value3);
            TextViewBindingAdapter.setText(fourthInputLayout.getEditText(), value3 != null ? value3.getValue() : null);
        }
        // Watchers are attached only after a full invalidation, so they are not stacked on every
        // rebind. The null callbacks leave only the inverse listener.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(firstInputLayout.getEditText(), null, null, null, firstInputLayoutListener);
            TextViewBindingAdapter.setTextWatcher(secondInputLayout.getEditText(), null, null, null, secondInputLayoutListener);
            TextViewBindingAdapter.setTextWatcher(thirdInputLayout.getEditText(), null, null, null, thirdInputLayoutListener);
            TextViewBindingAdapter.setTextWatcher(fourthInputLayout.getEditText(), null, null, null, fourthInputLayoutListener);
        }
        // The toolbar is rebound after the fields on every pass.
        executeBindingsOn(toolbarBinding);
    }
}
