/*
 * Converts between JSON objects and ProfileResponseDto.Personal values using Moshi. The
 * constructor builds a name table and two String adapters once; fromJson walks the object key by
 * key, matching each name against that table; toJson writes the five keys back in a fixed order.
 * first_name and last_name are required and must not be null. title, gender and dob may be absent
 * or null and end up as null fields. Both adapters are requested for the same String type and
 * differ only in which null checks the surrounding code applies to their results.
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

public final class ProfileResponseDto_PersonalJsonAdapter extends JsonAdapter<ProfileResponseDto.Personal> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<String> nullableStringAdapter;

  public ProfileResponseDto_PersonalJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The position of each name here is the index selectName returns, so 0 is first_name and 4 is
    // dob; the switch in fromJson relies on this order.
    JsonReader.Options options = JsonReader.Options.of("first_name", "last_name", "title", "gender", "dob");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"first_name\", \"last_n…\"title\", \"gender\", \"dob\")");
    this.options = options;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "firstName");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…Set(),\n      \"firstName\")");
    this.stringAdapter = stringAdapter;
    JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
    Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "moshi.adapter(String::cl…     emptySet(), \"title\")");
    this.nullableStringAdapter = nullableStringAdapter;
  }

  @Override
  public ProfileResponseDto.Personal fromJson(JsonReader reader) throws IOException {
    ProfileResponseDto.Personal personal;
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String str1 = null;
    String str2 = null;
    String str3 = null;
    String str4 = null;
    String str5 = null;
    // Each known key overwrites its local, so a repeated key keeps its last value. The
    // required-field checks run only after the whole object has been read.
    while (reader.hasNext()) {
      int i = reader.selectName(this.options);
      if (i != -1) {
        String str;
        switch (i) {
          // Index 0 breaks out of the switch to the first-name read below, while every other known
          // index continues the loop directly after its own read.
          default:
            continue;
          case 4:
            str5 = this.nullableStringAdapter.fromJson(reader);
            continue;
          case 3:
            str4 = this.nullableStringAdapter.fromJson(reader);
            continue;
          case 2:
            str3 = this.nullableStringAdapter.fromJson(reader);
            continue;
          case 1:
            // A JSON null is rejected at once rather than at the end; e.g. {"last_name": null}
            // throws unexpectedNull for lastName here.
            str2 = this.stringAdapter.fromJson(reader);
            if (str2 == null) {
              JsonDataException jsonDataException = Util.unexpectedNull("lastName", "last_name", reader);
              Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"lastName…     \"last_name\", reader)");
              throw jsonDataException;
            } 
            continue;
          case 0:
            break;
        } 
        str = this.stringAdapter.fromJson(reader);
        if (str == null) {
          JsonDataException jsonDataException = Util.unexpectedNull("firstName", "first_name", reader);
          Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"firstNam…    \"first_name\", reader)");
          throw jsonDataException;
        } 
        str1 = str;
        continue;
      } 
      // selectName leaves an unmatched name unread, so both the name and its value are skipped to
      // keep the reader positioned at the next key.
      reader.skipName();
      reader.skipValue();
    } 
    reader.endObject();
    // An absent required key leaves its local null; e.g. {"first_name": "A"} gets through the loop
    // but throws missingProperty for lastName below.
    if (str1 == null) {
      JsonDataException jsonDataException = Util.missingProperty("firstName", "first_name", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"firstName\", \"first_name\", reader)");
      throw jsonDataException;
    } 
    if (str2 == null) {
      JsonDataException jsonDataException = Util.missingProperty("lastName", "last_name", reader);
      Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"lastName\", \"last_name\", reader)");
      throw jsonDataException;
    } 
    return personal = new ProfileResponseDto.Personal(str1, str2, str3, str4, str5);
  }

  @Override
  public void toJson(JsonWriter writer, ProfileResponseDto.Personal value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value is refused with this message, so a caller that needs to write a null Personal
    // has to wrap the adapter in nullSafe.
    Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("first_name");
    this.stringAdapter.toJson(writer, value.getFirstName());
    writer.name("last_name");
    this.stringAdapter.toJson(writer, value.getLastName());
    writer.name("title");
    this.nullableStringAdapter.toJson(writer, value.getTitle());
    writer.name("gender");
    this.nullableStringAdapter.toJson(writer, value.getGender());
    writer.name("dob");
    this.nullableStringAdapter.toJson(writer, value.getDob());
    writer.endObject();
  }

  @Override
  public String toString() {
    // Capacity 49 matches the result length exactly: 21 for the prefix, 27 for the type name and 1
    // for the closing parenthesis.
    String str = new StringBuilder(49).append("GeneratedJsonAdapter(").append("ProfileResponseDto.Personal").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }
}
