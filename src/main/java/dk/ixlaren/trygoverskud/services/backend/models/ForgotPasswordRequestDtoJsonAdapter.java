/*
 * Moshi adapter that converts between a JSON object and ForgotPasswordRequestDto. It resolves a
 * String adapter once in the constructor and reuses it. fromJson walks the object's keys, keeps
 * only "email" and skips the rest, then fails if email never arrived. toJson writes the single
 * field back out under the same key.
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

public final class ForgotPasswordRequestDtoJsonAdapter extends JsonAdapter<ForgotPasswordRequestDto> {
    /**
     * Pre-encoded key table; selectName returns the index of a matching key (0 for "email") or -1
     * for any other key.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public ForgotPasswordRequestDtoJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("email");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"email\")");
        this.options = options;
        // The "email" argument only labels this adapter in Moshi's error messages; it does not
        // affect decoding.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "email");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026mptySet(),\n      \"email\")");
        this.stringAdapter = adapter;
    }

    @Override
    public ForgotPasswordRequestDto fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String email = null;
        // Reads keys in any order. If "email" appears twice, the later value overwrites the
        // earlier one.
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                // An explicit JSON null for email fails at once with a message naming the field,
                // rather than failing later in the constructor.
                if (selectName == 0 && (email = this.stringAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("email", "email", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"email\", …ail\",\n            reader)");
                    throw unexpectedNull;
                }
            } else {
                // Unknown keys are consumed together with their values so the reader stays
                // aligned. For example, {"email":"x","extra":{"a":1}} still yields a dto with
                // email "x".
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // A null here means the key never appeared, for example {}; that case is reported as a
        // missing property rather than an unexpected null.
        if (email != null) {
            return new ForgotPasswordRequestDto(email);
        }
        JsonDataException missingProperty = Util.missingProperty("email", "email", jsonReader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"email\", \"email\", reader)");
        throw missingProperty;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ForgotPasswordRequestDto forgotPasswordRequestDto) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Only non-null values can be written; a nullable field needs the adapter wrapped with
        // nullSafe().
        Objects.requireNonNull(forgotPasswordRequestDto, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("email");
        this.stringAdapter.toJson(jsonWriter, forgotPasswordRequestDto.getEmail());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // The capacity of 46 is only a buffer size hint; the result is always
        // "GeneratedJsonAdapter(ForgotPasswordRequestDto)".
        StringBuilder sb = new StringBuilder(46);
        sb.append("GeneratedJsonAdapter");
        sb.append('(');
        sb.append("ForgotPasswordRequestDto");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
