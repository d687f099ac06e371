/*
 * Returns the activity's ViewModelStore each time it is invoked, giving a lazily created view
 * model the store it is kept in. Only the activity reference is held, so the store is read only
 * when the view model is first requested.
 */
package dk.ixlaren.trygoverskud.debug_menu;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

   final ComponentActivity activity;

   public ViewModelStoreProvider(ComponentActivity $activity) {
      super(0);
      this.activity = $activity;
   }

   @Override
   public final ViewModelStore invoke() {
      ViewModelStore store = this.activity.getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
      return store;
   }
}
