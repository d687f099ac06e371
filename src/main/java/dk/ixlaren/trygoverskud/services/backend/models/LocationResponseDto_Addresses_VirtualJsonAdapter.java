/*
 * Converts JSON objects to and from LocationResponseDto.Addresses.Virtual, which holds a single
 * required url string. fromJson skips every key except "url". It rejects a null url as soon as it
 * is read and rejects an object without url once the object closes. toJson writes only the url
 * key.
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

public final class LocationResponseDto_Addresses_VirtualJsonAdapter extends JsonAdapter<LocationResponseDto.Addresses.Virtual> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  public LocationResponseDto_Addresses_VirtualJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("url");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"url\")");
    this.options = options;
    JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "url");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl… emptySet(),\n      \"url\")");
    this.stringAdapter = adapter;
  }

  @Override
  public String toString() {
    // 59 is the exact length of the result: 21 prefix characters, 37 for the type name and 1 for
    // the parenthesis.
    StringBuilder sb = new StringBuilder(59);
    sb.append("GeneratedJsonAdapter(").append("LocationResponseDto.Addresses.Virtual").append(')');
    String str = sb.toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }

  @Override
  public LocationResponseDto.Addresses.Virtual fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String str = null;
    while (reader.hasNext()) {
      int selectName = reader.selectName(options);
      if (selectName == -1) {
        reader.skipName();
        reader.skipValue();
      } else if (selectName == 0) {
        str = stringAdapter.fromJson(reader);
        // unexpectedNull covers {"url": null}. The missingProperty path below covers {} or an
        // object that holds only other keys, so the two cases raise distinct errors.
        if (str == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("url", "url", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"url\", \"url\", reader)");
          throw unexpectedNull;
        }
      }
    }
    reader.endObject();
    // str can be non-null here only if a "url" key was read, because a null read throws inside the
    // loop.
    if (str != null) {
      return new LocationResponseDto.Addresses.Virtual(str);
    }
    JsonDataException missingProperty = Util.missingProperty("url", "url", reader);
    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"url\", \"url\", reader)");
    throw missingProperty;
  }

  @Override
  public void toJson(JsonWriter writer, LocationResponseDto.Addresses.Virtual virtual) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value is refused with NullPointerException. Writing null requires the nullSafe()
    // wrapper named in the message.
    Objects.requireNonNull(virtual, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("url");
    this.stringAdapter.toJson(writer, virtual.getUrl());
    writer.endObject();
  }
}
