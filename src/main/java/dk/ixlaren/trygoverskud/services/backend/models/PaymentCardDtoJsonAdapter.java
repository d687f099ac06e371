/*
 * Reads and writes PaymentCardDto as a JSON object with eight required keys. The constructor
 * builds the key table and resolves two adapters from Moshi: one for strings, shared by seven
 * fields, and one for the nested address. fromJson fills a local for each key in a switch on the
 * key index and skips unknown keys. After closing the object it checks the locals in declaration
 * order and throws for the first absent one. toJson writes all eight keys in the same fixed order
 * and passes the address to the nested adapter.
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

public final class PaymentCardDtoJsonAdapter extends JsonAdapter<PaymentCardDto> {

    /**
     * Adapter for the nested address object, resolved by Moshi from the AddressDto type. Address
     * JSON is parsed and written here only through this adapter.
     */
    private final JsonAdapter<PaymentCardDto.AddressDto> addressDtoAdapter;

    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public PaymentCardDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Each name's position is its switch case in fromJson, from _id at 0 to address at 7, so
        // names and cases must change together.
        JsonReader.Options options = JsonReader.Options.of("_id", "name_on_card", "last_four", "type", "friendly_name", "expiry_month", "expiry_year", "address");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"_id\", \"name_on_card\"…\"expiry_year\", \"address\")");
        this.options = options;
        // One string adapter is looked up once and reused for all seven string fields.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…, emptySet(),\n      \"id\")");
        this.stringAdapter = adapter;
        JsonAdapter<PaymentCardDto.AddressDto> adapter2 = moshi.adapter(PaymentCardDto.AddressDto.class, SetsKt.emptySet(), "address");
        Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(PaymentCar…a, emptySet(), \"address\")");
        this.addressDtoAdapter = adapter2;
    }

    @Override
    public PaymentCardDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Null in each local marks a key not yet seen. A key that appears twice keeps its later
        // value.
        String id = null;
        String nameOnCard = null;
        String lastFour = null;
        String type = null;
        String friendlyName = null;
        String expiryMonth = null;
        String expiryYear = null;
        PaymentCardDto.AddressDto addressDto = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    // Both the name and the value of an unknown key are consumed, so parsing
                    // continues at the next key.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    id = this.stringAdapter.fromJson(reader);
                    // A key present with a null value fails immediately with unexpectedNull. This
                    // differs from the missingProperty error thrown after the loop for a key that
                    // never appears.
                    if (id == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("id", "_id", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"id\", \"_id\", reader)");
                        throw unexpectedNull;
                    }
                    break;
                case 1:
                    nameOnCard = this.stringAdapter.fromJson(reader);
                    if (nameOnCard == null) {
                        JsonDataException unexpectedNull2 = Util.unexpectedNull("nameOnCard", "name_on_card", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(\"nameOnCa…  \"name_on_card\", reader)");
                        throw unexpectedNull2;
                    }
                    break;
                case 2:
                    lastFour = this.stringAdapter.fromJson(reader);
                    if (lastFour == null) {
                        JsonDataException unexpectedNull3 = Util.unexpectedNull("lastFour", "last_four", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull3, "unexpectedNull(\"lastFour…     \"last_four\", reader)");
                        throw unexpectedNull3;
                    }
                    break;
                case 3:
                    type = this.stringAdapter.fromJson(reader);
                    if (type == null) {
                        JsonDataException unexpectedNull4 = Util.unexpectedNull("type", "type", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull4, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw unexpectedNull4;
                    }
                    break;
                case 4:
                    friendlyName = this.stringAdapter.fromJson(reader);
                    if (friendlyName == null) {
                        JsonDataException unexpectedNull5 = Util.unexpectedNull("friendlyName", "friendly_name", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull5, "unexpectedNull(\"friendly… \"friendly_name\", reader)");
                        throw unexpectedNull5;
                    }
                    break;
                case 5:
                    expiryMonth = this.stringAdapter.fromJson(reader);
                    if (expiryMonth == null) {
                        JsonDataException unexpectedNull6 = Util.unexpectedNull("expiryMonth", "expiry_month", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull6, "unexpectedNull(\"expiryMo…, \"expiry_month\", reader)");
                        throw unexpectedNull6;
                    }
                    break;
                case 6:
                    expiryYear = this.stringAdapter.fromJson(reader);
                    if (expiryYear == null) {
                        JsonDataException unexpectedNull7 = Util.unexpectedNull("expiryYear", "expiry_year", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull7, "unexpectedNull(\"expiryYe…   \"expiry_year\", reader)");
                        throw unexpectedNull7;
                    }
                    break;
                case 7:
                    // The nested adapter consumes the whole address object and leaves the reader
                    // on the next key of the card object. A null result is rejected the same way
                    // as the string fields.
                    addressDto = this.addressDtoAdapter.fromJson(reader);
                    if (addressDto == null) {
                        JsonDataException unexpectedNull8 = Util.unexpectedNull("address", "address", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull8, "unexpectedNull(\"address\"…       \"address\", reader)");
                        throw unexpectedNull8;
                    }
                    break;
                // selectName returns only -1 or an index within options, and all of these have
                // their own cases.
                default:
                    break;
            }
        }
        reader.endObject();
        // Checks follow declaration order and stop at the first gap. For an object holding only
        // _id and type, the error names nameOnCard, not lastFour or address.
        if (id == null) {
            JsonDataException missingProperty = Util.missingProperty("id", "_id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"id\", \"_id\", reader)");
            throw missingProperty;
        }
        if (nameOnCard == null) {
            JsonDataException missingProperty2 = Util.missingProperty("nameOnCard", "name_on_card", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(\"nameOnC…, \"name_on_card\", reader)");
            throw missingProperty2;
        }
        if (lastFour == null) {
            JsonDataException missingProperty3 = Util.missingProperty("lastFour", "last_four", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty3, "missingProperty(\"lastFour\", \"last_four\", reader)");
            throw missingProperty3;
        }
        if (type == null) {
            JsonDataException missingProperty4 = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty4, "missingProperty(\"type\", \"type\", reader)");
            throw missingProperty4;
        }
        if (friendlyName == null) {
            JsonDataException missingProperty5 = Util.missingProperty("friendlyName", "friendly_name", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty5, "missingProperty(\"friendl…ame\",\n            reader)");
            throw missingProperty5;
        }
        if (expiryMonth == null) {
            JsonDataException missingProperty6 = Util.missingProperty("expiryMonth", "expiry_month", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty6, "missingProperty(\"expiryM…nth\",\n            reader)");
            throw missingProperty6;
        }
        if (expiryYear == null) {
            JsonDataException missingProperty7 = Util.missingProperty("expiryYear", "expiry_year", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty7, "missingProperty(\"expiryY…\", \"expiry_year\", reader)");
            throw missingProperty7;
        }
        // Here all seven string locals are known to be non-null, so the DTO constructor's null
        // checks pass. The address is checked last, which is why its failure path comes after the
        // return.
        if (addressDto != null) {
            return new PaymentCardDto(id, nameOnCard, lastFour, type, friendlyName, expiryMonth, expiryYear, addressDto);
        }
        JsonDataException missingProperty8 = Util.missingProperty("address", "address", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty8, "missingProperty(\"address\", \"address\", reader)");
        throw missingProperty8;
    }

    @Override
    public void toJson(JsonWriter writer, PaymentCardDto value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null DTO is refused before beginObject, so nothing is written to the writer for it.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("_id");
        this.stringAdapter.toJson(writer, value_.getId());
        writer.name("name_on_card");
        this.stringAdapter.toJson(writer, value_.getNameOnCard());
        writer.name("last_four");
        this.stringAdapter.toJson(writer, value_.getLastFour());
        writer.name("type");
        this.stringAdapter.toJson(writer, value_.getType());
        writer.name("friendly_name");
        this.stringAdapter.toJson(writer, value_.getFriendlyName());
        writer.name("expiry_month");
        this.stringAdapter.toJson(writer, value_.getExpiryMonth());
        writer.name("expiry_year");
        this.stringAdapter.toJson(writer, value_.getExpiryYear());
        writer.name("address");
        // The nested adapter writes the address as an object with its six keys, inside this card
        // object.
        this.addressDtoAdapter.toJson(writer, value_.getAddress());
        writer.endObject();
    }

    public String toString() {
        // Capacity 36 equals the result length: 21 for the prefix, 14 for PaymentCardDto and 1 for
        // the parenthesis.
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PaymentCardDto");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
