/*
 * Reads and writes ProfileDeleteResponseDto as a JSON object holding one boolean key, status. The
 * constructor prepares the key table and a boolean adapter. fromJson skips every other key and
 * requires status to be present and non-null. toJson writes exactly that one key.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileDeleteResponseDtoJsonAdapter extends JsonAdapter<ProfileDeleteResponseDto> {
    private final JsonReader.Options options;
    /**
     * Requested with Boolean.TYPE, the primitive boolean type; the value is boxed while it passes
     * through.
     */
    private final JsonAdapter<Boolean> booleanAdapter;

    public ProfileDeleteResponseDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("status");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"status\")");
        this.options = of;
        JsonAdapter<Boolean> adapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "status");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c\u2026ptySet(),\n      \"status\")");
        this.booleanAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public ProfileDeleteResponseDto fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Boxed Boolean so that null can mean the key has not appeared; a repeated status key
        // keeps the last value.
        Boolean status = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0 && (status = this.booleanAdapter.fromJson(jsonReader)) == null) {
                JsonDataException unexpectedNull = Util.unexpectedNull("status", "status", jsonReader);
                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"status\",\u2026        \"status\", reader)");
                throw unexpectedNull;
            }
        }
        // The object is closed before deciding, so a missing key is reported only once the whole
        // object has been read.
        jsonReader.endObject();
        // Both {} and an object holding only unknown keys end here with a missing-property error
        // for status.
        if (status != null) {
            return new ProfileDeleteResponseDto(status.booleanValue());
        }
        JsonDataException missingProperty = Util.missingProperty("status", "status", jsonReader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"status\", \"status\", reader)");
        throw missingProperty;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, ProfileDeleteResponseDto profileDeleteResponseDto) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null value throws NullPointerException; writing JSON null requires the nullSafe()
        // wrapper.
        Objects.requireNonNull(profileDeleteResponseDto, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("status");
        // The primitive from getStatus is boxed for the Boolean adapter.
        this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(profileDeleteResponseDto.getStatus()));
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Capacity 46 matches the result exactly: 21 prefix characters, 24 for the type name and 1
        // closing parenthesis.
        StringBuilder sb = new StringBuilder(46);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ProfileDeleteResponseDto");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
