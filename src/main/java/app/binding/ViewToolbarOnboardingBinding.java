/*
 * Binds one variable, the title, to the toolbar that is this layout's root. setTitle or
 * setVariable marks the title dirty and asks for a rebind; executeBindings later takes and clears
 * the dirty bits under the lock and copies mTitle onto the toolbar.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of view_toolbar_onboarding.xml: the root is the onboarding toolbar, whose title the
 * including onboarding step sets.
 */
public class ViewToolbarOnboardingBinding extends SwitchRowBinding {
    private long mDirtyFlags = -1L;

    public ViewToolbarOnboardingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks up one view, the root toolbar, which becomes bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ViewToolbarOnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[0]);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the all-dirty bit, and executeBindings tests 0x3, so this bit alone makes the
            // next pass set the title even if setTitle was never called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 15 is handled; any other id returns false so the caller knows it was
        // not taken.
        if (15 == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbar.setTitle(mTitle);
        }
    }
}
