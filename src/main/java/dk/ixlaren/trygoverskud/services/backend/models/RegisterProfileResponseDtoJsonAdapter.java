/*
 * Moshi adapter that turns a JSON object with "auth" and "user" keys into a
 * RegisterProfileResponseDto and back. The constructor prepares the key options and gets nested
 * adapters for Auth and User from the given Moshi instance. fromJson scans the keys in any order
 * and then builds the DTO, and toJson writes both keys in a fixed order.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import java.io.IOException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterProfileResponseDtoJsonAdapter extends JsonAdapter<RegisterProfileResponseDto> {
   private final JsonReader.Options options;
   private final JsonAdapter<RegisterProfileResponseDto.Auth> authAdapter;
   private final JsonAdapter<RegisterProfileResponseDto.User> userAdapter;

   public RegisterProfileResponseDtoJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // The order of the names sets the indices that selectName returns: 0 for auth and 1 for
      // user, which the switch in fromJson relies on.
      JsonReader.Options options = JsonReader.Options.of("auth", "user");
      Intrinsics.checkNotNullExpressionValue(options, "of(\"auth\", \"user\")");
      this.options = options;
      JsonAdapter<RegisterProfileResponseDto.Auth> auth = moshi.adapter(RegisterProfileResponseDto.Auth.class, SetsKt.emptySet(), "auth");
      Intrinsics.checkNotNullExpressionValue(auth, "moshi.adapter(RegisterPr…java, emptySet(), \"auth\")");
      this.authAdapter = auth;
      JsonAdapter<RegisterProfileResponseDto.User> user = moshi.adapter(RegisterProfileResponseDto.User.class, SetsKt.emptySet(), "user");
      Intrinsics.checkNotNullExpressionValue(user, "moshi.adapter(RegisterPr…java, emptySet(), \"user\")");
      this.userAdapter = user;
   }

   public RegisterProfileResponseDto fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      RegisterProfileResponseDto.Auth authResult = (RegisterProfileResponseDto.Auth)null;
      RegisterProfileResponseDto.User userResult = (RegisterProfileResponseDto.User)null;

      while(reader.hasNext()) {
         // An unknown key gives -1 and its name and value are skipped; a repeated key overwrites
         // the earlier value; a missing key leaves its local null, which the constructor accepts.
         switch(reader.selectName(this.options)) {
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            authResult = (RegisterProfileResponseDto.Auth)this.authAdapter.fromJson(reader);
            break;
         case 1:
            userResult = (RegisterProfileResponseDto.User)this.userAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      return new RegisterProfileResponseDto(authResult, userResult);
   }

   public void toJson(JsonWriter writer, RegisterProfileResponseDto value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("auth");
         this.authAdapter.toJson(writer, value.getAuth());
         writer.name("user");
         this.userAdapter.toJson(writer, value.getUser());
         writer.endObject();
      }
   }

   public String toString() {
      // The capacity 48 is the exact length of the result: 21 for the prefix, 26 for the class
      // name and 1 for the closing parenthesis.
      StringBuilder builder = new StringBuilder(48);
      return builder.append("GeneratedJsonAdapter(").append("RegisterProfileResponseDto").append(')').toString();
   }
}
