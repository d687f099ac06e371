/*
 * Function reference that maps SecureStorage.putString calls onto putEncryptedString for generic
 * String writes.
 */
package app.prefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import dk.ixlaren.trygoverskud.utils.SecureStorage;

final class SecureStringSetter extends FunctionReferenceImpl implements Function3 {
   public static final SecureStringSetter INSTANCE = new SecureStringSetter();

   SecureStringSetter() {
      super(3, SecureStorage.class, "putString", "putString(Ljava/lang/String;Ljava/lang/String;)V", 0);
   }

   public Object invoke(Object p1, Object p2, Object p3) {
      this.write((SecureStorage)p1, (String)p2, (String)p3);
      // The write returns nothing, so Unit is returned to satisfy Function3's result type.
      return Unit.INSTANCE;
   }

   public final void write(SecureStorage p0, String p1, String p2) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      // The key must be non-null; the value may be null.
      Intrinsics.checkNotNullParameter(p1, "p1");
      p0.putEncryptedString(p1, p2);
   }
}
