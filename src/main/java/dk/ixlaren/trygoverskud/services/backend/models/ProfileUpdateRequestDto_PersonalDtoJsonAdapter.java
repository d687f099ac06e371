package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.time.LocalDate;

import com.squareup.moshi.internal.Util;

/**
 * Handles JSON conversion for ProfileUpdateRequestDto.PersonalDto instances
 * Uses Moshi (JSON library) to convert between JSON strings and PersonalDto objects
 */
public final class ProfileUpdateRequestDto_PersonalDtoJsonAdapter extends JsonAdapter<ProfileUpdateRequestDto.PersonalDto> {

    /**
     * List of JSON field names we're looking for: dob, first_name, gender, last_name
     * Moshi uses this list to quickly find fields during parsing
     */
    private final JsonReader.Options options;

    /**
     * Tool that knows how to convert between JSON text and LocalDate objects
     * Used for the birthDate field
     */
    private final JsonAdapter<LocalDate> birthDateAdapter;

    /**
     * Tool that knows how to convert between JSON text and String objects
     * Used for firstName and lastName fields
     */
    private final JsonAdapter<String> stringAdapter;

    /**
     * Tool that knows how to convert between JSON text and String objects
     * Used for the gender field which can be null
     */
    private final JsonAdapter<String> genderAdapter;

    /**
     * Creates a new adapter for converting PersonalDto objects
     *
     * @param moshi The main JSON library that knows how to convert different types
     */
    public ProfileUpdateRequestDto_PersonalDtoJsonAdapter(Moshi moshi) {
        // The Options indices are 0 "dob", 1 "first_name", 2 "gender" and 3 "last_name", which is
        // alphabetical and not constructor order. The switch in fromJson depends on this exact
        // order.
        super();

        // Define which JSON field names we're looking for
        this.options = JsonReader.Options.of(
                "dob",          // Date of birth (maps to birthDate)
                "first_name",   // First name (maps to firstName)
                "gender",       // Gender (can be null, maps to gender)
                "last_name"     // Last name (maps to lastName)
        );

        // Get an adapter that knows how to handle LocalDate objects
        this.birthDateAdapter = moshi.adapter(LocalDate.class,
                SetsKt.emptySet(), "birthDate");

        // Get an adapter that knows how to handle String objects
        this.stringAdapter = moshi.adapter(String.class,
                SetsKt.emptySet(), "firstName");

        // Get an adapter that knows how to handle String objects
        this.genderAdapter = moshi.adapter(String.class,
                SetsKt.emptySet(), "gender");
    }

    /**
     * Converts JSON to a PersonalDto object
     * @param reader Moshi's JSON reader that's positioned at the start of a personal object
     * @return A new PersonalDto with values from the JSON or throws error if required fields are missing
     */
    @Override
    public ProfileUpdateRequestDto.PersonalDto fromJson(JsonReader reader) throws IOException {
        // Fields that may or may not be present in the JSON
        LocalDate birthDate = null;

        // Required field - will error if missing
        String firstName = null;

        // Optional field - can be null
        String gender = null;

        // Required field - will error if missing
        String lastName = null;

        // Tell the reader we're starting an object
        reader.beginObject();

        // Keep reading fields until we reach the end
        while (reader.hasNext()) {
            // Figure out which field we're looking at using our Options list
            int selectedName = reader.selectName(options);
            // Indices must stay in step with the Options list above, because each case assigns a
            // different field.
            switch (selectedName) {
                // Date of birth is optional: no null check is made, and an absent or null "dob"
                // leaves birthDate null in the result.
                case 0: // dob field
                    birthDate = birthDateAdapter.fromJson(reader);
                    break; // Go to the next field

                // First and last names share one String adapter, requested under the name
                // "firstName". Each is null-checked here, so an explicit JSON null fails
                // immediately instead of reaching the constructor.
                case 1: // first_name field
                    firstName = stringAdapter.fromJson(reader);
                    if (firstName == null) {
                        // If the JSON sends null for this field, that's an error
                        throw Util.unexpectedNull("firstName", "first_name", reader);
                    }
                    break; // Go to the next field

                // Gender uses its own String adapter and is not checked, so null and absence are
                // both accepted.
                case 2: // gender field
                    gender = genderAdapter.fromJson(reader);
                    break; // Go to the next field

                case 3: // last_name field
                    lastName = stringAdapter.fromJson(reader);
                    if (lastName == null) {
                        // If the JSON sends null for this field, that's an error
                        throw Util.unexpectedNull("lastName", "last_name", reader);
                    }
                    break; // Go to the next field

                // Unknown keys are skipped as a name/value pair, so extra server fields do not
                // break parsing. skipName has to come before skipValue.
                case -1: // A field name we don't recognize
                    reader.skipName(); // Skip this field name
                    reader.skipValue(); // Skip this field value
                    break; // Go to the next field

                // selectName returns only -1 or 0..3 here, so this branch does nothing.
                default:
                    break; // Any other index is ignored
            }
        }

        // Tell the reader we're done with this object
        reader.endObject();

        // Check that we got all the required fields
        // If any are missing, throw an error
        if (firstName == null) {
            // This check runs after endObject, so it reports keys that never appeared. Explicit
            // nulls were already rejected inside the loop. firstName is checked first, so when
            // both names are missing the error names first_name.
            throw Util.missingProperty("firstName", "first_name", reader);
        }
        if (lastName == null) {
            throw Util.missingProperty("lastName", "last_name", reader);
        }

        // Create and return the new PersonalDto object with all our field values
        return new ProfileUpdateRequestDto.PersonalDto(
                birthDate,     // May be null if not in JSON
                firstName,     // Checked to not be null above
                gender,        // May be null if not in JSON
                lastName       // Checked to not be null above
        );
    }

    /**
     * Converts a PersonalDto object to JSON
     * @param writer Moshi's JSON writer
     * @param value The PersonalDto to write as JSON
     */
    @Override
    public void toJson(JsonWriter writer, ProfileUpdateRequestDto.PersonalDto value) throws IOException {
        // Validate that the value isn't null
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        // All four keys are always written, including "dob" and "gender" when their values are
        // null. Output keys follow Options order, not constructor order.
        writer.beginObject();
        writer.name("dob");
        birthDateAdapter.toJson(writer, value.getBirthDate());
        writer.name("first_name");
        stringAdapter.toJson(writer, value.getFirstName());
        writer.name("gender");
        genderAdapter.toJson(writer, value.getGender());
        writer.name("last_name");
        stringAdapter.toJson(writer, value.getLastName());
        writer.endObject();
    }

    /**
     * Returns a string representation of this adapter - useful for debugging
     * @return A string showing what type this adapter handles
     */
    @Override
    public String toString() {
        // 21 characters for "GeneratedJsonAdapter(", 35 for "ProfileUpdateRequestDto.PersonalDto"
        // and 1 for ')' give the exact capacity of 57.
        StringBuilder builder = new StringBuilder(57);
        builder.append("GeneratedJsonAdapter(");
        builder.append("ProfileUpdateRequestDto.PersonalDto");
        builder.append(')');
        String result = builder.toString();
        return result;
    }
}
