/*
 * Writes LoginRequestDto as a JSON object with the two keys "email" and "password", and parses it
 * back. One String adapter serves both keys. fromJson accepts the keys in any order and skips any
 * others. It throws a JsonDataException when either value is null or missing. toJson writes email
 * and then password.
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

public final class LoginRequestDtoJsonAdapter extends JsonAdapter<LoginRequestDto> {
  private final JsonReader.Options options;

  /**
   * Moshi's String adapter; the "email" argument only labels the property in lookup errors.
   */
  private final JsonAdapter<String> stringAdapter;

  public LoginRequestDtoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("email", "password");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"email\", \"password\")");
    this.options = options;
    JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "email");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…mptySet(),\n      \"email\")");
    this.stringAdapter = adapter;
  }

  @Override
  public LoginRequestDto fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String email = null;
    String password = null;
    while (reader.hasNext()) {
      // -1 marks a key outside the table; its name and value are skipped. A repeated key keeps the
      // last value.
      int index = reader.selectName(this.options);
      switch (index) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          email = this.stringAdapter.fromJson(reader);
          // An explicit JSON null fails here. A missing key gets through the loop and is reported
          // after endObject.
          if (email == null) {
            JsonDataException exception = Util.unexpectedNull("email", "email", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"email\", …ail\",\n            reader)");
            throw exception;
          }
          break;
        case 1:
          password = this.stringAdapter.fromJson(reader);
          if (password == null) {
            JsonDataException exception = Util.unexpectedNull("password", "password", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"password…      \"password\", reader)");
            throw exception;
          }
          break;
      }
    }

    reader.endObject();
    // email is tested before password, so {} reports email as missing, and {"email": "a"} reports
    // password.
    if (email == null) {
      JsonDataException exception = Util.missingProperty("email", "email", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"email\", \"email\", reader)");
      throw exception;
    } else if (password == null) {
      JsonDataException exception = Util.missingProperty("password", "password", reader);
      Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"password\", \"password\", reader)");
      throw exception;
    } else {
      return new LoginRequestDto(email, password);
    }
  }

  @Override
  public void toJson(JsonWriter writer, LoginRequestDto value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null request is rejected; the adapter must be wrapped with nullSafe() to write null.
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("email");
    this.stringAdapter.toJson(writer, value_.getEmail());
    writer.name("password");
    this.stringAdapter.toJson(writer, value_.getPassword());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 37 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 15 for
    // "LoginRequestDto" and 1 for ')'.
    StringBuilder builder = new StringBuilder(37);
    builder.append("GeneratedJsonAdapter(").append("LoginRequestDto");
    builder.append(')');
    String result = builder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }
}
