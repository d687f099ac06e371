/*
 * Converts RegisterProfileRequestDto to and from a JSON object with the keys consent, contact,
 * identifiers, personal and security. The constructor builds the key table and looks up one Moshi
 * adapter per nested section, keeping them for every later call. fromJson and toJson pass each
 * section to its adapter. Reading accepts the keys in any order and ignores unknown ones, while
 * writing always emits all five keys in a fixed order.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterProfileRequestDtoJsonAdapter extends JsonAdapter<RegisterProfileRequestDto> {
    private final JsonAdapter<RegisterProfileRequestDto.Consent> consentAdapter;
    private final JsonAdapter<RegisterProfileRequestDto.Contact> contactAdapter;
    private final JsonAdapter<RegisterProfileRequestDto.Identifiers> identifiersAdapter;
    /**
     * Key table for selectName. The position of each name must match its case number in fromJson;
     * reordering the names without changing the switch would put values into the wrong sections.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<RegisterProfileRequestDto.Personal> personalAdapter;
    private final JsonAdapter<RegisterProfileRequestDto.Security> securityAdapter;

    public RegisterProfileRequestDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("consent", "contact", "identifiers", "personal", "security");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"consent\", \"contact\",…, \"personal\", \"security\")");
        this.options = options;
        // Looks up the adapter once instead of on every read or write. The empty set means no
        // qualifier annotations, and the last argument is the field name Moshi attaches to lookup
        // errors.
        JsonAdapter<RegisterProfileRequestDto.Consent> consentAdapter = moshi.adapter(RegisterProfileRequestDto.Consent.class, SetsKt.emptySet(), "consent");
        Intrinsics.checkNotNullExpressionValue(consentAdapter, "moshi.adapter(RegisterPr…a, emptySet(), \"consent\")");
        this.consentAdapter = consentAdapter;
        JsonAdapter<RegisterProfileRequestDto.Contact> contactAdapter = moshi.adapter(RegisterProfileRequestDto.Contact.class, SetsKt.emptySet(), "contact");
        Intrinsics.checkNotNullExpressionValue(contactAdapter, "moshi.adapter(RegisterPr…a, emptySet(), \"contact\")");
        this.contactAdapter = contactAdapter;
        JsonAdapter<RegisterProfileRequestDto.Identifiers> identifiersAdapter = moshi.adapter(RegisterProfileRequestDto.Identifiers.class, SetsKt.emptySet(), "identifiers");
        Intrinsics.checkNotNullExpressionValue(identifiersAdapter, "moshi.adapter(RegisterPr…mptySet(), \"identifiers\")");
        this.identifiersAdapter = identifiersAdapter;
        JsonAdapter<RegisterProfileRequestDto.Personal> personalAdapter = moshi.adapter(RegisterProfileRequestDto.Personal.class, SetsKt.emptySet(), "personal");
        Intrinsics.checkNotNullExpressionValue(personalAdapter, "moshi.adapter(RegisterPr…, emptySet(), \"personal\")");
        this.personalAdapter = personalAdapter;
        JsonAdapter<RegisterProfileRequestDto.Security> securityAdapter = moshi.adapter(RegisterProfileRequestDto.Security.class, SetsKt.emptySet(), "security");
        Intrinsics.checkNotNullExpressionValue(securityAdapter, "moshi.adapter(RegisterPr…, emptySet(), \"security\")");
        this.securityAdapter = securityAdapter;
    }

    @Override
    public RegisterProfileRequestDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Each section starts as null and stays null if its key never appears, which the DTO
        // constructor accepts.
        RegisterProfileRequestDto.Consent consent = null;
        reader.beginObject();
        RegisterProfileRequestDto.Contact contact = null;
        RegisterProfileRequestDto.Identifiers identifiers = null;
        RegisterProfileRequestDto.Personal personal = null;
        RegisterProfileRequestDto.Security security = null;
        // Walks every entry of the object. If a key appears twice, the later value overwrites the
        // earlier one.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // -1 means the name is not in options, so the name and its whole value, however
                // deeply nested, are skipped.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    consent = this.consentAdapter.fromJson(reader);
                    break;
                case 1:
                    contact = this.contactAdapter.fromJson(reader);
                    break;
                case 2:
                    identifiers = this.identifiersAdapter.fromJson(reader);
                    break;
                case 3:
                    personal = this.personalAdapter.fromJson(reader);
                    break;
                case 4:
                    security = this.securityAdapter.fromJson(reader);
                    break;
            }
        }
        // Consumes the closing brace only after all entries are read; a caller reading further
        // from this reader depends on that.
        reader.endObject();
        return new RegisterProfileRequestDto(consent, contact, identifiers, personal, security);
    }

    @Override
    public void toJson(JsonWriter writer, RegisterProfileRequestDto value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Writes all five keys even when a section is null, leaving it to that section's adapter
        // to handle the null.
        if (value_ != null) {
            writer.beginObject();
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
            return;
        }
        // A null root is refused; to write a null request, wrap the adapter with nullSafe() as the
        // message says.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 47 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(",
        // 25 of the class name and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(47);
        sb.append("GeneratedJsonAdapter(");
        sb.append("RegisterProfileRequestDto");
        sb.append(')');
        String description = sb.toString();
        Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).…builderAction).toString()");
        return description;
    }
}
