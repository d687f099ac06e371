/*
 * Holds the decoded body of a profile-update response as three immutable nested records: personal
 * details, contact details with an optional postal address, and consent flags. Each nested class
 * is a value type. Its equals, hashCode and toString cover every field, so two instances are equal
 * exactly when all their fields are. Each also has a copy method that builds a fresh instance from
 * the arguments it is given. The @JsonClass markers let Moshi find the adapter classes, which read
 * wire keys (some renamed through @Json) into these constructors and write them back through the
 * getters. Only the outer class rejects null parts; nested fields all accept null except
 * ConsentDto's two primitive flags.
 */
package unnamed;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Marks the class for Moshi, which pairs it with ProfileUpdateResponseDtoJsonAdapter; that adapter
 * requires all three keys before calling the constructor below.
 */
@JsonClass(generateAdapter = true)
public final class ProfileUpdateResponseDto {
    /**
     * Never null after construction, which lets hashCode call hashCode on it directly without a
     * null check.
     */
    private final ProfileUpdateResponseDto.PersonalDto personal;
    /**
     * Never null; it holds the nested AddressDto when one is present.
     */
    private final ProfileUpdateResponseDto.ContactDto contact;
    private final ProfileUpdateResponseDto.ConsentDto consent;

    /**
     * Throws at once when any part is null, so a half-built response cannot exist; the JSON
     * adapter reports missing or null keys itself before it ever reaches this point.
     */
    public ProfileUpdateResponseDto(PersonalDto personal, ContactDto contact, ConsentDto consent) {
        Intrinsics.checkNotNullParameter(personal, "personal");
        Intrinsics.checkNotNullParameter(contact, "contact");
        Intrinsics.checkNotNullParameter(consent, "consent");
        this.personal = personal;
        this.contact = contact;
        this.consent = consent;
    }

    /**
     * Compares the three parts in order with the null-tolerant Intrinsics.areEqual and stops at
     * the first difference; any argument that is not a ProfileUpdateResponseDto, null included,
     * gives false.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        else if (!(object instanceof ProfileUpdateResponseDto)) {
            return false;
        } else {
            ProfileUpdateResponseDto other = (ProfileUpdateResponseDto) object;
            if (!Intrinsics.areEqual(this.personal, other.personal)) {
                return false;
            } else if (!Intrinsics.areEqual(this.contact, other.contact)) {
                return false;
            } else if (!Intrinsics.areEqual(this.consent, other.consent)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines part hashes as ((personal * 31) + contact) * 31 + consent; for example, part
        // hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        int result = this.personal.hashCode();
        result = result * 31 + this.contact.hashCode();
        result = result * 31 + this.consent.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Nested parts print through their own toString, so the output contains every field of
        // every part, including names, contact details and the birth date string.
        return "ProfileUpdateResponseDto(personal=" + this.personal + ", contact=" + this.contact + ", consent=" + this.consent + ')';
    }

    /**
     * Getters return the stored references; the nested classes have only final fields and no
     * setters, so callers cannot change them through these references.
     */
    public final ProfileUpdateResponseDto.ConsentDto getConsent() {
        return this.consent;
    }

    public final ProfileUpdateResponseDto.ContactDto getContact() {
        return this.contact;
    }

    public final ProfileUpdateResponseDto.PersonalDto getPersonal() {
        return this.personal;
    }

    @JsonClass(
            generateAdapter = true
    )
    public static final class ConsentDto {
        /**
         * Primitive, so it can never be null; the consent adapter must find this key before it
         * builds the object.
         */
        private final boolean emailMarketing;
        private final boolean pushNotifications;
        /**
         * Nullable, unlike the two flags above: a missing key or a JSON null both end up as null
         * here, so callers see three states rather than two.
         */
        private final Boolean acceptedSingleTerms;
        private final String singleIdTermsVersion;

        public ConsentDto(@Json(name = "email_marketing") boolean emailMarketing, @Json(name = "push_notifications") boolean pushNotifications, @Json(name = "accepted_single_id_terms") Boolean acceptedSingleTerms, @Json(name = "single_id_terms_version") String singleIdTermsVersion) {
            this.emailMarketing = emailMarketing;
            this.pushNotifications = pushNotifications;
            this.acceptedSingleTerms = acceptedSingleTerms;
            this.singleIdTermsVersion = singleIdTermsVersion;
        }

        public final Boolean getAcceptedSingleTerms() {
            return this.acceptedSingleTerms;
        }

        public final boolean getEmailMarketing() {
            return this.emailMarketing;
        }

        public final boolean getPushNotifications() {
            return this.pushNotifications;
        }

