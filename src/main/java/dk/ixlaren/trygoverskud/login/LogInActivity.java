/*
 * Runs the log-in screen, whose layout is data-bound to a LogInViewModel. Both the login button
 * and the input field's editor action hide the keyboard and call logIn on the view model, and the
 * cancel button finishes with a result code. onCreate wires the binding, toolbar and listeners,
 * then observes two LiveData values through FunctionObserver: error resource ids become a message
 * dialog, and a true loggedIn value starts MainActivity. Only then does it call logInIfRemembered.
 */
package dk.ixlaren.trygoverskud.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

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

import analytics.AnalyticsScreen;

import app.binding.ActivityLogInBinding2;

import dk.ixlaren.trygoverskud.R;
import kotlin.Lazy;
import kotlin.NotImplementedError;
import kotlin.TuplesKt;
import kotlin.Unit;

import dk.ixlaren.trygoverskud.main.MainActivity;
import dk.ixlaren.trygoverskud.utils.AppUtilsKt;

import kotlin.collections.MapsKt;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import login.LogInViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import io.noties.markwon.Markwon;

public final class LogInActivity extends AppCompatActivity {

   /**
    * Resolved once, on the first getValue, from the activity's store, its default factory and its
    * default creation extras.
    */
   private final Lazy viewModel$delegate;
   private ActivityLogInBinding2 binding;


