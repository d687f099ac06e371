/*
 * Holds a client id and a refresh token, which the generated Moshi adapter maps to the JSON keys
 * client_id and refresh_token. Both values are required and checked for null when the object is
 * built, and the object cannot be changed afterwards. equals and hashCode both use the two fields,
 * so two instances with the same values count as equal.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class AuthRefreshRequestDto {
   private final String clientID;
   private final String refreshToken;

   /**
    * Either argument being null makes the Kotlin intrinsic throw before any field is set.
    */
   public AuthRefreshRequestDto(@Json(name = "client_id") String clientID, @Json(name = "refresh_token") String refreshToken) {
      super();
      Intrinsics.checkNotNullParameter(clientID, "clientID");
      Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
      this.clientID = clientID;
      this.refreshToken = refreshToken;
   }

   public final String getClientID() {
      return this.clientID;
   }

   public final String getRefreshToken() {
      return this.refreshToken;
   }

   /**
    * Both arguments are required and have no fallback to the current values, so a copy always
    * takes both strings from the caller.
    */
   public final AuthRefreshRequestDto copy(@Json(name = "client_id") String clientID, @Json(name = "refresh_token") String refreshToken) {
      Intrinsics.checkNotNullParameter(clientID, "clientID");
      Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
      return new AuthRefreshRequestDto(clientID, refreshToken);
   }

   @Override
   public String toString() {
      // Both values appear in full in the returned string.
      return "AuthRefreshRequestDto(clientID=" + this.clientID + ", refreshToken=" + this.refreshToken + ")";
   }

   @Override
   public int hashCode() {
      // Combines the two hashes as 31*h(clientID)+h(refreshToken); for example, hashes 2 and 5
      // give 67, and equal objects always give equal results because equals compares the same two
      // fields.
      return this.clientID.hashCode() * 31 + this.refreshToken.hashCode();
   }

   @Override
   public boolean equals(Object o) {
      // The identity check returns early; after that, both fields must be equal for the result to
      // be true.
      if (this == o) {
         return true;
      } else if (!(o instanceof AuthRefreshRequestDto)) {
         return false;
      } else {
         AuthRefreshRequestDto other = (AuthRefreshRequestDto)o;
         if (!Intrinsics.areEqual(this.clientID, other.clientID)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.refreshToken, other.refreshToken);
         }
      }
   }
}
