/*
 * Converts ProfileUpdateRequestDto to and from a JSON object with the keys contact and personal,
 * passing each part to the Moshi adapter for its nested type. Neither key is required: fromJson
 * leaves a missing part null and constructs the request from whatever it found. toJson writes both
 * keys in order and hands each part to its adapter whether or not it is null.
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

public final class ProfileUpdateRequestDtoJsonAdapter extends JsonAdapter<ProfileUpdateRequestDto> {
  private final JsonReader.Options options;

  private final JsonAdapter<ProfileUpdateRequestDto.ContactDto> contactDtoAdapter;

  private final JsonAdapter<ProfileUpdateRequestDto.PersonalDto> personalDtoAdapter;

  public ProfileUpdateRequestDtoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Name positions give the selectName indexes: 0 is contact and 1 is personal.
    JsonReader.Options options = JsonReader.Options.of("contact", "personal");
    Intrinsics.checkNotNullExpressionValue(options, "of(\"contact\", \"personal\")");
    this.options = options;
    JsonAdapter<ProfileUpdateRequestDto.ContactDto> contactDtoAdapter = moshi.adapter(ProfileUpdateRequestDto.ContactDto.class, SetsKt.emptySet(), "contact");
    Intrinsics.checkNotNullExpressionValue(contactDtoAdapter, "moshi.adapter(ProfileUpd…a, emptySet(), \"contact\")");
    this.contactDtoAdapter = contactDtoAdapter;
    JsonAdapter<ProfileUpdateRequestDto.PersonalDto> personalDtoAdapter = moshi.adapter(ProfileUpdateRequestDto.PersonalDto.class, SetsKt.emptySet(), "personal");
    Intrinsics.checkNotNullExpressionValue(personalDtoAdapter, "moshi.adapter(ProfileUpd…, emptySet(), \"personal\")");
    this.personalDtoAdapter = personalDtoAdapter;
  }

  @Override
  public ProfileUpdateRequestDto fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    ProfileUpdateRequestDto.ContactDto contactDto = null;
    ProfileUpdateRequestDto.PersonalDto personalDto = null;
    // Index 0 reads the contact part and 1 the personal part. A repeated key overwrites the
    // earlier value, so the last one wins.
    while (reader.hasNext()) {
      int i = reader.selectName(this.options);
      if (i != -1) {
        if (i != 0) {
          if (i != 1)
            continue; 
          personalDto = this.personalDtoAdapter.fromJson(reader);
          continue;
        } 
        contactDto = this.contactDtoAdapter.fromJson(reader);
        continue;
      } 
      // An unmatched name is left unread by selectName, so the name and its value are both
      // skipped.
      reader.skipName();
      reader.skipValue();
    } 
    reader.endObject();
    // There are no presence checks, so {} yields a request with both parts null.
    return new ProfileUpdateRequestDto(contactDto, personalDto);
  }

  @Override
  public void toJson(JsonWriter writer, ProfileUpdateRequestDto value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("contact");
    this.contactDtoAdapter.toJson(writer, value.getContact());
    writer.name("personal");
    this.personalDtoAdapter.toJson(writer, value.getPersonal());
    writer.endObject();
  }

  @Override
  public String toString() {
    // Capacity 45 is the exact length: 21 for the prefix, 23 for the type name and 1 for the
    // parenthesis.
    String str = new StringBuilder(45).append("GeneratedJsonAdapter(").append("ProfileUpdateRequestDto").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }
}
