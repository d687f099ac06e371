/*
 * Wraps a layout whose ConstraintLayout root holds two text views found by id, and hands them to
 * the base binding. No variables are declared and nothing is observed. The binding only tracks
 * whether a pass is pending; no view content is set here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.ixlaren.trygoverskud.R;

public class TitleBinding extends TwoLabelBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, and the constructor's invalidateAll narrows it to 0x1. Either way,
     * hasPendingBindings reports true until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        // These ids fill slots 1 and 2. The constructor passes slot 2 first and slot 1 second to
        // the base class.
        viewsWithIds.put(R.id.footerText_2d8, 1);
        viewsWithIds.put(R.id.description, 2);
    }

    public TitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass: nothing is written to the views, and
            // hasPendingBindings then returns false.
            this.mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variable id is accepted.
        return false;
    }
}
