/*
 * Holds an immutable JSON body made of three top-level strings (status, context, domain) plus a
 * nested DataDto with a type, an int code, a reference id and a message. Both classes are tagged
 * for Moshi code generation. The names in the constructor annotations are the keys the matching
 * adapters read and write; reference_id is stored in the referenceId field. Instances compare,
 * hash and print field by field, so two bodies with the same values are equal and hash alike.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.Objects;

@JsonClass(generateAdapter = true)
public final class WalletWithdrawErrorResponseDto {

    private final String status;
    private final String context;
    private final String domain;
    private final DataDto data;

    /**
     * Stores the values as given, without checks. WalletWithdrawErrorResponseDtoJsonAdapter calls
     * it only after every key has been read as non-null.
     */
    public WalletWithdrawErrorResponseDto(@Json(name = "status") String status, @Json(name = "context") String context, @Json(name = "domain") String domain, @Json(name = "data") DataDto data) {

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

    /**
     * Builds a fresh instance from all four arguments. Nothing falls back to this object's values,
     * so every field must be passed.
     */
    public final WalletWithdrawErrorResponseDto copy(@Json(name = "status") String status, @Json(name = "context") String context, @Json(name = "domain") String domain, @Json(name = "data") DataDto data) {
        return new WalletWithdrawErrorResponseDto(status, context, domain, data);
    }

    public final String getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null. The fields then compare with Objects.equals, which accepts
        // null on either side.
        if (!(o instanceof WalletWithdrawErrorResponseDto)) {
            return false;
        }
        WalletWithdrawErrorResponseDto other = (WalletWithdrawErrorResponseDto) o;
        return Objects.equals(this.status, other.status)
                && Objects.equals(this.context, other.context)
                && Objects.equals(this.domain, other.domain)
                && Objects.equals(this.data, other.data);
    }

    @Override
    public int hashCode() {
        // Folds the field hashes with multiplier 31. With hashes s, c, d and x the result is
        // s*29791 + c*961 + d*31 + x, wrapping on int overflow. Every field is dereferenced
        // directly, so this needs non-null fields.
        return ((this.status.hashCode() * 31 + this.context.hashCode()) * 31 + this.domain.hashCode()) * 31 + this.data.hashCode();
    }

    @Override
    public String toString() {
        return "WalletWithdrawErrorResponseDto(status=" + this.status + ", context=" + this.context + ", domain=" + this.domain + ", data=" + this.data + ")";
    }

    @JsonClass(generateAdapter = true)
    public final static class DataDto {

        private final String type;
        private final int code;
        private final String referenceId;
        private final String message;

        /**
         * The JSON key reference_id lands in referenceId. code is a primitive int, so unlike the
         * three strings it can never be null.
         */
        public DataDto(@Json(name = "type") String type, @Json(name = "code") int code, @Json(name = "reference_id") String reference_id, @Json(name = "message") String message) {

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

        /**
         * Like the outer copy, every argument must be supplied; none is taken from this instance.
         */
        public final DataDto copy(@Json(name = "type") String type, @Json(name = "code") int code, @Json(name = "reference_id") String reference_id, @Json(name = "message") String message) {
            return new DataDto(type, code, reference_id, message);
        }

        public final String getType() {
            return this.type;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DataDto)) {
                return false;
            }
            DataDto other = (DataDto) o;
            return Objects.equals(this.type, other.type)
                    && this.code == other.code
                    && Objects.equals(this.referenceId, other.referenceId)
                    && Objects.equals(this.message, other.message);
        }

        @Override
        public int hashCode() {
            // Uses the same 31-based fold with the int code added as is. For example, a type hash
            // t, code 7, reference hash r and message hash m give ((t*31+7)*31+r)*31+m.
            return ((this.type.hashCode() * 31 + this.code) * 31 + this.referenceId.hashCode()) * 31 + this.message.hashCode();
        }

        @Override
        public String toString() {
            // Labels the reference with its JSON key reference_id, not with the field name.
            return "DataDto(type=" + this.type + ", code=" + this.code + ", reference_id=" + this.referenceId + ", message=" + this.message + ")";
        }
    }

}