   public LogInActivity() {
      super();
      final ComponentActivity activity = this;
      ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(activity);
      CreationExtrasProvider extrasProvider = new CreationExtrasProvider(null, activity);
      // The providers keep only the activity reference, so nothing is read from the activity
      // during construction. The null producer means the default creation extras are used.
      this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(
         LogInViewModel.class), new ViewModelStoreProvider(activity), factoryProvider, extrasProvider);
   }

   /**
    * Lets the local loggedIn handler in onCreate call the private startMainActivity.
    */
   public static final void access$navigateToMain(LogInActivity $this) {
      $this.startMainActivity();
   }

   private final LogInViewModel getViewModel() {
      return (LogInViewModel) this.viewModel$delegate.getValue();
   }

   /**
    * Builds a one-entry extras map, with EXTRA_SHOW_LOGIN_WELCOME set to true, and copies it into
    * the intent. MainActivity is started only when this activity is not already finishing.
    * finishAffinity runs in both cases, so a later true loggedIn value during finishing does not
    * start MainActivity again.
    */
   private final void startMainActivity() {
      Map extras = MapsKt.mapOf(TuplesKt.to("EXTRA_SHOW_LOGIN_WELCOME", Boolean.TRUE));
      if (!this.isFinishing()) {
         Intent intent = new Intent(this, MainActivity.class);
         if (extras != null) {
            Set entries = extras.entrySet();
            Iterator iterator = entries.iterator();

            while (true) {
               if (!iterator.hasNext()) {
                  break;
               }

               Map.Entry entry = (Map.Entry) iterator.next();
               String key = (String) entry.getKey();
               Object value = entry.getValue();
               // Each value is matched against the Intent putExtra overloads in this order.
               // Parcelable is tested before Serializable, so a value that is both is stored as
               // Parcelable. A null value is skipped, and any other type throws
               // NotImplementedError. For example, Boolean.TRUE matches the first branch and is
               // stored with putExtra(key, true).
               if (value instanceof Boolean) {
                  intent.putExtra(key, ((Boolean) value).booleanValue());
               } else if (value instanceof Byte) {
                  intent.putExtra(key, ((Number) value).byteValue());
               } else if (value instanceof Character) {
                  intent.putExtra(key, ((Character) value).charValue());
               } else if (value instanceof Double) {
                  intent.putExtra(key, ((Number) value).doubleValue());
               } else if (value instanceof Float) {
                  intent.putExtra(key, ((Number) value).floatValue());
               } else if (value instanceof Integer) {
                  intent.putExtra(key, ((Number) value).intValue());
               } else if (value instanceof Long) {
                  intent.putExtra(key, ((Number) value).longValue());
               } else if (value instanceof Short) {
                  intent.putExtra(key, ((Number) value).shortValue());
               } else if (value instanceof String) {
                  intent.putExtra(key, (String) value);
               } else if (value instanceof Parcelable) {
                  intent.putExtra(key, (Parcelable) value);
               } else if (value instanceof Serializable) {
                  intent.putExtra(key, (Serializable) value);
               } else if (value != null) {
                  throw new NotImplementedError();
               }
            }
         }

         // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
         // cleared instead of a new copy being stacked on top.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
         this.startActivity(intent);
      }

      // Finishes this activity and the activities right below it in the task that share its
      // affinity, so going back does not return to the log-in screen.
      this.finishAffinity();
   }

   private final void attemptLogin() {
      // The keyboard is hidden through the root view's window token. If there is no
      // InputMethodManager, that step is skipped and the login still runs.
      InputMethodManager imm = (InputMethodManager) ContextCompat.getSystemService(this, InputMethodManager.class);
      if (imm != null) {
         ActivityLogInBinding2 currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         View rootView = currentBinding.getRoot();
         imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
      }

      // false is the default: the input is validated first.
      this.getViewModel().logIn(false);
   }

   private static final boolean onCreate$lambda$1(LogInActivity activity, TextView v, int actionId, KeyEvent event) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // Only editor action id 6 triggers the login and returns true to consume the event. Any
      // other action returns false and is left to the default handling.
      if (actionId == 6) {
         activity.attemptLogin();
         return true;
      } else {
         return false;
      }
   }

   private static final void onCreate$lambda$2(LogInActivity activity, View v) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.attemptLogin();
   }

   private static final void onCreate$lambda$3(LogInActivity activity, View v) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.cancelLogin();
   }

   private final void cancelLogin() {
      // The up-button path finishes without setting a result, so only this cancel path hands the
      // caller result code 45.
      this.setResult(45);
      this.finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ViewDataBinding binding = DataBindingUtil.setContentView((Activity) this, R.layout.activity_log_in);
      Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, layoutId)");
      binding.setLifecycleOwner((LifecycleOwner) this);
      ActivityLogInBinding2 logInBinding = (ActivityLogInBinding2) binding;
      this.binding = logInBinding;
      logInBinding.setViewModel(this.getViewModel());
      this.setSupportActionBar(logInBinding.toolbarBinding.toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setHomeAsUpIndicator(R.drawable.ic_toolbar_back);
      }

      actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      // The terms string is rendered from Markdown, and LinkMovementMethod makes the links in it
      // respond to taps.
      logInBinding.termsText.setText((CharSequence) Markwon.create(this)
         .toMarkdown(this.getString(R.string.log_in_terms_text)));
      logInBinding.termsText.setMovementMethod(LinkMovementMethod.getInstance());
      EditText editText = logInBinding.inputLayout.getEditText();
      // The input layout must contain an EditText; if it does not, onCreate fails here.
      Intrinsics.checkNotNull(editText);
      final LogInActivity activity = this;
      editText.setOnEditorActionListener((view, actionId, event) -> onCreate$lambda$1(activity, view, actionId, event));
      logInBinding.loginButton.setOnClickListener((view) -> onCreate$lambda$2(activity, view));
      logInBinding.cancelButton.setOnClickListener((view) -> onCreate$lambda$3(activity, view));
      LiveData data = this.getViewModel().getErrorMessage();
      final class ErrorToastHandler extends Lambda implements Function1 {

         ErrorToastHandler() {
            super(1);
         }

         /**
          * A null id shows nothing. Otherwise the common_error title and the message for the given
          * resource id are both resolved and shown in a message dialog.
          */
         public final void showError(Integer messageResId) {
            if (messageResId != null) {
               messageResId.intValue();
               String value = activity.getString(R.string.common_error);
               Intrinsics.checkNotNullExpressionValue(value, "getString(R.string.common_error)");
               String message = activity.getString(messageResId.intValue());
               Intrinsics.checkNotNullExpressionValue(message, "getString(it)");
               AppUtilsKt.showMessageDialog(activity, value, message);
            }
         }

         @Override
         public Object invoke(Object p1) {
            this.showError((Integer) p1);
            return Unit.INSTANCE;
         }
      }

      ErrorToastHandler errorHandler = new ErrorToastHandler();
      data.observe((LifecycleOwner) this, (Observer) (new FunctionObserver((Function1) errorHandler)));
      data = this.getViewModel().getLoggedIn();
      final class LoginSuccessHandler extends Lambda implements Function1 {

         LoginSuccessHandler() {
            super(1);
         }

         public final void handleLoggedIn(Boolean it) {
            // A null loggedIn value fails this check, a false value is ignored, and only true
            // navigates to MainActivity.
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if (it) {
               LogInActivity.access$navigateToMain(activity);
            }
         }

         @Override
         public Object invoke(Object p1) {
            this.handleLoggedIn((Boolean) p1);
            return Unit.INSTANCE;
         }
      }

      LoginSuccessHandler loggedInHandler = new LoginSuccessHandler();
      data.observe((LifecycleOwner) this, (Observer) (new FunctionObserver((Function1) loggedInHandler)));
      // Runs on every onCreate, including after the activity is recreated, and always after both
      // observers are registered.
      this.getViewModel().logInIfRemembered();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // The menu item with this fixed id finishes without setting a result, unlike cancelLogin.
      // All other items go to the superclass.
      if (item.getItemId() == 16908332) {
         this.finish();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Reports the LOGIN screen with no extra properties on every resume, so coming back to this
      // screen is tracked again.
      AppUtilsKt.trackScreen(AnalyticsScreen.LOGIN, MapsKt.emptyMap());
   }
}
