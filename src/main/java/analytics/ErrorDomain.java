/*
 * Error sources for logError, whose value names the domain when no subdomain is given.
 */
package analytics;

public enum ErrorDomain {
   BACKEND("Backend"),
   THREE_D_SECURE("ThreeDsecure");

   private final String value;

   private ErrorDomain(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }
}
