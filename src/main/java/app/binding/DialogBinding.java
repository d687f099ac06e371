/*
 * Abstract binding base that exposes a dialog's cancel and confirm buttons, icon, title and
 * message texts, and an included toolbar binding as public final fields, plus a protected
 * onboarding view model that subclasses receive through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import onboarding.OnboardingViewModel;

public abstract class DialogBinding extends ViewDataBinding {

    public final AppCompatButton cancelButton;

    public final AppCompatButton confirmButton;

    public final ImageView iconImage;

    public final AbstractToolbarBinding toolbarInclude;

    public final TextView messageText;

    public final TextView titleText;

    protected OnboardingViewModel viewModel;

    /**
     * Stores the views a subclass resolved from its layout, in this parameter order;
     * localFieldCount goes straight to ViewDataBinding.
     */
    protected DialogBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, AppCompatButton cancelButton, AppCompatButton confirmButton, ImageView iconImage, AbstractToolbarBinding toolbarInclude, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.iconImage = iconImage;
        this.toolbarInclude = toolbarInclude;
        this.messageText = messageText;
    }

    public abstract void setViewModel(OnboardingViewModel viewModel);
}
