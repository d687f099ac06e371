/*
 * Immutable model of one page of location-category results. It holds a required list of ApiResult2
 * wrappers around LocationCategoryDto, plus a required Meta with the current and last page
 * numbers. Both constructors reject null for either field. Equality and hashing compare the list
 * and the Meta by value, so two responses with equal contents are equal.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.backend.ApiResult2;

/**
 * Moshi finds the companion adapter by class name; the nested Meta type uses the
 * LocationCategoryResponseDto_Meta prefix.
 */
@JsonClass(generateAdapter = true)
public final class LocationCategoryResponseDto {
    /**
     * Each element is wrapped in ApiResult2 rather than stored as a bare LocationCategoryDto, so
     * callers unwrap entries themselves.
     */
    private final List<ApiResult2<LocationCategoryDto>> data;
    private final Meta meta;

    /**
     * Paging details read from snake_case keys. Both numbers are plain ints and carry no range
     * checks, so any values decoded, including 0, are kept.
     */
    @JsonClass(generateAdapter = true)
    public static final class Meta {
        private final int currentPage;
        private final int lastPage;

        public Meta(@Json(name = "current_page") int currentPage, @Json(name = "last_page") int lastPage) {
            this.currentPage = currentPage;
            this.lastPage = lastPage;
        }

        public final int getCurrentPage() {
            return this.currentPage;
        }

        public final int getLastPage() {
            return this.lastPage;
        }

        public final Meta copy(@Json(name = "current_page") int currentPage, @Json(name = "last_page") int lastPage) {
            return new Meta(currentPage, lastPage);
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Meta)) {
                return false;
            }
            Meta meta = (Meta) obj;
            if (this.currentPage != meta.currentPage) {
                return false;
            }
            if (this.lastPage != meta.lastPage) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Standard 31-multiplier combination. For example, currentPage 2 and lastPage 5 give
            // 2*31 + 5 = 67.
            return (this.currentPage * 31) + this.lastPage;
        }

        @Override // java.lang.Object
        public String toString() {
            return "Meta(currentPage=" + this.currentPage + ", lastPage=" + this.lastPage + ")";
        }
    }

    /**
     * Accepts a list of any subtype of the element type. The cast through the raw List only widens
     * the static type: the same list reference is stored, so later changes made through the
     * caller's list are seen here.
     */
    public LocationCategoryResponseDto(@Json(name = "data") List<? extends ApiResult2<LocationCategoryDto>> data, @Json(name = "meta") Meta meta) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(meta, "meta");
        this.data = (List<ApiResult2<LocationCategoryDto>>) (List) data;
        this.meta = meta;
    }

    public final List<ApiResult2<LocationCategoryDto>> getData() {
        return this.data;
    }

    public final Meta getMeta() {
        return this.meta;
    }

    public final LocationCategoryResponseDto copy(@Json(name = "data") List<? extends ApiResult2<LocationCategoryDto>> data, @Json(name = "meta") Meta meta) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(meta, "meta");
        return new LocationCategoryResponseDto(data, meta);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationCategoryResponseDto)) {
            return false;
        }
        LocationCategoryResponseDto locationCategoryResponseDto = (LocationCategoryResponseDto) obj;
        if (!Intrinsics.areEqual(this.data, locationCategoryResponseDto.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.meta, locationCategoryResponseDto.meta)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Relies on the list's own element-wise hashCode, so the result changes if the stored list
        // is modified.
        return (this.data.hashCode() * 31) + this.meta.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "LocationCategoryResponseDto(data=" + this.data + ", meta=" + this.meta + ")";
    }
}
