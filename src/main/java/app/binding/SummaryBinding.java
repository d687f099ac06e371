/*
 * Binds a summary layout to one SummaryViewModel held in the inherited viewModel field.
 * setViewModel stores the model, sets bit 0x1 and requests a rebind. executeBindings then reads
 * body, button, labelString, value and actionVisibility in one go and sets text and visibility on
 * the views. These are plain getters, not LiveData, so the views change only when setViewModel or
 * invalidateAll runs again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import dk.ixlaren.trygoverskud.R;
import dk.ixlaren.trygoverskud.utils.BottomFadingEdgeNestedScrollView;
import campaigndetails.SummaryViewModel;

public class SummaryBinding extends ProfileImageBinding  {

    /**
     * Bit 0x1 marks the viewModel and 0x2 a full invalidation. The constructor's invalidateAll
     * replaces the -1 with 2.
     */
    private long mDirtyFlags = -1;

    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four views that have only an id get slots 7 to 10, and the constructor passes them to
        // the superclass together with slots 6 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.form_cancel, 7);
        sViewsWithIds.put(R.id.checkbox, 8);
        sViewsWithIds.put(R.id.summary_image, 9);
        sViewsWithIds.put(R.id.result_image, 10);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final TextView amountText;

    @NonNull
    private final TextView labelText;

    @NonNull
    private final TextView subtitleText;
    
    @NonNull
    private final TextView valueText;



    public SummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, 0 to 10. Slots 0 and 2 to 5 hold the root and this class's four text
        // views; slots 1 and 6 hold the inherited bodyText and secondaryButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[10]
            , (BottomFadingEdgeNestedScrollView) bindings[8]
            , (MaterialButton) bindings[7]
            , (ShapeableImageView) bindings[9]
            , (MaterialButton) bindings[6]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.amountText = (TextView) bindings[2];
        this.amountText.setTag(null);
        this.labelText = (TextView) bindings[3];
        this.labelText.setTag(null);
        this.valueText = (TextView) bindings[4];
        this.valueText.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.secondaryButton.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is registered and there is nothing to react to.
        return false;
    }

    @Override
    public void setViewModel(@Nullable SummaryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 18 is the id that setVariable routes to this setter.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SummaryViewModel viewModel = this.viewModel;
        java.lang.String viewModelBody = null;
        java.lang.String viewModelButton = null;
        java.lang.String viewModelLabelString = null;
        boolean viewModelActionVisibility = false;
        java.lang.String viewModelValueString = null;
        int viewModelActionVisibilityViewVISIBLEViewGONE = 0;
        boolean viewModelLabelStringJavaLangObjectNull = false;
        int viewModelLabelStringViewVISIBLEViewGONE = 0;
        boolean viewModelValueVisibility = false;
        int viewModelValueVisibilityViewVISIBLEViewGONE = 0;

        // 0x3 means viewModel or invalidateAll, and either one re-reads every getter.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null viewModel, every string stays null and actionVisibility stays false.
                // Every visibility below then becomes GONE, and the four text setters receive
                // null.
                if (viewModel != null) {
                    // read viewModel.body
                    viewModelBody = viewModel.getBody();
                    // read viewModel.actionVisibility
                    viewModelActionVisibility = viewModel.getActionVisibility();
                    // read viewModel.labelString
                    viewModelLabelString = viewModel.getLabelString();
                    // read viewModel.button
                    viewModelButton = viewModel.getButton();
                    // read viewModel.value
                    viewModelValueString = viewModel.getValue();
                }
                // Bits 0x4 to 0x80 only record, in the local copy, which branch each check took;
                // the view updates test 0x3 alone.
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelActionVisibility) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read viewModel.actionVisibility ? View.VISIBLE : View.GONE
                    viewModelActionVisibilityViewVISIBLEViewGONE = ((viewModelActionVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read viewModel.labelString != null
                viewModelLabelStringJavaLangObjectNull = (viewModelLabelString) != (null);
                // read viewModel.value != null
                viewModelValueVisibility = (viewModelValueString) != (null);
                // Example: a labelString of "x" with a null value gives VISIBLE for amountText and
                // labelText, and GONE for valueText and subtitleText.
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelLabelStringJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelValueVisibility) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read (viewModel.labelString != null) ? View.VISIBLE : View.GONE
                    viewModelLabelStringViewVISIBLEViewGONE = ((viewModelLabelStringJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (viewModel.value != null) ? View.VISIBLE : View.GONE
                    viewModelValueVisibilityViewVISIBLEViewGONE = ((viewModelValueVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // amountText follows the null state of labelString, not actionVisibility. It shows and
            // hides together with labelText.
            this.amountText.setVisibility(viewModelLabelStringViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.labelText, viewModelLabelString);
            this.labelText.setVisibility(viewModelLabelStringViewVISIBLEViewGONE);
            // valueText and amountText get only a visibility here, no text. value drives both
            // valueText's visibility and subtitleText's text.
            this.valueText.setVisibility(viewModelValueVisibilityViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelValueString);
            this.subtitleText.setVisibility(viewModelValueVisibilityViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.secondaryButton, viewModelButton);
            // Only secondaryButton uses actionVisibility. Its text comes from getButton, while
            // bodyText gets getBody.
            this.secondaryButton.setVisibility(viewModelActionVisibilityViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.bodyText, viewModelBody);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only id 18 is accepted. The cast throws ClassCastException if that id comes with an
        // object that is not a SummaryViewModel.
        if (18 == variableId) {
            setViewModel((SummaryViewModel) variable);
            return true;
        }
        return false;
    }
}
