/*
 * Maps RegisterProfileRequestDto.Security to and from a JSON object whose only recognised key is
 * password. fromJson requires that key with a non-null string value and skips all others. toJson
 * writes it back as the only key.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterProfileRequestDto_SecurityJsonAdapter extends JsonAdapter<RegisterProfileRequestDto.Security> {
    /**
     * One-entry table, so selectName returns 0 for password and -1 for anything else.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public RegisterProfileRequestDto_SecurityJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of(new String[] { "password" });
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"password\")");
        this.options = readerOptions;
        JsonAdapter jsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "password");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(String::cl…ySet(),\n      \"password\")");
        this.stringAdapter = (JsonAdapter<String>)jsonAdapter;
    }

    /**
     * A JSON null for password throws at once as unexpected-null. An object that never contained
     * the key throws as missing-property after endObject. If password is repeated, the last value
     * is kept. Example: {"password":"p","x":[1,2]} skips x along with its whole array and returns
     * a Security holding "p".
     */
    @Override
    public RegisterProfileRequestDto.Security fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String str = null;
        while (reader.hasNext()) {
            int i = reader.selectName(this.options);
            if (i != -1) {
                // Not taken with a one-entry table, since 0 is the only non-negative result.
                if (i != 0)
                    continue;
                str = this.stringAdapter.fromJson(reader);
                if (str == null) {
                    JsonDataException jsonDataException = Util.unexpectedNull("password", "password", reader);
                    Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"password…      \"password\", reader)");
                    throw jsonDataException;
                }
                continue;
            }
            reader.skipName();
            reader.skipValue();
        }
        reader.endObject();
        if (str == null) {
            JsonDataException jsonDataException = Util.missingProperty("password", "password", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"password\", \"password\", reader)");
            throw jsonDataException;
        }
        RegisterProfileRequestDto.Security security = new RegisterProfileRequestDto.Security(str);
        return security;
    }

    /**
     * Rejects a null Security before beginObject, so no partial object is started.
     */
    @Override
    public void toJson(JsonWriter writer, RegisterProfileRequestDto.Security security) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(security, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("password");
        this.stringAdapter.toJson(writer, security.getPassword());
        writer.endObject();
    }

    /**
     * The capacity 56 is 21 prefix characters, 34 for RegisterProfileRequestDto.Security and 1 for
     * the closing parenthesis.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(56);
        stringBuilder.append("GeneratedJsonAdapter(").append("RegisterProfileRequestDto.Security").append(')');
        String str = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
        return str;
    }
}
