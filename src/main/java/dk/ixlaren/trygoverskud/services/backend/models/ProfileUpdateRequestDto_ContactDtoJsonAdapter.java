package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

/**
 * Handles JSON conversion for ProfileUpdateRequestDto.ContactDto instances
 *
 * Uses Moshi to convert between JSON strings and ContactDto objects
 */
public final class ProfileUpdateRequestDto_ContactDtoJsonAdapter extends JsonAdapter<ProfileUpdateRequestDto.ContactDto> {

    /**
     * List of JSON field names we're interested in
     * Moshi optimizes parsing by only looking for these specific keys
     */
    private final JsonReader.Options options;

    /**
     * Helper that knows how to convert AddressDto objects to/from JSON
     * We'll use this for the address field
     */
    private final JsonAdapter<ProfileUpdateRequestDto.AddressDto> addressAdapter;

    /**
     * Helper that knows how to convert String objects to/from JSON
     * We'll use this for email and phone number fields
     */
    private final JsonAdapter<String> stringAdapter;

    /**
     * Creates a new adapter for converting ContactDto objects
     * @param moshi The main library for JSON operations
     */
    public ProfileUpdateRequestDto_ContactDtoJsonAdapter(Moshi moshi) {
        // The Options order below fixes the indices that fromJson switches on: 0 is "address", 1
        // is "email", 2 is "tel". Reordering or inserting a name here means renumbering every case
        // to match.
        super();

        // Define which JSON fields we care about
        // Listing them explicitly makes parsing more efficient
        this.options = JsonReader.Options.of(
                "address",     // Home address
                "email",       // Email address
                "tel"          // Phone number
        );

        // Get adapter for AddressDto objects
        // This adapter knows how to convert between JSON and AddressDto
        this.addressAdapter = moshi.adapter(ProfileUpdateRequestDto.AddressDto.class,
                SetsKt.emptySet(), "address");

        // Get adapter for String objects
        // This adapter knows how to convert between JSON and String
        this.stringAdapter = moshi.adapter(String.class,
                SetsKt.emptySet(), "email");
    }

    /**
     * Converts JSON to a ContactDto object
     * @param reader Moshi's JSON reader positioned at start of contact object
     * @return A new filled ContactDto or ends with an exception if address is missing
     */
    @Override
    public ProfileUpdateRequestDto.ContactDto fromJson(JsonReader reader) throws IOException {
        // Required field - we'll make sure it's present
        ProfileUpdateRequestDto.AddressDto address = null;

        // Optional field - can be null
        String email = null;

        // Optional field - can be null
        String phoneNumber = null;

        // Tell the reader we're starting our contact object
        reader.beginObject();

        // Keep reading fields until we reach the end
        while (reader.hasNext()) {
            // Ask the reader which field comes next using our declared options
            int selectedIndex = reader.selectName(options);

            // Process the field based on which option Moshi selected
            switch (selectedIndex) {
                // An explicit JSON null for "address" fails here with unexpectedNull. A key that
                // never appears is caught only after the loop, with missingProperty, so the two
                // cases give different errors.
                case 0: // "address"
                    // Use the address adapter to read this field
                    address = addressAdapter.fromJson(reader);

                    // Check if the address value is missing (null)
                    if (address == null) {
                        // Address is required in JSON, so this is an error
                        throw Util.unexpectedNull("address", "address", reader);
                    }

                    // Go to the next field
                    break;

                // Email may be absent or null. If "email" appears more than once, the last value
                // read wins, and the same holds for every key.
                case 1: // "email"
                    // Use the string adapter to read this field (it's allowed to be null)
                    email = stringAdapter.fromJson(reader);
                    break;

                // "tel" reuses the adapter requested under the name "email", because both fields
                // are plain nullable Strings.
                case 2: // "tel"
                    // Use the string adapter to read this field (it's allowed to be null)
                    phoneNumber = stringAdapter.fromJson(reader);
                    break;

                // selectName returns -1 for a name outside options without consuming it. skipName
                // must run before skipValue, or the reader would still sit on the name and the
                // loop would not advance.
                case -1: // Moshi couldn't match the field name with any of our options
                    // Tell the reader to skip this field name
                    reader.skipName();

                    // Tell the reader to skip this field value
                    reader.skipValue();

                    // Continue with the next field
                    break;

                // selectName only returns -1 or an index into options, so this branch is not
                // reached with the three names declared.
                default:
                    // Any other index is ignored
                    break;
            }
        }

        // Tell the reader we're done with this object
        reader.endObject();

        // The address field is required, so if we didn't see it, that's an error
        if (address == null) {
            // Return an error to indicate address property is missing
            throw Util.missingProperty("address", "address", reader);
        }

        // Create and return a ContactDto with the address, email, and phone
        return new ProfileUpdateRequestDto.ContactDto(address, email, phoneNumber);
    }

    /**
     * Converts a ContactDto object to JSON
     * @param writer Moshi's JSON writer
     * @param value The ContactDto to write as JSON
     */
    @Override
    public void toJson(JsonWriter writer, ProfileUpdateRequestDto.ContactDto value) throws IOException {
        // Null values have to be written through nullSafe()
        if (value == null) {
            // Writing null is rejected rather than emitted as JSON null. Callers who need a
            // nullable ContactDto must go through nullSafe(), which handles null before this
            // method runs.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        // Tell the writer we're starting an object
        writer.beginObject();

        // Write the address property name
        writer.name("address");
        // Use the address adapter to write out the address
        addressAdapter.toJson(writer, value.getAddress());

        // Write the email property name
        writer.name("email");
        // Use the string adapter to write out the email
        stringAdapter.toJson(writer, value.getEmail());

        // Write the phone number property name
        writer.name("tel");
        // Use the string adapter to write out the phone number
        stringAdapter.toJson(writer, value.getPhoneNumber());

        // Tell the writer we're done with this object
        writer.endObject();
    }

    /**
     * Creates a debugging-friendly string representation of this adapter
     * @return A string showing what type this adapter handles
     */
    @Override
    public String toString() {
        // The capacity is the exact output length: "GeneratedJsonAdapter(" is 21 characters, the
        // type name is 34 and ')' is 1, so 21 + 34 + 1 = 56.
        StringBuilder builder = new StringBuilder(56);
        builder.append("GeneratedJsonAdapter(");
        builder.append("ProfileUpdateRequestDto.ContactDto");
        builder.append(')');
        String result = builder.toString();
        return result;
    }
}
