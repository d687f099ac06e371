/*
 * Models a payment card with its identifier, cardholder name, last four digits, type, display
 * name, expiry month and year as strings, and an address held in the nested AddressDto. The outer
 * type requires every field to be non-null, while AddressDto accepts null in any of its six
 * fields. In each type, equality, hashing and copy follow that type's null rule. The outer equals
 * and hashCode defer to AddressDto for the address.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moshi resolves PaymentCardDtoJsonAdapter for this type. The nested AddressDto carries its own
 * annotation and has its own adapter.
 */
@JsonClass(generateAdapter = true)
public final class PaymentCardDto {

    /**
     * Never null once constructed, so equals and hashCode call into it directly.
     */
    private final AddressDto address;

    /**
     * Expiry month and year are kept as strings; no range or format check is made here.
     */
    private final String expiryMonth;

    private final String expiryYear;

    private final String friendlyName;

    private final String id;

    private final String lastFour;

    private final String nameOnCard;

    private final String type;

    /**
     * Every field of this nested type may be null, because the constructor has no checks. An
     * address object missing some lines still yields an instance.
     */
    @JsonClass(generateAdapter = true)
    public static final class AddressDto {

        private final String city;

        private final String country;

        private final String line1;

        private final String line2;

        private final String line3;

        private final String postcode;

        /**
         * The JSON key postcode arrives as the parameter postalCode and is stored in the field
         * postcode.
         */
        public AddressDto(@Json(name = "line1") String line1, @Json(name = "line2") String line2, @Json(name = "line3") String line3, @Json(name = "city") String city, @Json(name = "country") String country, @Json(name = "postcode") String postalCode) {
            this.line1 = line1;
            this.line2 = line2;
            this.line3 = line3;
            this.city = city;
            this.country = country;
            this.postcode = postalCode;
        }

