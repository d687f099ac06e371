/*
 * Base binding with no view references, holding a SearchCategoryViewModel in mViewModel.
 * setPanelModel is left to a subclass, and mViewModel is null until one assigns it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.search.SearchCategoryViewModel;

public abstract class PanelBinding extends ViewDataBinding {
  protected SearchCategoryViewModel mViewModel;

  protected PanelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPanelModel(@Nullable SearchCategoryViewModel panelModel);
}
