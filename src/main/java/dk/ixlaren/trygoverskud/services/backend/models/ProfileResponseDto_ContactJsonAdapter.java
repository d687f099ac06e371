/*
 * Converts a contact object holding email, tel and a nested address to ProfileResponseDto.Contact
 * and back. Email is required and must not be null; tel and address are optional. The address is
 * handed to whatever adapter Moshi returns for ProfileResponseDto.Address, both when reading and
 * when writing.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class ProfileResponseDto_ContactJsonAdapter extends
    JsonAdapter<ProfileResponseDto.Contact> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> emailAdapter;

  private final JsonAdapter<String> telAdapter;

  private final JsonAdapter<ProfileResponseDto.Address> addressAdapter;

  public ProfileResponseDto_ContactJsonAdapter(Moshi moshi) {
    this.options = JsonReader.Options.of("email", "tel", "address");
    this.emailAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "email");
    this.telAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "tel");
    this.addressAdapter = moshi.adapter(ProfileResponseDto.Address.class,
        SetsKt.emptySet(), "address");
  }

  @Override
  public ProfileResponseDto.Contact fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    String email = null;
    String tel = null;
    ProfileResponseDto.Address address = null;
    while (reader.hasNext()) {
      // Index 0 is email, 1 is tel and 2 is address; a -1 key is skipped together with its value,
      // nested objects included.
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0: email = this.emailAdapter.fromJson(reader);
          // {"email":null} fails here, whereas an object with no email key at all, e.g.
          // {"tel":"123"}, fails after the loop with a missing-property error.
          if (email == null) {
            throw Util.unexpectedNull("email", "email", reader);
          }
          break;
        // There is no null check, so a JSON null for tel or address is stored as null, just like
        // an absent key.
        case 1: tel = this.telAdapter.fromJson(reader);
          break;
        case 2: address = this.addressAdapter.fromJson(reader);
          break;
        default:
      }
    }
    reader.endObject();
    if (email == null) {
      throw Util.missingProperty("email", "email", reader);
    }
    return new ProfileResponseDto.Contact(email, tel, address);
  }

  @Override
  public void toJson(JsonWriter writer,
      ProfileResponseDto.Contact value_) throws IOException {
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("email");
    this.emailAdapter.toJson(writer, value_.getEmail());
    writer.name("tel");
    this.telAdapter.toJson(writer, value_.getTel());
    writer.name("address");
    // The nested address is written by its own adapter inside this object, producing
    // {"email":...,"tel":...,"address":{...}}.
    this.addressAdapter.toJson(writer, value_.getAddress());
    writer.endObject();
  }

  @Override
  public String toString() {
    // Returns "GeneratedJsonAdapter(ProfileResponseDto.Contact)"; 48 is just the builder's
    // starting capacity.
    return new StringBuilder(48).append("GeneratedJsonAdapter(").append("ProfileResponseDto.Contact")
        .append(')').toString();
  }
}
