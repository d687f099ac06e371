/*
 * Zero-argument function that ViewModelLazy calls to get the factory used to build the payment
 * cards view model.
 */
package dk.ixlaren.trygoverskud.profile.claim_cashback;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the activity's default view model factory.
public final class CashbackFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
   final ComponentActivity activity;

   public CashbackFactoryProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      // Runs only when the view model is first requested, not when this object is created.
      return this.activity.getDefaultViewModelProviderFactory();
   }
}
