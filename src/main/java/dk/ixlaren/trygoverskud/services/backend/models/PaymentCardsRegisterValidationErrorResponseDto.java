/*
 * Immutable value types for a validation error reply: status, context and domain strings plus a
 * list of DataDto entries, each with a type, an integer code, the field it concerns and a message.
 * The constructors check every reference argument for null, so the list itself is never null, but
 * it may be empty and its elements are not checked here. Equality, hashing and text form are built
 * field by field, with the list's own equals, hashCode and toString covering the entries.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PaymentCardsRegisterValidationErrorResponseDto {
  private final String context;

  private final List<DataDto> data;

  private final String domain;

  private final String status;

  /**
   * One validation problem; unlike the error reply's DataDto, it names a field instead of a
   * reference id.
   */
  @JsonClass(generateAdapter = true)
  public static final class DataDto {
    private final int code;

    private final String field;

    private final String message;

    private final String type;

    /**
     * Rejects a null type, field or message before assignment; code is a primitive int.
     */
    public DataDto(@Json(name = "type") String type,
        @Json(name = "code") int code,
        @Json(name = "field") String field,
        @Json(name = "message") String message) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(field, "field");
      Intrinsics.checkNotNullParameter(message, "message");
      this.type = type;
      this.code = code;
      this.field = field;
      this.message = message;
    }

    public final int getCode() {
      return this.code;
    }

    public final String getField() {
      return this.field;
    }

    public final String getMessage() {
      return this.message;
    }

    public final String getType() {
      return this.type;
    }

    /**
     * Builds a new DataDto from the four given values, with the same null checks as the
     * constructor.
     */
    public final DataDto copy(
        @Json(name = "type") String type,
        @Json(name = "code") int code,
        @Json(name = "field") String field,
        @Json(name = "message") String message) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(field, "field");
      Intrinsics.checkNotNullParameter(message, "message");
      return new DataDto(type, code, field, message);
    }

    /**
     * Compares field by field in the order type, code, field, message, and the first difference
     * returns false.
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
      if (!Intrinsics.areEqual(this.field, dataDto.field)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.message, dataDto.message)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the hashes with multiplier 31, and overflow wraps. For example, type hash 1, code
      // 0, field hash 2 and message hash 5 give ((1*31+0)*31+2)*31+5 = 29858.
      return (((((this.type.hashCode() * 31) + this.code) * 31) + this.field.hashCode()) * 31) + this.message.hashCode();
    }

    @Override
    public String toString() {
      String type = this.type;
      int code = this.code;
      String field = this.field;
      String message = this.message;
      // The capacity is estimated from the label text and the three string lengths, and the
      // builder grows past it when needed.
      StringBuilder sb = new StringBuilder(59 + String.valueOf(type).length() + String.valueOf(field).length() + String.valueOf(message).length());
      sb.append("DataDto(type=");
      sb.append(type);
      sb.append(", code=");
      sb.append(code);
      sb.append(", field=");
      sb.append(field);
      sb.append(", message=");
      sb.append(message);
      sb.append(')');
      return sb.toString();
    }
  }

  /**
   * Stores the given list object itself with no copy made here; the null checks apply to all four
   * arguments.
   */
  public PaymentCardsRegisterValidationErrorResponseDto(@Json(name = "status") String status,
      @Json(name = "context") String context,
      @Json(name = "domain") String domain,
      @Json(name = "data") List<DataDto> data) {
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

  /**
   * Returns the stored list itself, not a copy.
   */
  public final List<DataDto> getData() {
    return this.data;
  }

  public final String getDomain() {
    return this.domain;
  }

  public final String getStatus() {
    return this.status;
  }

  public final PaymentCardsRegisterValidationErrorResponseDto copy(
      @Json(name = "status") String status,
      @Json(name = "context") String context,
      @Json(name = "domain") String domain,
      @Json(name = "data") List<DataDto> data) {
    Intrinsics.checkNotNullParameter(status, "status");
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(domain, "domain");
    Intrinsics.checkNotNullParameter(data, "data");
    return new PaymentCardsRegisterValidationErrorResponseDto(status, context, domain, data);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof PaymentCardsRegisterValidationErrorResponseDto)) {
      return false;
    }
    PaymentCardsRegisterValidationErrorResponseDto paymentCardsRegisterValidationErrorResponseDto = (PaymentCardsRegisterValidationErrorResponseDto) obj;
    if (!Intrinsics.areEqual(this.status, paymentCardsRegisterValidationErrorResponseDto.status)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.context, paymentCardsRegisterValidationErrorResponseDto.context)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.domain, paymentCardsRegisterValidationErrorResponseDto.domain)) {
      return false;
    }
    // Under the List contract, list equality is element-wise and order-sensitive, so the same
    // entries in a different order make the replies unequal.
    if (!Intrinsics.areEqual(this.data, paymentCardsRegisterValidationErrorResponseDto.data)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The list's hashCode folds in every entry's hashCode, so entry order affects the result too.
    return (((((this.status.hashCode() * 31) + this.context.hashCode()) * 31) + this.domain.hashCode()) * 31) + this.data.hashCode();
  }

  @Override
  public String toString() {
    String status = this.status;
    String context = this.context;
    String domain = this.domain;
    List<DataDto> list = this.data;
    // The list's text length is not part of the estimate, and the builder grows to fit the
    // appended list text.
    StringBuilder sb = new StringBuilder(68 + String.valueOf(status).length() + String.valueOf(context).length() + String.valueOf(domain).length());
    sb.append("PaymentCardsRegisterValidationErrorResponseDto(status=");
    sb.append(status);
    sb.append(", context=");
    sb.append(context);
    sb.append(", domain=");
    sb.append(domain);
    sb.append(", data=");
    sb.append(list);
    sb.append(')');
    return sb.toString();
  }
}
