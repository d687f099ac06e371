/*
 * Holds the tokens parsed from a login reply: an access token, its lifetime as a long, a refresh
 * token and a token type. Instances are immutable value objects. Equality and hashing cover all
 * four fields, and copy builds a new instance with the same null checks as the constructor.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class LoginResponseDto {
    private final String accessToken;
    private final long expiresIn;
    private final String refreshToken;
    private final String tokenType;

    public LoginResponseDto(@Json(name = "access_token") String accessToken, @Json(name = "expires_in") long expiresIn, @Json(name = "refresh_token") String refreshToken, @Json(name = "token_type") String tokenType) {
        // The three string fields must be non-null, and a null fails here before any field is set.
        // expiresIn is a primitive and cannot be null.
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        Intrinsics.checkNotNullParameter(tokenType, "tokenType");
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.refreshToken = refreshToken;
        this.tokenType = tokenType;
    }

    public final LoginResponseDto copy(@Json(name = "access_token") String accessToken, @Json(name = "expires_in") long expiresIn, @Json(name = "refresh_token") String refreshToken, @Json(name = "token_type") String tokenType) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        Intrinsics.checkNotNullParameter(tokenType, "tokenType");
        return new LoginResponseDto(accessToken, expiresIn, refreshToken, tokenType);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginResponseDto)) {
            return false;
        }
        LoginResponseDto loginResponseDto = (LoginResponseDto) other;
        // The lifetime is compared with == because it is a primitive; the strings use a null-aware
        // comparison, though the constructor already rules out null.
        return Intrinsics.areEqual(this.accessToken, loginResponseDto.accessToken) && this.expiresIn == loginResponseDto.expiresIn && Intrinsics.areEqual(this.refreshToken, loginResponseDto.refreshToken) && Intrinsics.areEqual(this.tokenType, loginResponseDto.tokenType);
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final long getExpiresIn() {
        return this.expiresIn;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final String getTokenType() {
        return this.tokenType;
    }

    public int hashCode() {
        // Combines the fields in declaration order with the 31 multiplier, which matches equals.
        // For a lifetime of 3600, Long.hashCode contributes 3600 because the upper 32 bits are
        // zero. No null guard is needed since the fields are never null.
        return (((((this.accessToken.hashCode() * 31) + Long.hashCode(this.expiresIn)) * 31) + this.refreshToken.hashCode()) * 31) + this.tokenType.hashCode();
    }

    public String toString() {
        return "LoginResponseDto(accessToken=" + this.accessToken + ", expiresIn=" + this.expiresIn + ", refreshToken=" + this.refreshToken + ", tokenType=" + this.tokenType + ")";
    }
}
