/*
 * Converts a user's consent object between JSON and RegisterProfileResponseDto.User.Consent, which
 * holds seven boolean flags and one terms-version string. All eight keys are required and none may
 * be null. fromJson rejects an explicit null as soon as the value is read. After the object ends,
 * it checks the eight locals in table order and throws for the first missing key. Only when every
 * check passes are the boxed flags unboxed and passed to the constructor; toJson writes all eight
 * keys back in table order.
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

public final class RegisterProfileResponseDto_User_ConsentJsonAdapter extends JsonAdapter<RegisterProfileResponseDto.User.Consent> {
   private final JsonReader.Options options;
   /**
    * Obtained for the primitive boolean type and shared by all seven flags.
    */
   private final JsonAdapter<Boolean> booleanAdapter;
   /**
    * Used only for single_id_terms_version.
    */
   private final JsonAdapter<String> stringAdapter;

   public RegisterProfileResponseDto_User_ConsentJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Each name's index is its case number in fromJson, from 0 for email_marketing to 7 for
      // push_payment_card_expiration. single_id_terms_version is index 2 even though it is the
      // only string.
      JsonReader.Options options = JsonReader.Options.of("email_marketing", "push_notifications", "single_id_terms_version",
              "accepted_single_id_terms", "push_transaction", "email_transaction", "email_payment_card_expiration",
              "push_payment_card_expiration");
      Intrinsics.checkNotNullExpressionValue(options, "of(\"email_marketing\",\n  \u2026payment_card_expiration\")");
      this.options = options;
      JsonAdapter booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "emailMarketing");
      Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter(Boolean::c\u2026,\n      \"emailMarketing\")");
      this.booleanAdapter = booleanAdapter;
      JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "singleIdTermsVersion");
      Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026  \"singleIdTermsVersion\")");
      this.stringAdapter = stringAdapter;
   }

   @Override
   public RegisterProfileResponseDto.User.Consent fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // The locals are boxed Boolean rather than boolean so that null can mean the key has not
      // been seen yet. This is what lets the checks after the loop detect missing keys.
      Boolean emailMarketing = null;
      Boolean pushNotifications = null;
      Boolean acceptedSingleIdTerms = null;
      Boolean pushTransaction = null;
      Boolean emailTransaction = null;
      String singleIdTermsVersion = null;
      Boolean emailPaymentCardExpiration = null;
      Boolean pushPaymentCardExpiration = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               // Unknown name: skip it together with its value
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               emailMarketing = this.booleanAdapter.fromJson(reader);
               // An explicit null is rejected here, at the reader's current position, rather than
               // after the loop. Every case below repeats this pattern with its own field and key
               // names.
               if (emailMarketing == null) {
                  JsonDataException exception = Util.unexpectedNull("emailMarketing", "email_marketing", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"emailMar\u2026email_marketing\", reader)");
                  throw exception;
               }
               break;
            case 1:
               pushNotifications = this.booleanAdapter.fromJson(reader);
               if (pushNotifications == null) {
                  JsonDataException exception = Util.unexpectedNull("pushNotifications", "push_notifications", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"pushNoti\u2026h_notifications\", reader)");
                  throw exception;
               }
               break;
            case 2:
               // Read with the string adapter, unlike the other seven values.
               singleIdTermsVersion = this.stringAdapter.fromJson(reader);
               if (singleIdTermsVersion == null) {
                  JsonDataException exception = Util.unexpectedNull("singleIdTermsVersion", "single_id_terms_version", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"singleId\u2026d_terms_version\", reader)");
                  throw exception;
               }
               break;
            case 3:
               // Stored as a boxed value and unboxed only after the presence checks below.
               acceptedSingleIdTerms = this.booleanAdapter.fromJson(reader);
               if (acceptedSingleIdTerms == null) {
                  JsonDataException exception = Util.unexpectedNull("acceptedSingleIdTerms", "accepted_single_id_terms", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"accepted\u2026single_id_terms\", reader)");
                  throw exception;
               }
               break;
            case 4:
               pushTransaction = this.booleanAdapter.fromJson(reader);
               if (pushTransaction == null) {
                  JsonDataException exception = Util.unexpectedNull("pushTransaction", "push_transaction", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"pushTran\u2026ush_transaction\", reader)");
                  throw exception;
               }
               break;
            case 5:
               emailTransaction = this.booleanAdapter.fromJson(reader);
               if (emailTransaction == null) {
                  JsonDataException exception = Util.unexpectedNull("emailTransaction", "email_transaction", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"emailTra\u2026ail_transaction\", reader)");
                  throw exception;
               }
               break;
            case 6:
               emailPaymentCardExpiration = this.booleanAdapter.fromJson(reader);
               if (emailPaymentCardExpiration == null) {
                  JsonDataException exception = Util.unexpectedNull("emailPaymentCardExpiration", "email_payment_card_expiration", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"emailPay\u2026ion\",\n            reader)");
                  throw exception;
               }
               break;
            case 7:
               // This is the last case, so falling out of the switch needs no break. As with every
               // key, a repeated occurrence overwrites the value read earlier.
               pushPaymentCardExpiration = this.booleanAdapter.fromJson(reader);
               if (pushPaymentCardExpiration == null) {
                  JsonDataException exception = Util.unexpectedNull("pushPaymentCardExpiration", "push_payment_card_expiration", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"pushPaym\u2026ion\",\n            reader)");
                  throw exception;
               }
         }
      }

      // Closes the object before validating, so every key present has been seen before a missing
      // one is reported.
      reader.endObject();
      // Presence checks run in table order and stop at the first failure. For example,
      // {"email_marketing":true} passes this check and then fails at push_notifications, with
      // missingProperty naming pushNotifications.
      if (emailMarketing == null) {
         JsonDataException exception = Util.missingProperty("emailMarketing", "email_marketing", reader);
         Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"emailMa\u2026email_marketing\", reader)");
         throw exception;
      } else {
         // Unboxing happens only after the null check above, so it cannot fail here. Each later
         // flag follows the same check-then-unbox step.
         boolean emailMarketing1 = emailMarketing;
         if (pushNotifications == null) {
            JsonDataException exception = Util.missingProperty("pushNotifications", "push_notifications", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"pushNot\u2026h_notifications\", reader)");
            throw exception;
         } else {
            boolean pushNotifications1 = pushNotifications;
            // The string needs no unboxing, so it goes straight from its null check to the next
            // flag's check.
            if (singleIdTermsVersion == null) {
               JsonDataException exception = Util.missingProperty("singleIdTermsVersion", "single_id_terms_version", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"singleI\u2026d_terms_version\", reader)");
               throw exception;
            } else if (acceptedSingleIdTerms == null) {
               JsonDataException exception = Util.missingProperty("acceptedSingleIdTerms", "accepted_single_id_terms", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"accepte\u2026single_id_terms\", reader)");
               throw exception;
            } else {
               boolean acceptedSingleIdTerms1 = acceptedSingleIdTerms;
               if (pushTransaction == null) {
                  JsonDataException exception = Util.missingProperty("pushTransaction", "push_transaction", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"pushTra\u2026ush_transaction\", reader)");
                  throw exception;
               } else {
                  boolean pushTransaction1 = pushTransaction;
                  if (emailTransaction == null) {
                     JsonDataException exception = Util.missingProperty("emailTransaction", "email_transaction", reader);
                     Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"emailTr\u2026ail_transaction\", reader)");
                     throw exception;
                  } else {
                     boolean emailTransaction1 = emailTransaction;
                     if (emailPaymentCardExpiration == null) {
                        JsonDataException exception = Util.missingProperty("emailPaymentCardExpiration", "email_payment_card_expiration", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"emailPa\u2026card_expiration\", reader)");
                        throw exception;
                     } else {
                        boolean emailPaymentCardExpiration1 = emailPaymentCardExpiration;
                        // The last check. Passing it means all eight values were present and
                        // non-null.
                        if (pushPaymentCardExpiration == null) {
                           JsonDataException exception = Util.missingProperty("pushPaymentCardExpiration", "push_payment_card_expiration", reader);
                           Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"pushPay\u2026ion\",\n            reader)");
                           throw exception;
                        } else {
                           boolean pushPaymentCardExpiration1 = pushPaymentCardExpiration;
                           // The constructor receives the string as its third argument, matching
                           // its index in the options table rather than its position among the
                           // locals.
                           return new RegisterProfileResponseDto.User.Consent(emailMarketing1, pushNotifications1,
                                   singleIdTermsVersion, acceptedSingleIdTerms1, pushTransaction1, emailTransaction1,
                                   emailPaymentCardExpiration1, pushPaymentCardExpiration1);
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, RegisterProfileResponseDto.User.Consent value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null Consent is rejected here. The eight values come from the object's getters, and the
      // seven flags go through the primitive boolean adapter.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      // Key order matches the options table, so the output read back through fromJson maps each
      // key to the same case.
      writer.name("email_marketing");
      this.booleanAdapter.toJson(writer, value_.getEmailMarketing());
      writer.name("push_notifications");
      this.booleanAdapter.toJson(writer, value_.getPushNotifications());
      writer.name("single_id_terms_version");
      this.stringAdapter.toJson(writer, value_.getSingleIdTermsVersion());
      writer.name("accepted_single_id_terms");
      this.booleanAdapter.toJson(writer, value_.getAcceptedSingleIdTerms());
      writer.name("push_transaction");
      this.booleanAdapter.toJson(writer, value_.getPushTransaction());
      writer.name("email_transaction");
      this.booleanAdapter.toJson(writer, value_.getEmailTransaction());
      writer.name("email_payment_card_expiration");
      this.booleanAdapter.toJson(writer, value_.getEmailPaymentCardExpiration());
      writer.name("push_payment_card_expiration");
      this.booleanAdapter.toJson(writer, value_.getPushPaymentCardExpiration());
      writer.endObject();
   }

   @Override
   public String toString() {
      // Names the target type for display.
      String description = (new StringBuilder(61)).append("GeneratedJsonAdapter(").append("RegisterProfileResponseDto.User.Consent").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).\u2026builderAction).toString()");
      return description;
   }
}
