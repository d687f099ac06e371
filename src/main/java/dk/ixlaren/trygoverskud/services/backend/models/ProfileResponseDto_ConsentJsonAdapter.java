/*
 * Maps a consent object of seven required booleans and one required string, the terms version, to
 * ProfileResponseDto.Consent and back. fromJson keeps each value in a boxed local that starts as
 * null, so after the loop null means the key was never seen, while false is a real answer. An
 * explicit JSON null is rejected at once inside the loop. Only after the closing brace are the
 * locals checked one by one and unboxed, and the first missing key in the checked order aborts
 * parsing. toJson boxes each primitive getter result and writes all eight keys in the options
 * order.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class ProfileResponseDto_ConsentJsonAdapter extends
    JsonAdapter<ProfileResponseDto.Consent> {
  private final JsonReader.Options options;

  private final JsonAdapter<Boolean> booleanAdapter;

  private final JsonAdapter<String> stringAdapter;

  public ProfileResponseDto_ConsentJsonAdapter(Moshi moshi) {
    // Position in this list is the case number in fromJson. The string key single_id_terms_version
    // sits at index 3, between booleans, so it has its own adapter, while indexes 0 to 2 and 4 to
    // 7 share booleanAdapter.
    this.options = JsonReader.Options.of("email_marketing", "push_notifications",
        "accepted_single_id_terms", "single_id_terms_version", "push_transaction",
        "email_transaction", "email_payment_card_expiration", "push_payment_card_expiration");
    // Boolean.TYPE asks Moshi for the primitive boolean adapter; the name "emailMarketing" only
    // labels the lookup, even though the adapter is reused for all seven flags.
    this.booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "emailMarketing");
    this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "singleIdTermsVersion");
  }

  @Override
  public ProfileResponseDto.Consent fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    Boolean emailMarketing = null;
    Boolean pushNotifications = null;
    Boolean acceptedSingleIdTerms = null;
    Boolean pushTransaction = null;
    Boolean emailTransaction = null;
    Boolean emailPaymentCardExpiration = null;
    Boolean pushPaymentCardExpiration = null;
    String singleIdTermsVersion = null;
    while (reader.hasNext()) {
      // Unknown keys (-1) are skipped along with their values; a repeated key is read again and
      // overwrites the earlier value.
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0: emailMarketing = this.booleanAdapter.fromJson(reader);
          // A null here can only come from the JSON itself, e.g. "email_marketing": null, and it
          // fails naming that key rather than falling through to the missing-property check below.
          if (emailMarketing == null) {
            throw Util.unexpectedNull("emailMarketing", "email_marketing", reader);
          }
          break;
        case 1: pushNotifications = this.booleanAdapter.fromJson(reader);
          if (pushNotifications == null) {
            throw Util.unexpectedNull("pushNotifications", "push_notifications", reader);
          }
          break;
        case 2: acceptedSingleIdTerms = this.booleanAdapter.fromJson(reader);
          if (acceptedSingleIdTerms == null) {
            throw Util.unexpectedNull("acceptedSingleIdTerms", "accepted_single_id_terms",
                reader);
          }
          break;
        case 3: singleIdTermsVersion = this.stringAdapter.fromJson(reader);
          if (singleIdTermsVersion == null) {
            throw Util.unexpectedNull("singleIdTermsVersion", "single_id_terms_version", reader);
          }
          break;
        case 4: pushTransaction = this.booleanAdapter.fromJson(reader);
          if (pushTransaction == null) {
            throw Util.unexpectedNull("pushTransaction", "push_transaction", reader);
          }
          break;
        case 5: emailTransaction = this.booleanAdapter.fromJson(reader);
          if (emailTransaction == null) {
            throw Util.unexpectedNull("emailTransaction", "email_transaction", reader);
          }
          break;
        case 6: emailPaymentCardExpiration = this.booleanAdapter.fromJson(reader);
          if (emailPaymentCardExpiration == null) {
            throw Util.unexpectedNull("emailPaymentCardExpiration",
                "email_payment_card_expiration", reader);
          }
          break;
        case 7: pushPaymentCardExpiration = this.booleanAdapter.fromJson(reader);
          if (pushPaymentCardExpiration == null) {
            throw Util.unexpectedNull("pushPaymentCardExpiration",
                "push_payment_card_expiration", reader);
          }
          break;
        default:
      }
    }
    reader.endObject();
    // Checks run in constructor order, not input order: for {"email_marketing":true} the first
    // failure reported is push_notifications, even though six other keys are also missing.
    if (emailMarketing == null) {
      throw Util.missingProperty("emailMarketing", "email_marketing", reader);
    }
    boolean emailMarketingValue = emailMarketing.booleanValue();
    if (pushNotifications == null) {
      throw Util.missingProperty("pushNotifications", "push_notifications", reader);
    }
    boolean pushNotificationsValue = pushNotifications.booleanValue();
    if (acceptedSingleIdTerms == null) {
      throw Util.missingProperty("acceptedSingleIdTerms", "accepted_single_id_terms", reader);
    }
    boolean acceptedSingleIdTermsValue = acceptedSingleIdTerms.booleanValue();
    // The string has no unboxing step; once non-null it is passed straight to the constructor.
    if (singleIdTermsVersion == null) {
      throw Util.missingProperty("singleIdTermsVersion", "single_id_terms_version", reader);
    }
    if (pushTransaction == null) {
      throw Util.missingProperty("pushTransaction", "push_transaction", reader);
    }
    boolean pushTransactionValue = pushTransaction.booleanValue();
    if (emailTransaction == null) {
      throw Util.missingProperty("emailTransaction", "email_transaction", reader);
    }
    boolean emailTransactionValue = emailTransaction.booleanValue();
    if (emailPaymentCardExpiration == null) {
      throw Util.missingProperty("emailPaymentCardExpiration", "email_payment_card_expiration",
          reader);
    }
    boolean emailPaymentCardExpirationValue = emailPaymentCardExpiration.booleanValue();
    if (pushPaymentCardExpiration == null) {
      throw Util.missingProperty("pushPaymentCardExpiration", "push_payment_card_expiration",
          reader);
    }
    boolean pushPaymentCardExpirationValue = pushPaymentCardExpiration.booleanValue();
    // Arguments follow the options order, so singleIdTermsVersion is fourth, between
    // acceptedSingleIdTerms and pushTransaction.
    return new ProfileResponseDto.Consent(emailMarketingValue, pushNotificationsValue,
        acceptedSingleIdTermsValue, singleIdTermsVersion, pushTransactionValue,
        emailTransactionValue, emailPaymentCardExpirationValue, pushPaymentCardExpirationValue);
  }

  @Override
  public void toJson(JsonWriter writer,
      ProfileResponseDto.Consent value_) throws IOException {
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("email_marketing");
    // Getters return primitives, so each value is boxed with Boolean.valueOf to fit the
    // JsonAdapter<Boolean> signature of the shared adapter.
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getEmailMarketing()));
    writer.name("push_notifications");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getPushNotifications()));
    writer.name("accepted_single_id_terms");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getAcceptedSingleIdTerms()));
    writer.name("single_id_terms_version");
    this.stringAdapter.toJson(writer, value_.getSingleIdTermsVersion());
    writer.name("push_transaction");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getPushTransaction()));
    writer.name("email_transaction");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getEmailTransaction()));
    writer.name("email_payment_card_expiration");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getEmailPaymentCardExpiration()));
    writer.name("push_payment_card_expiration");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getPushPaymentCardExpiration()));
    writer.endObject();
  }

  @Override
  public String toString() {
    // Returns "GeneratedJsonAdapter(ProfileResponseDto.Consent)"; the 48 only presizes the
    // builder.
    return new StringBuilder(48).append("GeneratedJsonAdapter(").append("ProfileResponseDto.Consent")
        .append(')').toString();
  }
}
