/*
 * Binds a web screen whose progress bar and WebView swap visibility from one ObservableBoolean,
 * mState. The state is local field 0: a whole-object change sets bit 0x1, invalidateAll sets bit
 * 0x2, and executeBindings applies the state when either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import dk.ixlaren.trygoverskud.R;

public class WebBinding extends AbstractWebBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The Toolbar is found by id in slot 3; the root, progress bar and WebView fill slots 0 to 2
    // from their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 3);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  private final android.widget.ProgressBar mboundView1;

  public WebBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private WebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field, the loading state.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        , (android.webkit.WebView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ProgressBar) bindings[1];
    this.mboundView1.setTag(null);
    this.webView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeState((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * Any field id other than 0 returns false without marking the binding dirty.
   */
  private boolean onChangeState(ObservableBoolean State, int fieldId) {
    // field id 0 stands for a change of all properties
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
    boolean stateLoading = false;
    ObservableBoolean state = mState;
    int stateLoadingViewGONEViewVISIBLE = 0;
    int stateLoadingViewVISIBLEViewGONE = 0;

    // Either a state change (0x1) or a full refresh (0x2) passes the 0x3 mask.
    if ((dirtyFlags & 0x3L) != 0) {



                // A null state counts as not loading, so the WebView is shown and the progress bar
                // hidden.
                if (state != null) {
                    // read state.get()
                    stateLoading = state.get();
                }
            // Bits 0x4 to 0x20 record the branch taken, on the local copy only.
            if((dirtyFlags & 0x3L) != 0) {
                if(stateLoading) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read state.get() ? View.GONE : View.VISIBLE
                stateLoadingViewGONEViewVISIBLE = ((stateLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read state.get() ? View.VISIBLE : View.GONE
            stateLoadingViewVISIBLEViewGONE = ((stateLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // For example, state true gives the progress bar VISIBLE and the WebView GONE, and false gives
    // the opposite, so exactly one of the two is shown.
    if ((dirtyFlags & 0x3L) != 0) {

      this.mboundView1.setVisibility(stateLoadingViewVISIBLEViewGONE);
      this.webView.setVisibility(stateLoadingViewGONEViewVISIBLE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
