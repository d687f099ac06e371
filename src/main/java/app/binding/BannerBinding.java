/*
 * Binds a row with an icon, a frame, a divider and a caption to two variables: a drawable and a
 * label. Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the object's lock and updates only the
 * views whose bits are set. A null drawable hides the icon, the frame and the divider together,
 * and the label goes straight into the caption.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;

public class BannerBinding extends ItemStateBinding  {

    /**
     * Bit 0x2 marks the drawable, 0x4 the label and 0x8 a full invalidation. The -1 start value is
     * replaced by 8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView captionText;



    public BannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4, which the private constructor casts to the root, frame,
        // icon, divider and caption.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[3]
            );
        // Clears the tag each view carried when mapBindings located it.
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.frameLayout.setTag(null);
        this.captionText = (TextView) bindings[4];
        this.captionText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Sets 0x8, so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed, including one for a variable that was set
            // but not yet bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observable fields are
        // registered and there is nothing to react to.
        return false;
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        // Only stores the value: unlike the other two setters, it sets no dirty bit and requests
        // no rebind.
        this.selected = Selected;
    }
    
        @Override
        public void setDrawable(@Nullable android.graphics.drawable.Drawable Drawable) {
            this.drawable = Drawable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            // Id 6 is the same id that setVariable routes to setDrawable.
            notifyPropertyChanged(6);
            super.requestRebind();
        }
        @Override
        public void setLabel(@Nullable java.lang.String Label) {
            this.label = Label;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(16);
            super.requestRebind();
        }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs during this pass sets
        // fresh bits for the next pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final android.graphics.drawable.Drawable drawable = this.drawable;
        final java.lang.String label = this.label;
        int drawableNeedDividerIconImageGONEIconImageVISIBLE = 0;
        boolean drawableNeedDivider = false;

        // 0xa is 0x8 | 0x2, so this branch runs on a full invalidation or on a new drawable.
        if ((dirtyFlags & 0xaL) != 0) {


                // read drawable == null
                drawableNeedDivider = (drawable) == (null);
                // The 0x10 and 0x20 bits only record, in the local copy, which way the null check
                // went.
                if((dirtyFlags & 0xaL) != 0) {
                    if(drawableNeedDivider) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read drawable == null ? View.GONE : View.VISIBLE
                    drawableNeedDividerIconImageGONEIconImageVISIBLE = ((drawableNeedDivider) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Example: a null drawable gives View.GONE for the icon, the frame and the divider,
            // while setImageDrawable still receives the null.
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, drawable);
            this.iconImage.setVisibility(drawableNeedDividerIconImageGONEIconImageVISIBLE);
            this.frameLayout.setVisibility(drawableNeedDividerIconImageGONEIconImageVISIBLE);
            this.divider.setVisibility(drawableNeedDividerIconImageGONEIconImageVISIBLE);
        }
        // 0xc is 0x8 | 0x4, so the caption is rewritten on a full invalidation or on a new label.
        // A null label is passed to setText as it is.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.captionText, label);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Ids 14, 6 and 16 select selected, drawable and label. Any other id returns false, which
        // tells the caller that this layout has no such variable.
        if (14 == variableId) {
            setSelected((java.lang.Boolean) variable);
            return true;
        }
        if (6 == variableId) {
            setDrawable((android.graphics.drawable.Drawable) variable);
            return true;
        }
        if (16 == variableId) {
            setLabel((java.lang.String) variable);
            return true;
        }
        return false;
    }
}
