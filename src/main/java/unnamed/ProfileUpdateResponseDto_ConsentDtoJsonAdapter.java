/*
 * Reads and writes ProfileUpdateResponseDto.ConsentDto through Moshi. The constructor builds a
 * four-key options table and three adapters. A primitive boolean adapter handles the two required
 * flags, a boxed Boolean adapter the optional terms flag, and a String adapter the terms version.
 * fromJson collects values into boxed locals, fails on a null or missing required flag, and
 * unboxes the flags into the ConsentDto constructor. toJson writes all four keys in a fixed order
 * with the same adapters.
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

public final class ProfileUpdateResponseDto_ConsentDtoJsonAdapter extends JsonAdapter<ProfileUpdateResponseDto.ConsentDto> {
    private final JsonReader.Options options;
    /**
     * Looked up for Boolean.TYPE, the primitive boolean, and shared by both required flags.
     */
    private final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Looked up for the boxed Boolean class, so the optional terms flag may come back as null.
     */
    private final JsonAdapter<Boolean> nullableBooleanAdapter;
    private final JsonAdapter<String> stringAdapter;

    @Override
    public ProfileUpdateResponseDto.ConsentDto fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // Boxed so that null can mean "not seen yet"; the required checks after the loop depend on
        // this.
        Boolean emailMarketing = null;
        Boolean pushNotifications = null;
        Boolean acceptedSingleTerms = null;
        String singleIdTermsVersion = null;
        reader.beginObject();

        // The body runs once: after the inner loop ends, every path returns or throws.
        while (true) {
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        // Unknown name: skip it and its value.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        emailMarketing = this.booleanAdapter.fromJson(reader);
                        // A null here throws with both the property name and the JSON key, here
                        // "emailMarketing" and "email_marketing".
                        if (emailMarketing == null) {
                            JsonDataException exception = Util.unexpectedNull("emailMarketing", "email_marketing", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"emailMar…email_marketing\", reader)");
                            throw exception;
                        }
                        break;
                    case 1:
                        pushNotifications = this.booleanAdapter.fromJson(reader);
                        if (pushNotifications == null) {
                            JsonDataException exception = Util.unexpectedNull("pushNotifications", "push_notifications", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"pushNoti…h_notifications\", reader)");
                            throw exception;
                        }
                        break;
                    case 2:
                        // No null check here: a missing or null "accepted_single_id_terms" leaves
                        // the field null.
                        acceptedSingleTerms = this.nullableBooleanAdapter.fromJson(reader);
                        break;
                    case 3:
                        // The version is optional too; whatever the String adapter returns, null
                        // included, is kept.
                        singleIdTermsVersion = this.stringAdapter.fromJson(reader);
                }
            }

            reader.endObject();
            // Only the two primitive flags are required, checked email first; the terms flag and
            // version may both be absent.
            if (emailMarketing == null) {
                JsonDataException exception = Util.missingProperty("emailMarketing", "email_marketing", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"emailMa…email_marketing\", reader)");
                throw exception;
            } else if (pushNotifications == null) {
                JsonDataException exception = Util.missingProperty("pushNotifications", "push_notifications", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"pushNot…h_notifications\", reader)");
                throw exception;
            } else {
                // The boxed flags are unboxed here, which cannot fail because both were checked as
                // non-null just above.
                return new ProfileUpdateResponseDto.ConsentDto(emailMarketing, pushNotifications, acceptedSingleTerms, singleIdTermsVersion);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, ProfileUpdateResponseDto.ConsentDto value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("email_marketing");
            // The primitive getter's value is boxed to go through the Boolean adapter.
            this.booleanAdapter.toJson(writer, value_.getEmailMarketing());
            writer.name("push_notifications");
            this.booleanAdapter.toJson(writer, value_.getPushNotifications());
            writer.name("accepted_single_id_terms");
            // The boxed terms flag goes through the nullable adapter, so a null value never
            // reaches the primitive one.
            this.nullableBooleanAdapter.toJson(writer, value_.getAcceptedSingleTerms());
            writer.name("single_id_terms_version");
            this.stringAdapter.toJson(writer, value_.getSingleIdTermsVersion());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // 57 is 21 for "GeneratedJsonAdapter(", plus 35 for the qualified type name, plus 1 for
        // the closing parenthesis.
        String result = new StringBuilder(57).append("GeneratedJsonAdapter(").append("ProfileUpdateResponseDto.ConsentDto").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    public ProfileUpdateResponseDto_ConsentDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order here fixes the case numbers in fromJson: 0 email_marketing, 1
        // push_notifications, 2 accepted_single_id_terms, 3 single_id_terms_version.
        JsonReader.Options options = JsonReader.Options.of("email_marketing", "push_notifications", "accepted_single_id_terms", "single_id_terms_version");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"email_marketing\",\n  …single_id_terms_version\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "emailMarketing");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c…,\n      \"emailMarketing\")");
        this.booleanAdapter = adapter;
        adapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "acceptedSingleTerms");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Boolean::c…), \"acceptedSingleTerms\")");
        this.nullableBooleanAdapter = adapter;
        adapter = moshi.adapter(String.class, SetsKt.emptySet(), "singleIdTermsVersion");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…, \"singleIdTermsVersion\")");
        this.stringAdapter = adapter;
    }
}