        /**
         * Takes every field as an argument with no defaults, so a caller that wants to change one
         * field must pass the current values of the rest through the getters.
         */
        public final ProfileUpdateResponseDto.ConsentDto copy(@Json(name = "email_marketing") boolean emailMarketing, @Json(name = "push_notifications") boolean pushNotifications, @Json(name = "accepted_single_id_terms") Boolean acceptedSingleTerms, @Json(name = "single_id_terms_version") String singleIdTermsVersion) {
            return new ProfileUpdateResponseDto.ConsentDto(emailMarketing, pushNotifications, acceptedSingleTerms, singleIdTermsVersion);
        }

        public final String getSingleIdTermsVersion() {
            return this.singleIdTermsVersion;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            else if (!(object instanceof ProfileUpdateResponseDto.ConsentDto)) {
                return false;
            } else {
                ProfileUpdateResponseDto.ConsentDto other = (ProfileUpdateResponseDto.ConsentDto) object;
                // Primitive flags compare directly with !=; the two nullable fields below go
                // through Intrinsics.areEqual, so null equals null.
                if (this.emailMarketing != other.emailMarketing) {
                    return false;
                } else if (this.pushNotifications != other.pushNotifications) {
                    return false;
                } else if (!Intrinsics.areEqual(this.acceptedSingleTerms, other.acceptedSingleTerms)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.singleIdTermsVersion, other.singleIdTermsVersion)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // Booleans hash as 1 or 0.
            int result = this.emailMarketing ? 1 : 0;
            result = result * 31 + (this.pushNotifications ? 1 : 0);
            // A boxed Boolean hashes as 1231 for true and 1237 for false, unlike the primitive
            // flags above, and null adds 0. Example: true, false, null, null gives 1, then 31,
            // then 961, then 29791.
            result = result * 31 + (this.acceptedSingleTerms == null ? 0 : this.acceptedSingleTerms.hashCode());
            result = result * 31 + (this.singleIdTermsVersion == null ? 0 : this.singleIdTermsVersion.hashCode());
            return result;
        }

        /**
         * Lists all four fields, printing a null terms flag or null version as "null".
         */
        @Override
        public String toString() {
            return "ConsentDto(emailMarketing=" + this.emailMarketing + ", pushNotifications=" + this.pushNotifications + ", acceptedSingleTerms=" + this.acceptedSingleTerms + ", singleIdTermsVersion=" + this.singleIdTermsVersion + ')';
        }
    }

    /**
     * Contact details; the address is a nested AddressDto that may be null.
     */
    @JsonClass(
            generateAdapter = true
    )
    public static final class ContactDto {
        private final String email;
        private final String phoneNumber;
        /**
         * May be null; equals and hashCode below treat a null address as equal only to another
         * null and hash it as 0.
         */
        private final ProfileUpdateResponseDto.AddressDto address;

        /**
         * The address is read from the wire key "address". The phone number
         * comes from "tel".
         */
        public ContactDto(String email, @Json(name = "tel") String phoneNumber, @Json(name = "address") AddressDto address) {
            this.email = email;
            this.phoneNumber = phoneNumber;
            this.address = address;
        }

