/*
 * Two-way binds a single EditText inside a card to a MutableLiveData<String>. setTextData
 * registers the LiveData and marks it dirty, and executeBindings copies its value into the field.
 * A text watcher attached on the first full pass writes each edit back into that LiveData. The
 * dirty bits are 0x1 for the LiveData slot and 0x2 for full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SearchFieldBindingImpl extends EmailFieldBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView mboundView0;
    // Writes the edited text back into the bound LiveData
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each edit once the watcher is attached; when no LiveData is set, the edit
            // stays only in the view.
            String textValue = TextViewBindingAdapter.getTextString(editText);

            MutableLiveData<String> textData = SearchFieldBindingImpl.this.textData;

            boolean textDataJavaLangObjectNull = (textData) != (null);
            if (textDataJavaLangObjectNull) {
                textData.setValue(((String) (textValue)));
            }
        }
    };
    /**
     * Starts at all ones but is overwritten with 0x2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = (long) -1;

    static {
        // There are no included layouts and no id lookups, so mapBindings fills slot 0 with the
        // card root and slot 1 with the EditText.
        sIncludes = null;
        sViewsWithIds = null;
    }


    public SearchFieldBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single local field slot, used for the text LiveData.
        super(bindingComponent, root, 1
            , (EditText) bindings[1]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.editText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone hits both masks in executeBindings, so the next pass reloads the text
                // and attaches the watcher.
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

    private boolean onChangeTextData(MutableLiveData<java.lang.String> TextData, int fieldId) {
        // Only field id 0 marks the text dirty; the return value tells the base class whether to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTextData(@Nullable MutableLiveData<java.lang.String> TextData) {
        // Registering before storing makes slot 0 observe the new LiveData and stop observing the
        // old one. A null value just unregisters the slot, and the next pass passes null text to
        // the field.
        updateLiveDataRegistration(0, TextData);
        this.textData = TextData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 11 is the variable id that setVariable matches.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTextData((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock, so changes that arrive mid-pass set a fresh bit and
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textDataGetValue = null;
        LiveData<java.lang.String> textData = this.textData;

        // 0x3 means either the LiveData changed or a full invalidation happened; both need the
        // current value.
        if (((dirtyFlags & 0x3L) != 0)) {

                if (textData != null) {

                    textDataGetValue = textData.getValue();
                }
        }

        // Setting the text from the LiveData triggers the watcher, which writes the value back;
        // TextViewBindingAdapter.setText decides whether an equal value is written again.
        if ((dirtyFlags & 0x3L) != 0) {

                TextViewBindingAdapter.setText(this.editText, textDataGetValue);
        }
        // The watcher is attached only on passes carrying 0x2. It reads this.textData at edit
        // time, so it follows whatever LiveData was set last.
        if ((dirtyFlags & 0x2L) != 0) {

                TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextandroidTextAttrChanged);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Any other variable id returns false; a non-null value that is not a MutableLiveData
        // throws ClassCastException at the cast.
        if (11 == variableId) {
            setTextData((MutableLiveData) variable);
            return true;
        }
        return false;
    }
}
