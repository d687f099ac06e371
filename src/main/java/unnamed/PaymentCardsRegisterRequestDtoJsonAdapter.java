/*
 * Converts PaymentCardsRegisterRequestDto to and from a JSON object using Moshi's streaming reader
 * and writer. The constructor builds a key table and two String adapters once. fromJson matches
 * each incoming key against that table by index and collects the values into locals. Only after
 * the object closes does it check that every required key appeared, and then it calls the DTO
 * constructor. toJson writes all seven keys in a fixed order from the DTO getters.
 */
package unnamed;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.util.Objects;

import com.squareup.moshi.internal.Util;

public final class PaymentCardsRegisterRequestDtoJsonAdapter extends JsonAdapter<PaymentCardsRegisterRequestDto> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<String> nullableStringAdapter;

    public PaymentCardsRegisterRequestDtoJsonAdapter(Moshi moshi) {
        super();
        // The order of these keys fixes the indices that selectName returns, from 0 for pan to 6
        // for payment_token, so reordering the strings means renumbering the switch cases.
        this.options = JsonReader.Options.of("pan", "cvv", "first_name", "last_name", "expiry", "friendly_name", "payment_token");
        // Both adapters are requested for String with no qualifiers, and the last argument only
        // names the property. The non-null rule comes from the explicit checks in fromJson, not
        // from which adapter is used.
        this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "pan");
        this.nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "paymentToken");
    }

    @Override
    public PaymentCardsRegisterRequestDto fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Each local starts as null, so a null after the loop means that key never appeared; a key
        // seen twice keeps its last value.
        String pan = null;
        String cvv = null;
        String firstName = null;
        String lastName = null;
        String expiry = null;
        String friendlyName = null;
        String paymentToken = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    // Unknown property: skip both its name and its value
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    pan = this.stringAdapter.fromJson(reader);
                    // An explicit JSON null for a required key fails at once with unexpectedNull,
                    // which names the property and the JSON key; for example, "cvv": null reports
                    // cvv and cvv at the reader's current path.
                    if (pan == null) {
                        throw Util.unexpectedNull("pan", "pan", reader);
                    }
                    break;
                case 1:
                    cvv = this.stringAdapter.fromJson(reader);
                    if (cvv == null) {
                        throw Util.unexpectedNull("cvv", "cvv", reader);
                    }
                    break;
                case 2:
                    firstName = this.stringAdapter.fromJson(reader);
                    if (firstName == null) {
                        throw Util.unexpectedNull("firstName", "first_name", reader);
                    }
                    break;
                case 3:
                    lastName = this.stringAdapter.fromJson(reader);
                    if (lastName == null) {
                        throw Util.unexpectedNull("lastName", "last_name", reader);
                    }
                    break;
                case 4:
                    expiry = this.stringAdapter.fromJson(reader);
                    if (expiry == null) {
                        throw Util.unexpectedNull("expiry", "expiry", reader);
                    }
                    break;
                case 5:
                    friendlyName = this.stringAdapter.fromJson(reader);
                    if (friendlyName == null) {
                        throw Util.unexpectedNull("friendlyName", "friendly_name", reader);
                    }
                    break;
                case 6:
                    // payment_token accepts an explicit null and stays null when absent, so both
                    // inputs produce the same DTO.
                    paymentToken = this.nullableStringAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // Absent required keys are checked in this fixed order, so JSON missing both pan and cvv
        // reports only pan.
        if (pan == null) {
            throw Util.missingProperty("pan", "pan", reader);
        }
        if (cvv == null) {
            throw Util.missingProperty("cvv", "cvv", reader);
        }
        if (firstName == null) {
            throw Util.missingProperty("firstName", "first_name", reader);
        }
        if (lastName == null) {
            throw Util.missingProperty("lastName", "last_name", reader);
        }
        if (expiry == null) {
            throw Util.missingProperty("expiry", "expiry", reader);
        }
        if (friendlyName == null) {
            throw Util.missingProperty("friendlyName", "friendly_name", reader);
        }
        return new PaymentCardsRegisterRequestDto(pan, cvv, firstName, lastName, expiry, friendlyName, paymentToken);
    }

    @Override
    public void toJson(JsonWriter writer, PaymentCardsRegisterRequestDto value_) throws IOException {
        // Null values are rejected here; a caller that needs to write null must wrap this adapter
        // with nullSafe(), as the message says.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("pan");
        this.stringAdapter.toJson(writer, value_.getPan());
        writer.name("cvv");
        this.stringAdapter.toJson(writer, value_.getCvv());
        writer.name("first_name");
        this.stringAdapter.toJson(writer, value_.getFirstName());
        writer.name("last_name");
        this.stringAdapter.toJson(writer, value_.getLastName());
        writer.name("expiry");
        this.stringAdapter.toJson(writer, value_.getExpiry());
        writer.name("friendly_name");
        this.stringAdapter.toJson(writer, value_.getFriendlyName());
        // payment_token is always named. When its value is null, the writer's serializeNulls
        // setting decides whether the pair appears in the output.
        writer.name("payment_token");
        this.nullableStringAdapter.toJson(writer, value_.getPaymentToken());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity of 52 is exactly the length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 30 for the class name and 1 for the closing parenthesis.
        return new StringBuilder(52).append("GeneratedJsonAdapter(").append("PaymentCardsRegisterRequestDto").append(')').toString();
    }
}
