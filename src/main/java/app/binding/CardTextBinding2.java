/*
 * Declares the label and SortOrderViewModel variables a card layout binds to; subclasses store
 * each value, mark it dirty and schedule a rebind of the card's views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.search.SortOrderViewModel;

public abstract class CardTextBinding2 extends ViewDataBinding {

    protected String label;

    protected SortOrderViewModel viewModel;

    protected CardTextBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLabel(String label);

    public abstract void setViewModel(app.search.SortOrderViewModel viewModel);
}
