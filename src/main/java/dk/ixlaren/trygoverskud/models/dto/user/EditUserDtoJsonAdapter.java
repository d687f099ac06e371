/*
 * Converts EditUserDto to and from a JSON object with one required string member, "status", using
 * Moshi. The constructor builds the name options and a String adapter once. fromJson matches
 * incoming names against those options, and toJson writes the same single member back. Reading
 * fails with a JsonDataException when "status" is absent or explicitly null, so every decoded
 * object carries a non-null status.
 */
package dk.ixlaren.trygoverskud.models.dto.user;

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

public final class EditUserDtoJsonAdapter extends JsonAdapter<EditUserDto> {
  /**
   * Holds only "status", so selectName returns 0 for that name and -1 for any other.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  public EditUserDtoJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("status");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"status\")");
    this.options = options;
    JsonAdapter<String> adapter = moshi.adapter(String.class,SetsKt.emptySet(),"status");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026ptySet(),\n      \"status\")");
    this.stringAdapter = adapter;
  }

  @Override
  public EditUserDto fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String status = null;
    while(reader.hasNext()) {
      int index = reader.selectName(this.options);
      switch (index) {
        // Unknown members are skipped, both name and value, so extra fields in the payload do not
        // break decoding.
        case -1: 
          reader.skipName();
          reader.skipValue();
          break;
        case 0: 
          // If "status" appears more than once, the last value read is the one kept.
          status = this.stringAdapter.fromJson(reader);
          if (status == null) {
            JsonDataException exception = Util.unexpectedNull("status", "status", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"status\",\u2026        \"status\", reader)");
            throw exception;
          }
          break;
      }
    }

    reader.endObject();
    // A null here means the member never appeared, since an explicit JSON null was already
    // rejected inside the loop.
    if (status == null) {
      JsonDataException exception = Util.missingProperty("status", "status", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"status\", \"status\", reader)");
      throw exception;
    } else {
      return new EditUserDto(status);
    }
  }

  @Override
  public void toJson(JsonWriter writer, EditUserDto dto) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null object is refused here, so callers needing nullable values must wrap this adapter
    // with nullSafe().
    Objects.requireNonNull(dto, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("status");
    this.stringAdapter.toJson(writer, dto.getStatus());
    writer.endObject();
  }

  @Override
  public String toString() {

    StringBuilder builder = new StringBuilder(33);
    String result = builder.append("GeneratedJsonAdapter(").append("EditUserDto").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
    return result;
  }
}
