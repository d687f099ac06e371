/*
 * Gives typed, non-null access to a small form's input field, input layout, hint text and submit
 * button, and to the binding of its included toolbar. It also declares a bindable MessageViewModel
 * slot that a subclass assigns through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.discounts.MessageViewModel;

public abstract class ProfileFormBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText titleInput;
    @NonNull
    public final TextInputLayout amountInputLayout;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final MaterialButton submitButton;
    /**
     * The included toolbar's binding is kept as a field, so callers reach the toolbar's views
     * through it.
     */
    @NonNull
    public final AbstractToolbarBinding includedToolbar;

    @Bindable
    protected MessageViewModel viewModel;

    protected ProfileFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText titleInput
        , TextInputLayout amountInputLayout
        , TextView hintText
        , MaterialButton submitButton
        , AbstractToolbarBinding includedToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleInput = titleInput;
        this.amountInputLayout = amountInputLayout;
        this.hintText = hintText;
        this.submitButton = submitButton;
        this.includedToolbar = includedToolbar;
    }

    /**
     * Abstract, so each concrete binding defines how the model is stored and applied; null is a
     * permitted argument.
     */
    public abstract void setViewModel(@Nullable MessageViewModel viewModel);

}
