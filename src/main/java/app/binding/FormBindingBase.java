/*
 * Holds the manual card form's views with its OnboardingViewModel: the included toolbar's binding,
 * four text input layouts, a title and the submit button. A concrete binding finds the views and
 * passes them in through the constructor in this order. It implements setViewModel to store the
 * model in viewModel and refresh the views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import onboarding.OnboardingViewModel;

/** Binding of the manual card form: four card fields, the note under them, submit, toolbar. */
public abstract class FormBindingBase extends ViewDataBinding {
  /**
   * This is a nested binding, not a view, so its passes and invalidation must be driven by the
   * subclass that owns it.
   */
  public final AbstractToolbarBinding toolbarBinding;
  public final TextInputLayout firstInputLayout;
  public final TextInputLayout secondInputLayout;
  public final TextInputLayout thirdInputLayout;
  public final TextInputLayout fourthInputLayout;
  public final TextView titleText;
  public final AppCompatButton submitButton;
  protected OnboardingViewModel viewModel;

  protected FormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractToolbarBinding toolbarBinding, TextInputLayout firstInputLayout,
      TextInputLayout secondInputLayout, TextInputLayout thirdInputLayout,
      TextInputLayout fourthInputLayout, TextView titleText, AppCompatButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.thirdInputLayout = thirdInputLayout;
    this.fourthInputLayout = fourthInputLayout;
    this.titleText = titleText;
    this.submitButton = submitButton;
  }

  public abstract void setViewModel(OnboardingViewModel viewModel);
}
