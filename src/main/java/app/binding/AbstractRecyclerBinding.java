/*
 * Exposes a RecyclerView and a retry button and holds a ListViewModel in mViewModel for a subclass
 * to bind.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import campaigns.ListViewModel;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {

  public final RecyclerView list;

  public final AppCompatButton retryButton;

  protected ListViewModel mViewModel;

  protected AbstractRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, AppCompatButton retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.retryButton = retryButton;
  }

  /**
   * Subclasses receive the model here and keep it in mViewModel; the two views are final and set
   * only in the constructor.
   */
  public abstract void setViewModel(ListViewModel viewModel);
}
