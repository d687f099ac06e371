/*
 * Converts LocationsResponseDto.Meta to and from a JSON object with the integer keys
 * "current_page" and "last_page". One primitive int adapter reads and writes both fields. fromJson
 * collects boxed Integers so it can tell a missing key from a present one, then requires both
 * values and unboxes them. toJson boxes the two ints back for the same adapter.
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

public final class LocationsResponseDto_MetaJsonAdapter extends JsonAdapter<LocationsResponseDto.Meta> {
  /**
   * The key order sets index 0 for current_page and index 1 for last_page.
   */
  private final JsonReader.Options options;

  /**
   * Integer.TYPE selects Moshi's primitive int adapter, shared by both keys.
   */
  private final JsonAdapter<Integer> intAdapter;

  public LocationsResponseDto_MetaJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("current_page",
        "last_page");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"current_page\", \"last_page\")");
    this.options = options;
    JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "currentPage");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class\u2026t(),\n      \"currentPage\")");
    this.intAdapter = adapter;
  }

  @Override
  public LocationsResponseDto.Meta fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Boxed so that null means the key has not been seen; a primitive default of 0 could not be
    // told apart from a real page 0.
    Integer currentPage = null;
    Integer lastPage = null;
    while (reader.hasNext()) {
      // Unknown keys are skipped, and a repeated current_page or last_page keeps the last value
      // read.
      int index = reader.selectName(this.options);
      switch (index) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          currentPage = this.intAdapter.fromJson(reader);
          // An explicit JSON null fails here with both the property name and the key; a missing
          // key is reported after the loop.
          if (currentPage == null) {
            JsonDataException exception = Util.unexpectedNull("currentPage", "current_page", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"currentP…  \"current_page\", reader)");
            throw exception;
          }
          break;
        case 1:
          lastPage = this.intAdapter.fromJson(reader);
          if (lastPage == null) {
            JsonDataException exception = Util.unexpectedNull("lastPage", "last_page", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"lastPage…     \"last_page\", reader)");
            throw exception;
          }
          break;
      }
    }

    reader.endObject();
    // The checks are nested: current_page is checked and unboxed first, so {"last_page": 3} fails
    // on current_page and {"current_page": 1} fails on last_page.
    if (currentPage == null) {
      JsonDataException exception = Util.missingProperty("currentPage", "current_page", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"current\u2026age\",\n            reader)");
      throw exception;
    } else {
      int intValue = currentPage.intValue();
      if (lastPage == null) {
        JsonDataException exception = Util.missingProperty("lastPage", "last_page", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"lastPage\", \"last_page\", reader)");
        throw exception;
      } else {
        int lastPageValue = lastPage.intValue();
        // Example: {"current_page": 2, "last_page": 5} yields Meta(2, 5). The values are taken as
        // they are, with no check that current is at most last.
        return new LocationsResponseDto.Meta(intValue, lastPageValue);
      }
    }
  }

  @Override
  public void toJson(JsonWriter writer, LocationsResponseDto.Meta value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null Meta is rejected; nullSafe() is needed to write null.
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("current_page");
    // The int from the getter is autoboxed to Integer for the adapter.
    this.intAdapter.toJson(writer, value_.getCurrentPage());
    writer.name("last_page");
    this.intAdapter.toJson(writer, value_.getLastPage());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 47 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 25 for the
    // type name and 1 for ')'.
    StringBuilder builder = new StringBuilder(47);
    builder.append("GeneratedJsonAdapter(").append("LocationsResponseDto.Meta");
    builder.append(')');
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }
}