        public final AddressDto copy(@Json(name = "line1") String line1, @Json(name = "line2") String line2, @Json(name = "line3") String line3, @Json(name = "city") String city, @Json(name = "country") String country, @Json(name = "postcode") String postalCode) {
            return new AddressDto(line1, line2, line3, city, country, postalCode);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AddressDto)) {
                return false;
            }
            AddressDto addressDto = (AddressDto) other;
            // All six fields use a null-aware comparison, so two addresses whose line3 is null on
            // both sides are equal on that field.
            return Intrinsics.areEqual(this.line1, addressDto.line1) && Intrinsics.areEqual(this.line2, addressDto.line2) && Intrinsics.areEqual(this.line3, addressDto.line3) && Intrinsics.areEqual(this.city, addressDto.city) && Intrinsics.areEqual(this.country, addressDto.country) && Intrinsics.areEqual(this.postcode, addressDto.postcode);
        }

        public final String getCity() {
            return this.city;
        }

        public final String getCountry() {
            return this.country;
        }

        public final String getLine1() {
            return this.line1;
        }

        public final String getLine2() {
            return this.line2;
        }

        public final String getLine3() {
            return this.line3;
        }

        public final String getPostcode() {
            return this.postcode;
        }

        /**
         * A null field contributes 0, so an address with every field null hashes to 0: each step
         * is (0 + 0) * 31 and the final term adds 0. The last field is added without a trailing
         * multiply.
         */
        public int hashCode() {
            String line1 = this.line1;
            int hashCode = 0;
            int hashCode2 = (line1 == null ? 0 : line1.hashCode()) * 31;
            String line2 = this.line2;
            int hashCode3 = (hashCode2 + (line2 == null ? 0 : line2.hashCode())) * 31;
            String line3 = this.line3;
            int hashCode4 = (hashCode3 + (line3 == null ? 0 : line3.hashCode())) * 31;
            String city = this.city;
            int hashCode5 = (hashCode4 + (city == null ? 0 : city.hashCode())) * 31;
            String country = this.country;
            int hashCode6 = (hashCode5 + (country == null ? 0 : country.hashCode())) * 31;
            String postcode = this.postcode;
            if (postcode != null) {
                hashCode = postcode.hashCode();
            }
            return hashCode6 + hashCode;
        }

        public String toString() {
            // The postcode is printed under the label postalCode, the constructor parameter name,
            // not under the field or getter name.
            return "AddressDto(line1=" + this.line1 + ", line2=" + this.line2 + ", line3=" + this.line3 + ", city=" + this.city + ", country=" + this.country + ", postalCode=" + this.postcode + ")";
        }
    }

    public PaymentCardDto(@Json(name = "_id") String id, @Json(name = "name_on_card") String nameOnCard, @Json(name = "last_four") String lastFour, @Json(name = "type") String type, @Json(name = "friendly_name") String friendlyName, @Json(name = "expiry_month") String expiryMonth, @Json(name = "expiry_year") String expiryYear, @Json(name = "address") AddressDto address) {
        // All eight values are required. The first null, in parameter order, stops construction
        // before any field is assigned.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nameOnCard, "nameOnCard");
        Intrinsics.checkNotNullParameter(lastFour, "lastFour");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(friendlyName, "friendlyName");
        Intrinsics.checkNotNullParameter(expiryMonth, "expiryMonth");
        Intrinsics.checkNotNullParameter(expiryYear, "expiryYear");
        Intrinsics.checkNotNullParameter(address, "address");
        this.id = id;
        this.nameOnCard = nameOnCard;
        this.lastFour = lastFour;
        this.type = type;
        this.friendlyName = friendlyName;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.address = address;
    }

    public final PaymentCardDto copy(@Json(name = "_id") String id, @Json(name = "name_on_card") String nameOnCard, @Json(name = "last_four") String lastFour, @Json(name = "type") String type, @Json(name = "friendly_name") String friendlyName, @Json(name = "expiry_month") String expiryMonth, @Json(name = "expiry_year") String expiryYear, @Json(name = "address") AddressDto address) {
        // copy repeats the constructor's checks, so a copy can never hold null in a field the
        // constructor requires.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(nameOnCard, "nameOnCard");
        Intrinsics.checkNotNullParameter(lastFour, "lastFour");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(friendlyName, "friendlyName");
        Intrinsics.checkNotNullParameter(expiryMonth, "expiryMonth");
        Intrinsics.checkNotNullParameter(expiryYear, "expiryYear");
        Intrinsics.checkNotNullParameter(address, "address");
        return new PaymentCardDto(id, nameOnCard, lastFour, type, friendlyName, expiryMonth, expiryYear, address);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentCardDto)) {
            return false;
        }
        PaymentCardDto paymentCardDto = (PaymentCardDto) other;
        // Address equality defers to AddressDto.equals, so two cards are equal only if every
        // address field matches too.
        return Intrinsics.areEqual(this.id, paymentCardDto.id) && Intrinsics.areEqual(this.nameOnCard, paymentCardDto.nameOnCard) && Intrinsics.areEqual(this.lastFour, paymentCardDto.lastFour) && Intrinsics.areEqual(this.type, paymentCardDto.type) && Intrinsics.areEqual(this.friendlyName, paymentCardDto.friendlyName) && Intrinsics.areEqual(this.expiryMonth, paymentCardDto.expiryMonth) && Intrinsics.areEqual(this.expiryYear, paymentCardDto.expiryYear) && Intrinsics.areEqual(this.address, paymentCardDto.address);
    }

    public final AddressDto getAddress() {
        return this.address;
    }

    public final String getExpiryMonth() {
        return this.expiryMonth;
    }

    public final String getExpiryYear() {
        return this.expiryYear;
    }

    public final String getFriendlyName() {
        return this.friendlyName;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLastFour() {
        return this.lastFour;
    }

    public final String getNameOnCard() {
        return this.nameOnCard;
    }

    public final String getType() {
        return this.type;
    }

    public int hashCode() {
        // No null guards are needed because the constructor rejects nulls. address.hashCode folds
        // the nested hash into the last term; an all-null address contributes 0 there.
        return (((((((((((((this.id.hashCode() * 31) + this.nameOnCard.hashCode()) * 31) + this.lastFour.hashCode()) * 31) + this.type.hashCode()) * 31) + this.friendlyName.hashCode()) * 31) + this.expiryMonth.hashCode()) * 31) + this.expiryYear.hashCode()) * 31) + this.address.hashCode();
    }

    public String toString() {
        return "PaymentCardDto(id=" + this.id + ", nameOnCard=" + this.nameOnCard + ", lastFour=" + this.lastFour + ", type=" + this.type + ", friendlyName=" + this.friendlyName + ", expiryMonth=" + this.expiryMonth + ", expiryYear=" + this.expiryYear + ", address=" + this.address + ")";
    }
}
