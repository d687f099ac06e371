/*
 * Holds the seven text values of a payment card registration request as an immutable value: card
 * number, security code, first and last name, expiry, display name and an optional payment token.
 * Moshi annotations bind each value to a snake_case JSON key. The constructor and copy both reject
 * null for every field except the token, so a built instance carries six non-null strings. equals
 * and hashCode compare and mix the same seven fields in the same order, so equal instances hash
 * alike.
 */
package unnamed;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * generateAdapter = true makes Moshi use the generated PaymentCardsRegisterRequestDtoJsonAdapter
 * rather than reflecting over the fields.
 */
@JsonClass(generateAdapter = true)
public final class PaymentCardsRegisterRequestDto {

    /**
     * Builds a new instance from seven values that are all passed in explicitly; nothing is read
     * from this object, so the result depends only on the arguments, and only payment_token may be
     * null.
     */
    public final PaymentCardsRegisterRequestDto copy(@Json(name = "pan") String str, @Json(name = "cvv") String str2, @Json(name = "first_name") String str3, @Json(name = "last_name") String str4, @Json(name = "expiry") String str5, @Json(name = "friendly_name") String str6, @Json(name = "payment_token") String str7) {
        // Each check is labelled with the camelCase property name rather than the JSON key, so
        // that name is what a failure message shows.
        Intrinsics.checkNotNullParameter(str, "pan");
        Intrinsics.checkNotNullParameter(str2, "cvv");
        Intrinsics.checkNotNullParameter(str3, "firstName");
        Intrinsics.checkNotNullParameter(str4, "lastName");
        Intrinsics.checkNotNullParameter(str5, "expiry");
        Intrinsics.checkNotNullParameter(str6, "friendlyName");
        return new PaymentCardsRegisterRequestDto(str, str2, str3, str4, str5, str6, str7);
    }

    /**
     * All six checks run before any field is assigned, so a rejected call never leaves a partly
     * filled instance; str7 is stored without a check and may be null.
     */
    public PaymentCardsRegisterRequestDto(@Json(name = "pan") String str, @Json(name = "cvv") String str2, @Json(name = "first_name") String str3, @Json(name = "last_name") String str4, @Json(name = "expiry") String str5, @Json(name = "friendly_name") String str6, @Json(name = "payment_token") String str7) {
        Intrinsics.checkNotNullParameter(str, "pan");
        Intrinsics.checkNotNullParameter(str2, "cvv");
        Intrinsics.checkNotNullParameter(str3, "firstName");
        Intrinsics.checkNotNullParameter(str4, "lastName");
        Intrinsics.checkNotNullParameter(str5, "expiry");
        Intrinsics.checkNotNullParameter(str6, "friendlyName");
        this.pan = str;
        this.cvv = str2;
        this.firstName = str3;
        this.lastName = str4;
        this.expiry = str5;
        this.friendlyName = str6;
        this.paymentToken = str7;
    }

    public final String getCvv() {
        return this.cvv;
    }

    public final String getExpiry() {
        return this.expiry;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getPan() {
        return this.pan;
    }

    public final String getPaymentToken() {
        return this.paymentToken;
    }

    /**
     * Only paymentToken may hold null; the constructor checks guarantee that the other six are
     * non-null.
     */
    private final String pan;
    private final String cvv;
    private final String firstName;
    private final String lastName;
    private final String expiry;
    private final String friendlyName;
    private final String paymentToken;


    @Override
    public String toString() {
        return "PaymentCardsRegisterRequestDto(pan=" + this.pan + ", cvv=" + this.cvv + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", expiry=" + this.expiry + ", friendlyName=" + this.friendlyName + ", paymentToken=" + this.paymentToken + ')';
    }

    @Override
    public int hashCode() {
        // The six required fields are dereferenced directly because they cannot be null; the
        // result is h1*31^6 + h2*31^5 + ... + h6*31 + h7, with int overflow wrapping silently.
        int hashCode = this.pan.hashCode();
        int hashCode2 = this.cvv.hashCode();
        int hashCode3 = this.firstName.hashCode();
        int hashCode4 = this.lastName.hashCode();
        int hashCode5 = this.expiry.hashCode();

        int hashCode6 = this.friendlyName.hashCode();
        String str = this.paymentToken;

        // A null paymentToken contributes 0, which keeps this consistent with equals, where two
        // null tokens compare equal.
        return (((((((((((hashCode * 31) + hashCode2) * 31) + hashCode3) * 31) + hashCode4) * 31) + hashCode5) * 31) + hashCode6) * 31) + (str == null ? 0 : str.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentCardsRegisterRequestDto)) {
            return false;
        }
        PaymentCardsRegisterRequestDto paymentCardsRegisterRequestDto = (PaymentCardsRegisterRequestDto) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals, so two
        // instances that both lack a payment token can still compare equal.
        if (!Intrinsics.areEqual(this.pan, paymentCardsRegisterRequestDto.pan)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.cvv, paymentCardsRegisterRequestDto.cvv)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstName, paymentCardsRegisterRequestDto.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, paymentCardsRegisterRequestDto.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiry, paymentCardsRegisterRequestDto.expiry)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.friendlyName, paymentCardsRegisterRequestDto.friendlyName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentToken, paymentCardsRegisterRequestDto.paymentToken)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the display label that is sent as friendly_name; it is never null.
     */
    public final String getFriendlyName() {
        return this.friendlyName;
    }
}
