/*
 * Moshi adapters that turn JSON strings into java.time values and back. A null token is consumed
 * with nextNull and becomes null. A string that does not parse throws DateTimeParseException out
 * of fromJson, and that fails the enclosing decode.
 */
package app.backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** LocalDate as "yyyy-MM-dd"; null stays null. */
class LocalDateAdapter : JsonAdapter<LocalDate>() {
    override fun fromJson(reader: JsonReader): LocalDate? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else LocalDate.parse(reader.nextString(), DateTimeFormatter.ISO_LOCAL_DATE)

    override fun toJson(writer: JsonWriter, value: LocalDate?) {
        if (value == null) writer.nullValue() else writer.value(value.format(DateTimeFormatter.ISO_LOCAL_DATE))
    }
}

/** ZonedDateTime as ISO-8601 with offset/zone; null stays null. */
class ZonedDateTimeAdapter : JsonAdapter<ZonedDateTime>() {
    /**
     * ISO_DATE_TIME also accepts a bracketed region id after the offset.
     */
    override fun fromJson(reader: JsonReader): ZonedDateTime? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else ZonedDateTime.parse(reader.nextString(), DateTimeFormatter.ISO_DATE_TIME)

    override fun toJson(writer: JsonWriter, value: ZonedDateTime?) {
        // Writing uses ISO_OFFSET_DATE_TIME, so a region id that was read in is not written back;
        // only the offset survives.
        if (value == null) writer.nullValue() else writer.value(value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME))
    }
}
