/*
 * Holds the body of a profile-registration request as an immutable tree. The root has five nested
 * value classes: consent choices, contact details with an optional postal address, a signup code,
 * personal data and a password. Each class keeps its values in final fields set only by its
 * constructor, and copy builds a new instance instead of changing one. The @Json annotations give
 * the wire key for each constructor parameter, and the generated Moshi adapters use those keys to
 * read and write the tree. Equality and hashing compare every field by value, so two requests
 * built from the same input are equal and hash alike.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor checks none of the five sections for null. A request read from JSON without one
 * of the sections keeps null for it, and every method below allows for that.
 */
@JsonClass(generateAdapter = true)
public final class RegisterProfileRequestDto {
    /**
     * Postal address whose six parts may each be null, since the constructor checks none of them.
     */
    @JsonClass(generateAdapter = true)
    public static final class Address {
        private final String city;
        private final String country;
        private final String line1;
        private final String line2;
        private final String line3;
        private final String postcode;

        public Address(@Json(name = "city") String city, @Json(name = "country") String country, @Json(name = "line1") String line1, @Json(name = "line2") String line2, @Json(name = "line3") String line3, @Json(name = "postcode") String postcode) {
            this.city = city;
            this.country = country;
            this.line1 = line1;
            this.line2 = line2;
            this.line3 = line3;
            this.postcode = postcode;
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
         * Takes every value explicitly, with no defaults, and returns a new Address. The receiver
         * is unchanged because all its fields are final.
         */
        public final Address copy(@Json(name = "city") String city, @Json(name = "country") String country, @Json(name = "line1") String line1, @Json(name = "line2") String line2, @Json(name = "line3") String line3, @Json(name = "postcode") String postcode) {
            return new Address(city, country, line1, line2, line3, postcode);
        }

        @Override
        public boolean equals(Object other) {
            // The same reference is equal to itself, so the field-by-field comparison is skipped.
            if (this == other) {
                return true;
            }
            // instanceof is false for null, so a null argument returns false here. Because the
            // class is final, no subclass can make this comparison one-sided.
            if (!(other instanceof Address)) {
                return false;
            }
            Address address = (Address) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. So two
            // addresses that both lack line2 still match on that part.
            return Intrinsics.areEqual(this.city, address.city) && Intrinsics.areEqual(this.country, address.country) && Intrinsics.areEqual(this.line1, address.line1) && Intrinsics.areEqual(this.line2, address.line2) && Intrinsics.areEqual(this.line3, address.line3) && Intrinsics.areEqual(this.postcode, address.postcode);
        }

        @Override
        public int hashCode() {
            // Folds the six fields in declaration order with the usual multiply-by-31 scheme; a
            // null field counts as 0, and int overflow simply wraps. Example: with only postcode
            // set to "A", every earlier step stays 0 and the result is 65, the hash of "A".
            String city = this.city;
            int postcodeHash = 0;
            int afterCity = (city == null ? 0 : city.hashCode()) * 31;
            String country = this.country;
            int afterCountry = (afterCity + (country == null ? 0 : country.hashCode())) * 31;
            String line1 = this.line1;
            int afterLine1 = (afterCountry + (line1 == null ? 0 : line1.hashCode())) * 31;
            String line2 = this.line2;
            int afterLine2 = (afterLine1 + (line2 == null ? 0 : line2.hashCode())) * 31;
            String line3 = this.line3;
            int afterLine3 = (afterLine2 + (line3 == null ? 0 : line3.hashCode())) * 31;
            String postcode = this.postcode;
            if (postcode != null) {
                postcodeHash = postcode.hashCode();
            }
            return afterLine3 + postcodeHash;
        }

        @Override
        public String toString() {
            return "Address(city=" + this.city + ", country=" + this.country + ", line1=" + this.line1 + ", line2=" + this.line2 + ", line3=" + this.line3 + ", postalCode=" + this.postcode + ')';
        }
    }

    /**
     * Eight consent choices: seven booleans plus the terms version string. The version is the only
     * field in this class that may not be null.
     */
    @JsonClass(generateAdapter = true)
    public static final class Consent {
        private final boolean acceptedSingleIdTerms;
        private final boolean emailMarketing;
        private final boolean emailPaymentCardExpiration;
        private final boolean emailTransaction;
        private final boolean pushNotifications;
        private final boolean pushPaymentCardExpiration;
        private final boolean pushTransaction;
        private final String singleIdTermsVersion;

