package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * Settings for all notification preferences
 */
@JsonClass(
        generateAdapter = true
)
public final class PushNotificationRequestDto {
    // Whether to receive marketing emails
    // Maps to: email_marketing (boolean)
    private final boolean emailMarketing;

    // Whether to send push notifications
    // Maps to: push_notifications (boolean)
    private final boolean pushNotifications;

    // Whether to receive emails about transactions
    // Maps to: email_transaction (boolean)
    private final boolean emailTransaction;

    // Whether to receive emails about card expiration
    // Maps to: email_payment_card_expiration (boolean)
    private final boolean emailPaymentCardExpiration;

    // Whether to receive notifications about transactions
    // Maps to: push_transaction (boolean)
    private final boolean pushTransaction;

    // Whether to receive notifications about card expiration
    // Maps to: push_payment_card_expiration (boolean)
    private final boolean pushPaymentCardExpiration;

    /**
     * Creates notification settings with specified preferences
     *
     * @param emailMarketing           Set to true to receive marketing emails
     * @param pushNotifications        Set to true to send push notifications
     * @param emailTransaction         Set to true to receive emails about transactions
     * @param emailPaymentCardExpiration Set to true to receive emails about card expiration
     * @param pushTransaction          Set to true to receive notifications about transactions
     * @param pushPaymentCardExpiration Set to true to receive notifications about card expiration
     */
    public PushNotificationRequestDto(
            @Json(name = "email_marketing") boolean emailMarketing,
            @Json(name = "push_notifications") boolean pushNotifications,
            @Json(name = "email_transaction") boolean emailTransaction,
            @Json(name = "email_payment_card_expiration") boolean emailPaymentCardExpiration,
            @Json(name = "push_transaction") boolean pushTransaction,
            @Json(name = "push_payment_card_expiration") boolean pushPaymentCardExpiration
    ) {
        // All six flags are primitive booleans, so an instance can never hold an unset or null
        // preference. The adapter must reject missing keys before calling this constructor.
        this.emailMarketing = emailMarketing;
        this.pushNotifications = pushNotifications;
        this.emailTransaction = emailTransaction;
        this.emailPaymentCardExpiration = emailPaymentCardExpiration;
        this.pushTransaction = pushTransaction;
        this.pushPaymentCardExpiration = pushPaymentCardExpiration;
    }

    public final boolean getEmailMarketing() {
        return emailMarketing;
    }

    public final boolean getEmailPaymentCardExpiration() {
        return emailPaymentCardExpiration;
    }

    public final boolean getEmailTransaction() {
        return emailTransaction;
    }

    /**
     * copy takes every flag explicitly with no defaults, so changing one setting means passing the
     * other five through unchanged.
     */
    public final PushNotificationRequestDto copy(
            @Json(name = "email_marketing") boolean emailMarketing,
            @Json(name = "push_notifications") boolean pushNotifications,
            @Json(name = "email_transaction") boolean emailTransaction,
            @Json(name = "email_payment_card_expiration") boolean emailPaymentCardExpiration,
            @Json(name = "push_transaction") boolean pushTransaction,
            @Json(name = "push_payment_card_expiration") boolean pushPaymentCardExpiration
    ) {
        return new PushNotificationRequestDto(
                emailMarketing,
                pushNotifications,
                emailTransaction,
                emailPaymentCardExpiration,
                pushTransaction,
                pushPaymentCardExpiration
        );
    }

    /**
     * The output lists fields in declaration order, which differs from the order of the getters in
     * this file.
     */
    @Override
    public String toString() {
        return "PushNotificationRequestDto(" +
                "emailMarketing=" + this.emailMarketing +
                ", pushNotifications=" + this.pushNotifications +
                ", emailTransaction=" + this.emailTransaction +
                ", emailPaymentCardExpiration=" + this.emailPaymentCardExpiration +
                ", pushTransaction=" + this.pushTransaction +
                ", pushPaymentCardExpiration=" + this.pushPaymentCardExpiration + ')';
    }

    public final boolean getPushNotifications() {
        return this.pushNotifications;
    }

    public final boolean getPushPaymentCardExpiration() {
        return this.pushPaymentCardExpiration;
    }

    /**
     * Equality compares all six flags. A field added later must be added here, in hashCode and in
     * toString, or equal-looking objects will diverge.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PushNotificationRequestDto)) {
            return false;
        } else {
            PushNotificationRequestDto that = (PushNotificationRequestDto)other;
            if (this.emailMarketing != that.emailMarketing) {
                return false;
            } else if (this.pushNotifications != that.pushNotifications) {
                return false;
            } else if (this.emailTransaction != that.emailTransaction) {
                return false;
            } else if (this.emailPaymentCardExpiration != that.emailPaymentCardExpiration) {
                return false;
            } else if (this.pushTransaction != that.pushTransaction) {
                return false;
            } else {
                return this.pushPaymentCardExpiration == that.pushPaymentCardExpiration;
            }
        }
    }

    public final boolean getPushTransaction() {
        return this.pushTransaction;
    }

    @Override
    public int hashCode() {
        // This is a 31-based polynomial over the flags in declaration order, with true as 1 and
        // false as 0. With only emailMarketing true the hash is 31^5 = 28629151. With all six true
        // it is 29583456; that is, 31, then 992, 30783, 954304, 29583455, and finally + 1.
        byte bit = (byte)(this.emailMarketing ? 1 : 0);
        int result = bit * 31;
        bit = (byte)(this.pushNotifications ? 1 : 0);
        result = (result + bit) * 31;
        bit = (byte)(this.emailTransaction ? 1 : 0);
        result = (result + bit) * 31;
        bit = (byte)(this.emailPaymentCardExpiration ? 1 : 0);
        result = (result + bit) * 31;
        bit = (byte)(this.pushTransaction ? 1 : 0);
        result = (result + bit) * 31;
        bit = (byte)(this.pushPaymentCardExpiration ? 1 : 0);
        return result + bit;
    }
}
