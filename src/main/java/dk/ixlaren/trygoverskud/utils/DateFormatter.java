/*
 * Provides one shared DateTimeFormatter for dates in the localized SHORT style. It is created once
 * with the class and exposed through a singleton instance.
 */
package dk.ixlaren.trygoverskud.utils;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

public final class DateFormatter {
   public static final DateFormatter instance = new DateFormatter();
   private static final DateTimeFormatter shortDateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT);

   private DateFormatter() {
   }

   public final DateTimeFormatter getShortDateFormatter() {
      return shortDateFormatter;
   }
}
