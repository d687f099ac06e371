/*
 * Holds the body of a profile update as immutable value types. The outer object pairs an optional
 * contact part with an optional personal part. The contact part wraps a required address plus an
 * optional email and phone number. The personal part carries required first and last names with an
 * optional birth date and gender. The @Json annotations on constructor parameters set the wire
 * names, which differ from the field names for tel, dob, first_name and last_name. Each type
 * defines copy, equals, hashCode and toString from all of its fields, with null handled so that
 * equal content gives equal hashes.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

/**
 * Marks the class for Moshi adapter generation. Both fields are nullable, so either part of the
 * update can be left out.
 */
@JsonClass(generateAdapter = true)
public final class ProfileUpdateRequestDto {
  private final ProfileUpdateRequestDto.ContactDto contact;

  private final ProfileUpdateRequestDto.PersonalDto personal;

  public ProfileUpdateRequestDto(@Json(name = "contact") ProfileUpdateRequestDto.ContactDto contact, @Json(name = "personal") ProfileUpdateRequestDto.PersonalDto personal) {
    this.contact = contact;
    this.personal = personal;
  }

  public final ProfileUpdateRequestDto.ContactDto getContact() {
    return this.contact;
  }

  public final ProfileUpdateRequestDto.PersonalDto getPersonal() {
    return this.personal;
  }

