/*
 * Defines a claim form layout's views in public final fields: inputs, their layouts, buttons,
 * error text, an info container and an included toolbar binding. It also declares a bindable
 * ClaimCashbackViewModel that a subclass receives through setModel. That subclass passes every
 * view to the constructor after mapping the layout and decides what the model drives.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dk.ixlaren.trygoverskud.profile.claim_cashback.ClaimCashbackViewModel;

public abstract class ClaimFormBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText amountEdit;
    @NonNull
    public final TextInputLayout amountLayout;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final AppCompatButton cancelButton;
    @NonNull
    public final AppCompatButton helpButton;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputEditText phoneEdit;
    @NonNull
    public final TextInputLayout phoneLayout;
    @NonNull
    public final LinearLayout infoContainer;
    /**
     * Holds a nested binding, not a view; callers reach the included layout's views through that
     * binding's own fields.
     */
    @NonNull
    public final AbstractToolbarBinding pageIndicatorBinding;
    /**
     * Written through setModel, which the subclass implements; this class declares no getter for
     * it.
     */
    @Bindable
    protected ClaimCashbackViewModel model;

    /**
     * Each argument is stored unchanged in parameter order; _localFieldCount tells ViewDataBinding
     * how many observed fields the subclass registers.
     */
    protected ClaimFormBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputEditText amountEdit, TextInputLayout amountLayout, AppCompatButton submitButton, AppCompatButton cancelButton, AppCompatButton helpButton, TextView errorText, TextInputLayout nameLayout, TextInputLayout emailLayout, TextInputEditText phoneEdit, TextInputLayout phoneLayout, LinearLayout infoContainer, AbstractToolbarBinding pageIndicatorBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountEdit = amountEdit;
        this.amountLayout = amountLayout;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.helpButton = helpButton;
        this.errorText = errorText;
        this.nameLayout = nameLayout;
        this.emailLayout = emailLayout;
        this.phoneEdit = phoneEdit;
        this.phoneLayout = phoneLayout;
        this.infoContainer = infoContainer;
        this.pageIndicatorBinding = pageIndicatorBinding;
    }

    public abstract void setModel(@Nullable ClaimCashbackViewModel model);

}
