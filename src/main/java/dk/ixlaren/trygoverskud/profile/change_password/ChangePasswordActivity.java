/*
 * Runs the change-password screen. onCreate inflates the edit form and binds it to a
 * ChangePasswordViewModel, which ViewModelLazy creates on first use. It then wires the save button
 * and the two end icons, and starts observing the view model. Saving is handed entirely to
 * updatePassword; the activity only reacts to the errorMessage and completed LiveData, with an
 * error dialog or a success toast. The click handlers and observers read binding and
 * passwordInfoPopup, which are only set in onCreate, so nothing here may run before it.
 */
package dk.ixlaren.trygoverskud.profile.change_password;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import analytics.AnalyticsScreen;

import changepassword.ChangePasswordViewModel;

import app.binding.EditFormBinding;

import dk.ixlaren.trygoverskud.R;
import dk.ixlaren.trygoverskud.utils.AppUtilsKt;
import dk.ixlaren.trygoverskud.utils.PopupUtils;
import dk.ixlaren.trygoverskud.utils.TextResource;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ChangePasswordActivity extends AppCompatActivity {
   /**
    * Assigned in onCreate from the data-binding result and read by every listener, so it is null
    * until then.
    */
   private EditFormBinding binding;
   /**
    * Created once in onCreate; its isShowing state decides whether a tap on the info icon opens or
    * closes it.
    */
   private PopupWindow passwordInfoPopup;
   /**
    * Resolved on the first getValue call from the activity's ViewModelStore, so later calls return
    * the same view model instance.
    */
   private final Lazy viewModel;

   public ChangePasswordActivity() {
      // The extras provider gets null as its producer, so it always falls back to the activity's
      // default creation extras.
      this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ChangePasswordViewModel.class), new ChangePasswordViewModelStoreProvider(this), new ChangePasswordFactoryProvider(this), new ChangePasswordCreationExtrasProvider(null, this));
   }

   private final ChangePasswordViewModel getViewModel() {
      return (ChangePasswordViewModel)this.viewModel.getValue();
   }

   /**
    * Both observers use this activity as lifecycle owner, so handlers only run while it is at
    * least started and are dropped when it is destroyed.
    */
   private final void observeViewModel() {
      LiveData errorMessage = this.getViewModel().getErrorMessage();
      final class ErrorHandler extends Lambda implements Function1 {
         ErrorHandler() {
            super(1);
         }

         public final void showError(TextResource textResource) {
            // A null value means there is no error, so nothing is shown.
            if (textResource == null) {
               return;
            }

            ChangePasswordActivity activity = ChangePasswordActivity.this;
            String title = activity.getString(R.string.common_error);
            // The dialog title is always the common error string; the body comes from resolving
            // the TextResource against this activity.
            AppUtilsKt.showMessageDialog(activity, title, textResource.resolve(ChangePasswordActivity.this));
         }

         @Override
         public Object invoke(Object value) {
            // Adapts the untyped Function1 call to the typed handler and returns Unit, as a Kotlin
            // function must.
            this.showError((TextResource)value);
            return Unit.INSTANCE;
         }
      }
      errorMessage.observe(this, new ChangePasswordFunctionObserver(new ErrorHandler()));
      LiveData completed = this.getViewModel().getCompleted();
      final class CompletedHandler extends Lambda implements Function1 {
         CompletedHandler() {
            super(1);
         }

         public final void showCompleted(Boolean it) {
            // Only true counts as completion; false leaves the screen as it is.
            if (!it) {
               return;
            }

            // getCurrentFocus is null when no view holds focus, and then there is no keyboard to
            // hide.
            View focusedView = ChangePasswordActivity.this.getCurrentFocus();
            if (focusedView != null) {
               AppUtilsKt.hideKeyboard(focusedView);
            }

            // The activity stays open after success; only a long toast confirms the change.
            Toast.makeText(ChangePasswordActivity.this, ChangePasswordActivity.this.getString(R.string.change_password_success), Toast.LENGTH_LONG).show();
         }

         @Override
         public Object invoke(Object value) {
            this.showCompleted((Boolean)value);
            return Unit.INSTANCE;
         }
      }
      completed.observe(this, new ChangePasswordFunctionObserver(new CompletedHandler()));
   }

   private final void setupClickListeners() {
      ChangePasswordActivity activity = this;
      // Each listener captures the activity and forwards to a static handler that takes it as
      // this$0.
      this.binding.saveButton.setOnClickListener(view -> onSaveClicked(activity, view));
      this.binding.nameLayout.setEndIconOnClickListener(view -> onPasswordInfoClicked(activity, view));
      this.binding.emailLayout.setEndIconOnClickListener(view -> onPasswordVisibilityClicked(activity, view));
   }

   private static final void onSaveClicked(ChangePasswordActivity this$0, View view) {
      // No field values are passed here; the outcome reaches the screen later through the
      // errorMessage and completed observers.
      this$0.getViewModel().updatePassword();
   }

   private static final void onPasswordInfoClicked(ChangePasswordActivity this$0, View view) {
      // Works as a toggle: a second tap on the icon closes the popup that the first tap showed
      // below it.
      if (this$0.passwordInfoPopup.isShowing()) {
         this$0.passwordInfoPopup.dismiss();
      } else {
         this$0.passwordInfoPopup.showAsDropDown(view);
      }
   }

   // Shows or masks both password fields together, following the state of the first one.
   private static final void onPasswordVisibilityClicked(ChangePasswordActivity this$0, View view) {
      // A null transformation means both fields currently show plain text.
      if (this$0.binding.nameInput.getTransformationMethod() == null) {
         this$0.binding.nameInput.setTransformationMethod(new PasswordTransformationMethod());
         this$0.binding.emailInput.setTransformationMethod(new PasswordTransformationMethod());
      } else {
         this$0.binding.nameInput.setTransformationMethod(null);
         this$0.binding.emailInput.setTransformationMethod(null);
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // setContentView both inflates the layout and returns its binding; the cast below fails with
      // ClassCastException if the layout yields another binding class.
      ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
      // The lifecycle owner lets LiveData used in the layout's binding expressions update the
      // views.
      contentBinding.setLifecycleOwner(this);
      this.binding = (EditFormBinding)contentBinding;
      // Must be created before setupClickListeners runs, because the info-icon handler
      // dereferences it directly.
      this.passwordInfoPopup = PopupUtils.createPopup(this, R.string.change_password_info_popup);
      EditFormBinding editBinding = this.binding;
      editBinding.setEditViewModel(this.getViewModel());
      // The toolbar inside the included footer becomes the action bar, so its up arrow reaches
      // onOptionsItemSelected as android.R.id.home.
      this.setSupportActionBar(editBinding.footerInclude.toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      // Listeners and observers both read binding, so they come only after it is assigned.
      this.setupClickListeners();
      this.observeViewModel();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean handled;
      // The up arrow just finishes this screen; any other item goes to the default handling.
      if (item.getItemId() == android.R.id.home) {
         this.finish();
         handled = true;
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Reported on every return to the foreground, not only on first creation, with no extra
      // properties.
      AppUtilsKt.trackScreen(AnalyticsScreen.CHANGE_PASSWORD, kotlin.collections.MapsKt.emptyMap());
   }
}
