/*
 * Converts the consent section of a profile registration request between a JSON object and
 * RegisterProfileRequestDto.Consent using Moshi. The constructor builds a table of eight
 * snake_case keys and gets one Boolean adapter and one String adapter from the given Moshi.
 * fromJson and toJson pass every value through those two adapters. Reading is strict: all eight
 * keys must be present and non-null, and any other key is skipped. Writing emits all eight keys in
 * the same fixed order as the table.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.Objects;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterProfileRequestDto_ConsentJsonAdapter extends JsonAdapter<RegisterProfileRequestDto.Consent> {
    /**
     * Key table for selectName. Its order sets the case numbers in fromJson, so index 0 is
     * email_marketing and index 3 is single_id_terms_version. Reordering the array without
     * renumbering the cases would send values to the wrong properties.
     */
    private final JsonReader.Options options;

    /**
     * Shared by all seven boolean properties, for both reading and writing.
     */
    private final JsonAdapter<Boolean> booleanAdapter;

    /**
     * Used only for single_id_terms_version, the one text-valued key.
     */
    private final JsonAdapter<String> stringAdapter;

    /**
     * Resolves the key table and adapters once, so each fromJson or toJson call reuses them
     * instead of asking Moshi again. A null moshi is rejected before any lookup.
     */
    public RegisterProfileRequestDto_ConsentJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of(new String[] { "email_marketing", "push_notifications", "accepted_single_id_terms", "single_id_terms_version", "push_transaction", "email_transaction", "email_payment_card_expiration", "push_payment_card_expiration" });
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"email_marketing\",\n  …payment_card_expiration\")");
        this.options = readerOptions;
        // Only one Boolean adapter is requested, under the first boolean property's name, and it
        // is reused for the other six.
        JsonAdapter booleanJsonAdapter = moshi.adapter(boolean.class, SetsKt.emptySet(), "emailMarketing");
        Intrinsics.checkNotNullExpressionValue(booleanJsonAdapter, "moshi.adapter(Boolean::c…,\n      \"emailMarketing\")");
        this.booleanAdapter = (JsonAdapter<Boolean>)booleanJsonAdapter;
        JsonAdapter stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "singleIdTermsVersion");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…  \"singleIdTermsVersion\")");
        this.stringAdapter = (JsonAdapter<String>)stringJsonAdapter;
    }

    /**
     * Reads one JSON object into a Consent. While scanning, each field is held in a nullable box
     * so that a key not yet seen can be told apart from false. After endObject every box is
     * checked and unboxed. A key that appears twice keeps its last value, since each case simply
     * overwrites. Example: {"email_marketing":true} with the other keys absent gets through the
     * loop, then fails at the push_notifications check with a missing-property error.
     */
    @Override
    public RegisterProfileRequestDto.Consent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Boolean emailMarketing = null;
        reader.beginObject();
        Boolean pushNotifications = null, acceptedSingleIdTerms = null, pushTransaction = null, emailTransaction = null, emailPaymentCardExpiration = null, pushPaymentCardExpiration = null;
        String singleIdTermsVersion = null;
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table.
            switch (reader.selectName(this.options)) {
                // An unknown key is consumed together with its value, including any nested object
                // or array, so the reader stays lined up on the next key.
                case -1 :
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0 :
                    emailMarketing = this.booleanAdapter.fromJson(reader);
                    // A JSON null for a required key fails at once with an unexpected-null error.
                    // The error names both the property and the JSON key, so this case is reported
                    // here rather than by the missing-property checks below.
                    if (emailMarketing == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("emailMarketing", "email_marketing", reader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"emailMar…email_marketing\", reader)");
                        throw jsonDataException;
                    }
                    continue;
                case 1 :
                    pushNotifications = this.booleanAdapter.fromJson(reader);
                    if (pushNotifications == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("pushNotifications", "push_notifications", reader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"pushNoti…h_notifications\", reader)");
                        throw jsonDataException;
                    }
                    continue;
                case 2 :
                    acceptedSingleIdTerms = this.booleanAdapter.fromJson(reader);
                    if (acceptedSingleIdTerms == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("acceptedSingleIdTerms", "accepted_single_id_terms", reader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"accepted…single_id_terms\", reader)");
                        throw jsonDataException;
                    }
                    continue;
                case 3 :
                    // Index 3 is the only key read through the String adapter. Its null check
                    // matches the boolean cases.
                    singleIdTermsVersion = this.stringAdapter.fromJson(reader);
                    if (singleIdTermsVersion == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("singleIdTermsVersion", "single_id_terms_version", reader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"singleId…d_terms_version\", reader)");
                        throw jsonDataException;
                    }
                    continue;
                case 4 :
                    pushTransaction = this.booleanAdapter.fromJson(reader);
                    if (pushTransaction == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("pushTransaction", "push_transaction", reader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"pushTran…ush_transaction\", reader)");
                        throw jsonDataException;
                    }
                    continue;
                case 5 :
                    emailTransaction = this.booleanAdapter.fromJson(reader);
                    if (emailTransaction == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("emailTransaction", "email_transaction", reader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"emailTra…ail_transaction\", reader)");
                        throw jsonDataException;
                    }
                    continue;
                case 6 :
                    emailPaymentCardExpiration = this.booleanAdapter.fromJson(reader);
                    if (emailPaymentCardExpiration == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("emailPaymentCardExpiration", "email_payment_card_expiration", reader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"emailPay…ion\",\n            reader)");
                        throw jsonDataException;
                    }
                    continue;
                case 7 :
                    pushPaymentCardExpiration = this.booleanAdapter.fromJson(reader);
                    if (pushPaymentCardExpiration == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("pushPaymentCardExpiration", "push_payment_card_expiration", reader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"pushPaym…ion\",\n            reader)");
                        throw jsonDataException;
                    }
                    continue;
            }
        }
        // A key can only be judged missing once the whole object has been consumed, so the
        // presence checks come after endObject.
        reader.endObject();
        // Presence checks run in table order. When several keys are missing, the error reports the
        // first of them: email_marketing before push_notifications, and so on.
        if (emailMarketing == null) {
            JsonDataException jsonDataException = Util.missingProperty("emailMarketing", "email_marketing", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"emailMa…email_marketing\", reader)");
            throw jsonDataException;
        }
        boolean emailMarketingValue = emailMarketing.booleanValue();
        if (pushNotifications == null) {
            JsonDataException jsonDataException = Util.missingProperty("pushNotifications", "push_notifications", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"pushNot…h_notifications\", reader)");
            throw jsonDataException;
        }
        boolean pushNotificationsValue = pushNotifications.booleanValue();
        if (acceptedSingleIdTerms == null) {
            JsonDataException jsonDataException = Util.missingProperty("acceptedSingleIdTerms", "accepted_single_id_terms", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"accepte…single_id_terms\", reader)");
            throw jsonDataException;
        }
        boolean acceptedSingleIdTermsValue = acceptedSingleIdTerms.booleanValue();
        // No unboxing follows this check, because the version goes to the constructor as the
        // String itself.
        if (singleIdTermsVersion == null) {
            JsonDataException jsonDataException = Util.missingProperty("singleIdTermsVersion", "single_id_terms_version", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"singleI…d_terms_version\", reader)");
            throw jsonDataException;
        }
        if (pushTransaction == null) {
            JsonDataException jsonDataException = Util.missingProperty("pushTransaction", "push_transaction", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"pushTra…ush_transaction\", reader)");
            throw jsonDataException;
        }
        boolean pushTransactionValue = pushTransaction.booleanValue();
        if (emailTransaction == null) {
            JsonDataException jsonDataException = Util.missingProperty("emailTransaction", "email_transaction", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"emailTr…ail_transaction\", reader)");
            throw jsonDataException;
        }
        boolean emailTransactionValue = emailTransaction.booleanValue();
        if (emailPaymentCardExpiration == null) {
            JsonDataException jsonDataException = Util.missingProperty("emailPaymentCardExpiration", "email_payment_card_expiration", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"emailPa…card_expiration\", reader)");
            throw jsonDataException;
        }
        boolean emailPaymentCardExpirationValue = emailPaymentCardExpiration.booleanValue();
        if (pushPaymentCardExpiration == null) {
            JsonDataException jsonDataException = Util.missingProperty("pushPaymentCardExpiration", "push_payment_card_expiration", reader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"pushPay…ion\",\n            reader)");
            throw jsonDataException;
        }
        boolean pushPaymentCardExpirationValue = pushPaymentCardExpiration.booleanValue();
        // Argument order follows the key table, with the version fourth of the eight.
        RegisterProfileRequestDto.Consent consent = new RegisterProfileRequestDto.Consent(emailMarketingValue, pushNotificationsValue, acceptedSingleIdTermsValue, singleIdTermsVersion, pushTransactionValue, emailTransactionValue, emailPaymentCardExpirationValue, pushPaymentCardExpirationValue);
        return consent;
    }

    /**
     * Writes every property, false values included, so the output always carries all eight keys
     * that fromJson requires. A null consent throws with a message pointing to nullSafe().
     */
    @Override
    public void toJson(JsonWriter writer, RegisterProfileRequestDto.Consent consent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(consent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("email_marketing");
        // Each primitive getter result is boxed with Boolean.valueOf because the shared adapter is
        // typed on Boolean.
        this.booleanAdapter.toJson(writer, Boolean.valueOf(consent.getEmailMarketing()));
        writer.name("push_notifications");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(consent.getPushNotifications()));
        writer.name("accepted_single_id_terms");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(consent.getAcceptedSingleIdTerms()));
        writer.name("single_id_terms_version");
        this.stringAdapter.toJson(writer, consent.getSingleIdTermsVersion());
        writer.name("push_transaction");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(consent.getPushTransaction()));
        writer.name("email_transaction");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(consent.getEmailTransaction()));
        writer.name("email_payment_card_expiration");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(consent.getEmailPaymentCardExpiration()));
        writer.name("push_payment_card_expiration");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(consent.getPushPaymentCardExpiration()));
        writer.endObject();
    }

    /**
     * Returns GeneratedJsonAdapter(RegisterProfileRequestDto.Consent). The capacity 55 is the
     * exact length: 21 characters for the prefix, 33 for the type name and 1 for the closing
     * parenthesis.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(55);
        stringBuilder.append("GeneratedJsonAdapter(").append("RegisterProfileRequestDto.Consent").append(')');
        String str = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
        return str;
    }
}
