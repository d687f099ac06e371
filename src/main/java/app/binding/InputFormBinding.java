/*
 * Binds a reset-password form to a ResetPasswordViewModel held in presenter. The email LiveData
 * fills the text field in both directions, and the loading LiveData shows or hides a
 * RelativeLayout. Setters and LiveData callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits under the lock, clears them and updates
 * only the views whose bits are set. Typing in the field runs textWatcher, which writes the text
 * back into the presenter's email LiveData; that sets bit 0x1 again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.adapters.TextViewBindingAdapter;
import dk.ixlaren.trygoverskud.R;
import login.ResetPasswordViewModel;

public class InputFormBinding extends FormBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // writes the edited text back into presenter.email
  private androidx.databinding.InverseBindingListener textWatcher = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
        // Reads the field's current text. If presenter or its email LiveData is null, the edit is
        // dropped rather than stored.
        String emailText = TextViewBindingAdapter.getTextString(inputField);
        ResetPasswordViewModel presenter = InputFormBinding.this.presenter;
        boolean presenterJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> presenterEmail = null;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenterEmail = presenter.getEmail();

            boolean presenterEmailJavaLangObjectNull = false;

            presenterEmailJavaLangObjectNull = (presenterEmail) != (null);
            if (presenterEmailJavaLangObjectNull) {

                presenterEmail.setValue(((java.lang.String) (emailText)));
            }
        }
    }
  };
  private final ConstraintLayout rootLayout;
  private final TextInputEditText inputField;
  private final RelativeLayout errorLayout;
  private long dirtyFlags = -1;
  static {
    sIncludes = null;
    // Indices 0-2 of the bindings array are the tagged views kept in this class; the ids mapped
    // here fill indices 3-11 for the superclass fields.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider_2e6, 3);
    sViewsWithIds.put(R.id.filterButton, 4);
    sViewsWithIds.put(R.id.actionsLayout, 5);
    sViewsWithIds.put(R.id.hintView, 6);
    sViewsWithIds.put(R.id.subtitleView_2b0, 7);
    sViewsWithIds.put(R.id.container, 8);
    sViewsWithIds.put(R.id.inputLayout, 9);
    sViewsWithIds.put(R.id.primaryButton, 10);
    sViewsWithIds.put(R.id.titleView_14e, 11);
  }

  public InputFormBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree once and fills a 12-slot array, indexed as set up in the
    // static block, before the private constructor casts each entry.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private InputFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observable slots: slot 0 for the email LiveData and slot 1 for the
    // loading LiveData, matching onFieldChange.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.AppCompatButton) bindings[10]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used to find this view.
    this.rootLayout.setTag(null);
    this.inputField = (com.google.android.material.textfield.TextInputEditText) bindings[1];
    this.inputField.setTag(null);
    this.errorLayout = (android.widget.RelativeLayout) bindings[2];
    this.errorLayout.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 8 so the first executeBindings reads both LiveData values and installs
    // textWatcher.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x8 alone marks everything stale. It lies in both masks 0xd and 0xe, and it is the
      // only bit that installs the text watcher.
      dirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePresenterEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangePresenterIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangePresenterEmail(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
    // LiveData observers report changes with field id 0. Any other id leaves the flags alone and
    // returns false, so no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePresenterIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setPresenter(ResetPasswordViewModel Presenter) {
    this.presenter = Presenter;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    // Id 18 is the same id that setVariable routes to this setter.
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change that arrives while bindings run sets a
      // fresh bit and triggers another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<java.lang.String> presenterEmail = null;
    java.lang.String presenterEmailGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> presenterIsLoading = null;
    ResetPasswordViewModel presenter = this.presenter;
    boolean presenterIsLoadingGetValue = false;
    int errorLayoutVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd covers an email change, a new presenter or full invalidation. For example, after
        // only setPresenter the flags are 0x4; 0x4 & 0xd is nonzero, so the email is read again.
        if ((dirtyFlags & 0xdL) != 0) {

                if (presenter != null) {
                    // read presenter.email
                    presenterEmail = presenter.getEmail();
                }
                // Registering null, when there is no presenter or no email LiveData, drops the
                // observer for slot 0, so an old presenter's email no longer triggers rebinds.
                updateLiveDataRegistration(0, presenterEmail);


                if (presenterEmail != null) {
                    // read presenter.email.getValue()
                    presenterEmailGetValue = presenterEmail.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (presenter != null) {
                    // read presenter.isLoading
                    presenterIsLoading = presenter.getLoading();
                }
                updateLiveDataRegistration(1, presenterIsLoading);


                // safeUnbox turns a null LiveData or a null value into false, so the layout below
                // stays hidden until loading is explicitly true.
                presenterIsLoadingGetValue = ViewDataBinding.safeUnbox(presenterIsLoading != null ? presenterIsLoading.getValue() : null);
                if((dirtyFlags & 0xeL) != 0) {
                    if(presenterIsLoadingGetValue) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // true gives VISIBLE; false or null gives GONE.
                errorLayoutVISIBLEViewGONE = presenterIsLoadingGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // Runs for the same 0xd cases that read the email above, so presenterEmailGetValue is
        // current here.
        TextViewBindingAdapter.setText(this.inputField, presenterEmailGetValue);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // Installed only on full invalidation (0x8). Later presenter swaps keep the same listener,
        // which reads the presenter field at each change.
        TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, textWatcher);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        this.errorLayout.setVisibility(errorLayoutVISIBLEViewGONE);
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only variable id 18 is accepted; any other id returns false, so the caller knows this
        // layout has no such variable.
        if (18 == variableId) {
            setPresenter((ResetPasswordViewModel) variable);
            return true;
        }
        return false;
    }
}
