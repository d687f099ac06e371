/*
 * Maps RegisterProfileResponseDto.User.Security to and from a JSON object holding a string token,
 * a boolean flag and a list of strings. The constructor resolves one Moshi adapter per value type.
 * fromJson sends each recognised key to the matching adapter by its table index, and toJson writes
 * the three keys in table order. All three fields are optional on read: a missing key reaches the
 * constructor as null. The flag is a boxed Boolean, so it too can stay null.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.collections.SetsKt;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterProfileResponseDto_User_SecurityJsonAdapter extends JsonAdapter<RegisterProfileResponseDto.User.Security> {
  private final JsonReader.Options options;

  private final JsonAdapter<List<String>> listOfStringAdapter;

  private final JsonAdapter<Boolean> booleanAdapter;

  private final JsonAdapter<String> stringAdapter;

  public RegisterProfileResponseDto_User_SecurityJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Index 0 is public_token, 1 is must_change_password and 2 is roles; the branches in fromJson
    // depend on this order.
    JsonReader.Options of = JsonReader.Options.of("public_token", "must_change_password", "roles");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"public_token\",\n     …hange_password\", \"roles\")");
    this.options = of;
    JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "publicToken");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…mptySet(), \"publicToken\")");
    this.stringAdapter = adapter;
    // Using the boxed Boolean.class lets the local in fromJson hold null when the key is absent.
    JsonAdapter<Boolean> adapter2 = moshi.adapter(Boolean.class, SetsKt.emptySet(), "mustChangePassword");
    Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(Boolean::c…(), \"mustChangePassword\")");
    this.booleanAdapter = adapter2;
    // Types.newParameterizedType builds the List<String> type, so Moshi returns an adapter for a
    // JSON array of strings.
    JsonAdapter<List<String>> adapter3 = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "roles");
    Intrinsics.checkNotNullExpressionValue(adapter3, "moshi.adapter(Types.newP…mptySet(),\n      \"roles\")");
    this.listOfStringAdapter = adapter3;
  }

  @Override
  public RegisterProfileResponseDto.User.Security fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String str = null;

    Boolean bool = null;
    List<String> list = null;
    while (reader.hasNext()) {
      int selectName = reader.selectName(this.options);
      // A result of -1 means an unknown key; skipping both its name and its value keeps the reader
      // aligned for the next key. A repeated known key overwrites the earlier value.
      if (selectName != -1) {
        if (selectName == 0) {
          str = this.stringAdapter.fromJson(reader);
        } else if (selectName == 1) {
          bool = this.booleanAdapter.fromJson(reader);
        } else if (selectName == 2) {
          list = this.listOfStringAdapter.fromJson(reader);
        }
      } else {
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // Example: {"roles":["a"],"x":1} gives a null token, a null flag and a one-element list, with
    // "x" skipped.
    return new RegisterProfileResponseDto.User.Security(str, bool, list);
  }

  @Override
  public void toJson(JsonWriter writer, RegisterProfileResponseDto.User.Security value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("public_token");
    this.stringAdapter.toJson(writer, value_.getPublicToken());
    writer.name("must_change_password");
    this.booleanAdapter.toJson(writer, value_.getMustChangePassword());
    writer.name("roles");
    this.listOfStringAdapter.toJson(writer, value_.getRoles());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 62 = 21 for "GeneratedJsonAdapter(" + 40 for the type name + 1 for ')'.
    StringBuilder sb = new StringBuilder(62);
    sb.append("GeneratedJsonAdapter(");
    String sb2 = sb.append("RegisterProfileResponseDto.User.Security").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
    return sb2;
  }
}
