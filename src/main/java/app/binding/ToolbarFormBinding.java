/*
 * Binds a form screen with one text input kept two-way in sync with the view model's messages
 * LiveData, plus an included toolbar. executeBindings registers an observer on that LiveData in
 * slot 1 and writes its value into titleInput, and titleWatcher sends each edit back into the same
 * LiveData. Dirty bits are 0x1 for the included toolbar, 0x2 for a LiveData change, 0x4 for a new
 * view model and 0x8 for a full rebind. The toolbar shares this binding's lifecycle owner,
 * invalidation and pending state, and runs at the end of each pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged;
import androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged;
import androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.discounts.MessageViewModel;
import dk.ixlaren.trygoverskud.R;

public class ToolbarFormBinding extends ProfileFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Copies each edit in titleInput into viewModel.messages. It does nothing while the view model
     * or that LiveData is null.
     */
    private InverseBindingListener titleWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg = TextViewBindingAdapter.getTextString(titleInput);
            MessageViewModel viewModel = ToolbarFormBinding.this.viewModel;
            boolean objReview1 = viewModel != null;
            if (objReview1) {
                MutableLiveData<String> objReview2 = viewModel.getMessages();
                if (objReview2 != null) {
                    objReview2.setValue(callbackArg);
                }
            }
        }
    };
    private final ConstraintLayout layoutRoot;

    static {
        // The root in slot 0 contains the toolbar layout, whose binding lands in slot 2.
        // titleInput takes slot 1 and the id-mapped views take slots 3 to 5, six slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
                , new String[] {"view_toolbar"},
                new int[] {2},
                new int[] {R.layout.view_toolbar});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hint_label, 3);
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.save_button, 5);
    }

    public ToolbarFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ToolbarFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for the included toolbar and slot 1 for the messages LiveData,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (TextInputEditText) bindings[1]
                , (TextInputLayout) bindings[4]
                , (TextView) bindings[3]
                , (MaterialButton) bindings[5]
                , (AbstractToolbarBinding) bindings[2] );
        this.titleInput.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        // Marking the toolbar as contained routes its rebind requests through this binding.
        setContainedBinding(this.includedToolbar);
        this.setRootTag(root);
        this.invalidateAll();

    }

    /**
     * All bits start set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long dirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar also counts, so this binding is not reported idle before its include
        // has bound.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit and invalidates the toolbar as well, so both redraw on
                // the next pass.
                dirtyFlags = 0x8;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((AbstractToolbarBinding) object, fieldId);
            case 1 :
                return onChangeTitleValue((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarBinding(AbstractToolbarBinding toolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleValue(MutableLiveData<String> titleValue, int fieldId) {
        // LiveData observers report field id 0. Returning true asks the base class to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner, so any LiveData it observes follows this
        // screen's lifecycle.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setViewModel(MessageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes made during the pass
            // carry over to the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitleGetValue = null;
        MessageViewModel messageModel = this.viewModel;

        // 0xe is 0x2 | 0x4 | 0x8, so a toolbar change (0x1) alone skips the messages read. For
        // example, after the user types, the LiveData emits and the flags become 0x2. The text is
        // read again, and setText ignores the identical value, so the input is not rewritten.
        if ((dirtyFlags & 0xeL) != 0) {
                LiveData<String> viewModelTitle = null;
                if (messageModel != null) {
                    // read messageModel.messages
                    viewModelTitle = messageModel.getMessages();
                }
                // Registering again moves the observer to the current view model's LiveData and
                // removes it when there is none.
                updateLiveDataRegistration(1, viewModelTitle);

            if (viewModelTitle != null) {
                // read messageModel.messages.getValue()
                viewModelTitleGetValue = viewModelTitle.getValue();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.titleInput, viewModelTitleGetValue);
        }
        // The watcher never changes, so it is attached only on a full rebind, which the
        // constructor triggers once.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleInput
                    , (BeforeTextChanged)null
                    , (OnTextChanged)null
                    , (AfterTextChanged)null
                    , titleWatcher);
        }
        // The toolbar binding runs on every pass, after this binding's own view.
        executeBindingsOn(includedToolbar);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Id 18 is the view model variable; every other id returns false.
        if (18 == variableId) {
            setViewModel((MessageViewModel) variable);
            return true;
        }
        return false;
    }
}
