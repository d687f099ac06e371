/*
 * Exposes the list screen's RecyclerView and two included bindings, a header and a toolbar, as
 * final fields. It also holds the ListState view model, which subclasses store through
 * setViewModel and getViewModel returns.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.discounts.ListState;

public abstract class ListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final EmailFieldBinding headerView;

    public final AbstractToolbarBinding toolbarBinding;

    protected ListState viewModel;

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, EmailFieldBinding headerView, AbstractToolbarBinding toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        this.toolbarBinding = toolbarBinding;
    }

    public abstract void setViewModel(ListState viewModel);

    public ListState getViewModel() {
        return viewModel;
    }
}
