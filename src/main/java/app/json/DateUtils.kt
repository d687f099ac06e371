/*
 * parse needs an explicit offset and throws DateTimeParseException without one; format always
 * writes UTC with a trailing Z, adding fractional seconds only when the millis are non-zero.
 */
package app.json

import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

/** ISO-8601 text <-> Date for DateAdapter. */
object DateUtils {
    @JvmStatic
    fun parse(text: String): Date = Date.from(OffsetDateTime.parse(text, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant())

    @JvmStatic
    fun format(date: Date): String = DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(date.time))
}
