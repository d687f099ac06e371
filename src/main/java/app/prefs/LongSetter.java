/*
 * Function reference that adapts Editor.putLong into a Function3, so PreferenceDelegate can stage
 * Long writes.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class LongSetter extends FunctionReferenceImpl implements Function3 {
   public static final LongSetter INSTANCE = new LongSetter();

   LongSetter() {
      super(3, SharedPreferences.Editor.class, "putLong", "putLong(Ljava/lang/String;J)Landroid/content/SharedPreferences$Editor;", 0);
   }

   public Object invoke(Object p1, Object p2, Object p3) {
      // Goes through Number.longValue, so a boxed Integer value is widened rather than failing the
      // cast.
      return this.write((SharedPreferences.Editor)p1, (String)p2, ((Number)p3).longValue());
   }

   public final SharedPreferences.Editor write(SharedPreferences.Editor p0, String p1, long p2) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return p0.putLong(p1, p2);
   }
}
