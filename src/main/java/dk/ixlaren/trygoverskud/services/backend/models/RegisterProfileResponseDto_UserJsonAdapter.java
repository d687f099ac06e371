/*
 * Reads and writes the user object of a register-profile response as
 * RegisterProfileResponseDto.User. Five of the six keys hold nested objects, and the constructor
 * requests their adapters from the same Moshi instance. fromJson therefore hands each nested value
 * to whatever adapter Moshi supplies for that type, and toJson does the same in reverse. Only _id
 * and consent are required: a JSON null for either fails as soon as it is read, and a missing one
 * fails once the object is closed. Unknown keys are skipped.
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

public final class RegisterProfileResponseDto_UserJsonAdapter extends JsonAdapter<RegisterProfileResponseDto.User> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<RegisterProfileResponseDto.User.Contact> contactAdapter;
   private final JsonAdapter<RegisterProfileResponseDto.User.Consent> consentAdapter;
   private final JsonAdapter<RegisterProfileResponseDto.User.Identifiers> identifiersAdapter;
   private final JsonAdapter<RegisterProfileResponseDto.User.Personal> personalAdapter;
   private final JsonAdapter<RegisterProfileResponseDto.User.Security> securityAdapter;

   public RegisterProfileResponseDto_UserJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Index order here fixes the case numbers in fromJson: 0 _id, 1 contact, 2 consent, 3
      // identifiers, 4 personal, 5 security.
      JsonReader.Options options = JsonReader.Options.of("_id", "contact", "consent", "identifiers", "personal", "security");
      Intrinsics.checkNotNullExpressionValue(options, "of(\"_id\", \"contact\", \"co\u2026, \"personal\", \"security\")");
      this.options = options;
      // Used only for the _id value.
      JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "userId");
      Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026ptySet(),\n      \"userId\")");
      this.stringAdapter = stringAdapter;
      JsonAdapter contactAdapter = moshi.adapter(RegisterProfileResponseDto.User.Contact.class, SetsKt.emptySet(), "contact");
      Intrinsics.checkNotNullExpressionValue(contactAdapter, "moshi.adapter(RegisterPr\u2026a, emptySet(), \"contact\")");
      this.contactAdapter = contactAdapter;
      JsonAdapter consentAdapter = moshi.adapter(RegisterProfileResponseDto.User.Consent.class, SetsKt.emptySet(), "consent");
      Intrinsics.checkNotNullExpressionValue(consentAdapter, "moshi.adapter(RegisterPr\u2026a, emptySet(), \"consent\")");
      this.consentAdapter = consentAdapter;
      JsonAdapter identifiersAdapter = moshi.adapter(RegisterProfileResponseDto.User.Identifiers.class, SetsKt.emptySet(), "identifiers");
      Intrinsics.checkNotNullExpressionValue(identifiersAdapter, "moshi.adapter(RegisterPr\u2026t(),\n      \"identifiers\")");
      this.identifiersAdapter = identifiersAdapter;
      JsonAdapter personalAdapter = moshi.adapter(RegisterProfileResponseDto.User.Personal.class, SetsKt.emptySet(), "personal");
      Intrinsics.checkNotNullExpressionValue(personalAdapter, "moshi.adapter(RegisterPr\u2026, emptySet(), \"personal\")");
      this.personalAdapter = personalAdapter;
      JsonAdapter securityAdapter = moshi.adapter(RegisterProfileResponseDto.User.Security.class, SetsKt.emptySet(), "security");
      Intrinsics.checkNotNullExpressionValue(securityAdapter, "moshi.adapter(RegisterPr\u2026, emptySet(), \"security\")");
      this.securityAdapter = securityAdapter;
   }

   @Override
   public RegisterProfileResponseDto.User fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Locals start null. After the loop, a null userId or consent can only mean the key never
      // appeared, since an explicit null would already have thrown inside the loop.
      String userId = null;
      RegisterProfileResponseDto.User.Contact contact = null;
      RegisterProfileResponseDto.User.Consent consent = null;
      RegisterProfileResponseDto.User.Identifiers identifiers = null;
      RegisterProfileResponseDto.User.Personal personal = null;
      RegisterProfileResponseDto.User.Security security = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               // Unknown name: skip it together with its value
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               userId = this.stringAdapter.fromJson(reader);
               // Rejects an explicit null for _id right away. The error names both the field
               // userId and the key _id, and is built from the reader's current state.
               if (userId == null) {
                  JsonDataException exception = Util.unexpectedNull("userId", "_id", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"userId\",\u2026_id\",\n            reader)");
                  throw exception;
               }
               break;
            case 1:
               // contact, identifiers, personal and security may be null or absent, and no check
               // follows them.
               contact = this.contactAdapter.fromJson(reader);
               break;
            case 2:
               consent = this.consentAdapter.fromJson(reader);
               if (consent == null) {
                  JsonDataException exception = Util.unexpectedNull("consent", "consent", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"consent\"\u2026       \"consent\", reader)");
                  throw exception;
               }
               break;
            case 3:
               identifiers = this.identifiersAdapter.fromJson(reader);
               break;
            case 4:
               personal = this.personalAdapter.fromJson(reader);
               break;
            case 5:
               // A repeated key overwrites the value read earlier for it.
               security = this.securityAdapter.fromJson(reader);
         }
      }

      // Required checks run only after the whole object is consumed. _id is checked before
      // consent, so an object missing both reports only userId.
      reader.endObject();
      if (userId == null) {
         JsonDataException exception = Util.missingProperty("userId", "_id", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"userId\", \"_id\", reader)");
         throw exception;
      } else if (consent == null) {
         JsonDataException exception = Util.missingProperty("consent", "consent", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"consent\", \"consent\", reader)");
         throw exception;
      } else {
         return new RegisterProfileResponseDto.User(userId, contact, consent, identifiers, personal, security);
      }
   }

   @Override
   public void toJson(JsonWriter writer, RegisterProfileResponseDto.User value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null User is rejected here. The four optional nested values may still be null when
      // passed on below.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      // Writes all six keys in table order, each through the adapter obtained in the constructor.
      writer.name("_id");
      this.stringAdapter.toJson(writer, value_.getUserId());
      writer.name("contact");
      this.contactAdapter.toJson(writer, value_.getContact());
      writer.name("consent");
      this.consentAdapter.toJson(writer, value_.getConsent());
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
      String description = (new StringBuilder(53)).append("GeneratedJsonAdapter(").append("RegisterProfileResponseDto.User").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).\u2026builderAction).toString()");
      return description;
   }
}
