/*
 * Binds a brand row layout to a BrandModel held in mModel. The formatted web value goes into
 * phoneView, the model's colours go onto actionButton, and a spinner shows while no model is set.
 * The constructor maps the layout's seven view slots in one pass and clears the lookup tags. It
 * then calls invalidateAll, which sets bit 0x4 and requests a rebind. executeBindings later takes
 * the dirty bits under the lock, clears them, reads the model once and writes all four view
 * properties together.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.ixlaren.trygoverskud.R;
import dk.ixlaren.trygoverskud.models.model.BrandModel;

public class BrandItemBinding5 extends BrandBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression get fixed slots after the tagged ones,
        // so infoLayout lands in slot 5 and nameView in slot 6, matching the casts passed to the
        // superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.infoLayout, 5);
        sViewsWithIds.put(R.id.nameView, 6);
    }

    /**
     * Slot 4 is wrapped in a RootViewBinder only when mapping found a view there; otherwise this
     * stays null.
     */
    @Nullable
    private final RootViewBinder sectionBinding;
    @NonNull
    private final ProgressBar progressBar;

    @NonNull
    private final ConstraintLayout rootLayout;

    public BrandItemBinding5(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a seven-slot array; the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
     private BrandItemBinding5(androidx.databinding.DataBindingComponent bindingComponent,  View  root,  Object [] bindings) {
         super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
         );
         this.rootLayout =  (ConstraintLayout) bindings[0];
         // The tags that located these views during mapping are cleared so they don't linger on
         // the inflated views.
         this.rootLayout.setTag(null);
         this.sectionBinding =  bindings[4] != null ? RootViewBinder.bind((View) bindings[4]) : null;
         this.phoneView.setTag(null);
         this.progressBar = (ProgressBar) bindings[2];
         this.progressBar.setTag(null);
         this.actionButton.setTag(null);
         setRootTag(root);
         // Schedules the first bind, so the views show the model state without any setter having
         // been called.
         invalidateAll();
    }

    /**
     * Starts with every bit set, so hasPendingBindings already reports true before invalidateAll
     * narrows it to 0x4.
     */
    private long dirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use, so a flag written
        // on another thread is seen.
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
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so no observable is registered and every
        // change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change that arrives during
        // binding sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelWebFormatted = null;
        int modelColor = 0;
        int modelProgressVisible = 0;
        boolean modelNull = false;
        int modelTextColor = 0;
        BrandModel model = this.mModel;
        int modelStartButtonVisible = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model, color and textColor stay 0 and webFormatted stays null, so
                // the phone text is cleared and the button colours become 0.
                if (model != null) {
                    // read model.color
                    modelColor = model.getColor();
                    // read model.textColor
                    modelTextColor = model.getTextColor();
                    // read model.webFormatted
                    modelWebFormatted = model.getWebFormatted();
                }


                // read model == null
                modelNull = (model) == (null);
                if((dirtyFlags & 0x5L) != 0) {
                    if(modelNull) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
            // read model == null ? View.GONE : View.VISIBLE
            modelStartButtonVisible = ((modelNull) ? (View.GONE) : (View.VISIBLE));
            // read model == null ? View.VISIBLE : View.GONE
            modelProgressVisible = ((modelNull) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.progressBar.setVisibility(modelProgressVisible);
            this.actionButton.setTextColor(modelTextColor);
            this.actionButton.setVisibility(modelStartButtonVisible);
            TextViewBindingAdapter.setText(this.phoneView, modelWebFormatted);

            // setBackgroundTintList exists only from API 21, so older builds keep the button's
            // default background.
            if(getBuildSdkInt() >= 21) {
                this.actionButton.setBackgroundTintList(Converters.convertColorToColorStateList(modelColor));
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so this binding can't be fed a variable through the generic
        // setter.
        return false;
    }
}
