/*
 * Maps a contact object to and from RegisterProfileResponseDto.User.Contact, which holds a nested
 * address plus four string keys. The address value is handed to the adapter Moshi supplies for the
 * Address type, and the four strings share one string adapter. Every key is optional, so absent
 * keys become null. toJson writes all five keys back in table order.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterProfileResponseDto_User_ContactJsonAdapter extends JsonAdapter<RegisterProfileResponseDto.User.Contact> {
   private final JsonReader.Options options;
   /**
    * Supplied by Moshi for the Address type, and the nested object is parsed and written through
    * it.
    */
   private final JsonAdapter<RegisterProfileResponseDto.User.Address> addressAdapter;
   private final JsonAdapter<String> stringAdapter;

   public RegisterProfileResponseDto_User_ContactJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Index order sets the case numbers: 0 address, 1 account_number, 2 signup_code, 3 email, 4
      // tel.
      JsonReader.Options options = JsonReader.Options.of("address", "account_number", "signup_code", "email", "tel");
      Intrinsics.checkNotNullExpressionValue(options, "of(\"address\", \"account_n\u2026up_code\", \"email\", \"tel\")");
      this.options = options;
      JsonAdapter addressAdapter = moshi.adapter(RegisterProfileResponseDto.User.Address.class, SetsKt.emptySet(), "address");
      Intrinsics.checkNotNullExpressionValue(addressAdapter, "moshi.adapter(RegisterPr\u2026a, emptySet(), \"address\")");
      this.addressAdapter = addressAdapter;
      // Requested with the field name accountNumber, but reused for all four string keys.
      JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "accountNumber");
      Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026tySet(), \"accountNumber\")");
      this.stringAdapter = stringAdapter;
   }

   @Override
   public RegisterProfileResponseDto.User.Contact fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Locals start null. For example, an object holding only email yields a Contact whose other
      // four values are null.
      RegisterProfileResponseDto.User.Address address = null;
      String accountNumber = null;
      String signupCode = null;
      String email = null;
      String tel = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               // Unknown name: skip it together with its value
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // Delegates the whole nested object, braces included, to the address adapter.
               address = this.addressAdapter.fromJson(reader);
               break;
            case 1:
               accountNumber = this.stringAdapter.fromJson(reader);
               break;
            case 2:
               signupCode = this.stringAdapter.fromJson(reader);
               break;
            case 3:
               email = this.stringAdapter.fromJson(reader);
               break;
            case 4:
               // The key tel fills the fifth constructor argument. A repeated key keeps its last
               // value.
               tel = this.stringAdapter.fromJson(reader);
         }
      }

      // Consumes the closing brace before the Contact is built, leaving the reader after this
      // object.
      reader.endObject();
      return new RegisterProfileResponseDto.User.Contact(address, accountNumber, signupCode, email, tel);
   }

   @Override
   public void toJson(JsonWriter writer, RegisterProfileResponseDto.User.Contact value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null Contact is rejected here, and nullSafe is needed to write one.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      writer.name("address");
      this.addressAdapter.toJson(writer, value_.getAddress());
      writer.name("account_number");
      this.stringAdapter.toJson(writer, value_.getAccountNumber());
      writer.name("signup_code");
      this.stringAdapter.toJson(writer, value_.getSignupCode());
      writer.name("email");
      this.stringAdapter.toJson(writer, value_.getEmail());
      // Writes the value from getPhoneNumber under the key tel, the same key fromJson reads into
      // the fifth argument.
      writer.name("tel");
      this.stringAdapter.toJson(writer, value_.getPhoneNumber());
      writer.endObject();
   }

   @Override
   public String toString() {
      String description = (new StringBuilder(61)).append("GeneratedJsonAdapter(").append("RegisterProfileResponseDto.User.Contact").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).\u2026builderAction).toString()");
      return description;
   }
}
