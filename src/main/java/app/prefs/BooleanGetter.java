/*
 * Function reference that adapts SharedPreferences.getBoolean into a Function3, so
 * PreferenceDelegate can read Booleans generically.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class BooleanGetter extends FunctionReferenceImpl implements Function3 {
   public static final BooleanGetter INSTANCE = new BooleanGetter();

   BooleanGetter() {
      super(3, SharedPreferences.class, "getBoolean", "getBoolean(Ljava/lang/String;Z)Z", 0);
   }

   public Object invoke(Object p1, Object p2, Object p3) {
      // Unboxes the default; a null Boolean here throws NullPointerException.
      return this.read((SharedPreferences)p1, (String)p2, ((Boolean)p3).booleanValue());
   }

   public final Boolean read(SharedPreferences p0, String p1, boolean p2) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return p0.getBoolean(p1, p2);
   }
}
