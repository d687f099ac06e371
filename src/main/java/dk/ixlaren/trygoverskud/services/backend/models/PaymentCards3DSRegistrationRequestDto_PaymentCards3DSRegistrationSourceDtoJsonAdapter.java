/*
 * Reads and writes the nested card-details object (type, cvv, expiry, pan, name_on_card) for
 * Moshi, using one String adapter for all five values. fromJson loops over the object's keys,
 * matches them against a pre-encoded option table, skips unknown keys and rejects explicit nulls
 * at once. Once the object closes, it checks each required field in turn and builds the DTO.
 * toJson writes the five keys in a fixed order. The request adapter reaches this class through
 * Moshi whenever it decodes or encodes the "source" key.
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

public final class PaymentCards3DSRegistrationRequestDto_PaymentCards3DSRegistrationSourceDtoJsonAdapter extends JsonAdapter<PaymentCards3DSRegistrationRequestDto.PaymentCards3DSRegistrationSourceDto> {
    /**
     * Indices 0 to 4 map to type, cvv, expiry, pan and name_on_card in that order, and the switch
     * cases in fromJson depend on these positions.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public PaymentCards3DSRegistrationRequestDto_PaymentCards3DSRegistrationSourceDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("type", "cvv", "expiry", "pan", "name_on_card");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"type\", \"cvv\", \"expir…n\",\n      \"name_on_card\")");
        this.options = of;
        // One String adapter serves every field because all five have the same type and no
        // qualifiers; "type" is only the field label passed to the lookup.
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…emptySet(),\n      \"type\")");
        this.stringAdapter = adapter;
    }

    @Override
    public PaymentCards3DSRegistrationRequestDto.PaymentCards3DSRegistrationSourceDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // The locals are not in declaration order: str2 holds type, str3 cvv, str5 expiry, str4
        // pan and str nameOnCard. The switch, the missing checks and the final constructor call
        // all depend on this mapping.
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        // The loop ends only through the return or a throw in the else branch, once hasNext
        // reports no more keys.
        while (true) {
            if (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // For an unknown key, the name and its value are both skipped so the next
                    // iteration starts at a key.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // An explicit null for any field throws right away, before later keys are
                        // read. A duplicate key overwrites the earlier string, so the last one
                        // wins.
                        str2 = this.stringAdapter.fromJson(reader);
                        if (str2 == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("type", "type", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"type\", \"type\",\n            reader)");
                            throw unexpectedNull;
                        }
                        break;
                    case 1:
                        str3 = this.stringAdapter.fromJson(reader);
                        if (str3 == null) {
                            JsonDataException unexpectedNull2 = Util.unexpectedNull("cvv", "cvv", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(\"cvv\", \"cvv\", reader)");
                            throw unexpectedNull2;
                        }
                        break;
                    case 2:
                        str5 = this.stringAdapter.fromJson(reader);
                        if (str5 == null) {
                            JsonDataException unexpectedNull3 = Util.unexpectedNull("expiry", "expiry", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(\"expiry\",…        \"expiry\", reader)");
                            throw unexpectedNull3;
                        }
                        break;
                    case 3:
                        str4 = this.stringAdapter.fromJson(reader);
                        if (str4 == null) {
                            JsonDataException unexpectedNull4 = Util.unexpectedNull("pan", "pan", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull4, "unexpectedNull(\"pan\", \"pan\", reader)");
                            throw unexpectedNull4;
                        }
                        break;
                    case 4:
                        str = this.stringAdapter.fromJson(reader);
                        if (str == null) {
                            // Error messages give the property name nameOnCard and the JSON key
                            // name_on_card separately; for the other four fields the two names are
                            // the same.
                            JsonDataException unexpectedNull5 = Util.unexpectedNull("nameOnCard", "name_on_card", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull5, "unexpectedNull(\"nameOnCa…  \"name_on_card\", reader)");
                            throw unexpectedNull5;
                        }
                        break;
                }
            } else {
                // After the closing brace, fields are checked in the order type, cvv, expiry, pan,
                // nameOnCard. When several keys are absent, only the first in that order is
                // reported; for example, an object holding only pan fails on type.
                reader.endObject();
                if (str2 == null) {
                    JsonDataException missingProperty = Util.missingProperty("type", "type", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"type\", \"type\", reader)");
                    throw missingProperty;
                } else if (str3 == null) {
                    JsonDataException missingProperty2 = Util.missingProperty("cvv", "cvv", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(\"cvv\", \"cvv\", reader)");
                    throw missingProperty2;
                } else if (str5 == null) {
                    JsonDataException missingProperty3 = Util.missingProperty("expiry", "expiry", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(\"expiry\", \"expiry\", reader)");
                    throw missingProperty3;
                } else if (str4 == null) {
                    JsonDataException missingProperty4 = Util.missingProperty("pan", "pan", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(\"pan\", \"pan\", reader)");
                    throw missingProperty4;
                } else if (str != null) {
                    // Arguments are put back into the constructor's order (type, cvv, expiry, pan,
                    // nameOnCard). Only presence and non-null are checked, so an empty string
                    // passes.
                    return new PaymentCards3DSRegistrationRequestDto.PaymentCards3DSRegistrationSourceDto(str2, str3, str5, str4, str);
                } else {
                    JsonDataException missingProperty5 = Util.missingProperty("nameOnCard", "name_on_card", reader);
                    Intrinsics.checkNotNullExpressionValue(missingProperty5, "missingProperty(\"nameOnC…, \"name_on_card\", reader)");
                    throw missingProperty5;
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, PaymentCards3DSRegistrationRequestDto.PaymentCards3DSRegistrationSourceDto paymentCards3DSRegistrationSourceDto) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws NullPointerException instead of writing JSON null.
        if (paymentCards3DSRegistrationSourceDto != null) {
            writer.beginObject();
            // Keys are written in declaration order, with name_on_card as the JSON name, so the
            // output reads back through fromJson.
            writer.name("type");
            this.stringAdapter.toJson(writer, paymentCards3DSRegistrationSourceDto.getType());
            writer.name("cvv");
            this.stringAdapter.toJson(writer, paymentCards3DSRegistrationSourceDto.getCvv());
            writer.name("expiry");
            this.stringAdapter.toJson(writer, paymentCards3DSRegistrationSourceDto.getExpiry());
            writer.name("pan");
            this.stringAdapter.toJson(writer, paymentCards3DSRegistrationSourceDto.getPan());
            writer.name("name_on_card");
            this.stringAdapter.toJson(writer, paymentCards3DSRegistrationSourceDto.getNameOnCard());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Returns a fixed label naming the nested adapted type.
        StringBuilder sb = new StringBuilder(96);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PaymentCards3DSRegistrationRequestDto.PaymentCards3DSRegistrationSourceDto");
        sb.append(')');
        Intrinsics.checkNotNullExpressionValue(sb.toString(), "StringBuilder(capacity).…builderAction).toString()");
        return "GeneratedJsonAdapter(PaymentCards3DSRegistrationRequestDto.PaymentCards3DSRegistrationSourceDto)";
    }
}
