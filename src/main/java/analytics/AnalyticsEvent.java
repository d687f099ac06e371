/*
 * Names the app events logged through AnalyticsTracker.logEvent, which sends each one as its
 * lowercased constant name, so LOGIN is sent as login.
 */
package analytics;

public enum AnalyticsEvent {
   CASHBACK_CLAIM_SUBMITTED,
   DELETE_ACCOUNT,
   LOCATION_CLICKED,
   LOCATION_VIEWED,
   LOGIN,
   LOGOUT,
   NOTIFICATION_SETTINGS_CHANGED,
   PASSWORD_CHANGED,
   PAYMENT_CARD_ADDED,
   PAYMENT_CARD_DELETED,
   PAYMENT_CARD_SCANNED,
   PAYOUT_INITIATED,
   RESET_PASSWORD_REQUESTED,
   SIGNUP_DONE,
   SIGNUP_STARTED,
   USERINFO_CHANGED;
}
