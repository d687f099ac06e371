/*
 * Holds the single boolean status of a profile delete response, with value-based equality; the
 * @Json annotations bind the parameter to the JSON key status.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ProfileDeleteResponseDto {
    private final boolean status;

    public ProfileDeleteResponseDto(@Json(name = "status") boolean status) {
        this.status = status;
    }

    public final boolean getStatus() {
        return this.status;
    }

    /**
     * Builds a new instance from the argument alone; the receiver's own status is ignored.
     */
    public final ProfileDeleteResponseDto copy(@Json(name = "status") boolean status) {
        return new ProfileDeleteResponseDto(status);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ProfileDeleteResponseDto) && this.status == ((ProfileDeleteResponseDto) obj).status;
    }

    /**
     * Returns 1 for true and 0 for false, so equal instances always hash alike.
     */
    @Override
    public int hashCode() {
        boolean status = this.status;
        if (status) {
            return 1;
        }
        return status ? 1 : 0;
    }

    @Override
    public String toString() {
        return "ProfileDeleteResponseDto(status=" + this.status + ')';
    }
}
