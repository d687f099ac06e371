/*
 * Converts JSON objects to and from LocationResponseDto.Addresses.Physical, whose five string
 * properties are all optional. A single String adapter reads and writes every property. fromJson
 * never throws for a missing or null key; it leaves that property null and skips unknown keys.
 * toJson writes the five keys in the same order as the key table.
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

public final class LocationResponseDto_Addresses_PhysicalJsonAdapter extends JsonAdapter<LocationResponseDto.Addresses.Physical> {
  private final JsonReader.Options options;

  /**
   * Shared by all five properties. Its results are stored without a null check, so a JSON null and
   * an absent key both yield null.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  public LocationResponseDto_Addresses_PhysicalJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("city", "line1", "line2", "country", "postcode");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"city\", \"line1\", \"lin…   \"country\", \"postcode\")");
    this.options = options;
    JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "city");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…      emptySet(), \"city\")");
    this.nullableStringAdapter = adapter;
  }

  @Override
  public String toString() {
    // Capacity 60 matches the result: 21 characters of prefix, 38 of type name and 1 closing
    // parenthesis.
    StringBuilder sb = new StringBuilder(60);
    sb.append("GeneratedJsonAdapter(").append("LocationResponseDto.Addresses.Physical").append(')');
    String str = sb.toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }

  @Override
  public LocationResponseDto.Addresses.Physical fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String city = null;
    String line1 = null;
    String line2 = null;
    String country = null;
    String postcode = null;
    while (reader.hasNext()) {
      // Indexes follow the order in options: 0 city, 1 line1, 2 line2, 3 country, 4 postcode. A
      // repeated key overwrites the earlier value, even with null.
      int selectName = reader.selectName(options);
      if (selectName == -1) {
        reader.skipName();
        reader.skipValue();
      } else if (selectName == 0) {
        city = nullableStringAdapter.fromJson(reader);
      } else if (selectName == 1) {
        line1 = nullableStringAdapter.fromJson(reader);
      } else if (selectName == 2) {
        line2 = nullableStringAdapter.fromJson(reader);
      } else if (selectName == 3) {
        country = nullableStringAdapter.fromJson(reader);
      } else if (selectName == 4) {
        postcode = nullableStringAdapter.fromJson(reader);
      }
    }
    reader.endObject();
    // No required-property checks run here, so {} yields a Physical with all five properties null.
    return new LocationResponseDto.Addresses.Physical(city, line1, line2, country, postcode);
  }

  @Override
  public void toJson(JsonWriter writer, LocationResponseDto.Addresses.Physical physical) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(physical, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("city");
    this.nullableStringAdapter.toJson(writer, physical.getCity());
    writer.name("line1");
    this.nullableStringAdapter.toJson(writer, physical.getLine1());
    writer.name("line2");
    this.nullableStringAdapter.toJson(writer, physical.getLine2());
    writer.name("country");
    this.nullableStringAdapter.toJson(writer, physical.getCountry());
    writer.name("postcode");
    this.nullableStringAdapter.toJson(writer, physical.getPostcode());
    writer.endObject();
  }
}
