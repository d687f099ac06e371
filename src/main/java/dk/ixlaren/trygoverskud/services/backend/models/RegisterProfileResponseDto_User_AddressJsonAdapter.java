/*
 * Maps an address object of six optional string keys to and from
 * RegisterProfileResponseDto.User.Address. A single string adapter serves every field. fromJson
 * fills one local per key and passes all six to the constructor, and toJson writes them back in
 * table order. Nothing is required, so a missing key simply yields null for that field.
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

public final class RegisterProfileResponseDto_User_AddressJsonAdapter extends JsonAdapter<RegisterProfileResponseDto.User.Address> {
   private final JsonReader.Options options;
   /**
    * Requested once with the field name city, but reused for all six fields since they share the
    * String type.
    */
   private final JsonAdapter<String> stringAdapter;

   public RegisterProfileResponseDto_User_AddressJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options options = JsonReader.Options.of("city", "country", "line1", "line2", "line3", "postcode");
      Intrinsics.checkNotNullExpressionValue(options, "of(\"city\", \"country\", \"l\u2026e2\", \"line3\", \"postcode\")");
      this.options = options;
      JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "city");
      Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026      emptySet(), \"city\")");
      this.stringAdapter = stringAdapter;
   }

   @Override
   public RegisterProfileResponseDto.User.Address fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Any key not present leaves its local null. For example, {"city":"X"} yields an Address
      // with city X and the other five values null.
      String city = null;
      String country = null;
      String line1 = null;
      String line2 = null;
      String line3 = null;
      String postcode = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               // Unknown name: skip it together with its value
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
               // Duplicate keys overwrite, so the last value seen for a key is kept.
               postcode = this.stringAdapter.fromJson(reader);
         }
      }

      // Closes the object so the reader is positioned after it for the enclosing adapter.
      reader.endObject();
      // Builds the Address from whatever was read. The string contents are not checked here.
      return new RegisterProfileResponseDto.User.Address(city, country, line1, line2, line3, postcode);
   }

   @Override
   public void toJson(JsonWriter writer, RegisterProfileResponseDto.User.Address value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      // Writes all six keys in the options-table order, each through the shared string adapter.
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
   }

   @Override
   public String toString() {
      String description = (new StringBuilder(61)).append("GeneratedJsonAdapter(").append("RegisterProfileResponseDto.User.Address").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).\u2026builderAction).toString()");
      return description;
   }
}
