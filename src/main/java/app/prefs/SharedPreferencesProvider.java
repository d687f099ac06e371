/*
 * Lazy initializer that opens the app's private preferences file named "preferences" through the
 * application singleton.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import dk.ixlaren.trygoverskud.MainApplication;

final class SharedPreferencesProvider extends Lambda implements Function0 {
   public static final SharedPreferencesProvider INSTANCE = new SharedPreferencesProvider();

   SharedPreferencesProvider() {
      super(0);
   }

   public final SharedPreferences invoke() {
      MainApplication application = MainApplication.Companion.getInstance();
      // MODE_PRIVATE limits the file to this app; the framework returns the same instance for the
      // same name within a process.
      return application.getSharedPreferences("preferences", Context.MODE_PRIVATE);
   }
}
