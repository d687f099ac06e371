/*
 * Models the backend's profile as a tree of immutable values: a top-level record holding the user
 * id and five sections, each a nested value class. @Json annotations map the JSON keys, including
 * "_id" and snake_case names, onto the Java names, and @JsonClass(generateAdapter = true) marks
 * each class for a Moshi adapter. Every class follows one pattern: the constructor rejects null
 * for its required fields and stores the rest as given, getters return the stored values, and copy
 * builds a fresh instance through the same constructor. equals, hashCode and toString cover every
 * field in declaration order. The required reference fields are userId, consent, Contact's email,
 * Personal's first and last name, Consent's singleIdTermsVersion and Security's roles; all other
 * reference fields may be null.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Top‑level object like:
 * {
 *   "_id": "…",
 *   "consent": { … },
 *   "contact": { … },
 *   "identifiers": { … },
 *   "personal": { … },
 *   "security": { … }
 * }
 */
@JsonClass(generateAdapter = true)
public final /* data */ class ProfileResponseDto {
    /**
     * Filled from the JSON key "_id" and required, so a profile without an id fails at
     * construction.
     */
    private final String userId;

    private final Consent consent;
    /**
     * contact, identifiers, personal and security are optional; hashCode counts a null one as 0,
     * and equals treats it as equal only to another null.
     */
    private final Contact contact;
    private final Identifiers identifiers;
    private final Personal personal;
    private final Security security;


    public ProfileResponseDto(@Json(name = "_id") String userId, @Json(name = "consent") Consent consent, @Json(name = "contact") Contact contact, @Json(name = "identifiers") Identifiers identifiers, @Json(name = "personal") Personal personal, @Json(name = "security") Security security) {
        // checkNotNullParameter throws if userId or consent is null, so a built instance always
        // has both; the other four sections are accepted as null.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(consent, "consent");

        this.userId = userId;

        this.consent = consent;
        this.contact = contact;
        this.identifiers = identifiers;

        this.personal = personal;

        this.security = security;

    }

    public final String getUserId() {
        return userId;
    }

    public final Consent getConsent() {
        return consent;
    }

    public final Contact getContact() {
        return contact;
    }

    public final Identifiers getIdentifiers() {
        return identifiers;
    }

    public final Personal getPersonal() {
        return personal;
    }

    public final Security getSecurity() {
        return security;
    }

    /**
     * Takes every value explicitly, with no defaults, and repeats the constructor's null checks
     * before delegating; to change one section, pass the current getters for the others.
     */
    public final ProfileResponseDto copy(@Json(name = "_id") String userId, @Json(name = "consent") Consent consent, @Json(name = "contact") Contact contact, @Json(name = "identifiers") Identifiers identifiers, @Json(name = "personal") Personal personal, @Json(name = "security") Security security) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(consent, "consent");
        return new ProfileResponseDto(userId, consent, contact, identifiers, personal, security);
    }

    @Override
    public String toString() {
        // Nested sections print through their own toString, so the output nests, as in
        // ProfileResponseDto(userId=..., consent=Consent(...), ...); a null section prints as
        // "null".
        return "ProfileResponseDto(userId=" + this.userId + ", consent=" + this.consent + ", contact=" + this.contact + ", identifiers=" + this.identifiers + ", personal=" + this.personal + ", security=" + this.security + ")";
    }

    @Override
    public int hashCode() {
        // userId and consent are hashed without null guards because the constructor forbids null.
        // Each later step multiplies by 31 and adds a hash, with 0 for null, so with all four
        // optional sections null the result is (hash(userId)*31 + hash(consent)) * 31^4, wrapping
        // silently on int overflow.
        int result = this.userId.hashCode();
        result = result * 31 + this.consent.hashCode();
        result = result * 31 + (this.contact == null ? 0 : this.contact.hashCode());
        result = result * 31 + (this.identifiers == null ? 0 : this.identifiers.hashCode());
        result = result * 31 + (this.personal == null ? 0 : this.personal.hashCode());
        result = result * 31 + (this.security == null ? 0 : this.security.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // instanceof is also false for null, so equals(null) returns false without a separate
        // check.
        if (!(object instanceof ProfileResponseDto)) {
            return false;
        }
        ProfileResponseDto dto = (ProfileResponseDto)object;
        // Intrinsics.areEqual is null-safe and otherwise calls equals, so nested sections compare
        // by value; the first differing field ends the comparison.
        if (!Intrinsics.areEqual(this.userId, dto.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.consent, dto.consent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contact, dto.contact)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.identifiers, dto.identifiers)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.personal, dto.personal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.security, dto.security)) {
            return false;
        }
        return true;
    }

    /**
     * Consent flags from the "consent" object: seven primitive booleans, which cannot be null, and
     * the terms version string, which is the only checked field.
     */
    @JsonClass(generateAdapter = true)
    public static final /* data */ class Consent {
        private final boolean emailMarketing;
        private final boolean pushNotifications;
        private final boolean acceptedSingleIdTerms;
        private final String singleIdTermsVersion;
        private final boolean pushTransaction;
        private final boolean emailTransaction;
        private final boolean emailPaymentCardExpiration;
        private final boolean pushPaymentCardExpiration;

        public Consent(@Json(name = "email_marketing") boolean emailMarketing,
                       @Json(name = "push_notifications") boolean pushNotifications,
                       @Json(name = "accepted_single_id_terms") boolean acceptedSingleIdTerms,
                       @Json(name = "single_id_terms_version") String singleIdTermsVersion,
                       @Json(name = "push_transaction") boolean pushTransaction,
                       @Json(name = "email_transaction") boolean emailTransaction,
                       @Json(name = "email_payment_card_expiration") boolean emailPaymentCardExpiration,
                       @Json(name = "push_payment_card_expiration") boolean pushPaymentCardExpiration) {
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

        public final Consent copy(@Json(name = "email_marketing") boolean emailMarketing,
                            @Json(name = "push_notifications") boolean pushNotifications,
                            @Json(name = "accepted_single_id_terms") boolean acceptedSingleIdTerms,
                            @Json(name = "single_id_terms_version") String singleIdTermsVersion,
                            @Json(name = "push_transaction") boolean pushTransaction,
                            @Json(name = "email_transaction") boolean emailTransaction,
                            @Json(name = "email_payment_card_expiration") boolean emailPaymentCardExpiration,
                            @Json(name = "push_payment_card_expiration") boolean pushPaymentCardExpiration) {
            Intrinsics.checkNotNullParameter(singleIdTermsVersion, "singleIdTermsVersion");
            return new Consent(emailMarketing, pushNotifications, acceptedSingleIdTerms, singleIdTermsVersion, pushTransaction, emailTransaction, emailPaymentCardExpiration, pushPaymentCardExpiration);
        }

        @Override
        public String toString() {
            return "Consent(emailMarketing=" + this.emailMarketing + ", pushNotifications=" + this.pushNotifications + ", acceptedSingleIdTerms=" + this.acceptedSingleIdTerms + ", singleIdTermsVersion=" + this.singleIdTermsVersion + ", pushTransaction=" + this.pushTransaction + ", emailTransaction=" + this.emailTransaction + ", emailPaymentCardExpiration=" + this.emailPaymentCardExpiration + ", pushPaymentCardExpiration=" + this.pushPaymentCardExpiration + ")";
        }

        @Override
        public int hashCode() {
            // Each boolean contributes 1 for true and 0 for false; with emailMarketing true and
            // pushNotifications false the running value is 1*31+0 = 31 before
            // acceptedSingleIdTerms is folded in. The version string needs no null guard because
            // the constructor forbids null.
            int result = this.emailMarketing ? 1 : 0;
            result = result * 31 + (this.pushNotifications ? 1 : 0);
            result = result * 31 + (this.acceptedSingleIdTerms ? 1 : 0);
            result = result * 31 + this.singleIdTermsVersion.hashCode();
            result = result * 31 + (this.pushTransaction ? 1 : 0);
            result = result * 31 + (this.emailTransaction ? 1 : 0);
            result = result * 31 + (this.emailPaymentCardExpiration ? 1 : 0);
            result = result * 31 + (this.pushPaymentCardExpiration ? 1 : 0);
            return result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Consent)) {
                return false;
            }
            Consent consent = (Consent)object;
            // Primitive flags compare with != directly; only the version string goes through
            // areEqual.
            if (this.emailMarketing != consent.emailMarketing) {
                return false;
            }
            if (this.pushNotifications != consent.pushNotifications) {
                return false;
            }
            if (this.acceptedSingleIdTerms != consent.acceptedSingleIdTerms) {
                return false;
            }
            if (!Intrinsics.areEqual(this.singleIdTermsVersion, consent.singleIdTermsVersion)) {
                return false;
            }
            if (this.pushTransaction != consent.pushTransaction) {
                return false;
            }
            if (this.emailTransaction != consent.emailTransaction) {
                return false;
            }
            if (this.emailPaymentCardExpiration != consent.emailPaymentCardExpiration) {
                return false;
            }
            if (this.pushPaymentCardExpiration != consent.pushPaymentCardExpiration) {
                return false;
            }
            return true;
        }
    }

    /**
     * Contact details from the "contact" object: only email is required, while tel and the nested
     * Address may be null.
     */
    @JsonClass(generateAdapter = true)
    public static final /* data */ class Contact {
        private final String email;
        private final String tel;
        private final Address address;


        public Contact(@Json(name = "email") String email,
                @Json(name = "tel") String tel,
                @Json(name = "address") Address address) {
            // Throws on a null email; tel and address pass through unchecked.
            Intrinsics.checkNotNullParameter(email, "email");
            this.email = email;
            this.tel = tel;
            this.address = address;
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getTel() {
            return this.tel;
        }

        public final Address getAddress() {
            return this.address;
        }

        public final Contact copy(@Json(name = "email") String email,
                @Json(name = "tel") String tel,
                @Json(name = "address") Address address) {
            Intrinsics.checkNotNullParameter(email, "email");
            return new Contact(email, tel, address);
        }

        @Override
        public String toString() {
            return "Contact(email=" + this.email + ", tel=" + this.tel + ", address=" + this.address + ")";
        }

        @Override
        public int hashCode() {
            // email is hashed directly as a non-null value; tel and address contribute 0 when
            // null.
            int result = this.email.hashCode();
            result = result * 31 + (this.tel == null ? 0 : this.tel.hashCode());
            result = result * 31 + (this.address == null ? 0 : this.address.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Contact)) {
                return false;
            }
            Contact contact = (Contact)object;
            // Fields are compared in declaration order, and address compares by value through
            // Address.equals.
            if (!Intrinsics.areEqual(this.email, contact.email)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tel, contact.tel)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.address, contact.address)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Postal address nested in Contact: all six fields are optional, so the constructor performs
     * no checks and any of them may be null.
     */
    @JsonClass(generateAdapter = true)
    public static final /* data */ class Address {
        private final String line1;
        private final String line2;
        private final String line3;
        private final String city;
        private final String country;
        private final String postcode;

        public Address(@Json(name = "line1") String line1, @Json(name = "line2") String line2, @Json(name = "line3") String line3,
            @Json(name = "city") String city, @Json(name = "country") String country,
            @Json(name = "postcode") String postcode) {
            this.line1 = line1;
            this.line2 = line2;
            this.line3 = line3;
            this.city = city;
            this.country = country;
            this.postcode = postcode;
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

        public final String getCity() {
            return this.city;
        }

        public final String getCountry() {
            return this.country;
        }

        public final String getPostcode() {
            return this.postcode;
        }

        public final Address copy(@Json(name = "line1") String line1, @Json(name = "line2") String line2, @Json(name = "line3") String line3,
            @Json(name = "city") String city, @Json(name = "country") String country,
            @Json(name = "postcode") String postcode) {
            // No checks are made, so null values pass straight into the new Address.
            return new Address(line1, line2, line3, city, country, postcode);
        }

        @Override
        public String toString() {
            return "Address(line1=" + this.line1 + ", line2=" + this.line2 + ", line3=" + this.line3 + ", city=" + this.city + ", country=" + this.country + ", postcode=" + this.postcode + ")";
        }

        @Override
        public int hashCode() {
            // With every field null, each step computes 0*31+0, so the hash is 0; two such
            // addresses are also equal, since areEqual matches null with null.
            int result = this.line1 == null ? 0 : this.line1.hashCode();
            result = result * 31 + (this.line2 == null ? 0 : this.line2.hashCode());
            result = result * 31 + (this.line3 == null ? 0 : this.line3.hashCode());
            result = result * 31 + (this.city == null ? 0 : this.city.hashCode());
            result = result * 31 + (this.country == null ? 0 : this.country.hashCode());
            result = result * 31 + (this.postcode == null ? 0 : this.postcode.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Address)) {
                return false;
            }
            Address address = (Address)object;
            // areEqual treats two nulls as equal, so an absent line matches an absent line but not
            // a present one.
            if (!Intrinsics.areEqual(this.line1, address.line1)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.line2, address.line2)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.line3, address.line3)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.city, address.city)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.country, address.country)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.postcode, address.postcode)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Account number and signup code from the "identifiers" object; both are optional and
     * unchecked.
     */
    @JsonClass(generateAdapter = true)
    public static final /* data */ class Identifiers {
        private final String accountNumber;
        private final String signupCode;

        public Identifiers(@Json(name = "account_number") String accountNumber, @Json(name = "signup_code") String signupCode) {
            this.accountNumber = accountNumber;
            this.signupCode = signupCode;
        }

        public final String getAccountNumber() {
            return this.accountNumber;
        }

        public final String getSignupCode() {
            return this.signupCode;
        }

        public final Identifiers copy(@Json(name = "account_number") String accountNumber, @Json(name = "signup_code") String signupCode) {
            return new Identifiers(accountNumber, signupCode);
        }

        @Override
        public String toString() {
            return "Identifiers(accountNumber=" + this.accountNumber + ", signupCode=" + this.signupCode + ")";
        }

        @Override
        public int hashCode() {
            // Two-field hash in one expression: accountNumber's hash times 31 plus signupCode's,
            // using 0 for each null, so an instance with both null hashes to 0.
            return (this.accountNumber == null ? 0 : this.accountNumber.hashCode()) * 31 + (this.signupCode == null ? 0 : this.signupCode.hashCode());
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Identifiers)) {
                return false;
            }
            Identifiers identifiers = (Identifiers)object;
            if (!Intrinsics.areEqual(this.accountNumber, identifiers.accountNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.signupCode, identifiers.signupCode)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Personal details: first_name and last_name are required, while title, gender and dob are
     * stored as raw strings without parsing or validation.
     */
    @JsonClass(generateAdapter = true)
    public static final /* data */ class Personal {
        private final String firstName;
        private final String lastName;
        private final String title;
        private final String gender;
        private final String dob;


        public Personal(@Json(name = "first_name") String firstName,
                @Json(name = "last_name") String lastName,
                @Json(name = "title") String title,
                @Json(name = "gender") String gender,
                @Json(name = "dob") String dob) {
            // The checks run before any assignment and in this order, so with both names null the
            // error names firstName.
            Intrinsics.checkNotNullParameter(firstName, "firstName");
            Intrinsics.checkNotNullParameter(lastName, "lastName");
            this.firstName = firstName;
            this.lastName = lastName;
            this.title = title;
            this.gender = gender;
            this.dob = dob;
        }

        public final String getFirstName() {
            return this.firstName;
        }

        public final String getLastName() {
            return this.lastName;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getGender() {
            return this.gender;
        }

        public final String getDob() {
            return this.dob;
        }

        public final Personal copy(@Json(name = "first_name") String firstName,
                @Json(name = "last_name") String lastName,
                @Json(name = "title") String title,
                @Json(name = "gender") String gender,
                @Json(name = "dob") String dob) {
            // Repeats both name checks, so copy cannot produce a Personal with a null name.
            Intrinsics.checkNotNullParameter(firstName, "firstName");
            Intrinsics.checkNotNullParameter(lastName, "lastName");
            return new Personal(firstName, lastName, title, gender, dob);
        }

        @Override
        public String toString() {
            return "Personal(firstName=" + this.firstName + ", lastName=" + this.lastName + ", title=" + this.title + ", gender=" + this.gender + ", dob=" + this.dob + ")";
        }

        @Override
        public int hashCode() {
            // Both names are hashed without null guards as the constructor guarantees them; title,
            // gender and dob add 0 when null.
            int result = this.firstName.hashCode();
            result = result * 31 + this.lastName.hashCode();
            result = result * 31 + (this.title == null ? 0 : this.title.hashCode());
            result = result * 31 + (this.gender == null ? 0 : this.gender.hashCode());
            result = result * 31 + (this.dob == null ? 0 : this.dob.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Personal)) {
                return false;
            }
            Personal personal = (Personal)object;
            if (!Intrinsics.areEqual(this.firstName, personal.firstName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.lastName, personal.lastName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, personal.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.gender, personal.gender)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.dob, personal.dob)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Security section: a token string, a nullable Boolean flag and a required list of role names.
     */
    @JsonClass(generateAdapter = true)
    public static final /* data */ class Security {
        private final String publicToken;
        /**
         * A boxed Boolean rather than a boolean, so null stays distinct from false; equals treats
         * a null flag and a false flag as different.
         */
        private final Boolean mustChangePassword;
        private final List<String> roles;

        public Security(@Json(name = "public_token") String publicToken, @Json(name = "must_change_password") Boolean mustChangePassword,
                @Json(name = "roles") List<String> roles) {
            // Only roles is checked. The list reference is stored as given, so if the caller later
            // changes that list, the change shows through getRoles, hashCode and equals.
            Intrinsics.checkNotNullParameter(roles, "roles");
            this.publicToken = publicToken;
            this.mustChangePassword = mustChangePassword;
            this.roles = roles;
        }

        public final String getPublicToken() {
            return this.publicToken;
        }

        public final Boolean getMustChangePassword() {
            return this.mustChangePassword;
        }

        public final List<String> getRoles() {
            return this.roles;
        }

        public final Security copy(@Json(name = "public_token") String publicToken, @Json(name = "must_change_password") Boolean mustChangePassword,
                @Json(name = "roles") List<String> roles) {
            // Same roles check as the constructor, so a copy without a role list fails before any
            // object is built.
            Intrinsics.checkNotNullParameter(roles, "roles");
            return new Security(publicToken, mustChangePassword, roles);
        }

        @Override
        public String toString() {
            return "Security(publicToken=" + this.publicToken + ", mustChangePassword=" + this.mustChangePassword + ", roles=" + this.roles + ")";
        }

        @Override
        public int hashCode() {
            int result = this.publicToken == null ? 0 : this.publicToken.hashCode();
            result = result * 31 + (this.mustChangePassword == null ? 0 : this.mustChangePassword.hashCode());
            // roles needs no null guard here; List hashing and equality follow element order, so
            // ["a","b"] and ["b","a"] hash differently and are not equal.
            result = result * 31 + this.roles.hashCode();
            return result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Security)) {
                return false;
            }
            Security security = (Security)object;
            if (!Intrinsics.areEqual(this.publicToken, security.publicToken)) {
                return false;
            }
            // areEqual on two Boolean values: null matches only null, and TRUE and FALSE compare
            // by value.
            if (!Intrinsics.areEqual(this.mustChangePassword, security.mustChangePassword)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.roles, security.roles)) {
                return false;
            }
            return true;
        }
    }
}
