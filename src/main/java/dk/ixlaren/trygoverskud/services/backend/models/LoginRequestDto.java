/*
 * Login request body holding an email and a password. It is marked for a Moshi-generated adapter
 * that writes the two strings under "email" and "password". Instances are immutable values, and
 * equals and hashCode compare both fields.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class LoginRequestDto {
  private final String email;

  private final String password;

  /**
   * Both arguments must be non-null; checkNotNullParameter throws before any field is set.
   */
  public LoginRequestDto(@Json(name = "email") String email,
      @Json(name = "password") String password) {
    Intrinsics.checkNotNullParameter(email, "email");
    Intrinsics.checkNotNullParameter(password, "password");
    this.email = email;
    this.password = password;
  }

  public final String getEmail() {
    return this.email;
  }

  public final String getPassword() {
    return this.password;
  }

  /**
   * A new instance is built from the arguments alone; nothing is taken from this one.
   */
  public final LoginRequestDto copy(@Json(name = "email") String email,
      @Json(name = "password") String password) {
    Intrinsics.checkNotNullParameter(email, "email");
    Intrinsics.checkNotNullParameter(password, "password");
    return new LoginRequestDto(email, password);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) return true;
    if(!(object instanceof LoginRequestDto)) return false;
    LoginRequestDto that = (LoginRequestDto)object;
    if (!Intrinsics.areEqual(this.email, that.email)) return false;
    if (!Intrinsics.areEqual(this.password, that.password)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same 31-multiplier scheme on both fields, so two requests with the same email and
    // password have the same hash, as equals requires.
    return this.email.hashCode() * 31 + this.password.hashCode();
  }

  @Override
  public String toString() {
    return "LoginRequestDto(email=" + this.email + ", password=" + this.password + ')';
  }
}
