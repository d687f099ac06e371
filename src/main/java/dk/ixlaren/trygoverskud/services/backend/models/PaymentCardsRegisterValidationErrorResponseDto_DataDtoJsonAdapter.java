/*
 * Converts one element of the validation error's data array between JSON and
 * PaymentCardsRegisterValidationErrorResponseDto.DataDto, an object with string keys type, field
 * and message and an int key code. The constructor resolves a String adapter, shared by the three
 * text keys, and an int adapter. fromJson gathers the keys in any order and skips unknown keys. It
 * fails on an explicit null immediately and on an absent key after the object is closed. toJson
 * writes all four keys in the same order as the key table.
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

public final class PaymentCardsRegisterValidationErrorResponseDto_DataDtoJsonAdapter extends JsonAdapter<PaymentCardsRegisterValidationErrorResponseDto.DataDto> {
    /**
     * Index order type 0, code 1, field 2, message 3 must match the branches in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    /**
     * Requested with Integer.TYPE, the primitive int type, so it reads and writes plain JSON
     * numbers; values pass through it boxed as Integer.
     */
    private final JsonAdapter<Integer> intAdapter;

    public PaymentCardsRegisterValidationErrorResponseDto_DataDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("type", "code", "field", "message");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"type\", \"code\", \"field\",\n      \"message\")");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"type\")");
        this.stringAdapter = adapter;
        // The code adapter is looked up separately from the String adapter because the value types
        // differ; only this one handles code.
        JsonAdapter<Integer> codeAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "code");
        Intrinsics.checkNotNullExpressionValue(codeAdapter, "moshi.adapter(Int::class.java, emptySet(), \"code\")");
        this.intAdapter = codeAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public PaymentCardsRegisterValidationErrorResponseDto.DataDto fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Every local starts as null, meaning "not seen yet"; a duplicate key replaces the earlier
        // value.
        String type = null;
        // Boxed Integer rather than int, so null can mark a missing code; it is unboxed only after
        // the checks below.
        Integer code = null;
        String field = null;
        String message = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // An unrecognised name and its entire value are skipped so the next hasNext/selectName
            // pair starts at a key.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                type = this.stringAdapter.fromJson(jsonReader);
                if (type == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("type", "type", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"type\", \"type\",\n            reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 1) {
                // A JSON null here is rejected just below, so code is never null after this branch
                // completes.
                code = this.intAdapter.fromJson(jsonReader);
                if (code == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("code", "code", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"code\", \"code\", reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 2) {
                field = this.stringAdapter.fromJson(jsonReader);
                if (field == null) {
                    // The message names the property as field_ and the JSON key as field.
                    JsonDataException unexpectedNull = Util.unexpectedNull("field_", "field", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"field_\",\u2026eld\",\n            reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 3) {
                message = this.stringAdapter.fromJson(jsonReader);
                if (message == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("message", "message", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"message\"\u2026       \"message\", reader)");
                    throw unexpectedNull;
                }
            }
        }
        // Missing keys are checked only after the closing brace, in the order type, code, field,
        // message. Example: {"type":"t","message":"m"} reports code missing, not field.
        jsonReader.endObject();
        if (type == null) {
            JsonDataException missingProperty = Util.missingProperty("type", "type", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"type\", \"type\", reader)");
            throw missingProperty;
        } else if (code == null) {
            JsonDataException missingProperty = Util.missingProperty("code", "code", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"code\", \"code\", reader)");
            throw missingProperty;
        } else if (field == null) {
            JsonDataException missingProperty = Util.missingProperty("field_", "field", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"field_\", \"field\", reader)");
            throw missingProperty;
        } else if (message != null) {
            // code is non-null by this point, so intValue() cannot throw.
            return new PaymentCardsRegisterValidationErrorResponseDto.DataDto(type, code.intValue(), field, message);
        } else {
            JsonDataException missingProperty = Util.missingProperty("message", "message", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"message\", \"message\", reader)");
            throw missingProperty;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, PaymentCardsRegisterValidationErrorResponseDto.DataDto dataDto) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null element fails with NullPointerException; writing JSON null needs the adapter
        // wrapped with nullSafe().
        Objects.requireNonNull(dataDto, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("type");
        this.stringAdapter.toJson(jsonWriter, dataDto.getType());
        jsonWriter.name("code");
        // getCode returns a primitive int, which is boxed to suit the Integer adapter.
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(dataDto.getCode()));
        jsonWriter.name("field");
        this.stringAdapter.toJson(jsonWriter, dataDto.getField());
        jsonWriter.name("message");
        this.stringAdapter.toJson(jsonWriter, dataDto.getMessage());
        jsonWriter.endObject();
    }

    /**
     * Returns a constant label for the DataDto adapter.
     */
    @Override
    public String toString() {
        // Capacity 76 is the exact result length: 21 prefix characters, 54 for the qualified type
        // name and 1 closing parenthesis.
        StringBuilder sb = new StringBuilder(76);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PaymentCardsRegisterValidationErrorResponseDto.DataDto");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
