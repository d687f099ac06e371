/*
 * Binds the transactions layout: a recycler view under an included toolbar. setVariable and
 * setViewModel store a TransactionViewModel and request a rebind. executeBindings reads nothing
 * from the model, so the list gets no data here; each pass clears the flags and rebinds the
 * toolbar. Invalidation and the lifecycle owner are passed on to the toolbar binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import transactions.TransactionViewModel;

import dk.ixlaren.trygoverskud.R;

/**
 * Binding of activity_transactions.xml (TransactionsBinding).
 */
public class ActivityTransactionsBinding extends TransactionsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: the root, the toolbar include at 1 and the recycler view at 2, matching the
        // constructor's casts.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {1}, new int[] {R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidation; all bits stay set until
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityTransactionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityTransactionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because the model is never observed.
        super(bindingComponent, root, 0
            , (AbstractToolbarBinding) bindings[1]
            , (RecyclerView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.includedToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A full invalidation overwrites the model bit, but the next pass clears the flags either
        // way.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's pending changes count here, since this binding always executes it.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 18 is taken; other ids return false and leave the stored model unchanged.
        if (18 == variableId) {
            setViewModel((TransactionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TransactionViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            // Setting the bit under the same lock as the clearing read ensures the next pass sees
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change ever arrives.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared so that hasPendingBindings can become false.
            mDirtyFlags = 0;
        }
        // The toolbar binding is the only work on each pass.
        executeBindingsOn(includedToolbar);
    }
}
