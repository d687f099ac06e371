/*
 * Converts ResetPasswordResponseDto to and from a JSON object whose single key "message" must hold
 * a boolean. fromJson scans every key, keeps the value under "message" and skips the rest. It
 * builds the DTO only once the object is closed. A null value throws at once, and a missing key
 * throws after the loop. toJson writes the one key by boxing the primitive field.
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

public final class ResetPasswordResponseDtoJsonAdapter extends JsonAdapter<ResetPasswordResponseDto> {
  private final JsonReader.Options options;

  private final JsonAdapter<Boolean> booleanAdapter;

  public ResetPasswordResponseDtoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options of = JsonReader.Options.of("message");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"message\")");
    this.options = of;
    // Boolean.TYPE requests the adapter for the primitive boolean, which matches the DTO's
    // non-nullable field.
    JsonAdapter<Boolean> adapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "message");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c…tySet(),\n      \"message\")");
    this.booleanAdapter = adapter;
  }

  @Override
  public ResetPasswordResponseDto fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    Boolean bool = null;
    while (reader.hasNext()) {
      int selectName = reader.selectName(this.options);
      if (selectName != -1) {
        // Only index 0 exists. A JSON null read here fails immediately with an error naming
        // "message", so null never reaches the constructor. If "message" repeats, the last value
        // wins.
        if (selectName == 0 && (bool = this.booleanAdapter.fromJson(reader)) == null) {
          JsonDataException unexpectedNull = Util.unexpectedNull("message", "message", reader);
          Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"message\"…       \"message\", reader)");
          throw unexpectedNull;
        }
      } else {
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // Example: {"message":true,"extra":1} skips "extra" and returns message=true. For {}, bool
    // stays null and control falls through to the missing-property error.
    if (bool != null) {
      return new ResetPasswordResponseDto(bool.booleanValue());
    }
    JsonDataException missingProperty = Util.missingProperty("message", "message", reader);
    Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"message\", \"message\", reader)");
    throw missingProperty;
  }

  @Override
  public void toJson(JsonWriter writer, ResetPasswordResponseDto value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("message");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getMessage()));
    writer.endObject();
  }

  @Override
  public String toString() {
    // 46 = 21 for "GeneratedJsonAdapter(" + 24 for "ResetPasswordResponseDto" + 1 for ')'.
    StringBuilder sb = new StringBuilder(46);
    sb.append("GeneratedJsonAdapter(");
    String sb2 = sb.append("ResetPasswordResponseDto").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
    return sb2;
  }
}
