/*
 * Converts a millisecond timestamp to a calendar date in the device's default time zone, so the
 * same instant can give different dates in different zones.
 */
package dk.ixlaren.trygoverskud.utils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import kotlin.jvm.internal.Intrinsics;

public final class EpochMillisKt {
   public static final LocalDate toLocalDate(long epochMillis) {
      LocalDate date = Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()).toLocalDate();
      Intrinsics.checkNotNullExpressionValue(date, "ofEpochMilli(this).atZon…mDefault()).toLocalDate()");
      return date;
   }
}
