/*
 * Reads and writes ProfileUpdateResponseDto.AddressDto through Moshi, using one shared String
 * adapter for all six fields. fromJson matches keys against a fixed options table, leaves any
 * absent key as null and skips unknown keys. It then builds the address without any required-field
 * check. toJson writes all six keys in a fixed order and maps postalCode to "postcode".
 */
package unnamed;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileUpdateResponseDto_AddressDtoJsonAdapter extends JsonAdapter<ProfileUpdateResponseDto.AddressDto> {
    /**
     * Each entry's position in this list is the index selectName returns, so entries must stay in
     * the same order as case labels 0 to 5 in fromJson.
     */
    private final JsonReader.Options options;
    /**
     * One adapter serves all six fields, for both reading and writing.
     */
    private final JsonAdapter<String> stringAdapter;

    @Override
    public ProfileUpdateResponseDto.AddressDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String line1 = null;
        String line2 = null;
        String line3 = null;
        String city = null;
        String country = null;
        String postalCode = null;
        reader.beginObject();

        // A key that appears twice keeps its last value. No null check follows any read, so
        // whatever the String adapter returns, null included, is stored.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    // Unknown name: skip it and its value.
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
                    postalCode = this.stringAdapter.fromJson(reader);
            }
        }

        reader.endObject();
        // No field is required, so an empty object {} gives an address with all six fields null.
        return new ProfileUpdateResponseDto.AddressDto(line1, line2, line3, city, country, postalCode);
    }

    @Override
    public void toJson(JsonWriter writer, ProfileUpdateResponseDto.AddressDto value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null address throws rather than writing JSON null.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("line1");
            this.stringAdapter.toJson(writer, value_.getLine1());
            writer.name("line2");
            this.stringAdapter.toJson(writer, value_.getLine2());
            writer.name("line3");
            this.stringAdapter.toJson(writer, value_.getLine3());
            writer.name("city");
            this.stringAdapter.toJson(writer, value_.getCity());
            writer.name("country");
            this.stringAdapter.toJson(writer, value_.getCountry());
            // postalCode is written under "postcode", the same key the options table reads, so a
            // written address reads back into equal values.
            writer.name("postcode");
            this.stringAdapter.toJson(writer, value_.getPostalCode());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // 57 is the exact length: 21 for "GeneratedJsonAdapter(", 35 for the qualified type name
        // and 1 for the closing parenthesis.
        String result = new StringBuilder(57).append("GeneratedJsonAdapter(").append("ProfileUpdateResponseDto.AddressDto").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    public ProfileUpdateResponseDto_AddressDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("line1", "line2", "line3", "city", "country", "postcode");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"line1\", \"line2\", \"li…   \"country\", \"postcode\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "line1");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…     emptySet(), \"line1\")");
        this.stringAdapter = adapter;
    }
}
