/*
 * Binds a brand row layout. The constructor resolves the row's views from the inflated tree. Each
 * binding pass reads discount, icon and name from the brand model held by the parent class and
 * writes them into two text views and an image loader. One dirty-flag word tracks changes:
 * invalidateAll sets the full-rebind bit and schedules a pass, and executeBindings consumes the
 * flags under the object's lock. No LiveData or observable field is registered, so only an
 * invalidation leads to a redraw.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.ixlaren.trygoverskud.R;
import dk.ixlaren.trygoverskud.models.model.BrandModel;
import dk.ixlaren.trygoverskud.utils.ImageViewsKt;

public class BrandItemBinding2 extends BrandItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4 to 6 of the bindings array. Slot 0 is the root, and the three
        // views whose tags the constructor clears fill slots 1 to 3, which gives the array size 7
        // used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.logo_image, 5);
        sViewsWithIds.put(R.id.logo_container, 6);
    }

    private final ConstraintLayout layoutRoot;

    public BrandItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BrandItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (ImageView) bindings[5]
                , (FrameLayout) bindings[4]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[6] );
        // Clears the binding tags that mapBindings used to find these views.
        this.nameText.setTag(null);
        this.logoImage.setTag(null);
        this.subtitleText.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.setRootTag(root);
        // Sets the flags to the full-rebind bit and schedules the first pass, so every view is
        // filled once.
        this.invalidateAll();

    }

    /**
     * All bits start set (-1), so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long dirtyFlags = -1;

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
                dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String brandModelDiscount = null;
        java.lang.String brandModelIcon = null;
        java.lang.String brandModelName = null;
        BrandModel brandModel = this.brandModel;

        // The mask 0x3 includes the 0x2 bit from invalidateAll. With a null model all three values
        // stay null, so both texts are cleared and the loader receives a null icon.
        if ((dirtyFlags & 0x3L) != 0) {


                if (brandModel != null) {
                    // read brandModel.discount
                    brandModelDiscount = brandModel.getDiscount();
                    // read brandModel.icon
                    brandModelIcon = brandModel.getIcon();
                    // read brandModel.name
                    brandModelName = brandModel.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, brandModelName);
            ImageViewsKt.loadImage(this.logoImage, brandModelIcon);
            TextViewBindingAdapter.setText(this.subtitleText, brandModelDiscount);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
