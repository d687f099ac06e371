/*
 * Holds a layout's single EditText plus a bindable MutableLiveData of text; a subclass implements
 * setTextData, and getTextData returns whatever is stored.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

public abstract class EmailFieldBinding extends ViewDataBinding {

    @NonNull
    public final EditText editText;
    @Bindable
    protected MutableLiveData<String> textData;

    protected EmailFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
    }

    public abstract void setTextData(@Nullable MutableLiveData<String> textData);
    /**
     * Returns the field as is, null included.
     */
    @Nullable
    public MutableLiveData<String> getTextData() {
        return textData;
    }

}