        public Consent(@Json(name = "email_marketing") boolean emailMarketing, @Json(name = "push_notifications") boolean pushNotifications, @Json(name = "accepted_single_id_terms") boolean acceptedSingleIdTerms, @Json(name = "single_id_terms_version") String singleIdTermsVersion, @Json(name = "push_transaction") boolean pushTransaction, @Json(name = "email_transaction") boolean emailTransaction, @Json(name = "email_payment_card_expiration") boolean emailPaymentCardExpiration, @Json(name = "push_payment_card_expiration") boolean pushPaymentCardExpiration) {
            // Throws on a null terms version before any field is assigned. Because of this,
            // hashCode can call singleIdTermsVersion.hashCode() without a null check.
            Intrinsics.checkNotNullParameter(singleIdTermsVersion, "singleIdTermsVersion");
            this.emailMarketing = emailMarketing;
            this.pushNotifications = pushNotifications;
            this.acceptedSingleIdTerms = acceptedSingleIdTerms;
            this.singleIdTermsVersion = singleIdTermsVersion;
            this.pushTransaction = pushTransaction;
            this.emailTransaction = emailTransaction;
            this.emailPaymentCardExpiration = emailPaymentCardExpiration;
            this.pushPaymentCardExpiration = pushPaymentCardExpiration;
        }

        public final boolean getEmailMarketing() {
            return this.emailMarketing;
        }

        public final boolean getPushNotifications() {
            return this.pushNotifications;
        }

        public final boolean getAcceptedSingleIdTerms() {
            return this.acceptedSingleIdTerms;
        }

        public final String getSingleIdTermsVersion() {
            return this.singleIdTermsVersion;
        }

        public final boolean getPushTransaction() {
            return this.pushTransaction;
        }

        public final boolean getEmailTransaction() {
            return this.emailTransaction;
        }

        public final boolean getEmailPaymentCardExpiration() {
            return this.emailPaymentCardExpiration;
        }

        public final boolean getPushPaymentCardExpiration() {
            return this.pushPaymentCardExpiration;
        }

        public final Consent copy(@Json(name = "email_marketing") boolean emailMarketing, @Json(name = "push_notifications") boolean pushNotifications, @Json(name = "accepted_single_id_terms") boolean acceptedSingleIdTerms, @Json(name = "single_id_terms_version") String singleIdTermsVersion, @Json(name = "push_transaction") boolean pushTransaction, @Json(name = "email_transaction") boolean emailTransaction, @Json(name = "email_payment_card_expiration") boolean emailPaymentCardExpiration, @Json(name = "push_payment_card_expiration") boolean pushPaymentCardExpiration) {
            // Repeats the constructor's null check on the version before building the new Consent,
            // which would check it again.
            Intrinsics.checkNotNullParameter(singleIdTermsVersion, "singleIdTermsVersion");
            return new Consent(emailMarketing, pushNotifications, acceptedSingleIdTerms, singleIdTermsVersion, pushTransaction, emailTransaction, emailPaymentCardExpiration, pushPaymentCardExpiration);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Consent)) {
                return false;
            }
            Consent consent = (Consent) other;
            // The booleans are compared with ==, and only the version string goes through
            // areEqual.
            return this.emailMarketing == consent.emailMarketing && this.pushNotifications == consent.pushNotifications && this.acceptedSingleIdTerms == consent.acceptedSingleIdTerms && Intrinsics.areEqual(this.singleIdTermsVersion, consent.singleIdTermsVersion) && this.pushTransaction == consent.pushTransaction && this.emailTransaction == consent.emailTransaction && this.emailPaymentCardExpiration == consent.emailPaymentCardExpiration && this.pushPaymentCardExpiration == consent.pushPaymentCardExpiration;
        }

