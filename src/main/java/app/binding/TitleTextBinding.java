package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import adapters.BindingAdapters2;

/**
 * Sets a plain string title on its single text view; the title is not observed, so only setTitle
 * marks it dirty.
 */
public class TitleTextBinding extends TitleBinding2 {
  private static final ViewDataBinding.i_2 sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public TitleTextBinding(f_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.I(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private TitleTextBinding(f_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[0]
        );
    this.titleView.setTag(null);
    a0(root);
    F();
  }

  @Override
  public boolean B() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void F() {
    synchronized(this) {
      // Bit 2 is the full-invalidation bit; 0x3 in m also covers the title bit 0x1.
      mDirtyFlags = 2;
    }
    R();
  }

  /**
   * No observable fields exist, so no change callback ever applies.
   */
  @Override
  protected boolean J(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void m() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = this.mTitle;
    if ((dirtyFlags & 0x3L) != 0) {

        BindingAdapters2.setText(this.titleView, title);
    }
  }

}
