package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FormBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout addressLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailLayout;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout nameLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordLayout;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout titleLayout;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final AbstractToolbarBinding toolbarBinding;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout phoneLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout zipLayout;
    /**
     * Starts as Java's default null; the abstract setModel is the only way this class declares to
     * change it.
     */
    protected profile.userinformation.UserInformationViewModel mModel;

    /**
     * The parameter order differs from the field order, and seven parameters share the type
     * TextInputLayout. A subclass must pass views in exactly this parameter order, because a swap
     * would still compile but would put views into the wrong fields.
     */
    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputLayout titleLayout
        , android.widget.LinearLayout contentLayout
        , android.widget.TextView titleView
        , com.google.android.material.textfield.TextInputLayout emailLayout
        , com.google.android.material.textfield.TextInputLayout passwordLayout
        , com.google.android.material.textfield.TextInputLayout phoneLayout
        , com.google.android.material.textfield.TextInputLayout nameLayout
        , com.google.android.material.textfield.TextInputLayout addressLayout
        , com.google.android.material.textfield.TextInputLayout zipLayout
        , android.widget.TextView subtitleView
        , AbstractToolbarBinding toolbarBinding
        , androidx.appcompat.widget.AppCompatButton submitButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressLayout = addressLayout;
        this.emailLayout = emailLayout;
        this.contentLayout = contentLayout;
        this.nameLayout = nameLayout;
        this.submitButton = submitButton;
        this.passwordLayout = passwordLayout;
        this.subtitleView = subtitleView;
        this.titleLayout = titleLayout;
        this.titleView = titleView;
        this.toolbarBinding = toolbarBinding;
        this.phoneLayout = phoneLayout;
        this.zipLayout = zipLayout;
    }
    /**
     * Declared abstract so that the concrete subclass decides how the model is stored and when the
     * views are rebound.
     */
    public abstract void setModel(@Nullable profile.userinformation.UserInformationViewModel Model);
}
