/*
 * Formats one map entry as key=value; recordError joins the entries with commas inside
 * extra=[...], so {code=500, path=x} becomes extra=[code=500,path=x].
 */
package analytics;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ParamFormatter extends Lambda implements Function1 {
   public static final ParamFormatter INSTANCE = new ParamFormatter();

   ParamFormatter() {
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
