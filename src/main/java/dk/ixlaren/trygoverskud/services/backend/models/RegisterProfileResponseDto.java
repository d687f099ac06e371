/*
 * Immutable value types hold the response to a profile registration: a top-level object with an
 * Auth section (two token strings and an expiry number) and a User, and User nests Contact (with
 * an Address), Consent, Identifiers, Personal and Security sections. Every class is marked for
 * Moshi code-generated adapters, and the @Json names map snake_case JSON keys onto the Java
 * fields. Each class has a copy method that builds a fresh instance from the supplied values, plus
 * equals, hashCode and toString over all its fields in declaration order. Most references may be
 * null; only User.userId, User.consent and Consent.singleIdTermsVersion are rejected when null,
 * which lets User and Consent hash them without a null check.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * generateAdapter = true asks Moshi codegen for a dedicated adapter, which is
 * RegisterProfileResponseDtoJsonAdapter in this package; it reads the keys "auth" and "user" and
 * passes them to this constructor.
 */
@JsonClass(generateAdapter = true)
public final class RegisterProfileResponseDto {
    /**
     * Both sections are nullable and the constructor checks neither, so a response missing "auth"
     * or "user" still builds an object and callers of getAuth or getUser must handle null.
     */
    private final Auth auth;
    private final User user;
    public RegisterProfileResponseDto(@Json(name = "auth") Auth auth, @Json(name = "user") User user) {
        this.auth = auth;
        this.user = user;
    }

    public final Auth getAuth() {
        return auth;
    }

    public final User getUser() {
        return user;
    }

