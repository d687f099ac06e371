/*
 * Reads and writes the Address part of a registration request as a JSON object with the keys city,
 * country, line1, line2, line3 and postcode. The constructor fetches one String adapter from
 * Moshi, and it serves all six fields. fromJson collects the values into locals before building
 * the Address in a single constructor call. Keys may come in any order, unknown keys are skipped,
 * and a missing key leaves that part null.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterProfileRequestDto_AddressJsonAdapter extends JsonAdapter<RegisterProfileRequestDto.Address> {
    /**
     * Key table whose positions 0 to 5 must match the case numbers in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public RegisterProfileRequestDto_AddressJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("city", "country", "line1", "line2", "line3", "postcode");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"city\", \"country\", \"l…e2\", \"line3\", \"postcode\")");
        this.options = options;
        // A single adapter is enough because all six fields are strings. "city" is only the field
        // name passed to the lookup, and the adapter is used for every key.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "city");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…      emptySet(), \"city\")");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public RegisterProfileRequestDto.Address fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String city = null;
        String country = null;
        String line1 = null;
        String line2 = null;
        String line3 = null;
        String postcode = null;
        // Reads entries until the object ends. If a key repeats, the later value replaces the
        // earlier one.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // An unknown key is dropped together with its whole value, so extra fields sent by
                // the other side do not break reading.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    city = this.stringAdapter.fromJson(reader);
                    break;
                case 1:
                    country = this.stringAdapter.fromJson(reader);
                    break;
                case 2:
                    line1 = this.stringAdapter.fromJson(reader);
                    break;
                case 3:
                    line2 = this.stringAdapter.fromJson(reader);
                    break;
                case 4:
                    line3 = this.stringAdapter.fromJson(reader);
                    break;
                case 5:
                    postcode = this.stringAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // Address accepts null for every part, so no check for missing keys is needed before
        // building it.
        return new RegisterProfileRequestDto.Address(city, country, line1, line2, line3, postcode);
    }

    @Override
    public void toJson(JsonWriter writer, RegisterProfileRequestDto.Address value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Emits all six keys in a fixed order and hands null parts to stringAdapter unchanged.
        if (value_ != null) {
            writer.beginObject();
            writer.name("city");
            this.stringAdapter.toJson(writer, value_.getCity());
            writer.name("country");
            this.stringAdapter.toJson(writer, value_.getCountry());
            writer.name("line1");
            this.stringAdapter.toJson(writer, value_.getLine1());
            writer.name("line2");
            this.stringAdapter.toJson(writer, value_.getLine2());
            writer.name("line3");
            this.stringAdapter.toJson(writer, value_.getLine3());
            writer.name("postcode");
            this.stringAdapter.toJson(writer, value_.getPostcode());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 55 is the exact length: 21 for "GeneratedJsonAdapter(", 33 for
        // "RegisterProfileRequestDto.Address" and 1 for ')'.
        StringBuilder sb = new StringBuilder(55);
        sb.append("GeneratedJsonAdapter(");
        sb.append("RegisterProfileRequestDto.Address");
        sb.append(')');
        String description = sb.toString();
        Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).…builderAction).toString()");
        return description;
    }
}
