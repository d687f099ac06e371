/*
 * Abstract binding for a list screen. It stores two frames, a clear button, a RecyclerView and two
 * included layout bindings, and keeps a SearchViewModel that subclasses set through setViewModel
 * and callers read back through getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.SearchViewModel;

public abstract class ListBaseBinding extends ViewDataBinding {
  public final FrameLayout firstFrame;

  public final FrameLayout secondFrame;

  public final AppCompatImageButton clearButton;

  public final RecyclerView recyclerView;

  public final CardViewsBinding emptyState;

  public final EmailFieldBinding loadingState;

  protected SearchViewModel viewModel;

  protected ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout firstFrame, FrameLayout secondFrame, AppCompatImageButton clearButton,
      RecyclerView recyclerView, CardViewsBinding emptyState, EmailFieldBinding loadingState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.clearButton = clearButton;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
    this.loadingState = loadingState;
  }

  /**
   * Implementations must store the model in viewModel, since getViewModel only returns that field;
   * until then it returns null.
   */
  public abstract void setViewModel(SearchViewModel viewModel);

  public SearchViewModel getViewModel() {
    return viewModel;
  }
}
