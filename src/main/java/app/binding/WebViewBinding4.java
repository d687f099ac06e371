/*
 * Binds a FAQ screen to a FaqViewModel: the model's loading LiveData switches between a
 * ProgressBar and a WebView, and an included toolbar layout is bound as a child. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind. executeBindings takes a
 * snapshot of the bits, clears them, updates the two views and then runs the toolbar's own pass.
 * Pending checks, invalidation and the lifecycle owner are forwarded to the toolbar too.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import dk.ixlaren.trygoverskud.R;
import faq.FaqViewModel;

public class WebViewBinding4 extends WebViewBinding3 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1;

  private final ConstraintLayout rootLayout;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The toolbar include is index 3 inside the root at index 0; the four-slot array also holds
    // the WebView at 1 and the ProgressBar at 2.
    sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {3}, new int[] {R.layout.view_toolbar});
    sViewsWithIds = null;
  }

  public WebViewBinding4(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private WebViewBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots: 0 for the toolbar include and 1 for the loading LiveData.
    super(bindingComponent, root, 2
        , (android.widget.ProgressBar) bindings[2]
        , (AbstractToolbarBinding) bindings[3]
        , (android.webkit.WebView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    // Makes the toolbar a child binding whose changes arrive on slot 0.
    setContainedBinding(toolbarInclude);
    this.webView.setTag(null);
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
    if (toolbarInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is full invalidation and lies inside mask 0xe, so the first pass reads the loading
      // state; the toolbar is invalidated separately.
      mDirtyFlags = 8;
    }
    toolbarInclude.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((AbstractToolbarBinding) object, fieldId);
      case 1 :
        // Slot 1 is the loading LiveData registered in executeBindings via updateLiveDataRegistration(1, ...).
        return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbar(AbstractToolbarBinding object, int fieldId) {
    // Child-binding and LiveData changes arrive with field id 0; other ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(FaqViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // 18 is the id that setVariable routes to this setter.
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
    LiveData<Boolean> loadingViewModelIsLoading = null;
    java.lang.Boolean loadingIsLoadingGetValue = false;
    int progressBarVISIBLEViewVISIBLE = 0;
    int mboundView1Integer = 0;

    FaqViewModel viewModel = this.viewModel;
    // 0xe covers a loading change, a new view model or full invalidation. A toolbar-only change
    // (0x1) leaves both views untouched.
    if ((dirtyFlags & 0xeL) != 0) {
      if (viewModel != null) {
        loadingViewModelIsLoading = viewModel.isLoading();
      }
      updateLiveDataRegistration(1, loadingViewModelIsLoading);

      // A null model, LiveData or value all count as not loading.
      loadingIsLoadingGetValue = ViewDataBinding.safeUnbox(loadingViewModelIsLoading != null ? loadingViewModelIsLoading.getValue() : null);
      if((dirtyFlags & 0xeL) != 0) {
        if(loadingIsLoadingGetValue) {
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
        }
      }
      // The two visibilities are always opposite. Loading true gives the bar VISIBLE and the
      // WebView GONE; not loading gives the bar GONE and the WebView VISIBLE.
      progressBarVISIBLEViewVISIBLE = loadingIsLoadingGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
      mboundView1Integer = loadingIsLoadingGetValue ? android.view.View.GONE : android.view.View.VISIBLE;
    }
    if ((dirtyFlags & 0xeL) != 0) {
      this.progressBar.setVisibility(progressBarVISIBLEViewVISIBLE);
      this.webView.setVisibility(mboundView1Integer);
    }
    // The toolbar's pending bindings run on every pass, after this binding's own views.
    ViewDataBinding.executeBindingsOn(toolbarInclude);
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (18 == variableId) {
            setViewModel((FaqViewModel) variable);
            return true;
        }
        return false;
    }
}
