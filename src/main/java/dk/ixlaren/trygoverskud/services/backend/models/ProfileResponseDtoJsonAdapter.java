/*
 * Converts a profile JSON object to and from ProfileResponseDto, handing each of its six members
 * to a nested adapter. The nested adapters are obtained from Moshi once, in the constructor, and
 * reused on every call. fromJson walks the object key by key and collects values into locals,
 * building the DTO only after the object is closed, so the order of keys in the input does not
 * matter. Only the id (stored under the JSON key "_id") and consent are required; contact,
 * identifiers, personal and security may be absent, and then reach the constructor as null. toJson
 * writes the same six keys in a fixed order.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class ProfileResponseDtoJsonAdapter extends JsonAdapter<ProfileResponseDto> {
  /**
   * Positions in this list are the case labels used in fromJson, so "_id" is 0 and "security" is
   * 5; reordering names here without renumbering the switch would send values into the wrong
   * fields.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> userIdAdapter;

  private final JsonAdapter<ProfileResponseDto.Consent> consentAdapter;

  private final JsonAdapter<ProfileResponseDto.Contact> contactAdapter;

  private final JsonAdapter<ProfileResponseDto.Identifiers> identifiersAdapter;

  private final JsonAdapter<ProfileResponseDto.Personal> personalAdapter;

  private final JsonAdapter<ProfileResponseDto.Security> securityAdapter;

  public ProfileResponseDtoJsonAdapter(Moshi moshi) {
    this.options = JsonReader.Options.of("_id", "consent", "contact", "identifiers", "personal",
        "security");
    // The last argument is only the property name passed to Moshi with the lookup; the JSON key
    // for this field is "_id", not "userId".
    this.userIdAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "userId");
    this.consentAdapter = moshi.adapter(ProfileResponseDto.Consent.class, SetsKt.emptySet(),
        "consent");
    this.contactAdapter = moshi.adapter(ProfileResponseDto.Contact.class, SetsKt.emptySet(),
        "contact");
    this.identifiersAdapter =
        moshi.adapter(ProfileResponseDto.Identifiers.class, SetsKt.emptySet(), "identifiers");
    this.personalAdapter = moshi.adapter(ProfileResponseDto.Personal.class, SetsKt.emptySet(),
        "personal");
    this.securityAdapter = moshi.adapter(ProfileResponseDto.Security.class, SetsKt.emptySet(),
        "security");
  }

  @Override
  public ProfileResponseDto fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    String userId = null;
    ProfileResponseDto.Consent consent = null;
    ProfileResponseDto.Contact contact = null;
    ProfileResponseDto.Identifiers identifiers = null;
    ProfileResponseDto.Personal personal = null;
    ProfileResponseDto.Security security = null;
    while (reader.hasNext()) {
      // selectName returns -1 for a key that is not in options; both the name and its whole value,
      // nested objects included, are then skipped, so unknown fields are ignored. A repeated key
      // simply overwrites the earlier value.
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0: userId = this.userIdAdapter.fromJson(reader);
          // A present but null "_id" fails here, while an absent one fails after the loop with a
          // missing-property error instead, e.g. {"_id":null} versus {}.
          if (userId == null) {
            throw Util.unexpectedNull("userId", "_id", reader);
          }
          break;
        case 1: consent = this.consentAdapter.fromJson(reader);
          if (consent == null) {
            throw Util.unexpectedNull("consent", "consent", reader);
          }
          break;
        case 2: contact = this.contactAdapter.fromJson(reader);
          break;
        case 3: identifiers = this.identifiersAdapter.fromJson(reader);
          break;
        case 4: personal = this.personalAdapter.fromJson(reader);
          break;
        case 5: security = this.securityAdapter.fromJson(reader);
          break;
        default:
      }
    }
    reader.endObject();
    if (userId == null) {
      throw Util.missingProperty("userId", "_id", reader);
    }
    if (consent == null) {
      throw Util.missingProperty("consent", "consent", reader);
    }
    return new ProfileResponseDto(userId, consent, contact, identifiers, personal, security);
  }

  @Override
  public void toJson(JsonWriter writer, ProfileResponseDto value_) throws IOException {
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("_id");
    this.userIdAdapter.toJson(writer, value_.getUserId());
    writer.name("consent");
    this.consentAdapter.toJson(writer, value_.getConsent());
    writer.name("contact");
    this.contactAdapter.toJson(writer, value_.getContact());
    writer.name("identifiers");
    this.identifiersAdapter.toJson(writer, value_.getIdentifiers());
    writer.name("personal");
    this.personalAdapter.toJson(writer, value_.getPersonal());
    writer.name("security");
    this.securityAdapter.toJson(writer, value_.getSecurity());
    writer.endObject();
  }

  @Override
  public String toString() {
    // Returns "GeneratedJsonAdapter(ProfileResponseDto)"; the 40 only presizes the builder.
    return new StringBuilder(40).append("GeneratedJsonAdapter(").append("ProfileResponseDto")
        .append(')').toString();
  }
}
