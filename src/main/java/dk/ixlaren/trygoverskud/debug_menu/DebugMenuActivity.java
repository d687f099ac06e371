/*
 * Shows a screen whose layout is data-bound to a DebugMenuViewModel and shows that view model's
 * messages in snackbars. The view model comes from a ViewModelLazy built from this package's
 * store, factory and extras providers. It is resolved the first time getViewModel runs, which
 * onCreate does after the binding exists. onCreate inflates and wires the binding, sets up the
 * toolbar, and then observes the message LiveData through a local handler wrapped in a
 * FunctionObserver.
 */
package dk.ixlaren.trygoverskud.debug_menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.snackbar.Snackbar;

import app.binding.SettingsBinding;
import app.debugmenu.DebugMenuViewModel;

import dk.ixlaren.trygoverskud.R;
import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class DebugMenuActivity extends AppCompatActivity {

   /**
    * Resolved once, on the first getValue, through the providers built in the constructor, and
    * read through getViewModel.
    */
   private final Lazy viewModel$delegate;
   private SettingsBinding binding;


   public DebugMenuActivity() {
      super();
      final ComponentActivity activity = this;
      ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(activity);
      CreationExtrasProvider extrasProvider = new CreationExtrasProvider(null, activity);
      // The providers only keep the activity reference, so nothing is read from the activity while
      // it is being constructed. The null producer makes CreationExtrasProvider always fall back
      // to the activity's default extras.
      this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(
         DebugMenuViewModel.class), new ViewModelStoreProvider(activity), factoryProvider, extrasProvider);
   }

   /**
    * Lets the local snackbar handler class in onCreate read the private binding field.
    */
   public static final SettingsBinding access$getBinding$p(DebugMenuActivity $this) {
      return $this.binding;
   }

   private final DebugMenuViewModel getViewModel() {
      return (DebugMenuViewModel) this.viewModel$delegate.getValue();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ViewDataBinding binding = DataBindingUtil.setContentView((Activity) this, R.layout.activity_debug_menu);
      Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, layoutId)");
      // With a lifecycle owner set, LiveData used in the layout's binding expressions updates the
      // views while the activity is active.
      binding.setLifecycleOwner((LifecycleOwner) this);
      SettingsBinding settingsBinding = (SettingsBinding) binding;
      this.binding = settingsBinding;
      settingsBinding.setViewModel(this.getViewModel());
      // The toolbar comes from the included toolbar layout. The up arrow is enabled only when
      // getSupportActionBar returns an action bar.
      this.setSupportActionBar(settingsBinding.toolbarInclude.toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      final DebugMenuActivity activity = this;
      LiveData messageState = this.getViewModel().getMessageState();
      final class MessageSnackbarHandler extends Lambda implements Function1 {

         MessageSnackbarHandler() {
            super(1);
         }

         /**
          * A null message shows nothing. Any non-null string, even an empty one, is shown in a
          * long snackbar on the layout root, tinted with the snackbar_background color.
          */
         public final void showMessage(String message) {
            if (message != null) {
               SettingsBinding currentBinding = DebugMenuActivity.access$getBinding$p(activity);
               // binding is assigned in onCreate before the observer is registered, so it is set
               // whenever this handler runs from that observer.
               if (currentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  currentBinding = null;
               }

               View root = currentBinding.getRoot();
               Intrinsics.checkNotNullExpressionValue(root, "binding.root");
               View view = root;
               Snackbar made = Snackbar.make(root, (CharSequence) message, Snackbar.LENGTH_LONG);
               Intrinsics.checkNotNullExpressionValue(made, "make(this, message, length)");
               Snackbar snackbar = made;
               snackbar.setBackgroundTint(ContextCompat.getColor(view.getContext(), R.color.snackbar_background));
               snackbar.show();
            }
         }

         @Override
         public Object invoke(Object p1) {
            this.showMessage((String) p1);
            return Unit.INSTANCE;
         }
      }

      MessageSnackbarHandler messageHandler = new MessageSnackbarHandler();
      // The observer is bound to this activity's lifecycle, so it gets values only while the
      // activity is started and is removed when the activity is destroyed.
      messageState.observe((LifecycleOwner) this, (Observer) (new FunctionObserver((Function1) messageHandler)));
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // The menu item with this fixed id closes the activity and consumes the event, and every
      // other item goes to the superclass.
      if (item.getItemId() == 16908332) {
         this.finish();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }
}
