/*
 * Abstract base for the log-in screen binding. It keeps the toolbar's binding and the form views
 * as final fields, set once at construction. The view model lives in a protected field that the
 * concrete subclass writes in setViewModel and reads when it binds.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import login.LogInViewModel;

/** Binding of the standalone log-in screen: toolbar, terms text, e-mail and password fields, buttons. */
public abstract class ActivityLogInBinding2 extends ViewDataBinding {
  public final AbstractToolbarBinding toolbarBinding;
  public final TextView termsText;
  public final TextInputLayout emailLayout;
  public final TextInputLayout inputLayout;
  public final AppCompatButton loginButton;
  public final AppCompatButton cancelButton;
  /**
   * The field is not final; it changes whenever setViewModel runs and may be null before the first
   * call.
   */
  protected LogInViewModel mViewModel;

  /**
   * The subclass passes views in this order from its bindings array. The two TextInputLayout
   * parameters are next to each other, so swapping them compiles but exchanges the e-mail and
   * password fields.
   */
  protected ActivityLogInBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractToolbarBinding toolbarBinding, TextView termsText, TextInputLayout emailLayout,
      TextInputLayout inputLayout, AppCompatButton loginButton, AppCompatButton cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
    this.termsText = termsText;
    this.emailLayout = emailLayout;
    this.inputLayout = inputLayout;
    this.loginButton = loginButton;
    this.cancelButton = cancelButton;
  }

  public abstract void setViewModel(LogInViewModel viewModel);
}
