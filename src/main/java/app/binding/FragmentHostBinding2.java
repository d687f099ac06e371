/*
 * Binds a host screen whose progress container follows the view model's enabled LiveData.
 * executeBindings registers an observer on that LiveData and shows the container while its value
 * is true. Three dirty bits drive it: 0x1 when the observed LiveData emits, 0x2 on setViewModel
 * and 0x4 on a full rebind. Any one of them re-reads the LiveData and updates visibility. Observer
 * callbacks for slot 0 reach onChangeLoadingState, which sets bit 0x1; its true result makes the
 * base class schedule the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.discount.sheet.ShopListViewModel;
import dk.ixlaren.trygoverskud.R;

public class FragmentHostBinding2 extends FragmentHostBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_frame, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.progress_view, 4);
        sViewsWithIds.put(R.id.show_navigation_button, 5);
    }

    private final CoordinatorLayout layoutRoot;
    private final FrameLayout progressContainer;

    public FragmentHostBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentHostBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the LiveData registration made in executeBindings.
        super(bindingComponent, root, 1
                , (FragmentContainerView) bindings[3]
                , (FrameLayout) bindings[2]
                , (ProgressBar) bindings[4]
                , (AppCompatImageButton) bindings[5] );
        this.layoutRoot = (CoordinatorLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.progressContainer = (FrameLayout) bindings[1];
        this.progressContainer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();

    }

    /**
     * All bits start set until the constructor's invalidateAll replaces them with 0x4.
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
                dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingState(MutableLiveData<Boolean> loadingState, int fieldId) {
        // LiveData observers report field id 0, so only that id marks the binding dirty. Returning
        // true asks the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ShopListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int progressVisibility = 0;
        ShopListViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {
                LiveData<Boolean> loadingStateData = null;
                if (viewModel != null) {
                    // read viewModel.enabled
                    loadingStateData = viewModel.getEnabled();
                }
                // Registering again on each pass moves the observer to the current view model's
                // LiveData and drops it when the view model or its LiveData is null.
                updateLiveDataRegistration(0, loadingStateData);

                // read viewModel.enabled.getValue()
                boolean loadingStateValue = safeUnbox(loadingStateData != null ? loadingStateData.getValue() : null);
                if((dirtyFlags & 0x7L) != 0) {
                    if(loadingStateValue) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                progressVisibility = loadingStateValue ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            this.progressContainer.setVisibility(progressVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Id 18 is the view model variable; every other id returns false.
        if (18 == variableId) {
            setViewModel((ShopListViewModel) variable);
            return true;
        }
        return false;
    }
}
