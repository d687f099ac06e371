/*
 * Immutable value type for a wallet record with seven properties, all set once through the
 * constructor and read through getters. The @Json annotations map JSON keys onto the parameters,
 * notably "_id" onto id, and @JsonClass(generateAdapter = true) makes Moshi use the
 * WalletDtoJsonAdapter class for this type. equals and hashCode both use every property, so two
 * instances with equal fields behave as the same map key.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class WalletDto {
  private final String id;

  private final double balance;

  private final String name;

  private final String currency;

  private final String address;

  private final String type;

  private final boolean verified;

  /**
   * Each reference parameter is checked for null and throws NullPointerException naming that
   * parameter; balance and verified are primitives and cannot be null.
   */
  public WalletDto(
      @Json(name = "_id") String id,
      @Json(name = "balance") double balance,
      @Json(name = "name") String name,
      @Json(name = "currency") String currency,
      @Json(name = "address") String address,
      @Json(name = "type") String type,
      @Json(name = "verified") boolean verified
  ) {
    super();
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(currency, "currency");
    Intrinsics.checkNotNullParameter(address, "address");
    Intrinsics.checkNotNullParameter(type, "type");
    this.id = id;
    this.balance = balance;
    this.name = name;
    this.currency = currency;
    this.address = address;
    this.type = type;
    this.verified = verified;
  }

  public final String getAddress() {
    return address;
  }

  public final double getBalance() {
    return balance;
  }

  public final String getCurrency() {
    return currency;
  }

  public final String getId() {
    return id;
  }

  public final String getName() {
    return name;
  }

  public final String getType() {
    return type;
  }

  public final boolean getVerified() {
    return verified;
  }

  /**
   * Returns a new instance and leaves this one unchanged, with the same null checks as the
   * constructor; callers must pass every field, including those that stay the same.
   */
  public final WalletDto copy(@Json(name = "_id") String id,
      @Json(name = "balance") double balance, @Json(name = "name") String name,
      @Json(name = "currency") String currency, @Json(name = "address") String address,
      @Json(name = "type") String type, @Json(name = "verified") boolean verified) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(currency, "currency");
    Intrinsics.checkNotNullParameter(address, "address");
    Intrinsics.checkNotNullParameter(type, "type");
    return new WalletDto(id, balance, name, currency, address, type, verified);
  }

  /**
   * Returns a string representation of the object.
   */
  @Override
  public String toString() {
    // The output looks like "WalletDto(id=a, balance=2.5, name=b, currency=c, address=d, type=e,
    // verified=true)", with the double printed by Java's default conversion.
    return "WalletDto(id=" + id + ", balance=" + balance + ", name=" + name + ", currency=" + currency + ", address=" + address + ", type=" + type + ", verified=" + verified + ")";
  }

  @Override
  public int hashCode() {
    // Fields are combined in declaration order with multiplier 31; verified adds 1 for true and 0
    // for false, so two wallets that differ only there have hash codes exactly 1 apart.
    int result = id.hashCode();
    result = result * 31 + Double.hashCode(balance);
    result = result * 31 + name.hashCode();
    result = result * 31 + currency.hashCode();
    result = result * 31 + address.hashCode();
    result = result * 31 + type.hashCode();
    result = result * 31 + (verified ? 1 : 0);
    return result;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof WalletDto)) {
      return false;
    }
    WalletDto dto = (WalletDto)other;
    if (!Intrinsics.areEqual(id, dto.id)) {
      return false;
    }
    // Double.compare is used instead of ==, so two NaN balances count as equal and 0.0 differs
    // from -0.0, which matches how Double.hashCode treats those values.
    if (Double.compare(balance, dto.balance) != 0) {
      return false;
    }
    if (!Intrinsics.areEqual(name, dto.name)) {
      return false;
    }
    if (!Intrinsics.areEqual(currency, dto.currency)) {
      return false;
    }
    if (!Intrinsics.areEqual(address, dto.address)) {
      return false;
    }
    if (!Intrinsics.areEqual(type, dto.type)) {
      return false;
    }
    if (verified != dto.verified) {
      return false;
    }
    return true;
  }
}
