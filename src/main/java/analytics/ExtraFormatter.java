/*
 * Turns one map entry into key=value text; logError passes it to joinToString to build the
 * comma-separated extra part of its Crashlytics message, so {a=1, b=2} gives a=1,b=2.
 */
package analytics;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ExtraFormatter extends Lambda implements Function1 {
   public static final ExtraFormatter INSTANCE = new ExtraFormatter();

   ExtraFormatter() {
      super(1);
   }

   public final CharSequence format(Map.Entry<String, String> entry) {
      StringBuilder builder = new StringBuilder();
      builder.append((String)entry.getKey());
      builder.append('=');
      builder.append((String)entry.getValue());
      return builder.toString();
   }

   @Override
   public Object invoke(Object entry) {
      return format((Map.Entry<String, String>)entry);
   }
}
