/*
 * Moshi adapter for LocationsResponseDto, handling the top-level object with the keys "data" and
 * "meta". The list of ApiResult2-wrapped locations goes to an adapter that Moshi resolves for the
 * full generic type, and "meta" goes to the Meta adapter, so all nested parsing is left to those
 * adapters. When reading, keys may come in any order, unknown keys are skipped and both keys must
 * be present and non-null. When writing, "data" comes before "meta".
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import app.backend.ApiResult2;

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

public final class LocationsResponseDtoJsonAdapter extends JsonAdapter<LocationsResponseDto> {
  private final JsonReader.Options options;

  /**
   * Each list element is decoded by whatever adapter the Moshi instance supplies for ApiResult2 of
   * LocationResponseDto.
   */
  private final JsonAdapter<List<ApiResult2<LocationResponseDto>>> listAdapter;

  private final JsonAdapter<LocationsResponseDto.Meta> metaAdapter;

  public LocationsResponseDtoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("data", "meta");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"data\", \"meta\")");
    this.options = options;
    // Types.newParameterizedType keeps the element type that a bare List.class would lose, so
    // Moshi can choose an adapter for the elements.
    JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, Types.newParameterizedType(ApiResult2.class, LocationResponseDto.class)), SetsKt.emptySet(), "data");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…      emptySet(), \"data\")");
    this.listAdapter = adapter;
    JsonAdapter metaAdapter = moshi.adapter(LocationsResponseDto.Meta.class, SetsKt.emptySet(), "meta");
    Intrinsics.checkNotNullExpressionValue(metaAdapter, "moshi.adapter(LocationsR…java, emptySet(), \"meta\")");
    this.metaAdapter = metaAdapter;
  }

  @Override
  public LocationsResponseDto fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    List<ApiResult2<LocationResponseDto>> data = null;
    LocationsResponseDto.Meta meta = null;
    while (reader.hasNext()) {
      int index = reader.selectName(this.options);
      switch (index) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          data = this.listAdapter.fromJson(reader);
          if (data == null) {
            // Errors name the property "data_" and the JSON key "data", so the message shows both
            // spellings.
            JsonDataException exception = Util.unexpectedNull("data_", "data", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"data_\", \"data\", reader)");
            throw exception;
          }
          break;
        case 1:
          // The Meta adapter parses the whole nested object, including its own required-key
          // checks, before control returns here.
          meta = this.metaAdapter.fromJson(reader);
          if (meta == null) {
            JsonDataException exception = Util.unexpectedNull("meta", "meta", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"meta\", \"meta\",\n            reader)");
            throw exception;
          }
          break;
      }
    }

    reader.endObject();
    // The checks run after endObject, once the object has been fully read. data is checked first,
    // so an object without either key reports data as missing.
    if (data == null) {
      JsonDataException exception = Util.missingProperty("data_", "data", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"data_\", \"data\", reader)");
      throw exception;
    } else if (meta == null) {
      JsonDataException exception = Util.missingProperty("meta", "meta", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"meta\", \"meta\", reader)");
      throw exception;
    } else {
      return new LocationsResponseDto(data, meta);
    }
  }

  @Override
  public void toJson(JsonWriter writer, LocationsResponseDto value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Null is rejected; writing a null response needs nullSafe() around this adapter.
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("data");
    // The constructor rejects null, so both getters return non-null values and the nested adapters
    // always get a value to write.
    this.listAdapter.toJson(writer, value_.getData());
    writer.name("meta");
    this.metaAdapter.toJson(writer, value_.getMeta());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 42 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 20 for the
    // type name and 1 for ')'.
    StringBuilder builder = new StringBuilder(42);
    builder.append("GeneratedJsonAdapter(").append("LocationsResponseDto");
    builder.append(')');
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }
}
