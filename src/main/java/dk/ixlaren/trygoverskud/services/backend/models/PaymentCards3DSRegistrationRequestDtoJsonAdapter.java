/*
 * Converts PaymentCards3DSRegistrationRequestDto to and from JSON for Moshi. The constructor looks
 * up one adapter per field type from the Moshi instance, once. fromJson streams the object's keys,
 * hands each value to those adapters and, only after the closing brace, checks that amount,
 * currency and source were all seen before calling the DTO constructor. toJson writes the three
 * keys in a fixed order through the same adapters, and the nested source object goes through the
 * adapter Moshi returns for PaymentCards3DSRegistrationSourceDto.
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

public final class PaymentCards3DSRegistrationRequestDtoJsonAdapter extends JsonAdapter<PaymentCards3DSRegistrationRequestDto> {
    /**
     * Pre-encoded key table. selectName returns 0, 1 or 2 for amount, currency and source, or -1
     * for any other key, so this order must match the branches in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<PaymentCards3DSRegistrationRequestDto.PaymentCards3DSRegistrationSourceDto> sourceAdapter;

    public PaymentCards3DSRegistrationRequestDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("amount", "currency", "source");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"amount\", \"currency\", \"source\")");
        this.options = of;
        // Integer.TYPE asks for the primitive int adapter. Each lookup passes an empty set,
        // meaning no qualifier annotations, plus the field name.
        JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "amount");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class…va, emptySet(), \"amount\")");
        this.intAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "currency");
        Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(String::cl…ySet(),\n      \"currency\")");
        this.stringAdapter = adapter2;
        // For this nested @JsonClass type, Moshi's naming convention resolves the adapter to
        // PaymentCards3DSRegistrationRequestDto_PaymentCards3DSRegistrationSourceDtoJsonAdapter.
        JsonAdapter adapter3 = moshi.adapter(PaymentCards3DSRegistrationRequestDto.PaymentCards3DSRegistrationSourceDto.class, SetsKt.emptySet(), "source");
        Intrinsics.checkNotNullExpressionValue(adapter3, "moshi.adapter(PaymentCar…    emptySet(), \"source\")");
        this.sourceAdapter = adapter3;
    }

    @Override
    public PaymentCards3DSRegistrationRequestDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Each local stays null until its key is read, so a null after the loop means the key
        // never appeared.
        Integer num = null;
        String str = null;
        PaymentCards3DSRegistrationRequestDto.PaymentCards3DSRegistrationSourceDto paymentCards3DSRegistrationSourceDto = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // For an unknown key, both the name and the value are skipped so the reader lands on
            // the next key.
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                // An explicit JSON null fails at once with unexpectedNull. A repeated key simply
                // overwrites the earlier value, so the last occurrence wins.
                num = this.intAdapter.fromJson(reader);
                if (num == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("amount", "amount", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"amount\",…unt\",\n            reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 1) {
                str = this.stringAdapter.fromJson(reader);
                if (str == null) {
                    JsonDataException unexpectedNull2 = Util.unexpectedNull("currency", "currency", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(\"currency…      \"currency\", reader)");
                    throw unexpectedNull2;
                }
            } else if (selectName == 2 && (paymentCards3DSRegistrationSourceDto = this.sourceAdapter.fromJson(reader)) == null) {
                JsonDataException unexpectedNull3 = Util.unexpectedNull("source", "source", reader);
                Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(\"source\", \"source\", reader)");
                throw unexpectedNull3;
            }
        }
        // The required-key checks run only after endObject, in the order amount, currency, source.
        // For example, {"amount":5,"source":{...}} passes the amount check and fails with
        // missingProperty for currency.
        reader.endObject();
        if (num == null) {
            JsonDataException missingProperty = Util.missingProperty("amount", "amount", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"amount\", \"amount\", reader)");
            throw missingProperty;
        }
        // Unboxing is safe here because the null case has just thrown.
        int intValue = num.intValue();
        if (str == null) {
            JsonDataException missingProperty2 = Util.missingProperty("currency", "currency", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(\"currency\", \"currency\", reader)");
            throw missingProperty2;
        } else if (paymentCards3DSRegistrationSourceDto != null) {
            return new PaymentCards3DSRegistrationRequestDto(intValue, str, paymentCards3DSRegistrationSourceDto);
        } else {
            JsonDataException missingProperty3 = Util.missingProperty("source", "source", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(\"source\", \"source\", reader)");
            throw missingProperty3;
        }
    }

    @Override
    public void toJson(JsonWriter writer, PaymentCards3DSRegistrationRequestDto paymentCards3DSRegistrationRequestDto) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws NullPointerException. A caller that needs to write null must wrap
        // this adapter with nullSafe().
        if (paymentCards3DSRegistrationRequestDto != null) {
            writer.beginObject();
            writer.name("amount");
            // The amount is boxed so it can pass through the Integer adapter. Keys are always
            // written as amount, currency, source, whatever order they were read in.
            this.intAdapter.toJson(writer, Integer.valueOf(paymentCards3DSRegistrationRequestDto.getAmount()));
            writer.name("currency");
            this.stringAdapter.toJson(writer, paymentCards3DSRegistrationRequestDto.getCurrency());
            writer.name("source");
            this.sourceAdapter.toJson(writer, paymentCards3DSRegistrationRequestDto.getSource());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Returns a fixed label naming the adapted type; the StringBuilder result is not what gets
        // returned.
        StringBuilder sb = new StringBuilder(59);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PaymentCards3DSRegistrationRequestDto");
        sb.append(')');
        Intrinsics.checkNotNullExpressionValue(sb.toString(), "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(PaymentCards3DSRegistrationRequestDto)";
    }
}
