/*
 * Abstract binding for a form layout holding a ResetPasswordViewModel presenter. It keeps final
 * references to nine views: two buttons, an input layout, three text views, two layouts and a
 * divider. A subclass maps these from the inflated layout and passes them in, then supplies
 * setPresenter.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import login.ResetPasswordViewModel;

public abstract class FormBinding2 extends ViewDataBinding {

    /**
     * Set only through setPresenter in a subclass; null until then.
     */
    @Nullable
    protected ResetPasswordViewModel presenter;

    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final LinearLayoutCompat actionsLayout;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final View divider;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its observer slots from it; the views
     * must come from the subclass's mapped bindings array.
     */
    protected FormBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton primaryButton
        , MaterialButton secondaryButton
        , TextInputLayout inputLayout
        , TextView titleView
        , LinearLayout container
        , TextView subtitleView
        , LinearLayoutCompat actionsLayout
        , TextView hintView
        , View divider
        ) {
        super( _bindingComponent,  _root,  _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.inputLayout = inputLayout;
        this.titleView = titleView;
        this.container = container;
        this.subtitleView = subtitleView;
        this.actionsLayout = actionsLayout;
        this.hintView = hintView;
        this.divider = divider;
    }
    /**
     * Subclasses store the presenter and schedule the rebind that pushes it into the views.
     */
    public abstract void setPresenter(@Nullable ResetPasswordViewModel presenter);

}
