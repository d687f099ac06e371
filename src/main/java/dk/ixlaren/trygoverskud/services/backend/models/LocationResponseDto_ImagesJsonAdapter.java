package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import ec.p0_2;

import java.util.Objects;

import k8.c_2;

import qc.k_2;

/**
 * Adapter for Images: both hero and logo are required strings, and explicit nulls are rejected.
 */
public final class LocationResponseDto_ImagesJsonAdapter extends JsonAdapter<LocationResponseDto.Images> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  public LocationResponseDto_ImagesJsonAdapter(Moshi moshi) {
    k_2.f(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("hero", "logo");
    k_2.e(options, "of(\"hero\", \"logo\")");
    this.options = options;
    // One String adapter is shared by hero and logo; the "hero" name only labels it.
    JsonAdapter<String> adapter = moshi.adapter(String.class, p0_2.d(), "hero");
    k_2.e(adapter, "moshi.adapter(String::cl…emptySet(),\n      \"hero\")");
    this.stringAdapter = adapter;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(48);
    sb.append("GeneratedJsonAdapter(").append("LocationResponseDto.Images").append(')');
    String str = sb.toString();
    k_2.e(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }

  @Override
  public LocationResponseDto.Images fromJson(JsonReader reader) {
    k_2.f(reader, "reader");
    reader.beginObject();
    String str = null;
    String str2 = null;
    while (reader.hasNext()) {
      int selectName = reader.selectName(options);
      if (selectName == -1) {
        reader.skipName();
        reader.skipValue();
      } else if (selectName == 0) {
        // A null hero fails here while reading, which is a different error from a missing hero
        // reported after endObject.
        str = stringAdapter.fromJson(reader);
        if (str == null) {
          JsonDataException unexpectedNull = c_2.x("hero", "hero", reader);
          k_2.e(unexpectedNull, "unexpectedNull(\"hero\", \"hero\",\n            reader)");
          throw unexpectedNull;
        }
      } else if (selectName == 1) {
        str2 = stringAdapter.fromJson(reader);
        if (str2 == null) {
          JsonDataException unexpectedNull2 = c_2.x("logo", "logo", reader);
          k_2.e(unexpectedNull2, "unexpectedNull(\"logo\", \"logo\",\n            reader)");
          throw unexpectedNull2;
        }
      }
    }
    reader.endObject();
    // hero is checked before logo, so when both are missing only "hero" is reported.
    if (str == null) {
      JsonDataException missingProperty = c_2.o("hero", "hero", reader);
      k_2.e(missingProperty, "missingProperty(\"hero\", \"hero\", reader)");
      throw missingProperty;
    } else if (str2 != null) {
      return new LocationResponseDto.Images(str, str2);
    } else {
      JsonDataException missingProperty2 = c_2.o("logo", "logo", reader);
      k_2.e(missingProperty2, "missingProperty(\"logo\", \"logo\", reader)");
      throw missingProperty2;
    }
  }

  @Override
  public void toJson(JsonWriter writer, LocationResponseDto.Images images) {
    k_2.f(writer, "writer");
    // Only the Images object has to be non-null; its fields are required by the read side.
    Objects.requireNonNull(images, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("hero");
    this.stringAdapter.toJson(writer, images.getHero());
    writer.name("logo");
    this.stringAdapter.toJson(writer, images.getLogo());
    writer.endObject();
  }
}
