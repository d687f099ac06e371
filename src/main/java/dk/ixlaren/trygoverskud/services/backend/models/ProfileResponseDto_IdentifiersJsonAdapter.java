/*
 * Reads and writes the identifiers object, whose two optional string fields account_number and
 * signup_code become accountNumber and signupCode. Missing or null values become null, unknown
 * keys are skipped, and toJson writes both keys in that order.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

public final class ProfileResponseDto_IdentifiersJsonAdapter extends
    JsonAdapter<ProfileResponseDto.Identifiers> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  public ProfileResponseDto_IdentifiersJsonAdapter(Moshi moshi) {
    this.options = JsonReader.Options.of("account_number", "signup_code");
    // A single string adapter serves both fields; "accountNumber" is only the property name
    // attached to the lookup.
    this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "accountNumber");
  }

  @Override
  public ProfileResponseDto.Identifiers fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    String accountNumber = null;
    String signupCode = null;
    while (reader.hasNext()) {
      // Case 0 is account_number and case 1 is signup_code, matching the options list; -1 skips a
      // key outside it together with its value.
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0: accountNumber = this.stringAdapter.fromJson(reader);
          break;
        case 1: signupCode = this.stringAdapter.fromJson(reader);
          break;
        default:
      }
    }
    reader.endObject();
    // With {} both arguments are null; with {"signup_code":"x","signup_code":"y"} the later value
    // "y" is kept.
    return new ProfileResponseDto.Identifiers(accountNumber, signupCode);
  }

  @Override
  public void toJson(JsonWriter writer,
      ProfileResponseDto.Identifiers value_) throws IOException {
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("account_number");
    this.stringAdapter.toJson(writer, value_.getAccountNumber());
    writer.name("signup_code");
    this.stringAdapter.toJson(writer, value_.getSignupCode());
    writer.endObject();
  }

  @Override
  public String toString() {
    return new StringBuilder(52).append("GeneratedJsonAdapter(").append("ProfileResponseDto.Identifiers")
        .append(')').toString();
  }
}
