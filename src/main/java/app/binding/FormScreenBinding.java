/*
 * Two-way binds a change-password form to ChangePasswordViewModel. nameInput shows and writes back
 * the password LiveData, emailInput does the same for the email LiveData, and the loading LiveData
 * shows or hides a progress overlay. Model changes arrive through four observed slots and the
 * view-model setter, each setting one bit in dirtyFlags. executeBindings takes those bits, updates
 * only the matching views, then runs the included toolbar binding, while typed edits flow back
 * through the two InverseBindingListeners. Bits: 1 password, 2 toolbar include, 4 email, 8
 * loading, 16 new view model, 32 full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import changepassword.ChangePasswordViewModel;
import dk.ixlaren.trygoverskud.R;

public class FormScreenBinding extends EditFormBinding {

    // Watchers
    private InverseBindingListener titleWatcher = new InverseBindingListener() {
        // Copies nameInput's text into the view model's password LiveData. It writes nothing while
        // no view model is set or the getter returns null.
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(nameInput);
            ChangePasswordViewModel vm = mEditViewModel;
            if (vm != null) {
                MutableLiveData<String> field = vm.getPassword();

                if (field != null) {
                    field.setValue(value);
                }
            }
        }
    };
    /**
     * Copies emailInput's text into the view model email, doing nothing while no view model is
     * set.
     */
    private InverseBindingListener subtitleWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(emailInput);
            ChangePasswordViewModel vm = mEditViewModel;
            if (vm != null) {
                MutableLiveData<String> field = vm.getEmail();

                if (field != null) {
                    field.setValue(value);
                }
            }
        }
    };

    // Progress
    private final FrameLayout progressContainer;

    private final ConstraintLayout rootLayout;

    // Included layouts
    private static final IncludedLayouts includedLayouts;

    // Inner view ids
    private static final SparseIntArray viewIds;

    // Dirty flags
    private long dirtyFlags;

    static {
        // Included layouts
        includedLayouts = new IncludedLayouts(10);
        // The root (index 0) includes view_toolbar, and that include's binding is stored at index
        // 4 of the ten-slot array returned by mapBindings.
        includedLayouts.setIncludes(0, new String[] {"view_toolbar"}, new int[] {4}, new int[] {R.layout.view_toolbar});
        // Inner view ids
        viewIds = new SparseIntArray();
        // These views are found by their ids and placed at indices 5 to 9.
        viewIds.put(R.id.formLayout, 5);
        viewIds.put(R.id.titleText, 6);
        viewIds.put(R.id.emailLayout, 7);
        viewIds.put(R.id.nameLayout, 8);
        viewIds.put(R.id.saveButton, 9);
    }

    /**
     * @param dataBindingComponent Data binding component
     * @param root Layout view
     */
    public FormScreenBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 10, includedLayouts, viewIds));
    }

    /**
     * Constructor
     * @param dataBindingComponent Data binding component
     * @param root Layout view
     * @param bindings List of views
     */
    private FormScreenBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // There are four observed slots: 0 password, 1 toolbar include, 2 email, 3 loading. The
        // other views and the include binding at index 4 go to EditFormBinding.
        super(dataBindingComponent, root, 4, (AppCompatButton)bindings[9], (TextView) bindings[6], (TextInputEditText) bindings[2],
                (TextInputLayout)bindings[8], (TextInputEditText) bindings[1],
                (TextInputLayout) bindings[7], (LinearLayout) bindings[5], (AbstractToolbarBinding) bindings[4]);


        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        progressContainer = (FrameLayout) bindings[3];
        progressContainer.setTag(null);

        nameInput.setTag(null);

        emailInput.setTag(null);

        // Makes the toolbar binding forward its rebind requests to this binding, so it is rebuilt
        // during this binding's pass.
        setContainedBinding(footerInclude);

        setRootTag(root);
        invalidateAll();

    }

    /**
     * Checks whether this binding or its included layout has pending changes.
     * @return boolean
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, because executeBindings runs the include in the
        // same pass.
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Flag the binding as dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20;
        }
        // Invalidating the include as well makes a full refresh redraw the toolbar too.
        footerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object data, int fieldId) {
        // Slots 0, 2 and 3 match the updateLiveDataRegistration calls in executeBindings; slot 1
        // is the toolbar include.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        return false;
                    }
                    return onProgressChanged((MutableLiveData<Boolean>) data, fieldId);
                }
                return onSubtitleChanged((MutableLiveData<String>) data, fieldId);
            }
            return onToolbarChanged((AbstractToolbarBinding) data, fieldId);
        }
        return onTitleChanged((MutableLiveData<String>) data, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passes the owner on so the include's LiveData observers follow the same lifecycle.
        footerInclude.setLifecycleOwner(owner);
    }

    @Override
    public void setEditViewModel(ChangePasswordViewModel viewModel) {
        this.mEditViewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in every field mask of executeBindings (0x31, 0x34, 0x38), so a new model
            // causes all three LiveData fields to be read again.
            dirtyFlags = dirtyFlags | (0x10); // 16;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        int progressVisibility;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        String title = null;
        String subtitle = null;

        ChangePasswordViewModel vm = mEditViewModel;

        // 0x3d covers every bit except 2. A toolbar-only change (bit 2) therefore skips this
        // block, and only the include runs.
        if ((flags & 0x3d) != 0) {

            if ((flags & 0x31) != 0) {
                LiveData<String> field;
                field = vm != null ? vm.getPassword() : null;

                // Registering slot 0 again moves the observer to the current model's LiveData, or
                // drops it when the model is null.
                updateLiveDataRegistration(0, field);
                if (field != null) {
                    title = field.getValue();
                }
            }
            if ((flags & 0x34) != 0) {
                LiveData<String> field;
                field = vm != null ? vm.getEmail() : null;

                updateLiveDataRegistration(2, field);
                if (field != null) {
                    subtitle = field.getValue();
                }
            }

            if ((flags & 0x38) != 0) {
                LiveData<Boolean> field;
                field = vm != null ? vm.getLoading() : null;

                updateLiveDataRegistration(3, field);
                // safeUnbox turns a null model, LiveData or value into false, which hides the
                // overlay. For example, flags 16 with a null model give GONE.
                boolean isLoading = ViewDataBinding.safeUnbox(field != null ? field.getValue() : null);
                if ((flags & 0x38) != 0) {
                    if (isLoading) {
                        flags |= 128;
                    } else {
                        flags |= 64;
                    }
                }
                progressVisibility = isLoading ? View.VISIBLE : View.GONE;
            } else {
                // This value is not applied: setVisibility below runs only under the same 0x38
                // mask.
                progressVisibility = View.VISIBLE;
            }
        } else {
            progressVisibility = View.VISIBLE;
        }

        if ((flags & 0x38) != 0) {
            this.progressContainer.setVisibility(progressVisibility);
        }

        if ((flags & 0x31) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, title);
        }
        // Watchers are attached only on a full invalidation (bit 32), so ordinary field updates do
        // not attach them again.
        if ((flags & 0x20) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.titleWatcher);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.subtitleWatcher);
        }
        if ((flags & 0x34) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, subtitle);
        }

        // Runs the toolbar include's pending bindings on every pass, whether or not this binding
        // had bits set.
        ViewDataBinding.executeBindingsOn(footerInclude);
    }

    /**
     * Sets bit 2, which no mask in executeBindings tests; it only keeps hasPendingBindings true
     * until the next pass clears the flags.
     */
    private boolean onToolbarChanged(AbstractToolbarBinding viewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | (0x2); // 2
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 carries the password LiveData, and its callback reports fieldId 0. Bit 1 reaches only
     * the 0x31 branch, so only nameInput is reset.
     */
    private boolean onTitleChanged(MutableLiveData<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | (0x1); // 1
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 carries the loading LiveData. Bit 8 reaches only the 0x38 branch, which sets the
     * overlay's visibility.
     */
    private boolean onProgressChanged(MutableLiveData<Boolean> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | (0x8); // 8
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 carries the email LiveData. Bit 4 reaches only the 0x34 branch, so only emailInput is
     * reset.
     */
    private boolean onSubtitleChanged(MutableLiveData<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | (0x4); // 4
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Id 18 is the only variable accepted here. Other ids return false, telling the caller the
        // variable was not set.
        if (18 == variableId) {
            setEditViewModel((ChangePasswordViewModel) variable);
            return true;
        }
        return false;
    }
}
