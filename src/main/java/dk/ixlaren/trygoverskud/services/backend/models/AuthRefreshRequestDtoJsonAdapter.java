/*
 * Converts AuthRefreshRequestDto to and from a JSON object with the keys client_id and
 * refresh_token through Moshi. One delegate string adapter serves both keys. fromJson accepts the
 * keys in any order and skips unknown ones. It fails with a JsonDataException on an explicit null
 * or on a missing key, so a DTO is returned only when both strings are present. toJson writes both
 * keys in a fixed order.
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

public final class AuthRefreshRequestDtoJsonAdapter extends JsonAdapter<AuthRefreshRequestDto> {
    /**
     * Index 0 is client_id and index 1 is refresh_token; fromJson's case numbers depend on this
     * order.
     */
    private final JsonReader.Options options;

    /**
     * One adapter serves both keys because both values are strings.
     */
    private final JsonAdapter<String> stringAdapter;

    public AuthRefreshRequestDtoJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of("client_id", "refresh_token");
        Intrinsics.checkNotNullExpressionValue(opts, "of(\"client_id\", \"refresh_token\")");
        this.options = opts;
        // "clientID" is only the property name Moshi uses in error messages, even though this
        // adapter also reads refresh_token.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "clientID");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026ySet(),\n      \"clientID\")");
        this.stringAdapter = adapter;
    }

    @Override public String toString() {
        // A capacity of 43 fits exactly: 20 characters for "GeneratedJsonAdapter", 21 for
        // "AuthRefreshRequestDto" and 2 parentheses.
        final StringBuilder sb = new StringBuilder(43);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("AuthRefreshRequestDto");
        sb.append(')');
        String s = sb.toString();
        Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
        return s;
    }

    @Override
    public AuthRefreshRequestDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String clientID = null;
        String refreshToken = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // The name and the value of an unknown key must both be consumed, or the reader
                // stays in the wrong position for the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    clientID = this.stringAdapter.fromJson(reader);
                    // A JSON null is rejected at once, and the exception names the property, the
                    // JSON key and the reader's path, so a null never reaches the end of the loop.
                    if (clientID == null) {
                        JsonDataException exception = Util.unexpectedNull("clientID", "client_id", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"clientID\u2026     \"client_id\", reader)");
                        throw exception;
                    }
                    break;
                case 1:
                    // A repeated key simply overwrites the earlier value; the last one read wins.
                    refreshToken = this.stringAdapter.fromJson(reader);
                    if (refreshToken == null) {
                        JsonDataException exception = Util.unexpectedNull("refreshToken", "refresh_token", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"refreshT\u2026 \"refresh_token\", reader)");
                        throw exception;
                    }
                    break;
                default:
                    /*no-op*/
                    break;
            }
        }
        reader.endObject();
        // Because an explicit null already threw inside the loop, a null here can only mean the
        // key never appeared, so missingProperty is the right error.
        if (clientID == null) {
            JsonDataException exception = Util.missingProperty("clientID", "client_id", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"clientID\", \"client_id\", reader)");
            throw exception;
        }
        if (refreshToken == null) {
            JsonDataException exception = Util.missingProperty("refreshToken", "refresh_token", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"refresh\u2026ken\",\n            reader)");
            throw exception;
        }
        // Both strings are non-null at this point, so the constructor's own null checks pass.
        return new AuthRefreshRequestDto(clientID, refreshToken);
    }

    @Override
    public void toJson(JsonWriter writer, AuthRefreshRequestDto value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value can only be written through the nullSafe wrapper, which handles null itself
        // before this method is reached.
        if (value_ == null) throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        // The key names are written here directly rather than taken from the options table, so
        // they must be changed in both places to stay in step.
        writer.name("client_id");
        this.stringAdapter.toJson(writer, value_.getClientID());
        writer.name("refresh_token");
        this.stringAdapter.toJson(writer, value_.getRefreshToken());
        writer.endObject();
    }
}
