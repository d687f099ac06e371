/*
 * Reads and writes a postal address object with six optional string fields: line1, line2, line3,
 * city, country and postcode. Every key may be absent and unknown keys are skipped, so an empty
 * object {} yields an Address whose six values are all null. toJson emits the six keys in the
 * order listed.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

public final class ProfileResponseDto_AddressJsonAdapter extends
    JsonAdapter<ProfileResponseDto.Address> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  public ProfileResponseDto_AddressJsonAdapter(Moshi moshi) {
    this.options = JsonReader.Options.of("line1", "line2", "line3", "city", "country", "postcode");
    // One string adapter serves all six fields; the "line1" passed here is only the property name
    // given with the lookup, not a limit on which fields use it.
    this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "line1");
  }

  @Override
  public ProfileResponseDto.Address fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    String line1 = null;
    String line2 = null;
    String line3 = null;
    String city = null;
    String country = null;
    String postcode = null;
    while (reader.hasNext()) {
      // Index n of options selects case n, so "postcode" is 5; -1 marks a key outside the list,
      // and both its name and its value are skipped.
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        // There are no null checks: a JSON null or a missing key both leave the field null, and a
        // repeated key keeps its last value.
        case 0: line1 = this.stringAdapter.fromJson(reader);
          break;
        case 1: line2 = this.stringAdapter.fromJson(reader);
          break;
        case 2: line3 = this.stringAdapter.fromJson(reader);
          break;
        case 3: city = this.stringAdapter.fromJson(reader);
          break;
        case 4: country = this.stringAdapter.fromJson(reader);
          break;
        case 5: postcode = this.stringAdapter.fromJson(reader);
          break;
        default:
      }
    }
    reader.endObject();
    return new ProfileResponseDto.Address(line1, line2, line3, city, country, postcode);
  }

  @Override
  public void toJson(JsonWriter writer,
      ProfileResponseDto.Address value_) throws IOException {
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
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
    writer.name("postcode");
    this.stringAdapter.toJson(writer, value_.getPostcode());
    writer.endObject();
  }

  @Override
  public String toString() {
    return new StringBuilder(48).append("GeneratedJsonAdapter(").append("ProfileResponseDto.Address")
        .append(')').toString();
  }
}