  /**
   * copy builds a new instance only from its arguments and takes nothing from this instance, so
   * every field must be passed.
   */
  public final ProfileUpdateRequestDto copy(@Json(name = "contact") ProfileUpdateRequestDto.ContactDto contact, @Json(name = "personal") ProfileUpdateRequestDto.PersonalDto personal) {
    return new ProfileUpdateRequestDto(contact, personal);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof ProfileUpdateRequestDto))
      return false; 
    ProfileUpdateRequestDto profileUpdateRequestDto = (ProfileUpdateRequestDto)other;
    // Fields are compared in order with null-safe equality, so two instances whose parts are both
    // null are equal.
    return (!Intrinsics.areEqual(this.contact, profileUpdateRequestDto.contact)) ? false : (!!Intrinsics.areEqual(this.personal, profileUpdateRequestDto.personal) ? true : false);
  }

  @Override
  public int hashCode() {
    ProfileUpdateRequestDto.ContactDto contactDto = this.contact;
    // A null part counts as 0; e.g. contact null and personal hashing to 7 gives 0 * 31 + 7 = 7.
    int result = ((contactDto == null) ? 0 : contactDto.hashCode()) * 31;
    ProfileUpdateRequestDto.PersonalDto personalDto = this.personal;
    return result + ((personalDto == null) ? 0 : personalDto.hashCode());
  }

  @Override
  public String toString() {
    return "ProfileUpdateRequestDto(contact=" + this.contact + ", personal=" + this.personal + ')';
  }

  /**
   * All six address parts are nullable Strings with no checks, so an address may be entirely
   * empty.
   */
  @JsonClass(generateAdapter = true)
  public static final class AddressDto {
    private final String city;

    private final String country;

    private final String line1;

    private final String line2;

    private final String line3;

    private final String postcode;

    public AddressDto(@Json(name = "city") String city, @Json(name = "country") String country, @Json(name = "line1") String line1, @Json(name = "line2") String line2, @Json(name = "line3") String line3, @Json(name = "postcode") String postcode) {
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

    public final ProfileUpdateRequestDto.AddressDto copy(@Json(name = "city") String city, @Json(name = "country") String country, @Json(name = "line1") String line1, @Json(name = "line2") String line2, @Json(name = "line3") String line3, @Json(name = "postcode") String postcode) {
      return new ProfileUpdateRequestDto.AddressDto(city, country, line1, line2, line3, postcode);
    }

    public final String getLine2() {
      return this.line2;
    }

    public final String getLine3() {
      return this.line3;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other)
        return true; 
      if (!(other instanceof ProfileUpdateRequestDto.AddressDto))
        return false; 
      AddressDto addressDto = (AddressDto)other;
      // Fields are compared in declaration order with null-safe equality, stopping at the first
      // difference.
      return (!Intrinsics.areEqual(this.city, addressDto.city)) ? false : ((!Intrinsics.areEqual(this.country, addressDto.country)) ? false : ((!Intrinsics.areEqual(this.line1, addressDto.line1)) ? false : ((!Intrinsics.areEqual(this.line2, addressDto.line2)) ? false : ((!Intrinsics.areEqual(this.line3, addressDto.line3)) ? false : (!!Intrinsics.areEqual(this.postcode, addressDto.postcode))))));
    }

    public final String getPostcode() {
      return this.postcode;
    }

    @Override
    public int hashCode() {
      String str = this.city;
      // Each field is folded in as (result + hash) * 31, with null counting as 0 and the last
      // field added without the multiply; an all-null address hashes to 0.
      int result = ((str == null) ? 0 : str.hashCode()) * 31;
      str = this.country;
      result = (result + ((str == null) ? 0 : str.hashCode())) * 31;
      str = this.line1;
      result = (result + ((str == null) ? 0 : str.hashCode())) * 31;
      str = this.line2;
      result = (result + ((str == null) ? 0 : str.hashCode())) * 31;
      str = this.line3;
      result = (result + ((str == null) ? 0 : str.hashCode())) * 31;
      String str1 = this.postcode;
      return result + ((str1 == null) ? 0 : str1.hashCode());
    }

    @Override
    public String toString() {
      return "AddressDto(city=" + this.city + ", country=" + this.country + ", line1=" + this.line1 + ", line2=" + this.line2 + ", line3=" + this.line3 + ", postalCode=" + this.postcode + ')';
    }
  }

  /**
   * address is mandatory while email and phoneNumber may be null; the phone number travels under
   * the JSON name tel.
   */
  @JsonClass(generateAdapter = true)
  public static final class ContactDto {
    private final ProfileUpdateRequestDto.AddressDto address;

    private final String email;

    private final String phoneNumber;

    public ContactDto(@Json(name = "address") ProfileUpdateRequestDto.AddressDto address, @Json(name = "email") String email, @Json(name = "tel") String phoneNumber) {
      // A null address throws here, which is what lets hashCode call address.hashCode without a
      // null test.
      Intrinsics.checkNotNullParameter(address, "address");
      this.address = address;
      this.email = email;
      this.phoneNumber = phoneNumber;
    }

    public final ProfileUpdateRequestDto.AddressDto getAddress() {
      return this.address;
    }

    public final String getEmail() {
      return this.email;
    }

    public final String getPhoneNumber() {
      return this.phoneNumber;
    }

    public final ProfileUpdateRequestDto.ContactDto copy(@Json(name = "address") ProfileUpdateRequestDto.AddressDto address, @Json(name = "email") String email, @Json(name = "tel") String phoneNumber) {
      // The same non-null rule is applied here, so copy can't produce a contact without an
      // address.
      Intrinsics.checkNotNullParameter(address, "address");
      return new ProfileUpdateRequestDto.ContactDto(address, email, phoneNumber);
    }

    @Override
    public boolean equals(Object other) {
      if (this == other)
        return true; 
      if (!(other instanceof ProfileUpdateRequestDto.ContactDto))
        return false; 
      ContactDto contactDto = (ContactDto)other;
      return (!Intrinsics.areEqual(this.address, contactDto.address)) ? false : ((!Intrinsics.areEqual(this.email, contactDto.email)) ? false : (!!Intrinsics.areEqual(this.phoneNumber, contactDto.phoneNumber)));
    }

    @Override
    public int hashCode() {
      // Computes (address * 31 + email) * 31 + phone, with a null email or phone counting as 0.
      int result = this.address.hashCode();
      String str = this.email;
      result = (result * 31 + ((str == null) ? 0 : str.hashCode())) * 31;
      String str1 = this.phoneNumber;
      return result + ((str1 == null) ? 0 : str1.hashCode());
    }

    @Override
    public String toString() {
      return "ContactDto(address=" + this.address + ", email=" + this.email + ", phoneNumber=" + this.phoneNumber + ')';
    }
  }

  /**
   * first_name and last_name are required; the birth date (JSON name dob, held as a LocalDate) and
   * gender are optional.
   */
  @JsonClass(generateAdapter = true)
  public static final class PersonalDto {
    private final LocalDate birthDate;

    private final String firstName;

    private final String gender;

    private final String lastName;

    public PersonalDto(@Json(name = "dob") LocalDate birthDate, @Json(name = "first_name") String firstName, @Json(name = "gender") String gender, @Json(name = "last_name") String lastName) {
      // Null names throw here, so equals and hashCode can treat firstName and lastName as always
      // present.
      Intrinsics.checkNotNullParameter(firstName, "firstName");
      Intrinsics.checkNotNullParameter(lastName, "lastName");
      this.birthDate = birthDate;
      this.firstName = firstName;
      this.gender = gender;
      this.lastName = lastName;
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

    public final ProfileUpdateRequestDto.PersonalDto copy(@Json(name = "dob") LocalDate birthDate, @Json(name = "first_name") String firstName, @Json(name = "gender") String gender, @Json(name = "last_name") String lastName) {
      Intrinsics.checkNotNullParameter(firstName, "firstName");
      Intrinsics.checkNotNullParameter(lastName, "lastName");
      return new ProfileUpdateRequestDto.PersonalDto(birthDate, firstName, gender, lastName);
    }

    public final String getLastName() {
      return this.lastName;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other)
        return true; 
      if (!(other instanceof ProfileUpdateRequestDto.PersonalDto))
        return false; 
      PersonalDto personalDto = (PersonalDto)other;
      return (!Intrinsics.areEqual(this.birthDate, personalDto.birthDate)) ? false : ((!Intrinsics.areEqual(this.firstName, personalDto.firstName)) ? false : ((!Intrinsics.areEqual(this.gender, personalDto.gender)) ? false : (!!Intrinsics.areEqual(this.lastName, personalDto.lastName))));
    }

    @Override
    public int hashCode() {
      LocalDate localDate = this.birthDate;
      // birthDate and gender count as 0 when null, but the names are hashed directly because the
      // constructor rejects null for them; with both optionals null the result is (h(first) * 31 +
      // 0) * 31 + h(last).
      int result = ((localDate == null) ? 0 : localDate.hashCode()) * 31 + this.firstName.hashCode();
      result = result * 31;
      String str = this.gender;
      return (result + ((str == null) ? 0 : str.hashCode())) * 31 + this.lastName.hashCode();
    }

    @Override
    public String toString() {
      return "PersonalDto(birthDate=" + this.birthDate + ", firstName=" + this.firstName + ", gender=" + this.gender + ", lastName=" + this.lastName + ')';
    }
  }
}
