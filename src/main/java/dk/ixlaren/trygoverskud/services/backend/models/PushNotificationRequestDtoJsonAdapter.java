package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

/**
 * Handles JSON conversion for PushNotificationRequestDto instances
 * This class helps convert between JSON text and PushNotificationRequestDto objects
 */
public final class PushNotificationRequestDtoJsonAdapter extends JsonAdapter<PushNotificationRequestDto> {

    /**
     * List of JSON field names we care about
     * Moshi uses this to quickly find the right fields when parsing
     */
    private final JsonReader.Options options;

    /**
     * Helper that knows how to convert between JSON boolean and Boolean
     * We reuse this adapter for all of our yes/no settings
     */
    private final JsonAdapter<Boolean> booleanAdapter;

    /**
     * Creates a new adapter for converting PushNotificationRequestDto objects
     * @param moshi The main JSON library that knows how to convert built-in types
     */
    public PushNotificationRequestDtoJsonAdapter(Moshi moshi){
        // The Options indices are 0 email_marketing, 1 push_notifications, 2 email_transaction, 3
        // email_payment_card_expiration, 4 push_transaction and 5 push_payment_card_expiration.
        // This differs from the DTO's getter order, and the switch cases depend on it.
        super();

        // Create the list of JSON field names we want to process
        // Moshi pre-processes this list to make field lookup faster
        this.options = JsonReader.Options.of(
                "email_marketing",                 // Should we send marketing emails?
                "push_notifications",              // Should we send push notifications?
                "email_transaction",               // Should we email about transactions?
                "email_payment_card_expiration",   // Should we email about card expiration?
                "push_transaction",                // Should we send push about transactions?
                "push_payment_card_expiration"     // Should we send push about card expiration?
        );

        // Get an adapter that knows how to handle Boolean values
        // This adapter will be used for all the different settings
        this.booleanAdapter = moshi.adapter(
                boolean.class,
                SetsKt.emptySet(),
                "emailMarketing"
        );
    }

