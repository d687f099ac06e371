/*
 * Switches between a FrameLayout and a WebView according to an ObservableBoolean held in
 * dataHolder. When the flag is true the frame is VISIBLE and the WebView is GONE; false reverses
 * both. A change of the boolean arrives as local field 0, sets bit 0x1 and leads to a pass that
 * re-reads the flag and updates both views. There is no settable variable.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public class WebPageContentBinding extends WebViewLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final FrameLayout mboundView1;

  @NonNull
  private final RelativeLayout mboundView2;

  private long mDirtyFlags = -1L;

  public WebPageContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private WebPageContentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed field, local slot 0, which onFieldChange treats as the ObservableBoolean. Slot
    // 1 is the WebView, slot 0 is the RelativeLayout root and slot 2 is the FrameLayout.
    super(bindingComponent, root, 1
        , (WebView) bindings[1]
        );
    this.mboundView2 = (RelativeLayout) bindings[0];
    this.mboundView2.setTag(null);
    this.mboundView1 = (FrameLayout) bindings[2];
    this.mboundView1.setTag(null);
    // Clears the tag that mapBindings used to find each view.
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
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-refresh bit and is part of the 0x3 mask below.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(ObservableBoolean ViewModel, int fieldId) {
    switch (fieldId) {
      // 0 means "all properties changed"
      case 0: {
        synchronized(this) {
            // Only fieldId 0 marks bit 0x1. Any other id returns false and is ignored.
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The bits are copied and cleared in one locked step, so a change during the pass schedules
      // another pass.
      mDirtyFlags = 0;
    }
    int viewModelVisibleViewVISIBLEViewGONE = 0;
    int viewModelVisibleViewGONEViewVISIBLE = 0;
    boolean viewModelVisible1 = false;
    ObservableBoolean viewModel = dataHolder;

        // Mask 0x3 is the boolean changed (0x1) or a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                    // read viewModel.get()
                    viewModelVisible1 = safeUnbox(viewModel != null ? viewModel.get() : false);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelVisible1) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.get() ? View.VISIBLE : View.GONE
                viewModelVisibleViewVISIBLEViewGONE = ((viewModelVisible1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !viewModel.get()
                viewModelVisible1 = !viewModelVisible1;
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelVisible1) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read !viewModel.get() ? View.VISIBLE : View.GONE
                viewModelVisibleViewGONEViewVISIBLE = ((viewModelVisible1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For example, get() returning true sets the FrameLayout VISIBLE and the WebView GONE, so
        // exactly one of the two is ever shown.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
            this.webView.setVisibility(viewModelVisibleViewGONEViewVISIBLE);
        }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }
}
