/*
 * Shows the value of a ShopListViewModel's search text LiveData as the title of a Toolbar inside a
 * FrameLayout root. The LiveData is registered in slot 0, so each new value sets bit 0x1 and
 * requests a rebind; executeBindings takes a snapshot of the flags, clears them and reads the
 * value again. The model sits in the inherited viewModel field. setVariable rejects every id, so
 * nothing in this class assigns it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.discount.sheet.ShopListViewModel;

public class ToolbarFrameBinding2 extends ToolbarFrameBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ToolbarFrameBinding2(DataBindingComponent bindingComponent, View root) {
    // Two slots: the FrameLayout root at index 0 and the Toolbar at index 1, with no includes or
    // id lookups.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ToolbarFrameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, used for the search text LiveData.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.FrameLayout) bindings[0]
        );
    this.toolbar.setTag(null);
    this.contentFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      // Bit 4 is full invalidation; 0x7 in executeBindings also covers search text change (0x1) and a new model
      // (0x2).
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
    // LiveData observers signal with field id 0; other ids return false and set nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
    ShopListViewModel viewModel = this.viewModel;
    java.lang.String viewModelTitleGetValue = null;

    // Mask 0x7 takes every flag, so any change reads the LiveData again from scratch.
    if ((dirtyFlags & 0x7L) != 0) {


        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchText
                    viewModelTitle = viewModel.getSearchText();
                }
                // With a null view model, null is registered, which drops any earlier observer,
                // and the title below becomes null.
                updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.searchText.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        this.toolbar.setTitle(viewModelTitleGetValue);
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
