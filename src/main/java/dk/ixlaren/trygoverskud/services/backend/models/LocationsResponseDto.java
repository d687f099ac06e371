/*
 * Holds one page of a location listing: a list of ApiResult2-wrapped LocationResponseDto items,
 * plus a Meta with the current and last page numbers. Both classes are marked for Moshi-generated
 * adapters that map the keys "data", "meta", "current_page" and "last_page". Both are immutable
 * value types whose equals, hashCode and copy work from their fields.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import app.backend.ApiResult2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class LocationsResponseDto {
  private final List<ApiResult2<LocationResponseDto>> data;

  private final Meta meta;

  /**
   * Accepts a list of any ApiResult2 subtype. The unchecked cast through a raw List keeps the same
   * reference, so later changes to the caller's list show through getData.
   */
  public LocationsResponseDto(@Json(name = "data") List<? extends ApiResult2<LocationResponseDto>> data,
      @Json(name = "meta") Meta meta) {
    Intrinsics.checkNotNullParameter(data, "data");
    Intrinsics.checkNotNullParameter(meta, "meta");
    // Both fields are checked non-null above, so equals, hashCode and toString can use them
    // without null checks.
    this.data = (List<ApiResult2<LocationResponseDto>>) (List) data;
    this.meta = meta;
  }

  public final List<ApiResult2<LocationResponseDto>> getData() {
    return this.data;
  }

  public final Meta getMeta() {
    return this.meta;
  }

  /**
   * Both arguments are required; copy takes nothing from this instance and returns a new object
   * built from the arguments alone.
   */
  public final LocationsResponseDto copy(@Json(name = "data") List<? extends ApiResult2<LocationResponseDto>> data,
      @Json(name = "meta") Meta meta) {
    Intrinsics.checkNotNullParameter(data, "data");
    Intrinsics.checkNotNullParameter(meta, "meta");
    return new LocationsResponseDto(data, meta);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) return true;
    if(!(object instanceof LocationsResponseDto)) return false;
    LocationsResponseDto that = (LocationsResponseDto)object;
    if (!Intrinsics.areEqual(this.data, that.data)) return false;
    if (!Intrinsics.areEqual(this.meta, that.meta)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Multiplying by 31 mixes the two hashes, and equal data and meta always give equal hashes, as
    // equals requires.
    return this.data.hashCode() * 31 + this.meta.hashCode();
  }

  @Override
  public String toString() {
    return "LocationsResponseDto(data=" + this.data + ", meta=" + this.meta + ')';
  }

  @JsonClass(generateAdapter = true)
  public static final class Meta {
    private final int currentPage;

    private final int lastPage;

    /**
     * The values are stored without any range check, so currentPage can be larger than lastPage,
     * negative or zero.
     */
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

    @Override
    public boolean equals(Object object) {
      if (this == object) return true;
      if(!(object instanceof Meta)) return false;
      Meta that = (Meta)object;
      if (this.currentPage != that.currentPage) return false;
      if (this.lastPage != that.lastPage) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Example: currentPage 2 and lastPage 5 hash to 2*31+5 = 67.
      return this.currentPage * 31 + this.lastPage;
    }

    @Override
    public String toString() {
      return "Meta(currentPage=" + this.currentPage + ", lastPage=" + this.lastPage + ')';
    }
  }
}
