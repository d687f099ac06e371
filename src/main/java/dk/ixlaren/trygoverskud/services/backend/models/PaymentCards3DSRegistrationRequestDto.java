/*
 * Holds the request body for a payment card 3DS registration: an int amount, a currency string and
 * a nested source object with type, cvv, expiry, pan and name_on_card strings. Both types are
 * immutable, and their constructors and copy reject null for every reference field, so the
 * getters, equals, hashCode and toString use those fields without null checks. The @Json names on
 * the constructor parameters give the JSON keys. @JsonClass(generateAdapter = true) makes Moshi
 * use the matching JsonAdapter classes, which call these constructors only after every key is read
 * and use the getters when writing.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PaymentCards3DSRegistrationRequestDto {
    /**
     * A plain int cannot be absent or null here, so the adapter has to check that the amount key
     * is present before it calls the constructor.
     */
    private final int amount;
    private final String currency;
    private final PaymentCards3DSRegistrationSourceDto source;

    /**
     * Throws on a null currency or source before any field is assigned, so no instance ever holds
     * a null reference. The amount has no range check, so zero and negative values are kept as
     * given.
     */
    public PaymentCards3DSRegistrationRequestDto(@Json(name="amount") int amount, @Json(name="currency") String currency, @Json(name="source") PaymentCards3DSRegistrationSourceDto source) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(source, "source");
        this.amount = amount;
        this.currency = currency;
        this.source = source;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final PaymentCards3DSRegistrationSourceDto getSource() {
        return this.source;
    }

    /**
     * Returns a new instance and leaves this one unchanged. All three values must be passed, and
     * the constructor repeats the same null checks.
     */
    public final PaymentCards3DSRegistrationRequestDto copy(@Json(name="amount") int amount, @Json(name="currency") String currency, @Json(name="source") PaymentCards3DSRegistrationSourceDto source) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(source, "source");
        return new PaymentCards3DSRegistrationRequestDto(amount, currency, source);
    }

    /**
     * Compares the primitive amount first, then currency and source through Intrinsics.areEqual.
     * For source this reaches the nested type's equals, so two requests are equal only when all
     * five card strings also match.
     */
    @Override  // java.lang.Object
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof PaymentCards3DSRegistrationRequestDto)) {
            return false;
        }
        if(this.amount != ((PaymentCards3DSRegistrationRequestDto)other).amount) {
            return false;
        }
        if(!Intrinsics.areEqual(this.currency, ((PaymentCards3DSRegistrationRequestDto)other).currency)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.source, ((PaymentCards3DSRegistrationRequestDto)other).source)) {
            return false;
        }
        return true;
    }

    @Override  // java.lang.Object
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, so values that are equal under
        // equals hash alike. For example, amount 2 gives (2*31 + currency hash)*31 + source hash =
        // 1922 + 31*currency hash + source hash. Int overflow wraps without error.
        return (this.amount * 0x1F + this.currency.hashCode()) * 0x1F + this.source.hashCode();
    }

    @Override  // java.lang.Object
    public String toString() {
        // Prints every field; the source part comes from the nested type's own toString, which
        // includes all five card strings.
        return "PaymentCards3DSRegistrationRequestDto(amount=" + this.amount + ", currency=" + this.currency + ", source=" + this.source + ')';
    }

    @JsonClass(generateAdapter = true)
    public static final class PaymentCards3DSRegistrationSourceDto {
        private final String type;
        private final String cvv;
        private final String expiry;
        private final String pan;
        private final String nameOnCard;

        /**
         * All five strings must be non-null. Only null is checked, so empty strings and any format
         * of expiry or pan are accepted.
         */
        public PaymentCards3DSRegistrationSourceDto(@Json(name="type") String type, @Json(name="cvv") String cvv, @Json(name="expiry") String expiry, @Json(name="pan") String pan, @Json(name="name_on_card") String nameOnCard) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(cvv, "cvv");
            Intrinsics.checkNotNullParameter(expiry, "expiry");
            Intrinsics.checkNotNullParameter(pan, "pan");
            Intrinsics.checkNotNullParameter(nameOnCard, "nameOnCard");
            this.type = type;
            this.cvv = cvv;
            this.expiry = expiry;
            this.pan = pan;
            this.nameOnCard = nameOnCard;
        }

        public final String getCvv() {
            return this.cvv;
        }

        public final String getExpiry() {
            return this.expiry;
        }

        public final String getNameOnCard() {
            return this.nameOnCard;
        }

        /**
         * Builds a fresh source from all five values; the same null checks apply before
         * construction.
         */
        public final PaymentCards3DSRegistrationSourceDto copy(@Json(name="type") String type, @Json(name="cvv") String cvv, @Json(name="expiry") String expiry, @Json(name="pan") String pan, @Json(name="name_on_card") String nameOnCard) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(cvv, "cvv");
            Intrinsics.checkNotNullParameter(expiry, "expiry");
            Intrinsics.checkNotNullParameter(pan, "pan");
            Intrinsics.checkNotNullParameter(nameOnCard, "nameOnCard");
            return new PaymentCards3DSRegistrationSourceDto(type, cvv, expiry, pan, nameOnCard);
        }

        public final String getPan() {
            return this.pan;
        }

        public final String getType() {
            return this.type;
        }

        /**
         * Compares type, cvv, expiry, pan and nameOnCard in that order and returns false at the
         * first mismatch.
         */
        @Override  // java.lang.Object
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof PaymentCards3DSRegistrationSourceDto)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.type, ((PaymentCards3DSRegistrationSourceDto)other).type)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.cvv, ((PaymentCards3DSRegistrationSourceDto)other).cvv)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.expiry, ((PaymentCards3DSRegistrationSourceDto)other).expiry)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.pan, ((PaymentCards3DSRegistrationSourceDto)other).pan)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.nameOnCard, ((PaymentCards3DSRegistrationSourceDto)other).nameOnCard)) {
                return false;
            }
            return true;
        }

        @Override  // java.lang.Object
        public int hashCode() {
            // Uses the same multiplier-31 fold over the five strings in declaration order, so two
            // sources that are equal under equals always share a hash.
            return (((this.type.hashCode() * 0x1F + this.cvv.hashCode()) * 0x1F + this.expiry.hashCode()) * 0x1F + this.pan.hashCode()) * 0x1F + this.nameOnCard.hashCode();
        }

        @Override  // java.lang.Object
        public String toString() {
            return "PaymentCards3DSRegistrationSourceDto(type=" + this.type + ", cvv=" + this.cvv + ", expiry=" + this.expiry + ", pan=" + this.pan + ", nameOnCard=" + this.nameOnCard + ')';
        }
    }
}
