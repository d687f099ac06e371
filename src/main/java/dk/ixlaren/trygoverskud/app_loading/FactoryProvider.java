/*
 * Returns the activity's default ViewModelProvider.Factory on each invoke, which ViewModelLazy
 * uses to build the view model when the store does not yet hold one.
 */
package dk.ixlaren.trygoverskud.app_loading;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    final ComponentActivity $this_viewModels;

    public FactoryProvider(ComponentActivity componentActivity) {
        super(0);
        $this_viewModels = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = $this_viewModels.getDefaultViewModelProviderFactory();
        // Fails with an exception on a null factory instead of returning it.
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
