/*
 * Function reference that adapts Editor.putString into a Function3, so PreferenceDelegate can
 * stage String writes.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class StringSetter extends FunctionReferenceImpl implements Function3 {
   public static final StringSetter INSTANCE = new StringSetter();

   StringSetter() {
      super(3, SharedPreferences.Editor.class, "putString", "putString(Ljava/lang/String;Ljava/lang/String;)Landroid/content/SharedPreferences$Editor;", 0);
   }

   public Object invoke(Object p1, Object p2, Object p3) {
      // Casts the untyped arguments and calls the typed overload.
      return this.invoke((SharedPreferences.Editor)p1, (String)p2, (String)p3);
   }

   public final SharedPreferences.Editor invoke(SharedPreferences.Editor p0, String p1, String p2) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      // Returns the editor for apply().
      return p0.putString(p1, p2);
   }
}
