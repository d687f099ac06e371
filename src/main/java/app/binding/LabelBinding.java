/*
 * Binds the single TextView at the layout root to the inherited text string. Apart from the
 * initial -1, only invalidateAll sets a dirty bit here. So the text is copied into the view on the
 * pass after construction and after each full invalidation. No variables are accepted and nothing
 * is observed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LabelBinding extends TextLabelBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    private long mDirtyFlags = -1L;

    public LabelBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the view count: the root TextView is both the bound view and the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private LabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[0]);

        this.label.setTag(null);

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
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int err, Object data, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0x0L;
        }

        String text = this.text;
        String arg0 = null;

        // Mask 0x3 includes the 0x2 bit from invalidateAll. A null text is passed to the adapter
        // as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            arg0 = text;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so text cannot be set through setVariable.
        return false;
    }
}
