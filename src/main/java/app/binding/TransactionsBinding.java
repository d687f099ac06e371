/*
 * Abstract binding of the transactions screen: it holds the included toolbar's binding and the
 * list view, and takes the screen's view model, which a subclass stores in mViewModel for its
 * binding expressions.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import transactions.TransactionViewModel;

/** Binding of the transactions screen: toolbar and the transaction list. */
public abstract class TransactionsBinding extends ViewDataBinding {
  /**
   * The toolbar is an included layout, so its views are reached through this nested binding.
   */
  public final AbstractToolbarBinding includedToolbar;
  public final RecyclerView recyclerView;
  protected TransactionViewModel mViewModel;

  protected TransactionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractToolbarBinding includedToolbar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedToolbar = includedToolbar;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(TransactionViewModel viewModel);
}
