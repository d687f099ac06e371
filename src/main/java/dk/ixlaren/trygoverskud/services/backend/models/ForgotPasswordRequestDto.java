/*
 * Immutable request body carrying one required email address. Moshi reads it through its companion
 * adapter by the "email" JSON name, and the constructor and copy both reject a null email.
 * Equality, hashing and the string form all depend on that single field only.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ForgotPasswordRequestDto {
    private final String email;

    public ForgotPasswordRequestDto(@Json(name = "email") String email) {
        // Rejects null at construction, so every instance holds a non-null email and hashCode can
        // call email.hashCode() without a guard.
        Intrinsics.checkNotNullParameter(email, "email");
        this.email = email;
    }

    public final String getEmail() {
        return this.email;
    }

    public final ForgotPasswordRequestDto copy(@Json(name = "email") String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        return new ForgotPasswordRequestDto(email);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ForgotPasswordRequestDto)) {
            return false;
        }
        ForgotPasswordRequestDto forgotPasswordRequestDto = (ForgotPasswordRequestDto) other;
        if (!Intrinsics.areEqual(this.email, forgotPasswordRequestDto.email)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Agrees with equals, since both compare only the email string.
        return this.email.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "ForgotPasswordRequestDto(email=" + this.email + ")";
    }
}
