/*
 * Function reference that adapts SharedPreferences.getLong into a Function3 for generic Long
 * reads.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class LongGetter extends FunctionReferenceImpl implements Function3 {
   public static final LongGetter INSTANCE = new LongGetter();

   LongGetter() {
      super(3, SharedPreferences.class, "getLong", "getLong(Ljava/lang/String;J)J", 0);
   }

   public Object invoke(Object p1, Object p2, Object p3) {
      // Casting to Number accepts any boxed number as the default; for example, an Integer 5
      // becomes 5L.
      return this.read((SharedPreferences)p1, (String)p2, ((Number)p3).longValue());
   }

   public final Long read(SharedPreferences p0, String p1, long p2) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return p0.getLong(p1, p2);
   }
}
