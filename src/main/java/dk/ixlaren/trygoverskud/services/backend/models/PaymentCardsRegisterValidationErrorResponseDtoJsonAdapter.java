/*
 * Converts PaymentCardsRegisterValidationErrorResponseDto to and from a JSON object with string
 * keys status, context and domain plus a data array, whose elements go through a List<DataDto>
 * adapter taken from the same Moshi instance. The constructor builds the key table and both
 * delegate adapters once, and fromJson and toJson reuse them on every call. Reading accepts keys
 * in any order and skips unknown ones. It rejects an explicit null as soon as it is read, but
 * rejects an absent key only after the whole object has been consumed. Writing always emits all
 * four keys in a fixed order.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.util.List;
import java.util.Objects;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentCardsRegisterValidationErrorResponseDtoJsonAdapter extends JsonAdapter<PaymentCardsRegisterValidationErrorResponseDto> {
    /**
     * Key table for selectName. Each name's position (status 0, context 1, domain 2, data 3) is
     * the index fromJson branches on, so this order and those branches must change together.
     */
    private final JsonReader.Options options;
    /**
     * A single String adapter serves status, context and domain alike.
     */
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<List<PaymentCardsRegisterValidationErrorResponseDto.DataDto>> dataDtoListAdapter;

    /**
     * Resolves every delegate adapter here, so reading and writing do no adapter lookups of their
     * own.
     */
    public PaymentCardsRegisterValidationErrorResponseDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("status", "context", "domain", "data");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"status\", \"context\", \"domain\",\n      \"data\")");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "status");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026ptySet(),\n      \"status\")");
        this.stringAdapter = adapter;
        // The element type is built with Types.newParameterizedType because a class literal cannot
        // carry the List type argument; the resulting adapter hands each array element to Moshi's
        // adapter for DataDto.
        JsonAdapter<List<PaymentCardsRegisterValidationErrorResponseDto.DataDto>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, PaymentCardsRegisterValidationErrorResponseDto.DataDto.class), SetsKt.emptySet(), "data");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "moshi.adapter(Types.newP\u2026ava), emptySet(), \"data\")");
        this.dataDtoListAdapter = listAdapter;
    }

    /**
     * Collects each field into a local that starts as null, so null after the loop means the key
     * never appeared; a repeated key overwrites the earlier value. Example:
     * {"domain":"d","status":"s","context":"c","data":[]} is read out of order and still yields an
     * object, and the empty data array passes because only a null list is rejected.
     */
    @Override // com.squareup.moshi.JsonAdapter
    public PaymentCardsRegisterValidationErrorResponseDto fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String status = null;
        String context = null;
        String domain = null;
        List<PaymentCardsRegisterValidationErrorResponseDto.DataDto> data = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // -1 means the name matched no option. Both the name and its whole value, however
            // deeply nested, must be skipped so the reader stays positioned at the next key.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                status = this.stringAdapter.fromJson(jsonReader);
                // A JSON null for a present key fails here with a JsonDataException carrying the
                // reader's path, before any later keys are read.
                if (status == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("status", "status", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"status\",\u2026        \"status\", reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 1) {
                context = this.stringAdapter.fromJson(jsonReader);
                if (context == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("context", "context", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"context\"\u2026       \"context\", reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 2) {
                domain = this.stringAdapter.fromJson(jsonReader);
                if (domain == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("domain", "domain", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"domain\",\u2026        \"domain\", reader)");
                    throw unexpectedNull;
                }
            } else if (selectName == 3) {
                data = this.dataDtoListAdapter.fromJson(jsonReader);
                if (data == null) {
                    // The exception names the property as data_ and the JSON key as data.
                    JsonDataException unexpectedNull = Util.unexpectedNull("data_", "data", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"data_\",\n\u2026          \"data\", reader)");
                    throw unexpectedNull;
                }
            }
        }
        // The closing brace is consumed before the missing-key checks. Those checks run in the
        // order status, context, domain, data, so an object lacking both context and data reports
        // only context.
        jsonReader.endObject();
        if (status == null) {
            JsonDataException missingProperty = Util.missingProperty("status", "status", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"status\", \"status\", reader)");
            throw missingProperty;
        } else if (context == null) {
            JsonDataException missingProperty = Util.missingProperty("context", "context", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"context\", \"context\", reader)");
            throw missingProperty;
        } else if (domain == null) {
            JsonDataException missingProperty = Util.missingProperty("domain", "domain", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"domain\", \"domain\", reader)");
            throw missingProperty;
        } else if (data != null) {
            // Reached only when all four locals are non-null.
            return new PaymentCardsRegisterValidationErrorResponseDto(status, context, domain, data);
        } else {
            JsonDataException missingProperty = Util.missingProperty("data_", "data", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"data_\", \"data\", reader)");
            throw missingProperty;
        }
    }

    /**
     * Writes one JSON object with keys in the same order as the options table; the value itself
     * must not be null.
     */
    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, PaymentCardsRegisterValidationErrorResponseDto paymentCardsRegisterValidationErrorResponseDto) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null value fails at once with NullPointerException. To write JSON null instead, wrap
        // the adapter with nullSafe(), as the message says.
        Objects.requireNonNull(paymentCardsRegisterValidationErrorResponseDto, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("status");
        this.stringAdapter.toJson(jsonWriter, paymentCardsRegisterValidationErrorResponseDto.getStatus());
        jsonWriter.name("context");
        this.stringAdapter.toJson(jsonWriter, paymentCardsRegisterValidationErrorResponseDto.getContext());
        jsonWriter.name("domain");
        this.stringAdapter.toJson(jsonWriter, paymentCardsRegisterValidationErrorResponseDto.getDomain());
        jsonWriter.name("data");
        this.dataDtoListAdapter.toJson(jsonWriter, paymentCardsRegisterValidationErrorResponseDto.getData());
        jsonWriter.endObject();
    }

    /**
     * Returns a fixed label naming the adapted type; it does not depend on any instance state.
     */
    @Override
    public String toString() {
        // Capacity 68 equals the final length: 21 characters of prefix, 46 of type name and 1
        // closing parenthesis.
        StringBuilder sb = new StringBuilder(68);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PaymentCardsRegisterValidationErrorResponseDto");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
