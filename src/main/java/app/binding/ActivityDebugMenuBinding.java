/*
 * Binds the debug-menu layout to a DebugMenuViewModel: it shows the model's identifiers and debug
 * flag and connects each control to a model action. Construction maps the layout's views into a
 * bindings array, hands them to SettingsBinding and marks everything dirty. After that,
 * setViewModel sets a dirty bit and requests a rebind, and executeBindings reads and clears the
 * flags under the lock before applying them. The included toolbar binding follows the same
 * invalidate, lifecycle and execute calls.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.debugmenu.DebugMenuViewModel;

import dk.ixlaren.trygoverskud.R;

/**
 * Binding of activity_debug_menu.xml (SettingsBinding): shows the ids and joins each control to
 * its view-model action.
 */
public class ActivityDebugMenuBinding extends SettingsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots: slot 0 is the root, slot 1 is the included toolbar, and slots 2 to 10 are
        // the views with ids listed below. The constructor's casts depend on these indices.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {1}, new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clearCacheButton, 2);
        sViewsWithIds.put(R.id.versionText, 3);
        sViewsWithIds.put(R.id.debugSwitch, 4);
        sViewsWithIds.put(R.id.button, 5);
        sViewsWithIds.put(R.id.deviceIdText, 6);
        sViewsWithIds.put(R.id.fcmTokenText, 7);
        sViewsWithIds.put(R.id.profileIdText, 8);
        sViewsWithIds.put(R.id.statusText, 9);
        sViewsWithIds.put(R.id.copyTokenButton, 10);
    }

    /**
     * Every bit stays set until the constructor's invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;

    public ActivityDebugMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Zero local fields: model values are read with getValue at rebind time and are not observed,
     * so a later change inside the model does not rebind these views.
     */
    private ActivityDebugMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[2]
            , (TextView) bindings[3]
            , (SwitchCompat) bindings[4]
            , (AppCompatButton) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (AbstractToolbarBinding) bindings[1]
            , (AppCompatButton) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means full invalidation. Plain assignment drops a pending view-model bit
            // 0x1, but mask 0x3 in executeBindings still catches the rebind.
            mDirtyFlags = 0x2L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding also reports pending work when only the toolbar has unapplied changes.
        return toolbarInclude.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 18 is the only variable id this binding accepts. Any other id returns false, so the
        // caller sees that the variable was not taken.
        if (18 == variableId) {
            setViewModel((DebugMenuViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DebugMenuViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 records a new model. It is set under the same lock that executeBindings uses
            // to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags inside one lock means a setViewModel that runs during
            // this pass sets a fresh bit and its requestRebind schedules another pass, so the
            // change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final DebugMenuViewModel model = this.viewModel;
        // While the model is null nothing is written, so views keep the text and listeners an
        // earlier model left on them.
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
            deviceIdText.setText(model.getDeviceId());
            fcmTokenText.setText(model.getFcmToken());
            profileIdText.setText(model.getProfileIdState().getValue());
            // Boolean.TRUE.equals turns a null flag value into unchecked instead of failing on
            // unboxing.
            debugSwitch.setChecked(Boolean.TRUE.equals(model.getDebugFlagState().getValue()));
            // Each lambda captures this model instance. A later model replaces the listeners only
            // on its own rebind.
            versionText.setOnClickListener(v -> model.requestReview());
            deviceIdText.setOnClickListener(v -> model.copyDeviceId());
            fcmTokenText.setOnClickListener(v -> model.copyFcmToken());
            copyTokenButton.setOnClickListener(v -> model.copyFcmToken());
            profileIdText.setOnClickListener(v -> model.copyProfileId());
            clearCacheButton.setOnClickListener(v -> model.resetFcmToken());
            logButton.setOnClickListener(v -> model.uploadLogs());
            // On the first pass no change listener exists yet when setChecked runs, so showing the
            // stored flag does not call setDebugFlag.
            debugSwitch.setOnCheckedChangeListener((button, checked) -> model.setDebugFlag(checked));
        }
        // The toolbar is rebound on every pass, whether or not this binding had dirty bits.
        executeBindingsOn(toolbarInclude);
    }
}
