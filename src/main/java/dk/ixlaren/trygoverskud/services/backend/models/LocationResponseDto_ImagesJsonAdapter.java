/*
 * Converts JSON objects to and from LocationResponseDto.Images, which holds two required strings,
 * hero and logo. One String adapter serves both keys. fromJson skips unknown keys, rejects an
 * explicit null when it reads it and rejects a missing key after the object closes. toJson writes
 * hero first, then logo.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.util.Objects;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class LocationResponseDto_ImagesJsonAdapter extends JsonAdapter<LocationResponseDto.Images> {
  private final JsonReader.Options options;

  /**
   * Shared by hero and logo. Each result is null-checked separately in fromJson.
   */
  private final JsonAdapter<String> stringAdapter;

  public LocationResponseDto_ImagesJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("hero", "logo");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"hero\", \"logo\")");
    this.options = options;
    JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "hero");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…emptySet(),\n      \"hero\")");
    this.stringAdapter = adapter;
  }

  @Override
  public String toString() {
    // 48 is the exact length of the result: 21 prefix characters, 26 for the type name and 1 for
    // the parenthesis.
    StringBuilder sb = new StringBuilder(48);
    sb.append("GeneratedJsonAdapter(").append("LocationResponseDto.Images").append(')');
    String str = sb.toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }

  @Override
  public LocationResponseDto.Images fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String str = null;
    String str2 = null;
    while (reader.hasNext()) {
      // Index 0 is hero and index 1 is logo, following options. A repeated key overwrites the
      // earlier value, so the last occurrence wins.
      int selectName = reader.selectName(options);
      if (selectName == -1) {
        reader.skipName();
        reader.skipValue();
      } else if (selectName == 0) {
        str = stringAdapter.fromJson(reader);
        // An explicit null fails here with unexpectedNull. This is distinct from the
        // missingProperty error raised after the loop for an absent key.
        if (str == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("hero", "hero", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"hero\", \"hero\",\n            reader)");
          throw unexpectedNull;
        }
      } else if (selectName == 1) {
        str2 = stringAdapter.fromJson(reader);
        if (str2 == null) {
          JsonDataException unexpectedNull2 = Util.unexpectedNull("logo", "logo", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(\"logo\", \"logo\",\n            reader)");
          throw unexpectedNull2;
        }
      }
    }
    reader.endObject();
    // hero is checked before logo. {"logo":"a"} fails on hero, {"hero":"a"} fails on logo, and
    // {"hero":"a","logo":"b"} builds Images("a", "b").
    if (str == null) {
      JsonDataException missingProperty = Util.missingProperty("hero", "hero", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"hero\", \"hero\", reader)");
      throw missingProperty;
    } else if (str2 != null) {
      return new LocationResponseDto.Images(str, str2);
    } else {
      JsonDataException missingProperty2 = Util.missingProperty("logo", "logo", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(\"logo\", \"logo\", reader)");
      throw missingProperty2;
    }
  }

  @Override
  public void toJson(JsonWriter writer, LocationResponseDto.Images images) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null Images is refused with NullPointerException. Null values must go through the
    // nullSafe() wrapper.
    Objects.requireNonNull(images, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("hero");
    this.stringAdapter.toJson(writer, images.getHero());
    writer.name("logo");
    this.stringAdapter.toJson(writer, images.getLogo());
    writer.endObject();
  }
}
