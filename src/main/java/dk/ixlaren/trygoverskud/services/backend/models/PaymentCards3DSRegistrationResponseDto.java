/*
 * Holds the response to a payment card 3DS registration: status, context and domain strings plus a
 * nested data object whose only field is a link string. Both types are immutable and reject null
 * for every field in the constructor and in copy, so equals, hashCode and toString use the fields
 * without null checks. The @Json names give the JSON keys, and @JsonClass lets Moshi choose an
 * adapter that builds instances only after all keys are present.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class PaymentCards3DSRegistrationResponseDto {
    private final String status;
    private final String context;
    private final String domain;
    private final PaymentCards3DSRegistrationResponseDataDto data;

    /**
     * Throws on a null for any of the four values before assigning fields. Only null is rejected,
     * so empty strings are kept.
     */
    public PaymentCards3DSRegistrationResponseDto(@Json(name="status") String status, @Json(name="context") String context, @Json(name="domain") String domain, @Json(name="data") PaymentCards3DSRegistrationResponseDataDto data) {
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

    public final PaymentCards3DSRegistrationResponseDataDto getData() {
        return this.data;
    }

    public final String getDomain() {
        return this.domain;
    }

    /**
     * Returns a new response built from all four values; the constructor applies the same null
     * checks.
     */
    public final PaymentCards3DSRegistrationResponseDto copy(@Json(name="status") String status, @Json(name="context") String context, @Json(name="domain") String domain, @Json(name="data") PaymentCards3DSRegistrationResponseDataDto data) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(domain, "domain");
        Intrinsics.checkNotNullParameter(data, "data");
        return new PaymentCards3DSRegistrationResponseDto(status, context, domain, data);
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * Compares status, context, domain and data in order through Intrinsics.areEqual. The data
     * comparison reaches the nested type's equals, so it compares links.
     */
    @Override  // java.lang.Object
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof PaymentCards3DSRegistrationResponseDto)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.status, ((PaymentCards3DSRegistrationResponseDto)other).status)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.context, ((PaymentCards3DSRegistrationResponseDto)other).context)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.domain, ((PaymentCards3DSRegistrationResponseDto)other).domain)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.data, ((PaymentCards3DSRegistrationResponseDto)other).data)) {
            return false;
        }
        return true;
    }

    @Override  // java.lang.Object
    public int hashCode() {
        // With status hash a, context hash b, domain hash c and data hash d, the result is ((a*31
        // + b)*31 + c)*31 + d = 29791a + 961b + 31c + d, with int overflow wrapping.
        return ((this.status.hashCode() * 0x1F + this.context.hashCode()) * 0x1F + this.domain.hashCode()) * 0x1F + this.data.hashCode();
    }

    @Override  // java.lang.Object
    public String toString() {
        return "PaymentCards3DSRegistrationResponseDto(status=" + this.status + ", context=" + this.context + ", domain=" + this.domain + ", data=" + this.data + ')';
    }

    /**
     * Wraps the single "link" value found under the response's "data" key.
     */
    @JsonClass(generateAdapter = true)
    public static final class PaymentCards3DSRegistrationResponseDataDto {
        private final String link;

        public PaymentCards3DSRegistrationResponseDataDto(@Json(name="link") String link) {
            Intrinsics.checkNotNullParameter(link, "link");
            this.link = link;
        }

        public final String getLink() {
            return this.link;
        }

        public final PaymentCards3DSRegistrationResponseDataDto copy(@Json(name="link") String link) {
            Intrinsics.checkNotNullParameter(link, "link");
            return new PaymentCards3DSRegistrationResponseDataDto(link);
        }

        @Override  // java.lang.Object
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof PaymentCards3DSRegistrationResponseDataDto)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.link, ((PaymentCards3DSRegistrationResponseDataDto)other).link)) {
                return false;
            }
            return true;
        }

        @Override  // java.lang.Object
        public int hashCode() {
            // Uses the link's own hash directly, so it stays consistent with equals, which
            // compares only link.
            return this.link.hashCode();
        }

        @Override  // java.lang.Object
        public String toString() {
            return "PaymentCards3DSRegistrationResponseDataDto(link=" + this.link + ')';
        }
    }
}