    /**
     * copy reads no field of this instance: it takes both values as arguments and behaves exactly
     * like the constructor, so callers must pass the current value for any section they want to
     * keep.
     */
    public final RegisterProfileResponseDto copy(@Json(name = "auth") Auth auth, @Json(name = "user") User user) {
        return new RegisterProfileResponseDto(auth,user);
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) return true;
        if(!(object instanceof RegisterProfileResponseDto)) return false;
        RegisterProfileResponseDto other = (RegisterProfileResponseDto) object;
        // Intrinsics.areEqual is used for every field, so null-valued fields are compared without dereferencing
        // them.
        if(!Intrinsics.areEqual(this.auth,other.auth)) return false;
        if(!Intrinsics.areEqual(this.user,other.user)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With both sections null the hash is 0, then 31*0+0 = 0; a null section adds 0 at its
        // step, the same as the nullable branches in equals.
        int result = auth == null ? 0 : auth.hashCode();
        result = 31*result+(user == null ? 0 : user.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Nested sections print through their own toString, so the output shows the whole tree,
        // including token values and personal details.
        return "RegisterProfileResponseDto(auth="+this.auth+", user="+this.user+')';
    }

    /**
     * Maps the JSON keys token, refresh_token and expires_in; all three are nullable and none is
     * checked on construction.
     */
    @JsonClass(generateAdapter = true)
    public static final class Auth {
        private final String token;

        private final String refreshToken;

        /**
         * Boxed Long rather than long, so an absent or null expires_in stays null instead of
         * becoming 0, and equals compares it by value through Long.equals.
         */
        private final Long expiresIn;

        public Auth(@Json(name = "token") String token, @Json(name = "refresh_token") String refreshToken, @Json(name = "expires_in") Long expiresIn) {
            this.token = token;
            this.refreshToken = refreshToken;
            this.expiresIn = expiresIn;
        }

        public final Long getExpiresIn() {
            return this.expiresIn;
        }

        public final String getRefreshToken() {
            return this.refreshToken;
        }

        public final String getToken() {
            return this.token;
        }

        public final Auth copy(@Json(name = "token") String token, @Json(name = "refresh_token") String refreshToken, @Json(name = "expires_in") Long expiresIn) {
            return new Auth(token,refreshToken,expiresIn);
        }

        @Override
        public boolean equals(Object object) {
            if(this == object) return true;
            if(!(object instanceof Auth)) return false;
            Auth other = (Auth) object;
            if(!Intrinsics.areEqual(this.token,other.token)) return false;
            if(!Intrinsics.areEqual(this.refreshToken,other.refreshToken)) return false;
            if(!Intrinsics.areEqual(this.expiresIn,other.expiresIn)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = token == null ? 0 : token.hashCode();
            result = 31*result+(refreshToken == null ? 0 : refreshToken.hashCode());
            // Worked example: token "a", refreshToken null, expiresIn null gives 97, then 31*97+0
            // = 3007, then 31*3007+0 = 93217.
            result = 31*result+(expiresIn == null ? 0 : expiresIn.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "Auth(token="+this.token+", refreshToken="+this.refreshToken+", expiresIn="+this.expiresIn+')';
        }
    }

    /**
     * The one User section that must be present is consent; contact, identifiers, personal and
     * security may each be null and are compared and hashed null-safely.
     */
    @JsonClass(
            generateAdapter = true
    )
    public static final class User {
        private final String userId;
        private final Contact contact;
        private final Consent consent;
        private final Identifiers identifiers;
        private final Personal personal;
        private final Security security;

        public User(@Json(name = "_id") String userId, Contact contact, Consent consent, Identifiers identifiers, Personal personal, Security security) {
            // userId and consent are checked by Intrinsics.checkNotNullParameter; the other four sections are accepted as
            // null.
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(consent, "consent");
            this.userId = userId;
            this.contact = contact;
            this.consent = consent;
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

        /**
         * The null checks run before the constructor, which repeats them, so a null userId or
         * consent fails here before any instance is built.
         */
        public final User copy(@Json(name = "_id") String userId, Contact contact, Consent consent, Identifiers identifiers, Personal personal, Security security) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(consent, "consent");
            return new User(userId, contact, consent, identifiers, personal, security);
        }

        public final Personal getPersonal() {
            return this.personal;
        }

        public final Security getSecurity() {
            return this.security;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof User)) {
                return false;
            } else {
                User other = (User) object;
                // userId and consent are never null after construction, but Intrinsics.areEqual is used for them
                // anyway, the same as for the nullable fields.
                if (!Intrinsics.areEqual(this.userId, other.userId)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.contact, other.contact)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.consent, other.consent)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.identifiers, other.identifiers)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.personal, other.personal)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.security, other.security);
                }
            }
        }

        public final String getUserId() {
            return this.userId;
        }

        public int hashCode() {
            // userId and consent are hashed directly because the constructor has already refused
            // null for both; the remaining four sections add 0 when null. The order of the steps
            // matches equals.
            int result = this.userId.hashCode() * 31 + (this.contact == null ? 0 : this.contact.hashCode());
            result = result * 31 + this.consent.hashCode();
            result = result * 31 + (this.identifiers == null ? 0 : this.identifiers.hashCode());
            result = result * 31 + (this.personal == null ? 0 : this.personal.hashCode());
            result = result * 31 + (this.security == null ? 0 : this.security.hashCode());
            return result;
        }

        public String toString() {
            // Each section prints by its own toString, so a null section appears as the text null.
            return "User(userId=" + this.userId + ", contact=" + this.contact + ", consent=" + this.consent + ", identifiers=" + this.identifiers + ", personal=" + this.personal + ", security=" + this.security + ')';
        }

        /**
         * Postal address with six nullable strings read from the keys city, country, line1, line2,
         * line3 and postcode; nothing here validates or formats them.
         */
        @JsonClass(
                generateAdapter = true
        )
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

            public final Address copy(@Json(name = "city") String city, @Json(name = "country") String country, @Json(name = "line1") String line1, @Json(name = "line2") String line2, @Json(name = "line3") String line3, @Json(name = "postcode") String postcode) {
                return new Address(city, country, line1, line2, line3, postcode);
            }

            public final String getLine2() {
                return this.line2;
            }

            public final String getLine3() {
                return this.line3;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof Address)) {
                    return false;
                } else {
                    Address otherAddress = (Address)other;
                    if (!Intrinsics.areEqual(this.city, otherAddress.city)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.country, otherAddress.country)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.line1, otherAddress.line1)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.line2, otherAddress.line2)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.line3, otherAddress.line3)) {
                        return false;
                    } else {
                        return Intrinsics.areEqual(this.postcode, otherAddress.postcode);
                    }
                }
            }

            public final String getPostcode() {
                return this.postcode;
            }

            public int hashCode() {
                int result = this.city == null ? 0 : this.city.hashCode();
                result = result * 31 + (this.country == null ? 0 : this.country.hashCode());
                result = result * 31 + (this.line1 == null ? 0 : this.line1.hashCode());
                result = result * 31 + (this.line2 == null ? 0 : this.line2.hashCode());
                result = result * 31 + (this.line3 == null ? 0 : this.line3.hashCode());
                result = result * 31 + (this.postcode == null ? 0 : this.postcode.hashCode());
                return result;
            }

            public String toString() {
                // The label printed for postcode is postalCode, so text from toString does not
                // match the field or JSON key name when searched for.
                return "Address(city=" + this.city + ", country=" + this.country + ", line1=" + this.line1 + ", line2=" + this.line2 + ", line3=" + this.line3 + ", postalCode=" + this.postcode + ')';
            }
        }

        /**
         * Notification and terms settings: seven primitive flags plus a required terms version
         * string.
         */
        @JsonClass(
                generateAdapter = true
        )
        public static final class Consent {
            private final boolean emailMarketing;
            private final boolean pushNotifications;
            /**
             * The only reference field in Consent, and the only one besides userId and consent in
             * User that the code makes non-null.
             */
            private final String singleIdTermsVersion;
            private final boolean acceptedSingleIdTerms;
            private final boolean pushTransaction;
            private final boolean emailTransaction;
            private final boolean emailPaymentCardExpiration;
            private final boolean pushPaymentCardExpiration;

            /**
             * The primitive booleans cannot hold null. singleIdTermsVersion is checked by Intrinsics.checkNotNullParameter.
             */
            public Consent(@Json(name = "email_marketing") boolean emailMarketing, @Json(name = "push_notifications") boolean pushNotifications, @Json(name = "single_id_terms_version") String singleIdTermsVersion, @Json(name = "accepted_single_id_terms") boolean acceptedSingleIdTerms, @Json(name = "push_transaction") boolean pushTransaction, @Json(name = "email_transaction") boolean emailTransaction, @Json(name = "email_payment_card_expiration") boolean emailPaymentCardExpiration, @Json(name = "push_payment_card_expiration") boolean pushPaymentCardExpiration) {
                Intrinsics.checkNotNullParameter(singleIdTermsVersion, "singleIdTermsVersion");
                this.emailMarketing = emailMarketing;
                this.pushNotifications = pushNotifications;
                this.singleIdTermsVersion = singleIdTermsVersion;
                this.acceptedSingleIdTerms = acceptedSingleIdTerms;
                this.pushTransaction = pushTransaction;
                this.emailTransaction = emailTransaction;
                this.emailPaymentCardExpiration = emailPaymentCardExpiration;
                this.pushPaymentCardExpiration = pushPaymentCardExpiration;
            }

            public final boolean getAcceptedSingleIdTerms() {
                return this.acceptedSingleIdTerms;
            }

            public final boolean getEmailMarketing() {
                return this.emailMarketing;
            }

            public final boolean getEmailPaymentCardExpiration() {
                return this.emailPaymentCardExpiration;
            }

            /**
             * All eight values must be supplied; the version string is checked here and again in
             * the constructor.
             */
            public final Consent copy(@Json(name = "email_marketing") boolean emailMarketing, @Json(name = "push_notifications") boolean pushNotifications, @Json(name = "single_id_terms_version") String singleIdTermsVersion, @Json(name = "accepted_single_id_terms") boolean acceptedSingleIdTerms, @Json(name = "push_transaction") boolean pushTransaction, @Json(name = "email_transaction") boolean emailTransaction, @Json(name = "email_payment_card_expiration") boolean emailPaymentCardExpiration, @Json(name = "push_payment_card_expiration") boolean pushPaymentCardExpiration) {
                Intrinsics.checkNotNullParameter(singleIdTermsVersion, "singleIdTermsVersion");
                return new Consent(emailMarketing, pushNotifications, singleIdTermsVersion, acceptedSingleIdTerms, pushTransaction, emailTransaction, emailPaymentCardExpiration, pushPaymentCardExpiration);
            }

            public final boolean getEmailTransaction() {
                return this.emailTransaction;
            }

            public final boolean getPushNotifications() {
                return this.pushNotifications;
            }

            @Override
            public boolean equals(Object object) {
                if (this == object) {
                    return true;
                } else if (!(object instanceof Consent)) {
                    return false;
                } else {
                    Consent other = (Consent) object;
                    // Primitive flags are compared with != directly, and only the version string
                    // goes through Intrinsics.areEqual.
                    if (this.emailMarketing != other.emailMarketing) {
                        return false;
                    } else if (this.pushNotifications != other.pushNotifications) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.singleIdTermsVersion, other.singleIdTermsVersion)) {
                        return false;
                    } else if (this.acceptedSingleIdTerms != other.acceptedSingleIdTerms) {
                        return false;
                    } else if (this.pushTransaction != other.pushTransaction) {
                        return false;
                    } else if (this.emailTransaction != other.emailTransaction) {
                        return false;
                    } else if (this.emailPaymentCardExpiration != other.emailPaymentCardExpiration) {
                        return false;
                    } else {
                        return this.pushPaymentCardExpiration == other.pushPaymentCardExpiration;
                    }
                }
            }

            public final boolean getPushPaymentCardExpiration() {
                return this.pushPaymentCardExpiration;
            }

            public final boolean getPushTransaction() {
                return this.pushTransaction;
            }

            public final String getSingleIdTermsVersion() {
                return this.singleIdTermsVersion;
            }

            public int hashCode() {
                // Each flag adds 1 when true and 0 when false. Example: emailMarketing true and
                // pushNotifications false give 1, then 31*1+0 = 31, before the version string's
                // hash is added at the next step.
                int result = this.emailMarketing ? 1 : 0;
                result = result * 31 + (this.pushNotifications ? 1 : 0);
                result = result * 31 + this.singleIdTermsVersion.hashCode();
                result = result * 31 + (this.acceptedSingleIdTerms ? 1 : 0);
                result = result * 31 + (this.pushTransaction ? 1 : 0);
                result = result * 31 + (this.emailTransaction ? 1 : 0);
                result = result * 31 + (this.emailPaymentCardExpiration ? 1 : 0);
                result = result * 31 + (this.pushPaymentCardExpiration ? 1 : 0);
                return result;
            }

            public String toString() {
                return "Consent(emailMarketing=" + this.emailMarketing + ", pushNotifications=" + this.pushNotifications + ", singleIdTermsVersion=" + this.singleIdTermsVersion + ", acceptedSingleIdTerms=" + this.acceptedSingleIdTerms + ", pushTransaction=" + this.pushTransaction + ", emailTransaction=" + this.emailTransaction + ", emailPaymentCardExpiration=" + this.emailPaymentCardExpiration + ", pushPaymentCardExpiration=" + this.pushPaymentCardExpiration + ')';
            }
        }

        /**
         * Contact details read from the keys address, account_number, signup_code, email and tel;
         * every field is nullable, and a null address is compared and hashed as 0.
         */
        @JsonClass(
                generateAdapter = true
        )
        public static final class Contact {
            private final Address address;
            /**
             * Identifiers also has accountNumber and signupCode fields; the two sections are
             * stored separately and nothing here keeps them in step.
             */
            private final String accountNumber;
            private final String signupCode;
            private final String email;
            private final String tel;

            public Contact(@Json(name = "address") Address address, @Json(name = "account_number") String accountNumber, @Json(name = "signup_code") String signupCode, @Json(name = "email") String email, @Json(name = "tel") String tel) {
                this.address = address;
                this.accountNumber = accountNumber;
                this.signupCode = signupCode;
                this.email = email;
                this.tel = tel;
            }

            public final String getAccountNumber() {
                return this.accountNumber;
            }

            public final Address getAddress() {
                return this.address;
            }

            public final String getEmail() {
                return this.email;
            }

            public final Contact copy(@Json(name = "address") Address address, @Json(name = "account_number") String accountNumber, @Json(name = "signup_code") String signupCode, @Json(name = "email") String email, @Json(name = "tel") String tel) {
                return new Contact(address, accountNumber, signupCode, email, tel);
            }

            /**
             * The JSON key and field are tel, but the getter and the toString label both use the
             * name phoneNumber.
             */
            public final String getPhoneNumber() {
                return this.tel;
            }

            public final String getSignupCode() {
                return this.signupCode;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof Contact)) {
                    return false;
                } else {
                    Contact otherContact = (Contact)other;
                    if (!Intrinsics.areEqual(this.address, otherContact.address)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.accountNumber, otherContact.accountNumber)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.signupCode, otherContact.signupCode)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.email, otherContact.email)) {
                        return false;
                    } else {
                        return Intrinsics.areEqual(this.tel, otherContact.tel);
                    }
                }
            }

            public int hashCode() {
                int result = this.address == null ? 0 : this.address.hashCode();
                result = result * 31 + (this.accountNumber == null ? 0 : this.accountNumber.hashCode());
                result = result * 31 + (this.signupCode == null ? 0 : this.signupCode.hashCode());
                result = result * 31 + (this.email == null ? 0 : this.email.hashCode());
                result = result * 31 + (this.tel == null ? 0 : this.tel.hashCode());
                return result;
            }

            public String toString() {
                return "Contact(address=" + this.address + ", accountNumber=" + this.accountNumber + ", signupCode=" + this.signupCode + ", email=" + this.email + ", phoneNumber=" + this.tel + ')';
            }
        }

        /**
         * Holds the signup_code and account_number keys as two nullable strings.
         */
        @JsonClass(
                generateAdapter = true
        )
        public static final class Identifiers {
            private final String signupCode;
            private final String accountNumber;

            public Identifiers(@Json(name = "signup_code") String signupCode, @Json(name = "account_number") String accountNumber) {
                this.signupCode = signupCode;
                this.accountNumber = accountNumber;
            }

            public final String getAccountNumber() {
                return this.accountNumber;
            }

            public final String getSignupCode() {
                return this.signupCode;
            }

            public final Identifiers copy(@Json(name = "signup_code") String signupCode, @Json(name = "account_number") String accountNumber) {
                return new Identifiers(signupCode, accountNumber);
            }

            public boolean equals(Object object) {
                if (this == object) {
                    return true;
                } else if (!(object instanceof Identifiers)) {
                    return false;
                } else {
                    Identifiers other = (Identifiers)object;
                    if (!Intrinsics.areEqual(this.signupCode, other.signupCode)) {
                        return false;
                    } else {
                        return Intrinsics.areEqual(this.accountNumber, other.accountNumber);
                    }
                }
            }

            public int hashCode() {
                // Worked example: signupCode null and accountNumber "a" give 0, then 0*31+97 = 97;
                // swapping the two values gives 97*31+0 = 3007, so the order of the fields changes
                // the hash.
                int result = this.signupCode == null ? 0 : this.signupCode.hashCode();
                result = result * 31 + (this.accountNumber == null ? 0 : this.accountNumber.hashCode());
                return result;
            }

            public String toString() {
                return "Identifiers(signupCode=" + this.signupCode + ", accountNumber=" + this.accountNumber + ')';
            }
        }

        /**
         * Personal details as five nullable strings; birthDate comes from the key "dob" and is
         * kept as the raw string, with no date parsing.
         */
        @JsonClass(
                generateAdapter = true
        )
        public static final class Personal {
            private final String title;
            private final String firstName;
            private final String lastName;
            private final String gender;
            private final String birthDate;

            public Personal(@Json(name = "title") String title, @Json(name = "first_name") String firstName, @Json(name = "last_name") String lastName, @Json(name = "gender") String gender, @Json(name = "dob") String birthDate) {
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

            public final Personal copy(@Json(name = "title") String title, @Json(name = "first_name") String firstName, @Json(name = "last_name") String lastName, @Json(name = "gender") String gender, @Json(name = "dob") String birthDate) {
                return new Personal(title, firstName, lastName, gender, birthDate);
            }

            public final String getLastName() {
                return this.lastName;
            }

            public final String getTitle() {
                return this.title;
            }

            @Override
            public boolean equals(Object object) {
                if (this == object) {
                    return true;
                } else if (!(object instanceof Personal)) {
                    return false;
                } else {
                    Personal other = (Personal)object;
                    if (!Intrinsics.areEqual(this.title, other.title)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.firstName, other.firstName)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.lastName, other.lastName)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.gender, other.gender)) {
                        return false;
                    } else {
                        return Intrinsics.areEqual(this.birthDate, other.birthDate);
                    }
                }
            }

            public int hashCode() {
                int result = this.title == null ? 0 : this.title.hashCode();
                result = result * 31 + (this.firstName == null ? 0 : this.firstName.hashCode());
                result = result * 31 + (this.lastName == null ? 0 : this.lastName.hashCode());
                result = result * 31 + (this.gender == null ? 0 : this.gender.hashCode());
                result = result * 31 + (this.birthDate == null ? 0 : this.birthDate.hashCode());
                return result;
            }

            public String toString() {
                return "Personal(title=" + this.title + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", gender=" + this.gender + ", birthDate=" + this.birthDate + ')';
            }
        }

        /**
         * publicToken, a nullable three-state mustChangePassword (null, true or false), and a
         * nullable list of role strings.
         */
        @JsonClass(
                generateAdapter = true
        )
        public static final class Security {
            private final String publicToken;
            private final Boolean mustChangePassword;
            /**
             * The list passed in is stored and returned as the same reference, so equals and
             * hashCode follow its element contents at the moment they are called, per the List
             * contract.
             */
            private final List<String> roles;

            public Security(@Json(name = "public_token") String publicToken, @Json(name = "must_change_password") Boolean mustChangePassword, @Json(name = "roles") List<String> roles) {
                this.publicToken = publicToken;
                this.mustChangePassword = mustChangePassword;
                this.roles = roles;
            }

            public final Boolean getMustChangePassword() {
                return this.mustChangePassword;
            }

            public final String getPublicToken() {
                return this.publicToken;
            }

            public final List<String> getRoles() {
                return this.roles;
            }

            public final Security copy(@Json(name = "public_token") String publicToken, @Json(name = "must_change_password") Boolean mustChangePassword, @Json(name = "roles") List<String> roles) {
                return new Security(publicToken, mustChangePassword, roles);
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof Security)) {
                    return false;
                } else {
                    Security otherSecurity = (Security)other;
                    if (!Intrinsics.areEqual(this.publicToken, otherSecurity.publicToken)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.mustChangePassword, otherSecurity.mustChangePassword)) {
                        return false;
                    } else {
                        return Intrinsics.areEqual(this.roles, otherSecurity.roles);
                    }
                }
            }

            public int hashCode() {
                int result = this.publicToken == null ? 0 : this.publicToken.hashCode();
                result = result * 31 + (this.mustChangePassword == null ? 0 : this.mustChangePassword.hashCode());
                // A null roles list adds 0, the same as an empty list, whose List.hashCode is 1
                // and so still hashes differently.
                result = result * 31 + (this.roles == null ? 0 : this.roles.hashCode());
                return result;
            }

            public String toString() {
                return "Security(publicToken=" + this.publicToken + ", mustChangePassword=" + this.mustChangePassword + ", roles=" + this.roles + ')';
            }
        }
    }
}
