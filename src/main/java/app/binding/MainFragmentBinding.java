/*
 * Wires the main fragment layout to its views and to the toolbar's included binding. The static
 * tables send each view with an id, and the included toolbar, to a fixed slot in the array that
 * mapBindings fills. The constructor casts those slots into the superclass fields. The layout has
 * no expressions or variables of its own, so a rebind only clears the dirty bits and forwards work
 * to the toolbar binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import dk.ixlaren.trygoverskud.R;

public class MainFragmentBinding extends DialogBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nineteen slots. Slot 1, the ConstraintLayout held in mboundView1, includes view_toolbar, and
    // that included binding is stored in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    sIncludes.setIncludes(1, 
        new String[] {"view_toolbar"},
        new int[] {2},
        new int[] {R.layout.view_toolbar});
    // Maps view ids to slots 3 to 18 so mapBindings stores those views as well, even though no
    // binding expression targets them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.payout_layout, 3);
    sViewsWithIds.put(R.id.info_layout, 4);
    sViewsWithIds.put(R.id.tilf_layout, 5);
    sViewsWithIds.put(R.id.tilm_layout, 6);
    sViewsWithIds.put(R.id.appCompatRadioButton, 7);
    sViewsWithIds.put(R.id.btn_user, 8);
    sViewsWithIds.put(R.id.title, 9);
    sViewsWithIds.put(R.id.link_switch, 10);
    sViewsWithIds.put(R.id.line, 11);
    sViewsWithIds.put(R.id.form_layout, 12);
    sViewsWithIds.put(R.id.policy_sep, 13);
    sViewsWithIds.put(R.id.policy, 14);
    sViewsWithIds.put(R.id.imageView3, 15);
    sViewsWithIds.put(R.id.txt, 16);
    sViewsWithIds.put(R.id.appCompatRadioButton3, 17);
    sViewsWithIds.put(R.id.appCompatRadioButton2, 18);
  }

  @NonNull
  private final ConstraintLayout mboundView1;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2 before
   * any rebind can run.
   */
  private long mDirtyFlags = -1L;

  public MainFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private MainFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 matches the single case in onFieldChange, where slot 0 is the
    // toolbar binding. Binding slot 0 is the root CoordinatorLayout.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[7]
        , (TextView) bindings[18]
        , (ImageView) bindings[17]
        , (CoordinatorLayout) bindings[0]
        , (TextView) bindings[16]
        , (MaterialButton) bindings[14]
        , (AppCompatButton) bindings[10]
        , (TextView) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[4]
        , (AbstractToolbarBinding) bindings[2]
        , (View) bindings[11]
        , (AppCompatButton) bindings[8]
        , (FrameLayout) bindings[12]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[15]
        , (View) bindings[13]
        );
    // Clears the tag that mapBindings used to locate the view, so the tag is free again once the
    // view has been found.
    this.coordinator.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Registers the toolbar as a contained binding, so its changes reach onFieldChange as local
    // field 0.
    setContainedBinding(this.toolbar);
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
    // Work is pending when this binding's own bits are set or when the toolbar still has its own
    // pending bindings.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-refresh bit. The toolbar is invalidated as well, so a full refresh covers
      // it too.
      mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((AbstractToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(AbstractToolbarBinding Toolbar, int fieldId) {
    switch (fieldId) {
      // 0 means "all properties changed"
      case 0: {
        synchronized(this) {
            // Sets bit 0x1. executeBindings only clears it, since this layout has no expressions
            // that depend on the toolbar.
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // This is the only real work in a pass: the toolbar's pending bindings run here, inside this
    // binding's pass.
    executeBindingsOn(toolbar);
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }
}
