/*
 * Immutable value that holds one boolean read from the JSON key "message", with value-based
 * equals, hashCode and toString.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(
        generateAdapter = true
)
public final class ResetPasswordResponseDto {
   private final boolean message;

   public ResetPasswordResponseDto(@Json(name = "message") boolean message) {
      super();
      this.message = message;
   }

   public final boolean getMessage() {
      return this.message;
   }

   /**
    * copy ignores the current instance and builds a new one from the argument alone.
    */
   public final ResetPasswordResponseDto copy(@Json(name = "message") boolean message) {
      return new ResetPasswordResponseDto(message);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof ResetPasswordResponseDto) {
         if (this.message != ((ResetPasswordResponseDto) other).message) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // The hash is 1 for true and 0 for false, which matches equals, since equals compares only
      // this field.
      return this.message ? 1 : 0;
   }

   @Override
   public String toString() {
      return "ResetPasswordResponseDto(message=" + this.message + ')';
   }
}
