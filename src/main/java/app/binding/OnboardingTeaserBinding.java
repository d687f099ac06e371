/*
 * Binds a vertical list of three teaser rows, each an included item layout with its own
 * NameBaseBinding child. The root reads the three teaser strings inherited from its base class
 * and, when their bits are dirty, passes each to its row's setName, then runs every child's
 * pending bindings. Invalidation, pending checks and the lifecycle owner are forwarded to all
 * three children so they follow the parent.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import dk.ixlaren.trygoverskud.R;

public class OnboardingTeaserBinding extends AbstractOnboardingTeaserBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots: the LinearLayout root at 0 and the three includes at 1 to 3, all declared inside
    // slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"item_onboarding_teaser", "item_onboarding_teaser", "item_onboarding_teaser"},
        new int[] {1, 2, 3},
        new int[] {R.layout.item_onboarding_teaser,
            R.layout.item_onboarding_teaser,
            R.layout.item_onboarding_teaser});
    sViewsWithIds = null;
  }
  // views
  private final android.widget.LinearLayout mboundView0;
  private final NameBaseBinding mboundView1;
  private final NameBaseBinding mboundView2;
  private final NameBaseBinding mboundView3;

  public OnboardingTeaserBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private OnboardingTeaserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // Each included binding is registered as contained so a rebind request from the child is
    // routed through this binding.
    this.mboundView1 = (NameBaseBinding) bindings[1];
    setContainedBinding(this.mboundView1);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (NameBaseBinding) bindings[2];
    setContainedBinding(this.mboundView2);
    this.mboundView3 = (NameBaseBinding) bindings[3];
    setContainedBinding(this.mboundView3);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 marks a full refresh; bits 0x1, 0x2 and 0x4 stand for the first, second and
        // third teaser string, as the masks in executeBindings show.
        mDirtyFlags = 0x8L;
    }
    mboundView1.invalidateAll();
    mboundView2.invalidateAll();
    mboundView3.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A child with pending work keeps the parent pending even when the parent's own flags are
    // clear.
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    if (mboundView2.hasPendingBindings()) {
        return true;
    }
    if (mboundView3.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView1.setLifecycleOwner(lifecycleOwner);
    mboundView2.setLifecycleOwner(lifecycleOwner);
    mboundView3.setLifecycleOwner(lifecycleOwner);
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
    java.lang.String firstTeaser = mFirstTeaser;
    java.lang.String secondTeaser = mSecondTeaser;
    java.lang.String thirdTeaser = mThirdTeaser;
    // The mask 0x9 matches either the first-teaser bit or the full-refresh bit; for example, after
    // invalidateAll sets 0x8, all three masks 0x9, 0xa and 0xc match and every row receives its
    // name.
    if ((dirtyFlags & 0x9L) != 0) {

      mboundView1.setName(firstTeaser);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      mboundView2.setName(secondTeaser);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      mboundView3.setName(thirdTeaser);
    }
    // Children run even when none of their names changed, so their own pending bindings are
    // flushed in the same pass.
    executeBindingsOn(mboundView1);
    executeBindingsOn(mboundView2);
    executeBindingsOn(mboundView3);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
