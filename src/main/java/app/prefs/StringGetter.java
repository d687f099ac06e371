/*
 * Function reference that adapts SharedPreferences.getString into a Function3 for generic String
 * reads.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class StringGetter extends FunctionReferenceImpl implements Function3 {
   public static final StringGetter INSTANCE = new StringGetter();

   StringGetter() {
      super(3, SharedPreferences.class, "getString", "getString(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", 0);
   }

   public Object invoke(Object p1, Object p2, Object p3) {
      // A null default casts without error and is passed through.
      return this.invoke((SharedPreferences)p1, (String)p2, (String)p3);
   }

   public final String invoke(SharedPreferences p0, String p1, String p2) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      // Returns the default when the key is absent; the key itself is not null-checked here.
      return p0.getString(p1, p2);
   }
}
