/*
 * Binds an FAQ card layout to a FaqModel held in mModel, showing its question text and hiding the
 * whole card when the model is not visible. The constructor maps three view slots and clears the
 * lookup tags. It then calls invalidateAll, which sets bit 0x2 and requests a rebind.
 * executeBindings takes the dirty bits under the lock and writes the question text and the card
 * visibility whenever bit 0x1 or 0x2 is set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.ixlaren.trygoverskud.R;
import dk.ixlaren.trygoverskud.models.model.FaqModel;

public class FaqItemBinding extends FaqBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // answerView has an id but no expression, so it gets slot 2; questionView, which is bound,
        // is slot 1 and the root card is slot 0.
        sViewsWithIds.put(R.id.answerView, 2);
    }

    @NonNull
    private final CardView rootCard;

    public FaqItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
     private FaqItemBinding(androidx.databinding.DataBindingComponent bindingComponent,  View  root,  Object [] bindings) {
         super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
         );
         // Only views that take expressions have their mapping tags cleared; answerView keeps its
         // own.
         this.questionView.setTag(null);
         this.rootCard =  (CardView) bindings[0];
         this.rootCard.setTag(null);
         setRootTag(root);
         invalidateAll();
    }

    /**
     * All bits set at first, so a pending bind is reported until the first executeBindings clears
     * them.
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
                // Replaces rather than ORs the bits; 0x2 falls inside the 0x3 mask, so the next
                // pass rewrites both the text and the card visibility.
                dirtyFlags = 0x2L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so changes that arrive mid-bind are kept for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String modelQuestion = null;
        boolean modelVisible = false;
        int rootCardVisibility = 0;
        FaqModel model = this.mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves question null and visible false, so the text is cleared and
                // the card is hidden.
                if (model != null) {
                    // read model.question
                    modelQuestion = model.getQuestion();
                    // read model.visible
                    modelVisible = model.getVisible();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(modelVisible) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            // read model.visible ? View.VISIBLE : View.GONE
            rootCardVisibility = ((modelVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text adapter is used instead of setText directly so that the same text is not
            // set again.
            TextViewBindingAdapter.setText(this.questionView, modelQuestion);
            this.rootCard.setVisibility(rootCardVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
