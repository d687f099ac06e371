/*
 * Converts ProfileUpdateRequestDto.AddressDto to and from a JSON object with six string keys,
 * using one String adapter for every field. fromJson fills one local per key by its index in the
 * name table and skips unknown keys. It then builds the address with null for any key that is
 * absent or null, since no field is required. toJson writes all six keys in a fixed order.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileUpdateRequestDto_AddressDtoJsonAdapter extends JsonAdapter<ProfileUpdateRequestDto.AddressDto> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  public ProfileUpdateRequestDto_AddressDtoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Index order, city 0 through postcode 5, matches both the locals str1 to str6 and the
    // constructor parameter order.
    JsonReader.Options options = JsonReader.Options.of("city", "country", "line1", "line2", "line3", "postcode");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"city\", \"country\", \"l…e2\", \"line3\", \"postcode\")");
    this.options = options;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "city");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…      emptySet(), \"city\")");
    this.stringAdapter = stringAdapter;
  }

  @Override
  public ProfileUpdateRequestDto.AddressDto fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String str1 = null;
    String str2 = null;
    String str3 = null;
    String str4 = null;
    String str5 = null;
    String str6 = null;
    while (reader.hasNext()) {
      // Index -1 breaks out to the skip below; each known index reads its value and continues, and
      // any other index continues without reading.
      switch (reader.selectName(this.options)) {
        case 0:
          str1 = this.stringAdapter.fromJson(reader);
          continue;
        case 1:
          str2 = this.stringAdapter.fromJson(reader);
          continue;
        case 2:
          str3 = this.stringAdapter.fromJson(reader);
          continue;
        case 3:
          str4 = this.stringAdapter.fromJson(reader);
          continue;
        case 4:
          str5 = this.stringAdapter.fromJson(reader);
          continue;
        case 5:
          str6 = this.stringAdapter.fromJson(reader);
          continue;
        case -1:
          break;
        default:
          continue;
      } 
      // Reached only for an unmatched name, which must be skipped together with its value to stay
      // aligned.
      reader.skipName();
      reader.skipValue();
    } 
    reader.endObject();
    // Locals are passed in name-table order, so {"city": "X"} yields an address with city X and
    // the other five fields null.
    return new ProfileUpdateRequestDto.AddressDto(str1, str2, str3, str4, str5, str6);
  }

  @Override
  public void toJson(JsonWriter writer, ProfileUpdateRequestDto.AddressDto value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("city");
    this.stringAdapter.toJson(writer, value.getCity());
    writer.name("country");
    this.stringAdapter.toJson(writer, value.getCountry());
    writer.name("line1");
    this.stringAdapter.toJson(writer, value.getLine1());
    writer.name("line2");
    this.stringAdapter.toJson(writer, value.getLine2());
    writer.name("line3");
    this.stringAdapter.toJson(writer, value.getLine3());
    writer.name("postcode");
    this.stringAdapter.toJson(writer, value.getPostcode());
    writer.endObject();
  }

  @Override
  public String toString() {
    // Capacity 56 is the exact length: 21 for the prefix, 34 for the type name and 1 for the
    // parenthesis.
    String str = new StringBuilder(56).append("GeneratedJsonAdapter(").append("ProfileUpdateRequestDto.AddressDto").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }
}
