/*
 * Immutable value types for an error reply: the outer object holds status, context and domain
 * strings plus one nested DataDto with a type, an integer code, a reference id and a message. The
 * @Json annotations on constructor and copy parameters give the JSON member names, mapping
 * "reference_id" to the referenceId field. Each constructor refuses null references, so every
 * reference field is non-null once built, which equals, hashCode and toString depend on. Equality,
 * hashing and text form work field by field, and the outer ones delegate to DataDto for the data
 * member.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PaymentCardsRegisterErrorResponseDto {
  private final String context;

  private final DataDto data;

  private final String domain;

  private final String status;

  /**
   * Nested error detail; code is a primitive int and so can never be null.
   */
  @JsonClass(generateAdapter = true)
  public static final class DataDto {
    private final int code;

    private final String message;

    private final String referenceId;

    private final String type;

    /**
     * Checks the three String parameters before any assignment; a null makes the Kotlin check
     * throw, and no object is created.
     */
    public DataDto(@Json(name = "type") String type,
        @Json(name = "code") int code,
        @Json(name = "reference_id") String reference_id,
        @Json(name = "message") String message) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(reference_id, "reference_id");
      Intrinsics.checkNotNullParameter(message, "message");
      this.type = type;
      this.code = code;
      this.referenceId = reference_id;
      this.message = message;
    }

    public final int getCode() {
      return this.code;
    }

    public final String getMessage() {
      return this.message;
    }

    public final String getReferenceId() {
      return this.referenceId;
    }

    public final String getType() {
      return this.type;
    }

    /**
     * Builds a fresh DataDto from all four values. Every argument must be supplied, and the same
     * null checks apply as in the constructor.
     */
    public final DataDto copy(
        @Json(name = "type") String type,
        @Json(name = "code") int code,
        @Json(name = "reference_id") String reference_id,
        @Json(name = "message") String message) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(reference_id, "reference_id");
      Intrinsics.checkNotNullParameter(message, "message");
      return new DataDto(type, code, reference_id, message);
    }

    /**
     * Compares type, code, reference id and message in that order and stops at the first
     * difference; code uses != because it is an int.
     */
    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof DataDto)) {
        return false;
      }
      DataDto dataDto = (DataDto) obj;
      if (!Intrinsics.areEqual(this.type, dataDto.type)) {
        return false;
      }
      if (this.code != dataDto.code) {
        return false;
      }
      if (!Intrinsics.areEqual(this.referenceId, dataDto.referenceId)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.message, dataDto.message)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Uses the 31-multiplier combination, and int overflow wraps. For example, with type,
      // referenceId and message hashing to 1, 3 and 4 and code 2: ((1*31+2)*31+3)*31+4 = 31810.
      // The hashCode calls cannot meet null because the constructor forbids it.
      return (((((this.type.hashCode() * 31) + this.code) * 31) + this.referenceId.hashCode()) * 31) + this.message.hashCode();
    }

    @Override
    public String toString() {
      String type = this.type;
      int code = this.code;
      String referenceId = this.referenceId;
      String message = this.message;
      // The starting capacity is an estimate from the fixed label text plus the three string
      // lengths; the builder grows if the code digits need more room.
      StringBuilder sb = new StringBuilder(59 + String.valueOf(type).length() + String.valueOf(referenceId).length() + String.valueOf(message).length());
      sb.append("DataDto(type=");
      sb.append(type);
      sb.append(", code=");
      sb.append(code);
      // The label uses the JSON spelling reference_id rather than the field name.
      sb.append(", reference_id=");
      sb.append(referenceId);
      sb.append(", message=");
      sb.append(message);
      sb.append(')');
      return sb.toString();
    }
  }

  /**
   * Same null rule as DataDto: all four arguments must be non-null, data included.
   */
  public PaymentCardsRegisterErrorResponseDto(@Json(name = "status") String status,
      @Json(name = "context") String context,
      @Json(name = "domain") String domain,
      @Json(name = "data") DataDto data) {
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(domain, "domain");
    Intrinsics.checkNotNullParameter(data, "data");
    this.status = status;
    this.context = context;
    this.domain = domain;
    this.data = data;
  }

  public final String getContext() {
    return this.context;
  }

  public final DataDto getData() {
    return this.data;
  }

  public final String getDomain() {
    return this.domain;
  }

  public final String getStatus() {
    return this.status;
  }

  public final PaymentCardsRegisterErrorResponseDto copy(
      @Json(name = "status") String status,
      @Json(name = "context") String context,
      @Json(name = "domain") String domain,
      @Json(name = "data") DataDto data) {
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(domain, "domain");
    Intrinsics.checkNotNullParameter(data, "data");
    return new PaymentCardsRegisterErrorResponseDto(status, context, domain, data);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof PaymentCardsRegisterErrorResponseDto)) {
      return false;
    }
    PaymentCardsRegisterErrorResponseDto paymentCardsRegisterErrorResponseDto = (PaymentCardsRegisterErrorResponseDto) obj;
    if (!Intrinsics.areEqual(this.status, paymentCardsRegisterErrorResponseDto.status)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.context, paymentCardsRegisterErrorResponseDto.context)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.domain, paymentCardsRegisterErrorResponseDto.domain)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.data, paymentCardsRegisterErrorResponseDto.data)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the four hashes with multiplier 31, so the result changes whenever any DataDto field
    // changes.
    return (((((this.status.hashCode() * 31) + this.context.hashCode()) * 31) + this.domain.hashCode()) * 31) + this.data.hashCode();
  }

  @Override
  public String toString() {
    String status = this.status;
    String context = this.context;
    String domain = this.domain;
    DataDto dataDto = this.data;
    // The text length of data is not in the estimate; the builder expands to fit the DataDto text
    // appended below.
    StringBuilder sb = new StringBuilder(62 + String.valueOf(status).length() + String.valueOf(context).length() + String.valueOf(domain).length());
    sb.append("PaymentCardsRegisterErrorResponseDto(status=");
    sb.append(status);
    sb.append(", context=");
    sb.append(context);
    sb.append(", domain=");
    sb.append(domain);
    sb.append(", data=");
    sb.append(dataDto);
    sb.append(')');
    return sb.toString();
  }
}
