/*
 * Function1 callback that refilters a shop list through ShopListViewModel and posts the result to
 * a MediatorLiveData. The view model wraps it in a LambdaObserver and registers it as the
 * mediator's source callback for the repository's shop list.
 */
package app.discount.sheet;

import androidx.lifecycle.MediatorLiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FilteredShopsObserver extends Lambda implements Function1 {
    final MediatorLiveData<List<Shop>> filteredShops;
    final ShopListViewModel viewModel;

    FilteredShopsObserver(MediatorLiveData<List<Shop>> filteredShops, ShopListViewModel viewModel) {
        // Arity 1 tells the Kotlin lambda base class that invoke takes one argument.
        super(1);
        this.filteredShops = filteredShops;
        this.viewModel = viewModel;
    }

    public final void onShopsChanged(List<Shop> shops) {
        // The postValue(...) method is called here. This runs as the mediator's source callback.
        this.filteredShops.postValue(ShopListViewModel.access$filterShops(this.viewModel, shops));
    }

    @Override
    public Object invoke(final Object shops) {
        this.onShopsChanged((List) shops);
        return Unit.INSTANCE;
    }
}
