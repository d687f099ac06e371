/*
 * Immutable value for a profile error response: three non-null strings (status, context, domain)
 * and a list of DataDto entries, each holding a type, an int code, a field and a message. Both
 * classes reject null references in their constructors, and both base equals, hashCode and
 * toString on every field.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class ProfileErrorResponseDTO {
    private final String context;
    /**
     * Holds the list reference it was given; the constructor makes no copy, so later changes to
     * that list by the caller show through getData.
     */
    private final List<DataDto> data;
    private final String domain;
    private final String status;

    /**
     * Each reference argument is checked before any field is set, so a null argument throws and no
     * instance is created.
     */
    public ProfileErrorResponseDTO(String status, String context, String domain, List<DataDto> data) {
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

    public final List<DataDto> getData() {
        return this.data;
    }

    public final String getDomain() {
        return this.domain;
    }

    public final String getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileErrorResponseDTO)) {
            return false;
        }
        ProfileErrorResponseDTO profileErrorResponseDTO = (ProfileErrorResponseDTO) obj;
        // The data lists are compared with their own equals, so the element order and each
        // DataDto's fields must all match.
        return Intrinsics.areEqual(this.status, profileErrorResponseDTO.status) && Intrinsics.areEqual(this.context, profileErrorResponseDTO.context) && Intrinsics.areEqual(this.domain, profileErrorResponseDTO.domain) && Intrinsics.areEqual(this.data, profileErrorResponseDTO.data);
    }

    @Override
    public int hashCode() {
        // Combines the field hashes with multiplier 31: with hashes s, c, d, l this gives 29791s +
        // 961c + 31d + l, wrapping silently on int overflow.
        return (((((this.status.hashCode() * 31) + this.context.hashCode()) * 31) + this.domain.hashCode()) * 31) + this.data.hashCode();
    }

    @Override
    public String toString() {
        return "ProfileErrorResponseDTO(status=" + this.status + ", context=" + this.context + ", domain=" + this.domain + ", data=" + this.data + ')';
    }

    /**
     * Describes one entry of the data list. Because code is a primitive int, it can never be
     * missing once an instance exists.
     */
    @JsonClass(generateAdapter = true)
    public static final class DataDto {
        private final int code;
        private final String field;
        private final String message;
        private final String type;

        /**
         * Only type, field and message are null-checked; code, being an int, needs no check.
         */
        public DataDto(String type, int code, String field, String message) {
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

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DataDto)) {
                return false;
            }
            DataDto dataDto = (DataDto) obj;
            return Intrinsics.areEqual(this.type, dataDto.type) && this.code == dataDto.code && Intrinsics.areEqual(this.field, dataDto.field) && Intrinsics.areEqual(this.message, dataDto.message);
        }

        @Override
        public int hashCode() {
            // Uses the same 31-based scheme, adding code directly: with type hash t and code 7 the
            // first step is 31t + 7 before field and message are folded in.
            return (((((this.type.hashCode() * 31) + this.code) * 31) + this.field.hashCode()) * 31) + this.message.hashCode();
        }

        @Override
        public String toString() {
            return "DataDto(type=" + this.type + ", code=" + this.code + ", field=" + this.field + ", message=" + this.message + ')';
        }
    }
}
