/*
 * Converts PaymentCards3DSRegistrationResponseDto to and from JSON for Moshi. The constructor
 * looks up one String adapter, shared by status, context and domain, and one adapter for the
 * nested data type. fromJson streams the object's keys into nullable locals, rejects explicit
 * nulls as they are read, and after the closing brace reports the first missing key or builds the
 * DTO. toJson writes the four keys in a fixed order through the same adapters.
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

public final class PaymentCards3DSRegistrationResponseDtoJsonAdapter extends JsonAdapter<PaymentCards3DSRegistrationResponseDto> {
    /**
     * selectName returns 0 to 3 for status, context, domain and data, or -1 for anything else; the
     * if-chain in fromJson relies on these indices.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<PaymentCards3DSRegistrationResponseDto.PaymentCards3DSRegistrationResponseDataDto> dataAdapter;

    public PaymentCards3DSRegistrationResponseDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("status", "context", "domain", "data");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"status\", \"context\", \"domain\",\n      \"data\")");
        this.options = of;
        // One String adapter covers status, context and domain because they share the same type
        // and have no qualifiers.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "status");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…ptySet(),\n      \"status\")");
        this.stringAdapter = adapter;
        // The nested data object is delegated to whatever adapter Moshi returns for
        // PaymentCards3DSRegistrationResponseDataDto.
        JsonAdapter adapter2 = moshi.adapter(PaymentCards3DSRegistrationResponseDto.PaymentCards3DSRegistrationResponseDataDto.class, SetsKt.emptySet(), "data");
        Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(PaymentCar…      emptySet(), \"data\")");
        this.dataAdapter = adapter2;
    }

    @Override
    public PaymentCards3DSRegistrationResponseDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // str, str2 and str3 hold status, context and domain; each stays null until its key is
        // read.
        String str = null;
        String str2 = null;
        String str3 = null;
        PaymentCards3DSRegistrationResponseDto.PaymentCards3DSRegistrationResponseDataDto paymentCards3DSRegistrationResponseDataDto = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // For an unknown key, both the name and the value are skipped so the reader is
            // positioned on the next key.
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                // An explicit null throws unexpectedNull immediately. A repeated key overwrites
                // the earlier value, so the last occurrence is kept.
                str = this.stringAdapter.fromJson(reader);
                if (str == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("status", "status", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"status\",…        \"status\", reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 1) {
                str2 = this.stringAdapter.fromJson(reader);
                if (str2 == null) {
                    JsonDataException unexpectedNull2 = Util.unexpectedNull("context", "context", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(\"context\"…       \"context\", reader)");
                    throw unexpectedNull2;
                }
            } else if (selectName == 2) {
                str3 = this.stringAdapter.fromJson(reader);
                if (str3 == null) {
                    JsonDataException unexpectedNull3 = Util.unexpectedNull("domain", "domain", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(\"domain\",…        \"domain\", reader)");
                    throw unexpectedNull3;
                }
            } else if (selectName == 3 && (paymentCards3DSRegistrationResponseDataDto = this.dataAdapter.fromJson(reader)) == null) {
                JsonDataException unexpectedNull4 = Util.unexpectedNull("data_", "data", reader);
                Intrinsics.checkNotNullExpressionValue(unexpectedNull4, "unexpectedNull(\"data_\", \"data\", reader)");
                throw unexpectedNull4;
            }
        }
        // After endObject the checks run in the order status, context, domain, data, and only the
        // first absent key is reported. For example, {"status":"x","data":{...}} fails with
        // missingProperty for context.
        reader.endObject();
        if (str == null) {
            JsonDataException missingProperty = Util.missingProperty("status", "status", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"status\", \"status\", reader)");
            throw missingProperty;
        } else if (str2 == null) {
            JsonDataException missingProperty2 = Util.missingProperty("context", "context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(\"context\", \"context\", reader)");
            throw missingProperty2;
        } else if (str3 == null) {
            JsonDataException missingProperty3 = Util.missingProperty("domain", "domain", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(\"domain\", \"domain\", reader)");
            throw missingProperty3;
        } else if (paymentCards3DSRegistrationResponseDataDto != null) {
            return new PaymentCards3DSRegistrationResponseDto(str, str2, str3, paymentCards3DSRegistrationResponseDataDto);
        } else {
            JsonDataException missingProperty4 = Util.missingProperty("data_", "data", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(\"data_\", \"data\", reader)");
            throw missingProperty4;
        }
    }

    @Override
    public void toJson(JsonWriter writer, PaymentCards3DSRegistrationResponseDto paymentCards3DSRegistrationResponseDto) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws NullPointerException; writing JSON null needs nullSafe() around this
        // adapter.
        if (paymentCards3DSRegistrationResponseDto != null) {
            writer.beginObject();
            // Keys are written as status, context, domain, data, whatever order they arrived in
            // when read.
            writer.name("status");
            this.stringAdapter.toJson(writer, paymentCards3DSRegistrationResponseDto.getStatus());
            writer.name("context");
            this.stringAdapter.toJson(writer, paymentCards3DSRegistrationResponseDto.getContext());
            writer.name("domain");
            this.stringAdapter.toJson(writer, paymentCards3DSRegistrationResponseDto.getDomain());
            writer.name("data");
            this.dataAdapter.toJson(writer, paymentCards3DSRegistrationResponseDto.getData());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Returns a fixed label naming the adapted response type.
        StringBuilder sb = new StringBuilder(60);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PaymentCards3DSRegistrationResponseDto");
        sb.append(')');
        Intrinsics.checkNotNullExpressionValue(sb.toString(), "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(PaymentCards3DSRegistrationResponseDto)";
    }
}
