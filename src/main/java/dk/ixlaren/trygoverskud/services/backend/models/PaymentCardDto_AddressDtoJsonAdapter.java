/*
 * Reads and writes PaymentCardDto.AddressDto as a JSON object with six optional string keys.
 * fromJson assigns each known key to a local through a switch on its index in the key table and
 * skips unknown keys. Unlike the card adapter, it never checks for null or absence, so any key
 * left out becomes a null field. toJson writes all six keys in a fixed order through one shared
 * string adapter.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentCardDto_AddressDtoJsonAdapter extends JsonAdapter<PaymentCardDto.AddressDto> {

    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public PaymentCardDto_AddressDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Indices 0 to 5 follow this order, line1 through postcode, and match the switch cases in
        // fromJson.
        JsonReader.Options options = JsonReader.Options.of("line1", "line2", "line3", "city", "country", "postcode");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"line1\", \"line2\", \"li…   \"country\", \"postcode\")");
        this.options = options;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "line1");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…     emptySet(), \"line1\")");
        this.stringAdapter = adapter;
    }

    @Override
    public PaymentCardDto.AddressDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String line1 = null;
        String line2 = null;
        String line3 = null;
        String city = null;
        String country = null;
        String postcode = null;
        while (reader.hasNext()) {
            // The cases cover -1 and 0 to 5, every value selectName can return for these options.
            // A key that appears twice keeps its later value.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    line1 = this.stringAdapter.fromJson(reader);
                    break;
                case 1:
                    line2 = this.stringAdapter.fromJson(reader);
                    break;
                case 2:
                    line3 = this.stringAdapter.fromJson(reader);
                    break;
                case 3:
                    city = this.stringAdapter.fromJson(reader);
                    break;
                case 4:
                    country = this.stringAdapter.fromJson(reader);
                    break;
                case 5:
                    // A null value read here is stored as is, since AddressDto allows null in
                    // every field.
                    postcode = this.stringAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // No missing-key checks come first, so {} and an object holding only unknown keys both
        // produce an address with all six fields null.
        return new PaymentCardDto.AddressDto(line1, line2, line3, city, country, postcode);
    }

    @Override
    public void toJson(JsonWriter writer, PaymentCardDto.AddressDto value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("line1");
        // Null fields are handed to the string adapter unchanged; this method does not leave their
        // keys out.
        this.stringAdapter.toJson(writer, value_.getLine1());
        writer.name("line2");
        this.stringAdapter.toJson(writer, value_.getLine2());
        writer.name("line3");
        this.stringAdapter.toJson(writer, value_.getLine3());
        writer.name("city");
        this.stringAdapter.toJson(writer, value_.getCity());
        writer.name("country");
        this.stringAdapter.toJson(writer, value_.getCountry());
        writer.name("postcode");
        this.stringAdapter.toJson(writer, value_.getPostcode());
        writer.endObject();
    }

    public String toString() {
        // Capacity 47 is the exact result length: 21 for the prefix, 25 for
        // PaymentCardDto.AddressDto and 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(47);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PaymentCardDto.AddressDto");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
        return sb2;
    }
}
