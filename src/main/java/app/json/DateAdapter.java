/*
 * Moshi adapter converting between Date values and the string form that DateUtils parses and
 * formats. Both directions are synchronized on the adapter instance, so calls on one instance
 * never overlap.
 */
package app.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.util.Date;

/**
 * Reads and writes dates as strings; JSON nulls map to null.
 */
public final class DateAdapter extends JsonAdapter<Date> {

    @Override
    public synchronized Date fromJson(JsonReader reader) throws IOException {
        // Peeking first keeps nextString from failing on a JSON null; nextNull consumes that
        // token.
        if (reader.peek() == JsonReader.Token.NULL) {
            return (Date) reader.nextNull();
        }
        return DateUtils.parse(reader.nextString());
    }

    @Override
    public synchronized void toJson(JsonWriter writer, Date value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(DateUtils.format(value));
        }
    }
}
