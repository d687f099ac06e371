/*
 * Zero-argument function that gives ViewModelLazy the activity's ViewModelStore, where the
 * change-password view model is stored and looked up.
 */
package dk.ixlaren.trygoverskud.profile.change_password;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the activity's view model store.
public final class ChangePasswordViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final ComponentActivity activity;

   public ChangePasswordViewModelStoreProvider(ComponentActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final ViewModelStore invoke() {
      // Called on the first view model access, not at construction.
      return this.activity.getViewModelStore();
   }
}
