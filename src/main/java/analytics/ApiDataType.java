/*
 * Kinds of API payload that recordApiDataError tags in Crashlytics and uses as a storage folder
 * name, through each constant's value.
 */
package analytics;

public enum ApiDataType {
   CAMPAIGN_SECTIONS("campaign_sections"),
   LOCATIONS("locations"),
   PAYMENT_CARDS("payment_cards"),
   TRANSACTIONS("transactions"),
   WALLETS("wallets");

   private final String value;

   private ApiDataType(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }
}
