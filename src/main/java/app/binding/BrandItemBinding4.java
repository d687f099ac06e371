package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import dk.ixlaren.trygoverskud.R;

public class BrandItemBinding4 extends BrandBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // brand_layout has no expression, so it is found by id and stored in slot 5; slots 0 to 4
        // come from the binding tags on the bound views, which is why mapBindings is sized 6.
        sViewsWithIds.put(R.id.brand_layout, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final RootViewBinder logoBinding;

    public BrandItemBinding4(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BrandItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because this binding registers nothing observable.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used, before setRootTag attaches this binding
        // to root.
        this.rootLayout.setTag(null);
        // Slot 4 can come back empty, and then logoBinding stays null, which is why the field is
        // @Nullable.
        this.logoBinding = (bindings[4] != null) ? RootViewBinder.bind((android.view.View) bindings[4]) : null;
        this.actionButton.setTag(null);
        this.phoneView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so the first pass writes the model values, or the defaults
        // when no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x2 alone already passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Rejects every variable id, so mModel cannot be set through the generic variable API of
        // this class.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and resets it under the lock, so a flag raised while the views below
        // are updated stays for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelColor = 0;
        java.lang.String modelName = null;
        int modelTextColor = 0;
        dk.ixlaren.trygoverskud.models.model.BrandModel model = mModel;
        java.lang.String modelPhoneFormatted = null;

        // 0x3 covers the model bit and the invalidate-all bit; after invalidateAll, 0x2 & 0x3 =
        // 0x2 is nonzero, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model the locals keep their defaults: color 0, text color 0 and null
            // strings.
            if (model != null) {
                // read model.textColor
                modelTextColor = model.getTextColor();
                // read model.name
                modelName = model.getName();
                // read model.color
                modelColor = model.getColor();
                // read model.phoneFormatted
                modelPhoneFormatted = model.getPhoneFormatted();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setBackgroundTintList exists only from API 21, so older devices keep the button's
            // own background and get only the text color.
            if(getBuildSdkInt() >= 21) {
                // Converters wraps the single color int into a ColorStateList that applies in
                // every state.
                this.actionButton.setBackgroundTintList(Converters.convertColorToColorStateList(modelColor));
            }
            this.actionButton.setTextColor(modelTextColor);
            TextViewBindingAdapter.setText(this.phoneView, modelPhoneFormatted);
            TextViewBindingAdapter.setText(this.nameView, modelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
