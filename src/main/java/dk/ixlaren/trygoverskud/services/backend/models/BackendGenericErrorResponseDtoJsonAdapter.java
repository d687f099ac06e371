/*
 * Converts BackendGenericErrorResponseDto to and from a JSON object with a single key, message,
 * through Moshi. fromJson skips every other key. It fails with a JsonDataException when message is
 * null or missing, so every DTO it returns holds a non-null message. toJson writes that one key.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.internal.Util;

public final class BackendGenericErrorResponseDtoJsonAdapter extends JsonAdapter<BackendGenericErrorResponseDto> {
    /**
     * A table with a single name, so selectName returns 0 for "message" and -1 for any other key.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public BackendGenericErrorResponseDtoJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of("message");
        Intrinsics.checkNotNullExpressionValue(opts, "of(\"message\")");
        this.options = opts;
        // "message" here is the property name used in Moshi's error messages, which in this case
        // is the same as the JSON key.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "message");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026tySet(),\n      \"message\")");
        this.stringAdapter = adapter;
    }

    @Override public String toString() {
        // A capacity of 52 fits exactly: 20 characters for "GeneratedJsonAdapter", 30 for
        // "BackendGenericErrorResponseDto" and 2 parentheses.
        final StringBuilder sb = new StringBuilder(52);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("BackendGenericErrorResponseDto");
        sb.append(')');
        String s = sb.toString();
        Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
        return s;
    }

    @Override
    public BackendGenericErrorResponseDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String message = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Other keys in the error body are consumed as a name and then a value, so the
                // response may carry extra fields without failing the read.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    message = this.stringAdapter.fromJson(reader);
                    // An explicit JSON null fails here, and the exception names both the property
                    // and the key along with the reader's path.
                    if (message == null) {
                        JsonDataException exception = Util.unexpectedNull("message", "message", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"message\"\u2026       \"message\", reader)");
                        throw exception;
                    }
                    break;
                default:
                    /*no-op*/
                    break;
            }
        }
        reader.endObject();
        // Reaching here with null means the key was never present, because a null value would
        // already have thrown inside the loop.
        if (message == null) {
            JsonDataException exception = Util.missingProperty("message", "message", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"message\", \"message\", reader)");
            throw exception;
        }
        // If "message" appears more than once, the last value read is the one kept.
        return new BackendGenericErrorResponseDto(message);
    }

    @Override
    public void toJson(JsonWriter writer, BackendGenericErrorResponseDto value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value can only be written through the nullSafe wrapper, which handles null itself
        // before this method is reached.
        if (value_ == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        // The key is written as a literal rather than taken from the options table, so the reading
        // and writing names must be kept the same by hand.
        writer.name("message");
        this.stringAdapter.toJson(writer, value_.getMessage());
        writer.endObject();
    }
}
