/*
 * Converts the auth object of a register-profile response between JSON and
 * RegisterProfileResponseDto.Auth. The constructor builds a name table and two value adapters from
 * Moshi once, and both directions reuse them. fromJson walks the object key by key, matches each
 * name against the table, and hands the value to the adapter for its type. toJson writes the three
 * keys back in the same fixed order. No key is required, so any subset of keys is accepted.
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

public final class RegisterProfileResponseDto_AuthJsonAdapter extends JsonAdapter<RegisterProfileResponseDto.Auth> {
   /**
    * Pre-encoded key names. selectName returns a key's index in this table (0 token, 1
    * refresh_token, 2 expires_in), or -1 when the name is not in it.
    */
   private final JsonReader.Options options;
   /**
    * Shared by both token fields, since both are strings.
    */
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<Long> longAdapter;

   public RegisterProfileResponseDto_AuthJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options options = JsonReader.Options.of("token", "refresh_token", "expires_in");
      Intrinsics.checkNotNullExpressionValue(options, "of(\"token\", \"refresh_token\",\n      \"expires_in\")");
      this.options = options;
      JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "token");
      Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026     emptySet(), \"token\")");
      this.stringAdapter = stringAdapter;
      JsonAdapter longAdapter = moshi.adapter(Long.class, SetsKt.emptySet(), "expiresIn");
      Intrinsics.checkNotNullExpressionValue(longAdapter, "moshi.adapter(Long::clas\u2026 emptySet(), \"expiresIn\")");
      this.longAdapter = longAdapter;
   }

   @Override
   public RegisterProfileResponseDto.Auth fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Each value starts null and stays null when its key is absent, so an empty object gives an
      // Auth with all three values null.
      String token = null;
      String refreshToken = null;
      Long expiresIn = null;

      while(reader.hasNext()) {
         // A matched name is consumed. On -1 the name is left unread, which is why the else branch
         // must skip both the name and its value before the next pass.
         int m0 = reader.selectName(this.options);
         if (m0 != -1) {
            if (m0 != 0) {
               if (m0 != 1) {
                  if (m0 == 2) {
                     // If a key repeats, the last occurrence wins, because each match simply
                     // overwrites the local.
                     expiresIn = this.longAdapter.fromJson(reader);
                  }
               } else {
                  refreshToken = this.stringAdapter.fromJson(reader);
               }
            } else {
               token = this.stringAdapter.fromJson(reader);
            }
         } else {
            // Unknown name: skip it together with its value
            reader.skipName();
            reader.skipValue();
         }
      }

      // Consumes the closing brace so the caller's reader sits after this object.
      reader.endObject();
      return new RegisterProfileResponseDto.Auth(token, refreshToken, expiresIn);
   }

   @Override
   public void toJson(JsonWriter writer, RegisterProfileResponseDto.Auth value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null Auth is rejected here. Callers that need to write null must use the nullSafe
      // wrapper named in the message.
      Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
      writer.beginObject();
      // Keys are written in the same order as the options table, and each value goes through the
      // adapter matching its type.
      writer.name("token");
      this.stringAdapter.toJson(writer, value_.getToken());
      writer.name("refresh_token");
      this.stringAdapter.toJson(writer, value_.getRefreshToken());
      writer.name("expires_in");
      this.longAdapter.toJson(writer, value_.getExpiresIn());
      writer.endObject();
   }

   @Override
   public String toString() {
      // Names the target type for display.
      String description = (new StringBuilder(53)).append("GeneratedJsonAdapter(").append("RegisterProfileResponseDto.Auth").append(')').toString();
      Intrinsics.checkNotNullExpressionValue(description, "StringBuilder(capacity).\u2026builderAction).toString()");
      return description;
   }
}
