/*
 * Shows the inherited title in a text view of a button bar layout. The public constructor maps six
 * slots, and the private one hands four to the base class and keeps the root and the text view.
 * invalidateAll sets bit 0x2 and schedules a rebind; executeBindings snapshots and clears the
 * flags, then writes title only when a bit in 0b11 is set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import dk.ixlaren.trygoverskud.R;

public class ItemSummaryBindingImpl extends ButtonBarBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1, the root and the text view, are not listed here; the four id views fill slots
     * 2 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.buttonBarLayout, 2);
        sViewsWithIds.put(R.id.buttonLayout, 3);
        sViewsWithIds.put(R.id.firstButton, 4);
        sViewsWithIds.put(R.id.secondButton, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout container2;
    @NonNull
    private final android.widget.TextView valueText;

    public ItemSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            );
        this.container2 = (android.widget.LinearLayout) bindings[0];
        this.container2.setTag(null);
        // Slot 1 is the only view this class writes to, so its binding tag is cleared and it is
        // kept in a private field.
        this.valueText = (android.widget.TextView) bindings[1];
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading the flags under the lock matches the writers in invalidateAll and executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the "invalidate all" bit; it lies within the 0b11 mask that executeBindings tests.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the check and the write use the same value; a null title shows as empty
        // text.
        String title = this.title;
        if ((dirtyFlags & 0b11L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so no variable can be set through the generic setter.
        return false;
    }
}
