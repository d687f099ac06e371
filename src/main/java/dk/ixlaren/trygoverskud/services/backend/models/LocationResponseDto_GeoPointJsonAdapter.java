/*
 * Converts JSON objects to and from LocationResponseDto.GeoPoint, made of a required list of
 * doubles under "coordinates" and a required string under "type". fromJson reads the two keys
 * through their delegates and skips all other keys. It fails at once on a null value, and it fails
 * after the object closes if a key is missing. toJson writes coordinates first, then type.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import java.util.List;
import java.util.Objects;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class LocationResponseDto_GeoPointJsonAdapter extends JsonAdapter<LocationResponseDto.GeoPoint> {
  private final JsonReader.Options options;

  private final JsonAdapter<List<Double>> listOfDoubleAdapter;

  private final JsonAdapter<String> stringAdapter;

  public LocationResponseDto_GeoPointJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("coordinates", "type");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"coordinates\", \"type\")");
    this.options = options;
    // Types.newParameterizedType gives Moshi the full List<Double> type, so the delegate reads a
    // JSON array and converts each element as a Double.
    JsonAdapter<List<Double>> adapter = moshi.adapter(Types.newParameterizedType(List.class, Double.class), SetsKt.emptySet(), "coordinates");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…mptySet(), \"coordinates\")");
    this.listOfDoubleAdapter = adapter;
    JsonAdapter<String> adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "type");
    Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(String::cl…emptySet(),\n      \"type\")");
    this.stringAdapter = adapter2;
  }

  @Override
  public String toString() {
    // 50 is the exact length of the result: 21 prefix characters, 28 for the type name and 1 for
    // the parenthesis.
    StringBuilder sb = new StringBuilder(50);
    sb.append("GeneratedJsonAdapter(").append("LocationResponseDto.GeoPoint").append(')');
    String str = sb.toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }

  @Override
  public LocationResponseDto.GeoPoint fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    List<Double> list = null;
    String str = null;
    while (reader.hasNext()) {
      int selectName = reader.selectName(options);
      // -1 marks a key outside the table. Skipping both its name and its value leaves the reader
      // on the next key.
      if (selectName == -1) {
        reader.skipName();
        reader.skipValue();
      } else if (selectName == 0) {
        // The list is kept exactly as the delegate returns it, and its length is not checked here,
        // so [] and [12.5, 55.6, 3.0] are accepted alike.
        list = listOfDoubleAdapter.fromJson(reader);
        if (list == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("coordinates", "coordinates", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"coordina…\", \"coordinates\", reader)");
          throw unexpectedNull;
        }
      } else if (selectName == 1) {
        str = stringAdapter.fromJson(reader);
        if (str == null) {
          JsonDataException unexpectedNull2 = Util.unexpectedNull("type", "type", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull2, "unexpectedNull(\"type\", \"type\",\n            reader)");
          throw unexpectedNull2;
        }
      }
    }
    reader.endObject();
    // coordinates is checked before type, so {} reports "coordinates" and {"coordinates": [1.0,
    // 2.0]} reports "type".
    if (list == null) {
      JsonDataException missingProperty = Util.missingProperty("coordinates", "coordinates", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"coordin…tes\",\n            reader)");
      throw missingProperty;
    } else if (str != null) {
      return new LocationResponseDto.GeoPoint(list, str);
    } else {
      JsonDataException missingProperty2 = Util.missingProperty("type", "type", reader);
      Intrinsics.checkNotNullExpressionValue(missingProperty2, "missingProperty(\"type\", \"type\", reader)");
      throw missingProperty2;
    }
  }

  @Override
  public void toJson(JsonWriter writer, LocationResponseDto.GeoPoint geoPoint) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null GeoPoint is refused with NullPointerException. Writing null requires the nullSafe()
    // wrapper.
    Objects.requireNonNull(geoPoint, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("coordinates");
    this.listOfDoubleAdapter.toJson(writer, geoPoint.getCoordinates());
    writer.name("type");
    this.stringAdapter.toJson(writer, geoPoint.getType());
    writer.endObject();
  }
}
