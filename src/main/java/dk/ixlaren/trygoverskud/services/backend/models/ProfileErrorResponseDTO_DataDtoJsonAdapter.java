/*
 * Converts the JSON object describing one profile error, with keys "type", "code", "field" and
 * "message", to and from a ProfileErrorResponseDTO.DataDto through Moshi. The constructor resolves
 * a String adapter and an int adapter once from the given Moshi instance. The String adapter is
 * shared by the three text keys. fromJson and toJson then reuse both adapters together with the
 * precomputed key options. Reading demands all four keys with non-null values, and writing always
 * emits all four in one fixed order.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

/**
 * ADAPTER GENERATED FROM @JsonClass ANNOTATION
 */
public final class ProfileErrorResponseDTO_DataDtoJsonAdapter extends JsonAdapter<ProfileErrorResponseDTO.DataDto> {
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> stringAdapter;
    /**
     * Key table matched by selectName; each name's position here is the case number used in
     * fromJson, so reordering the names breaks the switch.
     */
    private final JsonReader.Options options;

    public ProfileErrorResponseDTO_DataDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        JsonReader.Options options_ = JsonReader.Options.of("type", "code", "field",
      "message");
        Intrinsics.checkNotNullExpressionValue(options_, "of(\"type\", \"code\", \"field\",\n      \"message\")");
        this.options = options_;
        // One String adapter serves type, field and message; the "type" argument only names the
        // property in Moshi's error reporting.
        JsonAdapter stringAdapter_ = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(stringAdapter_, "moshi.adapter(String::cl…emptySet(),\n      \"type\")");
        this.stringAdapter = stringAdapter_;
        // Adapter for the primitive int code; its result reaches fromJson boxed as an Integer,
        // which is why a null check still follows it.
        JsonAdapter intAdapter_ = moshi.adapter(int.class, SetsKt.emptySet(), "code");
        Intrinsics.checkNotNullExpressionValue(intAdapter_, "moshi.adapter(Int::class.java, emptySet(), \"code\")");
        this.intAdapter = intAdapter_;
    }

    @Override
    public String toString() {
        // The capacity is only a sizing hint; the method always returns the fixed text
        // GeneratedJsonAdapter(ProfileErrorResponseDTO.DataDto).
        int capacity = 53;
        Object result = new StringBuilder(capacity);
        Object object = "GeneratedJsonAdapter(" + "ProfileErrorResponseDTO.DataDto" + ')';

        StringBuilder stringBuilder = (StringBuilder) result;
        stringBuilder.append(object);
        String str = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
        return str;
    }

    @Override
    public ProfileErrorResponseDTO.DataDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        // Each local starts as null so that, after the loop, a null means that key was never seen;
        // code is a boxed Integer for the same reason.
        String type = null;
        Integer code = null;
        String field = null;
        String message = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key. For
            // example, {"code": 4, "extra": 1} yields 1 for code and -1 for extra, whose name and
            // value are both skipped so the reader stays aligned on the next key.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    type = this.stringAdapter.fromJson(reader);
                    // A key that is present but holds JSON null fails here with unexpectedNull,
                    // instead of later as a missing property.
                    if (type == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("type", "type",
            reader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw jsonDataException;
                    }
                    break;
                case 1:
                    code = this.intAdapter.fromJson(reader);
                    if (code == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("code", "code", reader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"code\", \"code\", reader)");
                        throw jsonDataException;
                    }
                    break;
                case 2:
                    field = this.stringAdapter.fromJson(reader);
                    if (field == null) {
                        // The reported property name is "field_" while the JSON key is "field".
                        JsonDataException jsonDataException = Util.unexpectedNull("field_", "field", reader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"field_\",…eld\",\n            reader)");
                        throw jsonDataException;
                    }
                    break;
                case 3:
                    message = this.stringAdapter.fromJson(reader);
                    if (message == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("message", "message", reader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"message\"…       \"message\", reader)");
                        throw jsonDataException;
                    }
                    break;
                default:
                    break;
            }
        }
        // After the object closes, a still-null local means its key never appeared. The checks run
        // in key order, so the first absent key is the one reported; an object holding only
        // "message" fails on "type".
        reader.endObject();
        if (type == null) {
            JsonDataException jsonDataException = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"type\", \"type\", reader)");
            throw jsonDataException;
        }
        if (code == null) {
            JsonDataException jsonDataException = Util.missingProperty("code", "code", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"code\", \"code\", reader)");
            throw jsonDataException;
        }

        if (field == null) {
            JsonDataException jsonDataException = Util.missingProperty("field_", "field", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"field_\", \"field\", reader)");
            throw jsonDataException;
        }

        if (message == null) {
            JsonDataException jsonDataException = Util.missingProperty("message", "message", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"message\", \"message\", reader)");
            throw jsonDataException;
        }
        // Unboxing code cannot fail here because the check above already rejected null.
        return new ProfileErrorResponseDTO.DataDto(type, code.intValue(), field, message);
    }

    @Override
    public void toJson(JsonWriter writer, ProfileErrorResponseDTO.DataDto value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null DataDto is refused with a NullPointerException; callers that must write JSON null
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Keys are always written in the order type, code, field, message, each through the same
        // adapter used when reading it.
        writer.beginObject();
        writer.name("type");
        this.stringAdapter.toJson(writer, value_.getType());
        writer.name("code");
        this.intAdapter.toJson(writer, (int) value_.getCode());
        writer.name("field");
        this.stringAdapter.toJson(writer, value_.getField());
        writer.name("message");
        this.stringAdapter.toJson(writer, value_.getMessage());
        writer.endObject();
    }

}
