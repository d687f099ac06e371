/*
 * Immutable holder for a location response's "data" field, an ApiResult2 of LocationResponseDto,
 * marked for Moshi adapter generation, with equality and hashing based only on that field.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import app.backend.ApiResult2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class LocationDataResponseDto {
    private final ApiResult2<LocationResponseDto> data;

    /**
     * Null data is rejected here, and the field is final, so getData never returns null.
     */
    public LocationDataResponseDto(@Json(name = "data") ApiResult2<LocationResponseDto> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final ApiResult2<LocationResponseDto> getData() {
        return data;
    }

    /**
     * Builds a separate instance from the supplied value and ignores this object's current data.
     */
    public final LocationDataResponseDto copy(@Json(name = "data") ApiResult2<LocationResponseDto> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new LocationDataResponseDto(data);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocationDataResponseDto)) {
            return false;
        }
        LocationDataResponseDto dto = (LocationDataResponseDto) o;
        // areEqual handles nulls, although data can never be null here.
        if (!Intrinsics.areEqual(data, dto.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return "LocationDataResponseDto(data=" + data + ")";
    }
}
