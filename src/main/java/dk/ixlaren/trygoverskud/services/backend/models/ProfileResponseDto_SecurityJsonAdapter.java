/*
 * Reads and writes ProfileResponseDto.Security as a JSON object using Moshi. The constructor
 * builds a name table and adapters for a String, a Boolean and a list of strings once. fromJson
 * collects the three keys into locals. Only roles is mandatory: it must be present and not null,
 * while public_token and must_change_password fall back to null. toJson writes all three keys in
 * the same order, emitting whatever the getters return.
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

public final class ProfileResponseDto_SecurityJsonAdapter extends JsonAdapter<ProfileResponseDto.Security> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> nullableStringAdapter;

  private final JsonAdapter<Boolean> nullableBooleanAdapter;

  private final JsonAdapter<List<String>> listOfStringAdapter;

  public ProfileResponseDto_SecurityJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The positions here give the selectName indexes used in fromJson: 0 is public_token, 1 is
    // must_change_password and 2 is roles.
    JsonReader.Options options = JsonReader.Options.of("public_token", "must_change_password", "roles");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"public_token\",\n     …hange_password\", \"roles\")");
    this.options = options;
    JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "publicToken");
    Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl…mptySet(), \"publicToken\")");
    this.nullableStringAdapter = nullableStringAdapter;
    JsonAdapter<Boolean> nullableBooleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "mustChangePassword");
    Intrinsics.checkNotNullExpressionValue(nullableBooleanAdapter, "moshi.adapter(Boolean::c…(), \"mustChangePassword\")");
    this.nullableBooleanAdapter = nullableBooleanAdapter;
    // The parameterized type List<String> makes Moshi supply an adapter for a list of strings
    // rather than for a raw list.
    JsonAdapter<List<String>> listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "roles");
    Intrinsics.checkNotNullExpressionValue(listOfStringAdapter, "moshi.adapter(Types.newP…mptySet(),\n      \"roles\")");
    this.listOfStringAdapter = listOfStringAdapter;
  }

  @Override
  public ProfileResponseDto.Security fromJson(JsonReader reader) throws IOException {
    ProfileResponseDto.Security security;
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String str = null;
    Boolean bool = null;
    List<String> list = null;
    while (reader.hasNext()) {
      int i = reader.selectName(this.options);
      if (i != -1) {
        // The nested index tests route 0 to the token, 1 to the flag and 2 to roles; any other
        // non-negative index just continues the loop.
        if (i != 0) {
          if (i != 1) {
            if (i != 2) {
              continue;
            } 
            list = (List<String>)this.listOfStringAdapter.fromJson(reader);
            // An explicit null list fails immediately; e.g. {"roles": null} throws unexpectedNull,
            // whereas [] is accepted as an empty list.
            if (list == null) {
              JsonDataException jsonDataException = Util.unexpectedNull("roles", "roles", reader);
              Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"roles\",\n…         \"roles\", reader)");
              throw jsonDataException;
            } 
            continue;
          } 
          // The flag stays a boxed Boolean, so a JSON null and a missing key both leave it null
          // instead of false.
          bool = this.nullableBooleanAdapter.fromJson(reader);
          continue;
        } 
        str = this.nullableStringAdapter.fromJson(reader);
        continue;
      } 
      // An unmatched name is still unread after selectName, so the name and its value are both
      // skipped before the next key.
      reader.skipName();
      reader.skipValue();
    } 
    reader.endObject();
    // A missing roles key fails here after the object is closed; e.g. {"public_token": "t"} throws
    // missingProperty for roles.
    if (list == null) {
      JsonDataException jsonDataException = Util.missingProperty("roles", "roles", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"roles\", \"roles\", reader)");
      throw jsonDataException;
    } 
    return security = new ProfileResponseDto.Security(str, bool, list);
  }

  @Override
  public void toJson(JsonWriter writer, ProfileResponseDto.Security value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("public_token");
    this.nullableStringAdapter.toJson(writer, value.getPublicToken());
    writer.name("must_change_password");
    this.nullableBooleanAdapter.toJson(writer, value.getMustChangePassword());
    writer.name("roles");
    this.listOfStringAdapter.toJson(writer, value.getRoles());
    writer.endObject();
  }

  @Override
  public String toString() {
    // Capacity 49 is the exact length: 21 for the prefix, 27 for the type name and 1 for the
    // parenthesis.
    String str = new StringBuilder(49).append("GeneratedJsonAdapter(").append("ProfileResponseDto.Security").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }
}