    /**
     * Reads JSON and creates a PushNotificationRequestDto
     * @param reader Moshi's JSON reader that's positioned at the beginning of our object
     * @return A new PushNotificationRequestDto filled with values from the JSON
     */
    @Override
    public PushNotificationRequestDto fromJson(JsonReader reader) throws IOException {
        // These will store the values we read from JSON
        Boolean emailMarketing = null;
        // Locals are boxed Boolean so that null can mean "key not seen yet". A primitive false
        // could not be told apart from a missing key.
        Boolean pushNotifications = null;
        Boolean emailTransaction = null;
        Boolean emailPaymentCardExpiration = null;
        Boolean pushTransaction = null;
        Boolean pushPaymentCardExpiration = null;

        // Tell the reader we're starting a JSON object
        reader.beginObject();

        // Keep reading while there are more fields
        while(reader.hasNext()){
            // Ask the reader which field is next
            int selectedName = reader.selectName(this.options);

            // Handle different scenarios based on which field we found
            switch(selectedName){
                // Every flag is required: an explicit JSON null fails here, and a missing key
                // fails after the loop. The single boolean adapter was requested under
                // "emailMarketing" and is reused for all six fields.
                case 0: // Found email_marketing field
                    // Read its value as a Boolean
                    emailMarketing = this.booleanAdapter.fromJson(reader);

                    // Make sure the value isn't null (it's required)
                    if (emailMarketing == null) {
                        throw Util.unexpectedNull("emailMarketing", "email_marketing", reader);
                    }
                    break;

                // Same rule as email_marketing: null is rejected at once.
                case 1: // Found push_notifications field
                    pushNotifications = this.booleanAdapter.fromJson(reader);
                    if(pushNotifications == null){
                        throw Util.unexpectedNull("pushNotifications", "push_notifications", reader);
                    }
                    break;

                // Same rule: the value must be a non-null boolean.
                case 2: // Found email_transaction field
                    emailTransaction = this.booleanAdapter.fromJson(reader);
                    if(emailTransaction == null){
                        throw Util.unexpectedNull("emailTransaction", "email_transaction", reader);
                    }
                    break;

                // Same rule: the value must be a non-null boolean.
                case 3: // Found email_payment_card_expiration field
                    emailPaymentCardExpiration = this.booleanAdapter.fromJson(reader);
                    if(emailPaymentCardExpiration == null){
                        throw Util.unexpectedNull("emailPaymentCardExpiration",
                                "email_payment_card_expiration", reader);
                    }
                    break;

                // Same rule: the value must be a non-null boolean.
                case 4: // Found push_transaction field
                    pushTransaction = this.booleanAdapter.fromJson(reader);
                    if(pushTransaction == null){
                        throw Util.unexpectedNull("pushTransaction", "push_transaction", reader);
                    }
                    break;

                // Same rule: the value must be a non-null boolean.
                case 5: // Found push_payment_card_expiration field
                    pushPaymentCardExpiration = this.booleanAdapter.fromJson(reader);
                    if(pushPaymentCardExpiration == null){
                        throw Util.unexpectedNull("pushPaymentCardExpiration",
                                "push_payment_card_expiration", reader);
                    }
                    break;

                // Unrecognised keys are dropped as a name/value pair, so skipName must precede
                // skipValue.
                case -1: // Field we don't recognize
                    // Skip it (its name and its value)
                    reader.skipName();
                    reader.skipValue();
                    break;

                // selectName returns only -1 or 0..5 here, so this branch does nothing.
                default: // Any other index is ignored
                    break;
            }
        }

        // Tell the reader we're done with this JSON object
        reader.endObject();

        // Make sure all required fields were present in the JSON
        // If any are missing, throw an error
        if(emailMarketing == null){
            // The checks run in Options order, so with several keys missing only the first one in
            // that order is reported. Passing every check makes the unboxing in the constructor
            // call below free of NullPointerException.
            throw Util.missingProperty("emailMarketing", "email_marketing", reader);
        }
        if(pushNotifications == null){
            throw Util.missingProperty("pushNotifications", "push_notifications", reader);
        }
        if(emailTransaction == null){
            throw Util.missingProperty("emailTransaction", "email_transaction", reader);
        }
        if(emailPaymentCardExpiration == null){
            throw Util.missingProperty("emailPaymentCardExpiration",
                    "email_payment_card_expiration", reader);
        }
        if(pushTransaction == null){
            throw Util.missingProperty("pushTransaction", "push_transaction", reader);
        }
        if(pushPaymentCardExpiration == null){
            throw Util.missingProperty("pushPaymentCardExpiration",
                    "push_payment_card_expiration", reader);
        }

        // Create and return a new PushNotificationRequestDto with the values we read
        return new PushNotificationRequestDto(
                emailMarketing,
                pushNotifications,
                emailTransaction,
                emailPaymentCardExpiration,
                pushTransaction,
                pushPaymentCardExpiration
        );
    }

    /**
     * Converts a PushNotificationRequestDto object to JSON
     * @param writer Moshi's JSON writer that we'll use to create the JSON text
     * @param value The PushNotificationRequestDto object to convert to JSON
     */
    @Override
    public void toJson(JsonWriter writer, PushNotificationRequestDto value) throws IOException {
        // Null values have to be written through nullSafe()
        if(value == null){
            // Null is rejected instead of written as JSON null. A nullable value must go through
            // nullSafe().
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        // Start writing a JSON object
        writer.beginObject();

        // Write the email_marketing field
        writer.name("email_marketing");
        // All six keys are always written, in Options order, so output produced here parses back
        // through fromJson without a missing-property error.
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value.getEmailMarketing()));

        // Write the push_notifications field
        writer.name("push_notifications");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value.getPushNotifications()));

        // Write the email_transaction field
        writer.name("email_transaction");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value.getEmailTransaction()));

        // Write the email_payment_card_expiration field
        writer.name("email_payment_card_expiration");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value.getEmailPaymentCardExpiration()));

        // Write the push_transaction field
        writer.name("push_transaction");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value.getPushTransaction()));

        // Write the push_payment_card_expiration field
        writer.name("push_payment_card_expiration");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(value.getPushPaymentCardExpiration()));

        // End the JSON object
        writer.endObject();
    }

    /**
     * Creates a string that describes this adapter (mainly for debugging)
     * @return A string like "GeneratedJsonAdapter(PushNotificationRequestDto)"
     */
    @Override
    public String toString(){
        // 21 characters for "GeneratedJsonAdapter(", 26 for "PushNotificationRequestDto" and 1 for
        // ')' give the exact capacity of 48.
        StringBuilder builder = new StringBuilder(48);
        builder.append("GeneratedJsonAdapter(");
        builder.append("PushNotificationRequestDto");
        builder.append(')');
        String result = builder.toString();
        return result;
    }
}
