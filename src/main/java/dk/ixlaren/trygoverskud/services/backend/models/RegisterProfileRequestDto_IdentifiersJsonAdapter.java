/*
 * Reads and writes RegisterProfileRequestDto.Identifiers as a JSON object with one required key,
 * signup_code. fromJson skips any other key and rejects a JSON null for signup_code immediately.
 * It rejects an object without signup_code once the object has been closed. toJson always emits
 * that one key.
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

public final class RegisterProfileRequestDto_IdentifiersJsonAdapter extends JsonAdapter<RegisterProfileRequestDto.Identifiers> {
    /**
     * Holds only signup_code, so selectName can return just 0 or -1.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public RegisterProfileRequestDto_IdentifiersJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of(new String[] { "signup_code" });
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"signup_code\")");
        this.options = readerOptions;
        JsonAdapter jsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "signupCode");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, "moshi.adapter(String::cl…et(),\n      \"signupCode\")");
        this.stringAdapter = (JsonAdapter<String>)jsonAdapter;
    }

    /**
     * With a one-entry table, the branch for an index other than 0 is never taken. The real paths
     * are reading signup_code, or skipping an unknown key and its value. A repeated signup_code
     * keeps its last value. Example: {} closes cleanly and then fails with a missing-property
     * error for signup_code, while {"signup_code":null} fails inside the loop with an
     * unexpected-null error.
     */
    @Override
    public RegisterProfileRequestDto.Identifiers fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String str = null;
        while (reader.hasNext()) {
            int i = reader.selectName(this.options);
            if (i != -1) {
                if (i != 0)
                    continue;
                str = this.stringAdapter.fromJson(reader);
                if (str == null) {
                    JsonDataException jsonDataException = Util.unexpectedNull("signupCode", "signup_code", reader);
                    Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"signupCo…   \"signup_code\", reader)");
                    throw jsonDataException;
                }
                continue;
            }
            reader.skipName();
            reader.skipValue();
        }
        reader.endObject();
        // One variable marks both "never seen" and "seen as null". The null case has already
        // thrown, so reaching here with null means the key was absent.
        if (str == null) {
            JsonDataException jsonDataException = Util.missingProperty("signupCode", "signup_code", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"signupC…\", \"signup_code\", reader)");
            throw jsonDataException;
        }
        RegisterProfileRequestDto.Identifiers identifiers = new RegisterProfileRequestDto.Identifiers(str);
        return identifiers;
    }

    /**
     * A null Identifiers throws with a hint to wrap the adapter in nullSafe(), before any output
     * is written.
     */
    @Override
    public void toJson(JsonWriter writer, RegisterProfileRequestDto.Identifiers identifiers) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(identifiers, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("signup_code");
        this.stringAdapter.toJson(writer, identifiers.getSignupCode());
        writer.endObject();
    }

    /**
     * The capacity 59 is 21 prefix characters, 37 for RegisterProfileRequestDto.Identifiers and 1
     * for the closing parenthesis.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(59);
        stringBuilder.append("GeneratedJsonAdapter(").append("RegisterProfileRequestDto.Identifiers").append(')');
        String str = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
        return str;
    }
}
