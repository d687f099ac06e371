/*
 * Binds a layout whose root is a single Toolbar and has no expressions. The constructor maps one
 * slot, clears the toolbar's lookup tag and requests a bind. executeBindings only clears the dirty
 * bits.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

public class ToolbarOnlyBinding extends ToolbarBinding4 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No id-only views exist here; the toolbar at slot 0 is the whole layout.
        sViewsWithIds = null;
    }

    

    public ToolbarOnlyBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
     private ToolbarOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent,  View  root,  Object [] bindings) {
         super(bindingComponent,  root, 0
        ,  (Toolbar) bindings[0]
        );
         this.toolbar.setTag(null);
         setRootTag(root);
         invalidateAll();
    }

    /**
     * All bits set at first, so a bind is reported as pending until executeBindings runs.
     */
    private long dirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 just marks the binding as pending; executeBindings checks no bit.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no variables or expressions to apply, so clearing the bits is the whole pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id; no variable can be set.
        return false;
    }
}
