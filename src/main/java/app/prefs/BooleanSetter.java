/*
 * Function reference that adapts Editor.putBoolean into a Function3, so PreferenceDelegate can
 * stage Boolean writes before calling apply().
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class BooleanSetter extends FunctionReferenceImpl implements Function3 {
   public static final BooleanSetter INSTANCE = new BooleanSetter();

   BooleanSetter() {
      super(3, SharedPreferences.Editor.class, "putBoolean", "putBoolean(Ljava/lang/String;Z)Landroid/content/SharedPreferences$Editor;", 0);
   }

   public Object invoke(Object p1, Object p2, Object p3) {
      // Casts the untyped arguments and unboxes the value before delegating.
      return this.write((SharedPreferences.Editor)p1, (String)p2, ((Boolean)p3).booleanValue());
   }

   /**
    * Returns the same editor so the caller can chain apply().
    */
   public final SharedPreferences.Editor write(SharedPreferences.Editor p0, String p1, boolean p2) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return p0.putBoolean(p1, p2);
   }
}
