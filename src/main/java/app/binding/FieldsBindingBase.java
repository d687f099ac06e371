/*
 * Holds the views of the log-in sheet and its LogInViewModel for a concrete binding that finds the
 * views and passes them to the constructor. The final view fields are set once and read by screen
 * code. setViewModel is left to subclasses, which store the model in mViewModel, and getViewModel
 * returns whatever was last stored there, which is null before any call.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import login.LogInViewModel;

/** Binding of the log-in sheet: e-mail and password fields, buttons and the log-in view model. */
public abstract class FieldsBindingBase extends ViewDataBinding {
  public final AppCompatButton logInButton;
  public final MaterialButton createAccountButton;
  public final TextInputLayout emailField;
  public final TextView registerButton;
  public final LinearLayout fieldsLayout;
  public final TextInputLayout passwordField;
  public final TextView progressView;
  public final TextView forgotPasswordButton;
  /**
   * Typed only as View, so code that needs a narrower type must cast it.
   */
  public final View fieldContainer;
  protected LogInViewModel mViewModel;

  protected FieldsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton logInButton, MaterialButton createAccountButton, TextInputLayout emailField,
      TextView registerButton, LinearLayout fieldsLayout, TextInputLayout passwordField,
      TextView progressView, TextView forgotPasswordButton, View fieldContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logInButton = logInButton;
    this.createAccountButton = createAccountButton;
    this.emailField = emailField;
    this.registerButton = registerButton;
    this.fieldsLayout = fieldsLayout;
    this.passwordField = passwordField;
    this.progressView = progressView;
    this.forgotPasswordButton = forgotPasswordButton;
    this.fieldContainer = fieldContainer;
  }

  /**
   * Returns the stored model as it is, without rebinding or checking for null.
   */
  public LogInViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(LogInViewModel viewModel);
}
