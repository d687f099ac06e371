/*
 * Converts between RegisterProfileResponseDto.User.Identifiers values and JSON objects with the
 * keys "signup_code" and "account_number", using Moshi. The constructor builds the key table and a
 * String adapter once, and both directions reuse them. fromJson matches each incoming key to its
 * table index and reads the value with the shared adapter. toJson writes both keys in the same
 * order. Neither key is required: an absent key leaves its field null.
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

public final class RegisterProfileResponseDto_User_IdentifiersJsonAdapter extends JsonAdapter<RegisterProfileResponseDto.User.Identifiers> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  public RegisterProfileResponseDto_User_IdentifiersJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The key order fixes the indices that selectName returns: 0 is signup_code and 1 is
    // account_number.
    JsonReader.Options of = JsonReader.Options.of("signup_code", "account_number");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"signup_code\", \"account_number\")");
    this.options = of;
    JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "signupCode");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…emptySet(), \"signupCode\")");
    this.stringAdapter = adapter;
  }

  @Override
  public RegisterProfileResponseDto.User.Identifiers fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String str = null;

    String str2 = null;
    while (reader.hasNext()) {
      int selectName = reader.selectName(this.options);
      // A key outside the table yields -1, and both its name and its value are skipped so that
      // unknown fields don't break parsing. If a known key appears twice, the later value
      // overwrites the earlier one.
      if (selectName != -1) {
        if (selectName == 0) {
          str = this.stringAdapter.fromJson(reader);
        } else if (selectName == 1) {
          str2 = this.stringAdapter.fromJson(reader);
        }
      } else {
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // Either argument is still null here if its key was missing from the JSON or held null.
    return new RegisterProfileResponseDto.User.Identifiers(str, str2);
  }

  @Override
  public void toJson(JsonWriter writer, RegisterProfileResponseDto.User.Identifiers value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("signup_code");
    this.stringAdapter.toJson(writer, value_.getSignupCode());
    writer.name("account_number");
    this.stringAdapter.toJson(writer, value_.getAccountNumber());
    writer.endObject();
  }

  @Override
  public String toString() {
    // The capacity of 65 is exactly 21 characters for "GeneratedJsonAdapter(", plus 43 for the
    // type name, plus 1 for the closing parenthesis.
    StringBuilder sb = new StringBuilder(65);
    sb.append("GeneratedJsonAdapter(");
    String sb2 = sb.append("RegisterProfileResponseDto.User.Identifiers").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
    return sb2;
  }
}
