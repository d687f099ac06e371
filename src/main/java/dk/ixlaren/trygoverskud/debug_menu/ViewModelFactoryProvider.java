/*
 * Returns the activity's default view model factory each time it is invoked, serving as the
 * factory source for a lazily created view model. Only the activity is held, and the factory is
 * read inside invoke, so this object can be built in the activity's constructor.
 */
package dk.ixlaren.trygoverskud.debug_menu;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

   final ComponentActivity activity;

   public ViewModelFactoryProvider(ComponentActivity $activity) {
      super(0);
      this.activity = $activity;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
      Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
      return factory;
   }
}
