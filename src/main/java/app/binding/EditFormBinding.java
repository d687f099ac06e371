/*
 * Holds the views of an edit form and a slot for a ChangePasswordViewModel. The views are name and
 * email inputs with their layouts, a title, a save button, a form container and an included
 * toolbar binding. The constructor only stores the views it is handed; a concrete subclass
 * supplies them and implements setEditViewModel to bind the model.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import changepassword.ChangePasswordViewModel;

public abstract class EditFormBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final LinearLayout formLayout;

  /**
   * A binding object for an included layout, not a plain view, so that layout's own views are
   * reached through it.
   */
  @NonNull
  public final AbstractToolbarBinding footerInclude;

  /**
   * Stays null until a subclass assigns it; the abstract setter is the entry point for that.
   */
  protected ChangePasswordViewModel mEditViewModel;

  protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton saveButton, TextView titleText, TextInputEditText nameInput,
      TextInputLayout nameLayout, TextInputEditText emailInput, TextInputLayout emailLayout,
      LinearLayout formLayout, AbstractToolbarBinding footerInclude) {
    // The local field count goes to the base class, which sizes its table of observed fields from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.titleText = titleText;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.formLayout = formLayout;
    this.footerInclude = footerInclude;
  }

  public abstract void setEditViewModel(@Nullable ChangePasswordViewModel editViewModel);
}
