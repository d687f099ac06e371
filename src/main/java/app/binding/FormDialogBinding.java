/*
 * Base binding for a dialog with two input layouts, a message, and confirm and cancel buttons,
 * tied to a PayoutViewModel. The inflate methods build it from the view_payout_dialog layout, and
 * the concrete subclass decides which views the model drives.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.payout.PayoutViewModel;
import dk.ixlaren.trygoverskud.R;

public abstract class FormDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextInputLayout secondInputLayout;

  /**
   * Null until a subclass assigns it through setViewModel.
   */
  protected PayoutViewModel mViewModel;

  protected FormDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton confirmButton, TextInputLayout inputLayout, TextView messageText,
      MaterialButton cancelButton, TextInputLayout secondInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.inputLayout = inputLayout;
    this.messageText = messageText;
    this.cancelButton = cancelButton;
    this.secondInputLayout = secondInputLayout;
  }

  public abstract void setViewModel(@Nullable PayoutViewModel viewModel);

  @NonNull
  public static FormDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was installed
    // through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the returned root has no parent and the caller
    // must add it to a container or dialog.
    return ViewDataBinding.<FormDialogBinding>inflateInternal(inflater, R.layout.view_payout_dialog, null, false, component);
  }
}
