/*
 * Base for a binding that shows one payment card row. Subclasses implement setViewModel and keep
 * the model in the protected viewModel field for their binding pass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.paymentcards.PaymentCardViewModel;

/** Binding of one payment card row, bound to its card view model. */
public abstract class DialogBindingBase extends ViewDataBinding {
  protected PaymentCardViewModel viewModel;

  protected DialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(PaymentCardViewModel viewModel);
}