        @Override
        public int hashCode() {
            // Each boolean counts as 1 for true and 0 for false, and the eight values are folded
            // in declaration order with factor 31. Example: all flags false and version "1" (hash
            // 49) gives (0*31+49)*31 = 1519. Four more multiplications by 31 give 45252529, and
            // the final flag adds 0, so the result is 45252529, or 45252530 if
            // pushPaymentCardExpiration is true.
            boolean emailMarketing = this.emailMarketing;
            // Starts at 1 and is reset to 0 only when the last flag is false. It therefore ends as
            // 1 or 0, exactly like the other flags.
            int pushPaymentCardExpirationHash = 1;
            int emailMarketingHash = emailMarketing ? 1 : 0;
            int afterEmailMarketing = emailMarketingHash * 31;
            boolean pushNotifications = this.pushNotifications;
            int pushNotificationsHash = pushNotifications ? 1 : 0;
            int afterPushNotifications = (afterEmailMarketing + pushNotificationsHash) * 31;
            boolean acceptedSingleIdTerms = this.acceptedSingleIdTerms;
            int acceptedSingleIdTermsHash = acceptedSingleIdTerms ? 1 : 0;
            // Adds acceptedSingleIdTerms and then the version hash in one expression. Because the
            // constructor rejects a null version, no null branch is needed here.
            int afterSingleIdTermsVersion = (((afterPushNotifications + acceptedSingleIdTermsHash) * 31) + this.singleIdTermsVersion.hashCode()) * 31;
            boolean pushTransaction = this.pushTransaction;
            int pushTransactionHash = pushTransaction ? 1 : 0;
            int afterPushTransaction = (afterSingleIdTermsVersion + pushTransactionHash) * 31;
            boolean emailTransaction = this.emailTransaction;
            int emailTransactionHash = emailTransaction ? 1 : 0;
            int afterEmailTransaction = (afterPushTransaction + emailTransactionHash) * 31;
            boolean emailPaymentCardExpiration = this.emailPaymentCardExpiration;
            int emailPaymentCardExpirationHash = emailPaymentCardExpiration ? 1 : 0;
            int afterEmailPaymentCardExpiration = (afterEmailTransaction + emailPaymentCardExpirationHash) * 31;
            boolean pushPaymentCardExpiration = this.pushPaymentCardExpiration;
            if (!pushPaymentCardExpiration) {
                pushPaymentCardExpirationHash = pushPaymentCardExpiration ? 1 : 0;
            }
            return afterEmailPaymentCardExpiration + pushPaymentCardExpirationHash;
        }

