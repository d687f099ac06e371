/*
 * Binds the ngo kind of brand row. The static table maps six ids to slots 1–6, and the constructor
 * passes the typed views to BrandItemBinding3. The row has no variables, so setVariable refuses
 * every id. The dirty flags only track whether a pass is pending: invalidateAll sets them and
 * executeBindings clears them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import dk.ixlaren.trygoverskud.R;

/**
 * The item_brand_ngo row: its views found by id, with no expressions, so binding only clears the
 * dirty flags.
 */
public class ItemBrandNgoBinding extends BrandItemBinding3 {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nameView, 1);
        sViewsWithIds.put(R.id.logoView, 2);
        sViewsWithIds.put(R.id.arrowView, 3);
        sViewsWithIds.put(R.id.badgeContainer, 4);
        sViewsWithIds.put(R.id.countView, 5);
        sViewsWithIds.put(R.id.rootLayout, 6);
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

    public ItemBrandNgoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and the six ids; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemBrandNgoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3],
            (FrameLayout) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first pass clears the flags, and again
            // after each invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
