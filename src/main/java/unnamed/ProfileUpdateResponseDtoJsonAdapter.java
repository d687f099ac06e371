/*
 * Reads and writes ProfileUpdateResponseDto through Moshi, treating the keys "personal", "contact"
 * and "consent" as required. The constructor looks up one Moshi adapter per nested type and builds
 * a JsonReader.Options table for the three keys. fromJson walks the object, hands each matched
 * value to its nested adapter, rejects null results and missing keys, and only then builds the
 * DTO. toJson writes the three keys in a fixed order through the same nested adapters. Unknown
 * keys are skipped on read and are never written.
 */
package unnamed;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileUpdateResponseDtoJsonAdapter extends JsonAdapter<ProfileUpdateResponseDto> {
    /**
     * The key table fromJson uses. Each name's position is the number selectName returns, so the
     * case labels in fromJson must follow the order given to Options.of.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ProfileUpdateResponseDto.PersonalDto> personalAdapter;
    private final JsonAdapter<ProfileUpdateResponseDto.ContactDto> contactAdapter;
    private final JsonAdapter<ProfileUpdateResponseDto.ConsentDto> consentAdapter;

    @Override
    public ProfileUpdateResponseDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // These start as null, so a null left after the object ends means the key never appeared.
        ProfileUpdateResponseDto.PersonalDto personal = null;
        ProfileUpdateResponseDto.ContactDto contact = null;
        ProfileUpdateResponseDto.ConsentDto consent = null;
        reader.beginObject();

        // The outer loop body runs once: when the inner loop ends, every branch below either
        // returns or throws.
        while (true) {
            while (reader.hasNext()) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                switch (reader.selectName(this.options)) {
                    case -1:
                        // Unknown name: skip it and its value.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        personal = this.personalAdapter.fromJson(reader);
                        // A nested adapter returning null is an error here, since the constructor
                        // would reject it anyway; the exception names both the property and the
                        // JSON key.
                        if (personal == null) {
                            JsonDataException exception = Util.unexpectedNull("personal", "personal", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"personal…      \"personal\", reader)");
                            throw exception;
                        }
                        break;
                    case 1:
                        contact = this.contactAdapter.fromJson(reader);
                        if (contact == null) {
                            JsonDataException exception = Util.unexpectedNull("contact", "contact", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"contact\"…       \"contact\", reader)");
                            throw exception;
                        }
                        break;
                    case 2:
                        consent = this.consentAdapter.fromJson(reader);
                        if (consent == null) {
                            JsonDataException exception = Util.unexpectedNull("consent", "consent", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"consent\"…       \"consent\", reader)");
                            throw exception;
                        }
                }
            }

            reader.endObject();
            // Missing keys are checked in the order personal, contact, consent, so when several
            // are absent only the first is reported.
            if (personal == null) {
                JsonDataException exception = Util.missingProperty("personal", "personal", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"personal\", \"personal\", reader)");
                throw exception;
            } else if (contact == null) {
                JsonDataException exception = Util.missingProperty("contact", "contact", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"contact\", \"contact\", reader)");
                throw exception;
            } else if (consent == null) {
                JsonDataException exception = Util.missingProperty("consent", "consent", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"consent\", \"consent\", reader)");
                throw exception;
            } else {
                return new ProfileUpdateResponseDto(personal, contact, consent);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, ProfileUpdateResponseDto value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws instead of writing JSON null, so the adapter must be wrapped for
        // nullable use.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("personal");
            this.personalAdapter.toJson(writer, value_.getPersonal());
            writer.name("contact");
            this.contactAdapter.toJson(writer, value_.getContact());
            writer.name("consent");
            this.consentAdapter.toJson(writer, value_.getConsent());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // The capacity 46 is the exact length: 21 characters for "GeneratedJsonAdapter(", 24 for
        // the type name and 1 for the closing parenthesis.
        String result = new StringBuilder(46).append("GeneratedJsonAdapter(").append("ProfileUpdateResponseDto").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    public ProfileUpdateResponseDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("personal", "contact", "consent");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"personal\", \"contact\", \"consent\")");
        this.options = options;
        // The empty set means no qualifier annotations; the last argument is the property name
        // Moshi uses when reporting a failed lookup.
        JsonAdapter adapter = moshi.adapter(ProfileUpdateResponseDto.PersonalDto.class, SetsKt.emptySet(), "personal");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ProfileUpd…, emptySet(), \"personal\")");
        this.personalAdapter = adapter;
        adapter = moshi.adapter(ProfileUpdateResponseDto.ContactDto.class, SetsKt.emptySet(), "contact");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ProfileUpd…a, emptySet(), \"contact\")");
        this.contactAdapter = adapter;
        adapter = moshi.adapter(ProfileUpdateResponseDto.ConsentDto.class, SetsKt.emptySet(), "consent");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ProfileUpd…a, emptySet(), \"consent\")");
        this.consentAdapter = adapter;
    }
}
