/*
 * Holds an immutable request body with an account number, an int amount and a sort code, tagged
 * for Moshi code generation. The constructor annotations map these fields to the keys
 * account_number, amount and sort_code. Equality, hashing and printing work field by field.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.Objects;

@JsonClass(generateAdapter = true)
public final class WalletWithdrawRequestDto {


    private final String accountNumber;

    private final int amount;

    private final String sortCode;

    /**
     * Takes the values as given with no range or format checks, so an amount of zero or a negative
     * amount is accepted.
     */
    public WalletWithdrawRequestDto(@Json(name = "account_number") String accountNumber, @Json(name = "amount") int amount, @Json(name = "sort_code") String sortCode) {

        this.accountNumber = accountNumber;
        this.amount = amount;
        this.sortCode = sortCode;
    }

    public final String getAccountNumber() {
        return this.accountNumber;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final String getSortCode() {
        return this.sortCode;
    }

    /**
     * Every field must be passed; none is taken from this instance.
     */
    public final WalletWithdrawRequestDto copy(@Json(name = "account_number") String accountNumber, @Json(name = "amount") int amount, @Json(name = "sort_code") String sortCode) {
        return new WalletWithdrawRequestDto(accountNumber, amount, sortCode);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WalletWithdrawRequestDto)) {
            return false;
        }
        WalletWithdrawRequestDto other = (WalletWithdrawRequestDto) o;
        return Objects.equals(this.accountNumber, other.accountNumber)
                && this.amount == other.amount
                && Objects.equals(this.sortCode, other.sortCode);
    }

    @Override
    public int hashCode() {
        // Uses a 31-based fold. An account hash a, amount 100 and sort-code hash s give
        // (a*31+100)*31+s, wrapping on int overflow. Both strings are dereferenced, so they must
        // be non-null.
        return (this.accountNumber.hashCode() * 31 + this.amount) * 31 + this.sortCode.hashCode();
    }

    @Override
    public String toString() {
        // Prints the field names, not the JSON keys.
        return "WalletWithdrawRequestDto(accountNumber=" + this.accountNumber + ", amount=" + this.amount + ", sortCode=" + this.sortCode + ")";
    }

}