        public final AddressDto getAddress() {
            return this.address;
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getPhoneNumber() {
            return this.phoneNumber;
        }

        /**
         * Has the same no-default rule as ConsentDto.copy: all three values must be given, and the
         * address reference is stored as passed.
         */
        public final ContactDto copy(String email, @Json(name = "tel") String phoneNumber, @Json(name = "address") AddressDto address) {
            return new ContactDto(email, phoneNumber, address);
        }

        /**
         * Compares field by field with null tolerance; address equality delegates to
         * AddressDto.equals, so two contacts with separately built but identical addresses are
         * equal.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            else if (!(object instanceof ContactDto)) {
                return false;
            } else {
                ContactDto other = (ContactDto) object;
                if (!Intrinsics.areEqual(this.email, other.email)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.address, other.address)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // Null strings contribute 0, so a contact whose fields are all null hashes to 0.
            int result = (this.email == null ? 0 : this.email.hashCode());
            result = result * 31 + (this.phoneNumber == null ? 0 : this.phoneNumber.hashCode());
            result = result * 31 + (this.address == null ? 0 : this.address.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "ContactDto(email=" + this.email + ", phoneNumber=" + this.phoneNumber + ", address=" + this.address + ')';
        }
    }

    @JsonClass(
            generateAdapter = true
    )
    public static final class PersonalDto {
        private final String title;
        private final String firstName;
        private final String lastName;
        private final String gender;
        /**
         * Kept as the raw "dob" string; no date parsing or validation happens here.
         */
        private final String birthDate;

        public PersonalDto(@Json(name = "title") String title, @Json(name = "first_name") String firstName, @Json(name = "last_name") String lastName, @Json(name = "gender") String gender, @Json(name = "dob") String birthDate) {
            this.title = title;
            this.firstName = firstName;
            this.lastName = lastName;
            this.gender = gender;
            this.birthDate = birthDate;
        }

        public final String getBirthDate() {
            return this.birthDate;
        }

        public final String getFirstName() {
            return this.firstName;
        }

        public final String getGender() {
            return this.gender;
        }

        /**
         * Builds a new PersonalDto from exactly the five arguments given; nothing is taken from
         * this instance.
         */
        public final PersonalDto copy(@Json(name = "title") String title, @Json(name = "first_name") String firstName, @Json(name = "last_name") String lastName, @Json(name = "gender") String gender, @Json(name = "dob") String birthDate) {
            return new PersonalDto(title, firstName, lastName, gender, birthDate);
        }

        public final String getLastName() {
            return this.lastName;
        }

        public final String getTitle() {
            return this.title;
        }

        /**
         * Compares the five fields in declaration order with Intrinsics.areEqual and returns false
         * at the first mismatch.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            else if (!(object instanceof PersonalDto)) {
                return false;
            } else {
                PersonalDto other = (PersonalDto) object;
                if (!Intrinsics.areEqual(this.title, other.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.firstName, other.firstName)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.lastName, other.lastName)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.gender, other.gender)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.birthDate, other.birthDate)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int hashCode() {
            // Uses the same 31-multiplier chain as the other classes over five fields; all-null
            // fields give 0.
            int result = (this.title == null ? 0 : this.title.hashCode());
            result = result * 31 + (this.firstName == null ? 0 : this.firstName.hashCode());
            result = result * 31 + (this.lastName == null ? 0 : this.lastName.hashCode());
            result = result * 31 + (this.gender == null ? 0 : this.gender.hashCode());
            result = result * 31 + (this.birthDate == null ? 0 : this.birthDate.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "PersonalDto(title=" + this.title + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", gender=" + this.gender + ", birthDate=" + this.birthDate + ')';
        }
    }

    /**
     * Postal address. ProfileUpdateResponseDto_AddressDtoJsonAdapter treats every key as optional,
     * so any field may be null.
     */
    @JsonClass(
            generateAdapter = true
    )
    public static final class AddressDto {
        private final String line1;
        private final String line2;
        private final String line3;
        private final String city;
        private final String country;
        /**
         * Read from and written to the "postcode" key by the address adapter.
         */
        private final String postalCode;

        public AddressDto(String line1, String line2, String line3, String city, String country, @Json(name = "postcode") String postalCode) {
            this.line1 = line1;
            this.line2 = line2;
            this.line3 = line3;
            this.city = city;
            this.country = country;
            this.postalCode = postalCode;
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

        /**
         * Builds a new address from all six arguments, with no defaults taken from this instance.
         */
        public final ProfileUpdateResponseDto.AddressDto copy(String line1, String line2, String line3, String city, String country, @Json(name = "postcode") String postalCode) {
            return new AddressDto(line1, line2, line3, city, country, postalCode);
        }

        public final String getLine2() {
            return this.line2;
        }

        public final String getLine3() {
            return this.line3;
        }

        /**
         * Compares all six fields in declaration order with null-tolerant Intrinsics.areEqual.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            else if (!(object instanceof AddressDto)) {
                return false;
            } else {
                AddressDto other = (AddressDto) object;
                if (!Intrinsics.areEqual(this.line1, other.line1)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.line2, other.line2)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.line3, other.line3)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.city, other.city)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.country, other.country)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.postalCode, other.postalCode)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        public final String getPostalCode() {
            return this.postalCode;
        }

        @Override
        public int hashCode() {
            // Six-field hash chain. For example, if only city is set, with hash h, the result is h
            // * 31 * 31, because city is fourth and the two later fields each multiply by 31.
            int result = (this.line1 == null ? 0 : this.line1.hashCode());
            result = result * 31 + (this.line2 == null ? 0 : this.line2.hashCode());
            result = result * 31 + (this.line3 == null ? 0 : this.line3.hashCode());
            result = result * 31 + (this.city == null ? 0 : this.city.hashCode());
            result = result * 31 + (this.country == null ? 0 : this.country.hashCode());
            result = result * 31 + (this.postalCode == null ? 0 : this.postalCode.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // Prints every field, with null ones shown as "null".
            return "AddressDto(line1=" + this.line1 + ", line2=" + this.line2 + ", line3=" + this.line3 + ", city=" + this.city + ", country=" + this.country + ", postalCode=" + this.postalCode + ')';
        }
    }
}
