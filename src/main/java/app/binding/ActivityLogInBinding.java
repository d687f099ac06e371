/*
 * Binds the log-in layout to a LogInViewModel in both directions. The e-mail and password LiveData
 * fill the two text fields, and text typed into either field is written back to the same LiveData.
 * Each LiveData is observed in its own local-field slot. A change there, a new view model or a
 * full invalidation sets bits in mDirtyFlags. executeBindings then refreshes only the fields whose
 * bits are set and installs the text watchers once per invalidation. The included toolbar binding
 * is invalidated, given the lifecycle owner and rebound along with it.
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
import login.LogInViewModel;

import dk.ixlaren.trygoverskud.R;

/**
 * Binding of activity_log_in.xml (ActivityLogInBinding2).
 */
public class ActivityLogInBinding extends ActivityLogInBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: the root, the included toolbar at 1, then the five views with ids at 2 to
        // 6, in the order the constructor casts them.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {1}, new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.termsText, 2);
        sViewsWithIds.put(R.id.emailLayout, 3);
        sViewsWithIds.put(R.id.inputLayout, 4);
        sViewsWithIds.put(R.id.loginButton, 5);
        sViewsWithIds.put(R.id.cancelButton, 6);
    }

    /**
     * Bits 0x1 and 0x2 belong to the e-mail and password LiveData slots, 0x4 marks a new view
     * model and 0x8 a full invalidation. The value -1 keeps every bit set until invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    // writes the text of emailLayout back into getEmail
    private final InverseBindingListener emailLayoutListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Edits are dropped while there is no view model or the model has no e-mail LiveData.
            if (mViewModel != null && mViewModel.getEmail() != null) {
                mViewModel.getEmail().setValue(TextViewBindingAdapter.getTextString(emailLayout.getEditText()));
            }
        }
    };

    // writes the text of inputLayout back into getPassword
    private final InverseBindingListener inputLayoutListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The password write-back has the same guard, so typing before a model is set changes
            // only the view.
            if (mViewModel != null && mViewModel.getPassword() != null) {
                mViewModel.getPassword().setValue(TextViewBindingAdapter.getTextString(inputLayout.getEditText()));
            }
        }
    };

    public ActivityLogInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityLogInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, slots 0 and 1, which updateLiveDataRegistration uses for the e-mail
        // and password LiveData.
        super(bindingComponent, root, 2
            , (AbstractToolbarBinding) bindings[1]
            , (TextView) bindings[2]
            , (TextInputLayout) bindings[3]
            , (TextInputLayout) bindings[4]
            , (AppCompatButton) bindings[5]
            , (AppCompatButton) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x8 is set, yet masks 0xd and 0xe both contain it, so both fields refresh
            // and the watchers are installed again.
            mDirtyFlags = 0x8L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's own pending changes count here too.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 18 is the only one accepted; it is cast to LogInViewModel, so any other type
        // fails with ClassCastException.
        if (18 == variableId) {
            setViewModel((LogInViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LogInViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            // Bit 0x4 is in both field masks. A new model therefore rebinds both fields and moves
            // both LiveData registrations to the new model's instances.
            mDirtyFlags |= 0x4L;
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
        // Only fieldId 0 marks a slot dirty, and localFieldId picks the bit. For example, a
        // password change in slot 1 sets 1L << 1 = 0x2, which only mask 0xe selects.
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
        synchronized (this) {
            // The snapshot is taken and cleared together, so bits set during this pass stay for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xd = 0x1 | 0x4 | 0x8: the e-mail LiveData changed, the model is new, or everything was
        // invalidated.
        if ((dirtyFlags & 0xdL) != 0) {
            MutableLiveData<String> value0 = mViewModel != null ? mViewModel.getEmail() : null;
            // Points slot 0 at the current LiveData. A null value drops the observer left from an
            // earlier model.
            updateLiveDataRegistration(0, value0);
            // TextViewBindingAdapter.setText skips text equal to what is shown. That stops a typed
            // character from looping through watcher, LiveData and rebind. A missing model or
            // LiveData empties the field.
            TextViewBindingAdapter.setText(emailLayout.getEditText(), value0 != null ? value0.getValue() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            MutableLiveData<String> value1 = mViewModel != null ? mViewModel.getPassword() : null;
            updateLiveDataRegistration(1, value1);
            TextViewBindingAdapter.setText(inputLayout.getEditText(), value1 != null ? value1.getValue() : null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Watchers are added only under bit 0x8, so they are attached once per invalidation
            // rather than on every rebind. The null callbacks leave just the inverse listener.
            TextViewBindingAdapter.setTextWatcher(emailLayout.getEditText(), null, null, null, emailLayoutListener);
            TextViewBindingAdapter.setTextWatcher(inputLayout.getEditText(), null, null, null, inputLayoutListener);
        }
        // The included toolbar binding is executed after this binding's own fields on every pass.
        executeBindingsOn(toolbarBinding);
    }
}
