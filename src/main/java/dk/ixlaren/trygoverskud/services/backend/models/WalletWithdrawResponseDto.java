/*
 * Holds an immutable body of three strings (status, context and domain), each under a JSON key of
 * the same name, tagged for Moshi code generation. It matches the top level of
 * WalletWithdrawErrorResponseDto without the nested data object. Equality, hashing and printing go
 * field by field.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.Objects;

@JsonClass(generateAdapter = true)
public final class WalletWithdrawResponseDto {

    private final String status;
    private final String context;
    private final String domain;

    public WalletWithdrawResponseDto(@Json(name = "status") String status, @Json(name = "context") String context, @Json(name = "domain") String domain) {

        this.status = status;
        this.context = context;
        this.domain = domain;
    }

    public final String getContext() {
        return this.context;
    }

    public final String getDomain() {
        return this.domain;
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * Builds a new instance from all three arguments; nothing is taken from this one.
     */
    public final WalletWithdrawResponseDto copy(@Json(name = "status") String status, @Json(name = "context") String context, @Json(name = "domain") String domain) {
        return new WalletWithdrawResponseDto(status, context, domain);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null before the fields are compared with the null-tolerant
        // Objects.equals.
        if (!(o instanceof WalletWithdrawResponseDto)) {
            return false;
        }
        WalletWithdrawResponseDto other = (WalletWithdrawResponseDto) o;
        return Objects.equals(this.status, other.status)
                && Objects.equals(this.context, other.context)
                && Objects.equals(this.domain, other.domain);
    }

    @Override
    public int hashCode() {
        // With hashes s, c and d the result is s*961 + c*31 + d, wrapping on int overflow. Each
        // field is dereferenced, so all three must be non-null.
        return (this.status.hashCode() * 31 + this.context.hashCode()) * 31 + this.domain.hashCode();
    }

    @Override
    public String toString() {
        return "WalletWithdrawResponseDto(status=" + this.status + ", context=" + this.context + ", domain=" + this.domain + ")";
    }

}
