/*
 * Shows or hides the frame around a WebView according to the Boolean LiveData from
 * WebViewModel.getVisible. executeBindings registers that LiveData under local field 0, so each
 * change comes back through onFieldChange as bit 0x1 and the next pass recomputes the frame's
 * visibility. setViewModel sets bit 0x2 so that the LiveData is re-read from the new model. The
 * WebView itself is only handed to the superclass and is not changed here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import dk.ixlaren.trygoverskud.R;
import app.ui.webview.WebViewModel;

public class WebViewBinding2 extends WebViewBinding {

    /**
     * Bit 0x1 marks the visible LiveData, 0x2 the viewModel and 0x4 a full invalidation.
     * invalidateAll replaces the -1 with 4.
     */
    private long mDirtyFlags = -1;

    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 holds the view with id web_view, which goes to the superclass.
        sViewsWithIds.put(R.id.web_view, 2);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final FrameLayout frameContainer;


    public WebViewBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the frame and the web view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WebViewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the visible LiveData.
        super(bindingComponent, root, 1
            , (WebView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameContainer = (FrameLayout) bindings[1];
        this.frameContainer.setTag(null);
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
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        // Only fieldId 0, a LiveData value change, sets the flag; any other id returns false and
        // leads to no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable WebViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        final WebViewModel viewModel = this.viewModel;
        int viewModelVisibleViewGONEViewVISIBLE = 0;
        boolean viewModelVisibleGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisible = null;
        java.lang.Boolean viewModelVisibleGetValueBoxed = null;

        // 0x7 covers all three bits, so every kind of change takes this same path.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.getVisible();
                }
                // Also called when the LiveData is null, so that the observer on an earlier
                // model's LiveData is removed when the model is replaced or cleared.
                updateLiveDataRegistration(0, viewModelVisible);


                if (viewModelVisible != null) {
                    // read viewModel.visible.getValue()
                    viewModelVisibleGetValueBoxed = viewModelVisible.getValue();
                }


                // read safeUnbox(viewModel.visible.getValue())
                viewModelVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibleGetValueBoxed);
                // The 0x10 and 0x8 bits only record, in the local copy, which branch was taken.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelVisibleGetValue) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read safeUnbox(viewModel.visible.getValue()) ? View.VISIBLE : View.GONE
                    viewModelVisibleViewGONEViewVISIBLE = ((viewModelVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: visible holding null, or a null viewModel, unboxes to false and gives GONE;
        // only true gives VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.frameContainer.setVisibility(viewModelVisibleViewGONEViewVISIBLE);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only id 18 is accepted, and its value must be a WebViewModel or null.
        if (18 == variableId) {
            setViewModel((WebViewModel) variable);
            return true;
        }
        return false;
    }
}