        @Override
        public String toString() {
            return "Consent(emailMarketing=" + this.emailMarketing + ", pushNotifications=" + this.pushNotifications + ", acceptedSingleIdTerms=" + this.acceptedSingleIdTerms + ", singleIdTermsVersion=" + this.singleIdTermsVersion + ", pushTransaction=" + this.pushTransaction + ", emailTransaction=" + this.emailTransaction + ", emailPaymentCardExpiration=" + this.emailPaymentCardExpiration + ", pushPaymentCardExpiration=" + this.pushPaymentCardExpiration + ')';
        }
    }

    /**
     * Contact details in which the address, the email and the phone number may each be null.
     */
    @JsonClass(generateAdapter = true)
    public static final class Contact {
        private final Address address;
        private final String email;
        private final String phoneNumber;

        /**
         * phoneNumber travels under the JSON key "tel". Renaming the Java parameter therefore
         * leaves the wire format unchanged.
         */
        public Contact(@Json(name = "address") Address address, @Json(name = "email") String email, @Json(name = "tel") String phoneNumber) {
            this.address = address;
            this.email = email;
            this.phoneNumber = phoneNumber;
        }

        public final Address getAddress() {
            return this.address;
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getPhoneNumber() {
            return this.phoneNumber;
        }

        public final Contact copy(@Json(name = "address") Address address, @Json(name = "email") String email, @Json(name = "tel") String phoneNumber) {
            return new Contact(address, email, phoneNumber);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Contact)) {
                return false;
            }
            Contact contact = (Contact) other;
            // The address is compared through Address.equals, so two contacts holding separate but
            // equal Address objects match.
            return Intrinsics.areEqual(this.address, contact.address) && Intrinsics.areEqual(this.email, contact.email) && Intrinsics.areEqual(this.phoneNumber, contact.phoneNumber);
        }

        @Override
        public int hashCode() {
            // A non-null address contributes its own field-by-field hash, which keeps hashCode
            // consistent with the equality above. A null address, email or phone number counts as
            // 0.
            Address address = this.address;
            int phoneNumberHash = 0;
            int afterAddress = (address == null ? 0 : address.hashCode()) * 31;
            String email = this.email;
            int afterEmail = (afterAddress + (email == null ? 0 : email.hashCode())) * 31;
            String phoneNumber = this.phoneNumber;
            if (phoneNumber != null) {
                phoneNumberHash = phoneNumber.hashCode();
            }
            return afterEmail + phoneNumberHash;
        }

        @Override
        public String toString() {
            return "Contact(address=" + this.address + ", email=" + this.email + ", phoneNumber=" + this.phoneNumber + ')';
        }
    }

    /**
     * Wraps the signup code, which may not be null.
     */
    @JsonClass(generateAdapter = true)
    public static final class Identifiers {
        private final String signupCode;

        public Identifiers(@Json(name = "signup_code") String signupCode) {
            Intrinsics.checkNotNullParameter(signupCode, "signupCode");
            this.signupCode = signupCode;
        }

        public final String getSignupCode() {
            return this.signupCode;
        }

        public final Identifiers copy(@Json(name = "signup_code") String signupCode) {
            Intrinsics.checkNotNullParameter(signupCode, "signupCode");
            return new Identifiers(signupCode);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // A single expression returns false for null or for another type, and otherwise
            // compares the codes.
            return (other instanceof Identifiers) && Intrinsics.areEqual(this.signupCode, ((Identifiers) other).signupCode);
        }

        @Override
        public int hashCode() {
            // Equals the signup code's own hash because it is the only field. The constructor's
            // null check means this call cannot meet a null.
            return this.signupCode.hashCode();
        }

        @Override
        public String toString() {
            return "Identifiers(signupCode=" + this.signupCode + ')';
        }
    }

    /**
     * firstName and lastName are required, while birthDate, gender and title may be null.
     */
    @JsonClass(generateAdapter = true)
    public static final class Personal {
        private final LocalDate birthDate;
        private final String firstName;
        private final String gender;
        private final String lastName;
        private final String title;

        /**
         * birthDate is read and written under the JSON key "dob", and the name fields under
         * snake_case keys.
         */
        public Personal(@Json(name = "dob") LocalDate birthDate, @Json(name = "first_name") String firstName, @Json(name = "gender") String gender, @Json(name = "last_name") String lastName, @Json(name = "title") String title) {
            Intrinsics.checkNotNullParameter(firstName, "firstName");
            Intrinsics.checkNotNullParameter(lastName, "lastName");
            this.birthDate = birthDate;
            this.firstName = firstName;
            this.gender = gender;
            this.lastName = lastName;
            this.title = title;
        }

        public final LocalDate getBirthDate() {
            return this.birthDate;
        }

        public final String getFirstName() {
            return this.firstName;
        }

        public final String getGender() {
            return this.gender;
        }

        public final String getLastName() {
            return this.lastName;
        }

        public final String getTitle() {
            return this.title;
        }

        public final Personal copy(@Json(name = "dob") LocalDate birthDate, @Json(name = "first_name") String firstName, @Json(name = "gender") String gender, @Json(name = "last_name") String lastName, @Json(name = "title") String title) {
            // Repeats the constructor's checks on both names before building the new Personal.
            Intrinsics.checkNotNullParameter(firstName, "firstName");
            Intrinsics.checkNotNullParameter(lastName, "lastName");
            return new Personal(birthDate, firstName, gender, lastName, title);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Personal)) {
                return false;
            }
            Personal personal = (Personal) other;
            return Intrinsics.areEqual(this.birthDate, personal.birthDate) && Intrinsics.areEqual(this.firstName, personal.firstName) && Intrinsics.areEqual(this.gender, personal.gender) && Intrinsics.areEqual(this.lastName, personal.lastName) && Intrinsics.areEqual(this.title, personal.title);
        }

        @Override
        public int hashCode() {
            // Folds the five fields in declaration order with factor 31. birthDate, gender and
            // title count as 0 when null. firstName and lastName are hashed directly because the
            // constructor guarantees they are non-null.
            LocalDate birthDate = this.birthDate;
            int titleHash = 0;
            int afterFirstName = (((birthDate == null ? 0 : birthDate.hashCode()) * 31) + this.firstName.hashCode()) * 31;
            String gender = this.gender;
            int afterLastName = (((afterFirstName + (gender == null ? 0 : gender.hashCode())) * 31) + this.lastName.hashCode()) * 31;
            String title = this.title;
            if (title != null) {
                titleHash = title.hashCode();
            }
            return afterLastName + titleHash;
        }

        @Override
        public String toString() {
            return "Personal(birthDate=" + this.birthDate + ", firstName=" + this.firstName + ", gender=" + this.gender + ", lastName=" + this.lastName + ", title=" + this.title + ')';
        }
    }

    /**
     * Holds the password, which may not be null.
     */
    @JsonClass(generateAdapter = true)
    public static final class Security {
        private final String password;

        public Security(@Json(name = "password") String password) {
            Intrinsics.checkNotNullParameter(password, "password");
            this.password = password;
        }

        public final String getPassword() {
            return this.password;
        }

        public final Security copy(@Json(name = "password") String password) {
            Intrinsics.checkNotNullParameter(password, "password");
            return new Security(password);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof Security) && Intrinsics.areEqual(this.password, ((Security) other).password);
        }

        @Override
        public int hashCode() {
            // Equal to the password string's hash because it is the only field.
            return this.password.hashCode();
        }

        @Override
        public String toString() {
            return "Security(password=" + this.password + ')';
        }
    }

    /**
     * The five request sections, in the order used by equals, hashCode and the JSON key table.
     */
    private final Consent consent;
    private final Contact contact;
    private final Identifiers identifiers;
    private final Personal personal;
    private final Security security;

    public RegisterProfileRequestDto(@Json(name = "consent") Consent consent, @Json(name = "contact") Contact contact, @Json(name = "identifiers") Identifiers identifiers, @Json(name = "personal") Personal personal, @Json(name = "security") Security security) {
        this.consent = consent;
        this.contact = contact;
        this.identifiers = identifiers;
        this.personal = personal;
        this.security = security;
    }

    public final Consent getConsent() {
        return this.consent;
    }

    public final Contact getContact() {
        return this.contact;
    }

    public final Identifiers getIdentifiers() {
        return this.identifiers;
    }

    public final Personal getPersonal() {
        return this.personal;
    }

    public final Security getSecurity() {
        return this.security;
    }

    /**
     * Replaces all five sections at once. Any section not meant to change must be passed in again
     * from the getters.
     */
    public final RegisterProfileRequestDto copy(@Json(name = "consent") Consent consent, @Json(name = "contact") Contact contact, @Json(name = "identifiers") Identifiers identifiers, @Json(name = "personal") Personal personal, @Json(name = "security") Security security) {
        return new RegisterProfileRequestDto(consent, contact, identifiers, personal, security);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegisterProfileRequestDto)) {
            return false;
        }
        RegisterProfileRequestDto registerProfileRequestDto = (RegisterProfileRequestDto) other;
        // Compares each section with that section's own equals, so equality reaches down to the
        // leaf fields of every nested object.
        return Intrinsics.areEqual(this.consent, registerProfileRequestDto.consent) && Intrinsics.areEqual(this.contact, registerProfileRequestDto.contact) && Intrinsics.areEqual(this.identifiers, registerProfileRequestDto.identifiers) && Intrinsics.areEqual(this.personal, registerProfileRequestDto.personal) && Intrinsics.areEqual(this.security, registerProfileRequestDto.security);
    }

    @Override
    public int hashCode() {
        // Combines the five section hashes with factor 31, with null sections counting as 0.
        // Example: a request with only security set hashes to the Security hash, which is the
        // password's hash, because every earlier step stays 0.
        Consent consent = this.consent;
        int securityHash = 0;
        int afterConsent = (consent == null ? 0 : consent.hashCode()) * 31;
        Contact contact = this.contact;
        int afterContact = (afterConsent + (contact == null ? 0 : contact.hashCode())) * 31;
        Identifiers identifiers = this.identifiers;
        int afterIdentifiers = (afterContact + (identifiers == null ? 0 : identifiers.hashCode())) * 31;
        Personal personal = this.personal;
        int afterPersonal = (afterIdentifiers + (personal == null ? 0 : personal.hashCode())) * 31;
        Security security = this.security;
        if (security != null) {
            securityHash = security.hashCode();
        }
        return afterPersonal + securityHash;
    }

    @Override
    public String toString() {
        return "RegisterProfileRequestDto(consent=" + this.consent + ", contact=" + this.contact + ", identifiers=" + this.identifiers + ", personal=" + this.personal + ", security=" + this.security + ')';
    }
}
