/*
 * Wraps the list of campaign sections returned under the JSON key "data" as an immutable value
 * with a generated adapter. Each element is an ApiResult2 around a CampaignSectionDto. The list
 * must be non-null but may be empty, and equality and hashing depend only on it.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import app.backend.ApiResult2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@JsonClass(
        generateAdapter = true
)
public final class CampaignSectionsResponseDto {
   @NotNull
   private final List<ApiResult2<CampaignSectionDto>> data;

/**
 * The wildcard parameter accepts lists of ApiResult2 subtypes. A null list throws before the field
 * is set.
 */
public CampaignSectionsResponseDto(@Json(name = "data") @NotNull List<? extends ApiResult2<CampaignSectionDto>> data) {
   super();
   Intrinsics.checkNotNullParameter(data, "data");
   this.data = (List<ApiResult2<CampaignSectionDto>>) (List) data;
}

@NotNull
public final List<ApiResult2<CampaignSectionDto>> getData() {
   return this.data;
}

@NotNull
public final CampaignSectionsResponseDto copy(@Json(name = "data") @NotNull List<? extends ApiResult2<CampaignSectionDto>> data) {
   Intrinsics.checkNotNullParameter(data, "data");
   return new CampaignSectionsResponseDto(data);
}

@NotNull
@Override
public String toString() {
   return "CampaignSectionsResponseDto(data=" + this.data + ')';
}

@Override
public int hashCode() {
   // Same as the list's hash, so equal lists give equal hashes and equals stays consistent.
   return this.data.hashCode();
}

@Override
public boolean equals(@Nullable Object o) {
   if (this == o) {
      return true;
   } else if (!(o instanceof CampaignSectionsResponseDto)) {
      return false;
   } else {
      CampaignSectionsResponseDto dto = (CampaignSectionsResponseDto)o;
      return Intrinsics.areEqual(this.data, dto.data);
   }
}
}
