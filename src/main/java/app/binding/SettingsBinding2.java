/*
 * Binds a notifications settings screen to a NotificationsViewModel. While the model's
 * profileMissing LiveData is true, a ProgressBar is shown and all six switches stop taking clicks;
 * otherwise the bar is gone and the switches are clickable. An included toolbar layout is bound as
 * a child, so pending checks, invalidation, the lifecycle owner and each binding pass are
 * forwarded to it. Changes only set bits in mDirtyFlags and request a rebind; executeBindings
 * takes a snapshot of those bits, clears them and then updates the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import dk.ixlaren.trygoverskud.R;
import notifications3.NotificationsViewModel;

public class SettingsBinding2 extends SettingsBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  private final ProgressBar progressBar;

  private long mDirtyFlags = -1;

  static {
    // Twenty slots in all: the toolbar include sits at index 8 inside the root at index 0, tagged
    // views take 1-7, and the ids mapped below fill 9-19.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    sIncludes.setIncludes(0, new String[] {"view_toolbar"}, new int[] {8}, new int[] {R.layout.view_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.footerText, 9);
    sViewsWithIds.put(R.id.contentLayout, 10);
    sViewsWithIds.put(R.id.titleText_219, 11);
    sViewsWithIds.put(R.id.actionButton, 12);
    sViewsWithIds.put(R.id.secondImage, 13);
    sViewsWithIds.put(R.id.lastImage, 14);
    sViewsWithIds.put(R.id.firstImage, 15);
    sViewsWithIds.put(R.id.subtitleText, 16);
    sViewsWithIds.put(R.id.fourthImage, 17);
    sViewsWithIds.put(R.id.fifthImage, 18);
    sViewsWithIds.put(R.id.thirdImage, 19);
  }

  public SettingsBinding2(DataBindingComponent bindingComponent, View root) {
    // One walk of the view tree fills the 20-slot array before the private constructor casts each
    // entry.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots: 0 for the toolbar include and 1 for profileMissing, matching
    // onFieldChange. Array indices are passed in the superclass parameter order; for example,
    // firstSwitch comes from index 3 and secondSwitch from index 1.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[15]
        , (androidx.appcompat.widget.SwitchCompat) bindings[3]
        , (android.widget.ImageView) bindings[13]
        , (androidx.appcompat.widget.SwitchCompat) bindings[1]
        , (android.widget.ImageView) bindings[19]
        , (androidx.appcompat.widget.SwitchCompat) bindings[6]
        , (android.widget.ImageView) bindings[17]
        , (androidx.appcompat.widget.SwitchCompat) bindings[4]
        , (android.widget.ImageView) bindings[18]
        , (androidx.appcompat.widget.SwitchCompat) bindings[5]
        , (androidx.appcompat.widget.AppCompatButton) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[9]
        , (AbstractToolbarBinding) bindings[8]
        , (android.widget.ImageView) bindings[14]
        , (androidx.appcompat.widget.SwitchCompat) bindings[2]
        );
    this.firstSwitch.setTag(null);
    this.secondSwitch.setTag(null);
    this.thirdSwitch.setTag(null);
    this.fourthSwitch.setTag(null);
    this.fifthSwitch.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar = (android.widget.ProgressBar) bindings[7];
    this.progressBar.setTag(null);
    // Registers the toolbar binding as a child so its changes reach slot 0 of this binding.
    setContainedBinding(toolbarBinding);
    this.lastSwitch.setTag(null);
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
    // A rebind is still pending when only the toolbar has changes not yet run, even if this
    // binding's own flags are zero.
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 marks everything stale and lies inside the 0xe mask, so the next pass reads
      // profileMissing again. The toolbar is invalidated as well because its flags are kept
      // separately.
      mDirtyFlags = 8;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbarBinding((AbstractToolbarBinding) object, fieldId);
      case 1 :
        return onChangeViewModelProfileMissing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbarBinding(AbstractToolbarBinding object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelProfileMissing(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
    // LiveData and child-binding changes arrive with field id 0; other ids are ignored.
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
    // Forwarding makes LiveData bound inside the toolbar follow the same owner as this screen.
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(NotificationsViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // Id 18 matches the id that setVariable routes to this setter.
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot-and-clear under the lock: a change during this pass sets a fresh bit and
      // schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProfileMissing = null;
    boolean viewModelProfileMissingGetValue = false;
    NotificationsViewModel viewModel = this.viewModel;
    int progressBarVISIBLEViewGONE = 0;
    boolean viewModelProfileMissingGetValueViewGONEViewVISIBLE = false;

    // 0xe covers a profileMissing change, a new view model or full invalidation. A toolbar-only
    // change (0x1) skips the views here and only runs the toolbar pass at the end.
    if ((dirtyFlags & 0xeL) != 0) {


        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.profileMissing
                    viewModelProfileMissing = viewModel.getProfileMissing();
                }
                // Registering null when there is no view model drops the observer for slot 1.
                updateLiveDataRegistration(1, viewModelProfileMissing);


                // A null model, LiveData or value counts as false, so the switches stay clickable
                // and the bar stays hidden.
                viewModelProfileMissingGetValue = ViewDataBinding.safeUnbox(viewModelProfileMissing != null ? viewModelProfileMissing.getValue() : null);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelProfileMissingGetValue) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
        }


        progressBarVISIBLEViewGONE = viewModelProfileMissingGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
        // Clickability is the inverse: profileMissing true gives false, locking every switch while
        // the bar shows.
        viewModelProfileMissingGetValueViewGONEViewVISIBLE = ViewDataBinding.safeUnbox(!viewModelProfileMissingGetValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        this.firstSwitch.setClickable(viewModelProfileMissingGetValueViewGONEViewVISIBLE);
        this.secondSwitch.setClickable(viewModelProfileMissingGetValueViewGONEViewVISIBLE);
        this.thirdSwitch.setClickable(viewModelProfileMissingGetValueViewGONEViewVISIBLE);
        this.fourthSwitch.setClickable(viewModelProfileMissingGetValueViewGONEViewVISIBLE);
        this.fifthSwitch.setClickable(viewModelProfileMissingGetValueViewGONEViewVISIBLE);
        this.progressBar.setVisibility(progressBarVISIBLEViewGONE);
        this.lastSwitch.setClickable(viewModelProfileMissingGetValueViewGONEViewVISIBLE);
    }
    // Runs the toolbar's pending bindings on every pass, whatever flags were set here.
    ViewDataBinding.executeBindingsOn(toolbarBinding);
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only id 18 is accepted, cast to NotificationsViewModel; other ids return false.
        if (18 == variableId) {
            setViewModel((NotificationsViewModel) variable);
            return true;
        }
        return false;
    }
}
