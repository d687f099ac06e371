/*
 * Function reference that maps SecureStorage.getString calls onto getDecryptedString, so
 * SecurePreferenceDelegate can read Strings generically.
 */
package app.prefs;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import dk.ixlaren.trygoverskud.utils.SecureStorage;

final class SecureStringGetter extends FunctionReferenceImpl implements Function3 {
   public static final SecureStringGetter INSTANCE = new SecureStringGetter();

   SecureStringGetter() {
      super(3, SecureStorage.class, "getString", "getString(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", 0);
   }

   public Object invoke(Object p1, Object p2, Object p3) {
      // Casts the untyped arguments, including a possibly null default, and calls the typed
      // overload.
      return this.invoke((SecureStorage)p1, (String)p2, (String)p3);
   }

   public final String invoke(SecureStorage p0, String p1, String p2) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      // Unlike the plain StringGetter, the key must be non-null.
      Intrinsics.checkNotNullParameter(p1, "p1");
      // The default p2 is passed through unchanged for the storage to use.
      return p0.getDecryptedString(p1, p2);
   }
}
