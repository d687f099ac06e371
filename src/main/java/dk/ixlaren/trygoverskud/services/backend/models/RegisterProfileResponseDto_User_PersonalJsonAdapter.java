/*
 * Reads and writes RegisterProfileResponseDto.User.Personal as a JSON object with five string
 * keys, using Moshi. A single String adapter, created in the constructor, handles every field in
 * both directions. fromJson collects the values into five locals chosen by table index and builds
 * the object only after endObject. toJson emits the keys in table order. No key is required, so
 * any missing key comes through as null.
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

public final class RegisterProfileResponseDto_User_PersonalJsonAdapter extends JsonAdapter<RegisterProfileResponseDto.User.Personal> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  public RegisterProfileResponseDto_User_PersonalJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The indices follow this order: 0 title, 1 first_name, 2 last_name, 3 gender, 4 dob. The
    // branches in fromJson rely on it, so reordering the keys here needs matching changes there.
    JsonReader.Options of = JsonReader.Options.of("title", "first_name", "last_name", "gender", "dob");
    Intrinsics.checkNotNullExpressionValue(of, "of(\"title\", \"first_name\"…t_name\", \"gender\", \"dob\")");
    this.options = of;
    // The "title" argument only labels the lookup. The same adapter serves all five fields because
    // they share the String type.
    JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
    Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…     emptySet(), \"title\")");
    this.stringAdapter = adapter;
  }

  @Override
  public RegisterProfileResponseDto.User.Personal fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String str = null;

    String str2 = null;

    String str3 = null;

    String str4 = null;

    String str5 = null;
    while (reader.hasNext()) {
      int selectName = reader.selectName(this.options);
      // For an unmatched key (-1), both its name and its value are skipped. A repeated known key
      // keeps its last value.
      if (selectName != -1) {
        if (selectName == 0) {
          str = this.stringAdapter.fromJson(reader);
        } else if (selectName == 1) {
          str2 = this.stringAdapter.fromJson(reader);
        } else if (selectName == 2) {
          str3 = this.stringAdapter.fromJson(reader);
        } else if (selectName == 3) {
          str4 = this.stringAdapter.fromJson(reader);
        } else if (selectName == 4) {
          // The dob key fills the fifth slot, which toJson later reads back through getBirthDate.
          str5 = this.stringAdapter.fromJson(reader);
        }
      } else {
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // The arguments follow table order, and any key absent from the input is passed as null.
    return new RegisterProfileResponseDto.User.Personal(str, str2, str3, str4, str5);
  }

  @Override
  public void toJson(JsonWriter writer, RegisterProfileResponseDto.User.Personal value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("title");
    this.stringAdapter.toJson(writer, value_.getTitle());
    writer.name("first_name");
    this.stringAdapter.toJson(writer, value_.getFirstName());
    writer.name("last_name");
    this.stringAdapter.toJson(writer, value_.getLastName());
    writer.name("gender");
    this.stringAdapter.toJson(writer, value_.getGender());
    writer.name("dob");
    this.stringAdapter.toJson(writer, value_.getBirthDate());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 62 = 21 for "GeneratedJsonAdapter(" + 40 for the type name + 1 for ')'.
    StringBuilder sb = new StringBuilder(62);
    sb.append("GeneratedJsonAdapter(");
    String sb2 = sb.append("RegisterProfileResponseDto.User.Personal").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder(capacity).…builderAction).toString()");
    return sb2;
  }
}
