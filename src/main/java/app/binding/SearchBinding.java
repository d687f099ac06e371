/*
 * Binds the search screen, whose seven category panels are included child bindings inside a
 * ConstraintLayout. The constructor maps seventeen slots, registers each panel as a contained
 * binding and requests the first rebind; the root itself binds no expressions. Each panel is an
 * observed local field, so a whole-object change reported by a panel sets that panel's dirty bit
 * and a rebind then runs every panel's pending bindings. Invalidation, pending checks and the
 * lifecycle owner are forwarded to all seven panels.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import dk.ixlaren.trygoverskud.R;

public class SearchBinding extends AbstractSearchBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The includes sit inside slot 1, the inner ConstraintLayout, and fill slots 2 to 8 in order;
    // slots 9 to 16 are found by view id and slot 0 is the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    sIncludes.setIncludes(1, 
        new String[] {"item_search_category", "item_search_category", "item_search_category", "item_search_category", "item_search_category", "item_search_category", "item_search_category"},
        new int[] {2, 3, 4, 5, 6, 7, 8},
        new int[] {R.layout.item_search_category,
            R.layout.item_search_category,
            R.layout.item_search_category,
            R.layout.item_search_category,
            R.layout.item_search_category,
            R.layout.item_search_category,
            R.layout.item_search_category});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.filterButton, 9);
    sViewsWithIds.put(R.id.subtitleView, 10);
    sViewsWithIds.put(R.id.scrollView, 11);
    sViewsWithIds.put(R.id.flowLayout, 12);
    sViewsWithIds.put(R.id.cardView, 13);
    sViewsWithIds.put(R.id.titleView, 14);
    sViewsWithIds.put(R.id.slider, 15);
    sViewsWithIds.put(R.id.searchButton, 16);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public SearchBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Seven observable local fields, ids 0 to 6, one per panel; the argument order follows the
    // base constructor, so slot numbers jump around rather than rising.
    super(bindingComponent, root, 7
        , (androidx.appcompat.widget.AppCompatButton) bindings[16]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.HorizontalScrollView) bindings[11]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (PanelBinding) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[13]
        , (PanelBinding) bindings[3]
        , (PanelBinding) bindings[4]
        , (PanelBinding) bindings[5]
        , (PanelBinding) bindings[6]
        , (PanelBinding) bindings[7]
        , (PanelBinding) bindings[8]
        , (com.google.android.material.slider.Slider) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[10]
        );
    // Only the inner layout's binding tag is cleared here; the root's is cleared below once
    // mboundView0 is assigned.
    this.layout.setTag(null);
    setContainedBinding(this.category1);
    setContainedBinding(this.category2);
    setContainedBinding(this.category3);
    setContainedBinding(this.category4);
    setContainedBinding(this.category5);
    setContainedBinding(this.category6);
    setContainedBinding(this.category7);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bits 0x1 through 0x40 track category1 to category7 and 0x80 marks a full refresh, so
        // after this call hasPendingBindings is true until executeBindings runs.
        mDirtyFlags = 0x80L;
    }
    category1.invalidateAll();
    category2.invalidateAll();
    category3.invalidateAll();
    category4.invalidateAll();
    category5.invalidateAll();
    category6.invalidateAll();
    category7.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Panels are checked in order and the first one with pending work ends the check.
    if (category1.hasPendingBindings()) {
        return true;
    }
    if (category2.hasPendingBindings()) {
        return true;
    }
    if (category3.hasPendingBindings()) {
        return true;
    }
    if (category4.hasPendingBindings()) {
        return true;
    }
    if (category5.hasPendingBindings()) {
        return true;
    }
    if (category6.hasPendingBindings()) {
        return true;
    }
    if (category7.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    category1.setLifecycleOwner(lifecycleOwner);
    category2.setLifecycleOwner(lifecycleOwner);
    category3.setLifecycleOwner(lifecycleOwner);
    category4.setLifecycleOwner(lifecycleOwner);
    category5.setLifecycleOwner(lifecycleOwner);
    category6.setLifecycleOwner(lifecycleOwner);
    category7.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // For example, a change from category3, local field 2, sets bit 0x4; an id outside 0 to 6 is
    // ignored and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeCategory1((PanelBinding) object, fieldId);
      case 1 :
        return onChangeCategory2((PanelBinding) object, fieldId);
      case 2 :
        return onChangeCategory3((PanelBinding) object, fieldId);
      case 3 :
        return onChangeCategory4((PanelBinding) object, fieldId);
      case 4 :
        return onChangeCategory5((PanelBinding) object, fieldId);
      case 5 :
        return onChangeCategory6((PanelBinding) object, fieldId);
      case 6 :
        return onChangeCategory7((PanelBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Returning true tells ViewDataBinding a rebind is needed; any specific field id is ignored and
   * leaves the flags unchanged.
   */
  private boolean onChangeCategory1(PanelBinding Category1, int fieldId) {
    // field id 0 stands for a change of all properties
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCategory2(PanelBinding Category2, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * The handlers appear out of order, but each sets the bit matching its panel's local field:
   * category5 is field 4 and bit 0x10.
   */
  private boolean onChangeCategory5(PanelBinding Category5, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCategory6(PanelBinding Category6, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCategory3(PanelBinding Category3, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCategory4(PanelBinding Category4, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCategory7(PanelBinding Category7, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are cleared without being read because no root view depends on them; they only make
    // hasPendingBindings report work and lead to this pass.
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Every panel runs its own pending bindings on each pass, whichever panel's bit was set.
    executeBindingsOn(category1);
    executeBindingsOn(category2);
    executeBindingsOn(category3);
    executeBindingsOn(category4);
    executeBindingsOn(category5);
    executeBindingsOn(category6);
    executeBindingsOn(category7);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The layout declares no variables, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
