/*
 * Binds a title string to a single TextView that is also the layout root. It observes nothing: the
 * only input is setTitle, which sets a dirty bit and requests a rebind. executeBindings later
 * copies the flags, clears them and writes the current title into the view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TitleTextBinding extends TitleBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public TitleTextBinding(DataBindingComponent bindingComponent, View root) {
    // One slot is enough because the root TextView is the only mapped view, with no includes or id
    // lookups.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, so onFieldChange has nothing to handle and always returns false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[0]
        );
    this.titleView.setTag(null);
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
      // Bit 2 is the full-invalidation bit; 0x3 in executeBindings also covers the title bit 0x1.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  public void setTitle(@androidx.annotation.Nullable String Title) {
    this.title = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(dk.ixlaren.trygoverskud.BR.title);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = this.title;
    // 0x3 covers a new title (0x1) and full invalidation (0x2); a null title is passed on
    // unchanged.
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.titleView, title);
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Always false: the title can only be set through setTitle, never by variable id.
        return false;
    }
}
