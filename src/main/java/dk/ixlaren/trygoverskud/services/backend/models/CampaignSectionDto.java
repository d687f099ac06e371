/*
 * Holds one campaign section as an immutable value, with JSON key names declared on the
 * constructor parameters and @JsonClass asking for a generated adapter. The constructor rejects
 * nulls in uuid, name, type, locations and campaigns. It leaves template, link and linkText
 * nullable. copy, equals, hashCode and toString all cover the same eight fields, so two sections
 * compare equal only when every field matches. Locations and campaigns are lists of ApiResult2
 * wrappers instead of bare DTOs.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import app.backend.ApiResult2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import dk.ixlaren.trygoverskud.services.backend.enums.CampaignSectionTemplate;
import dk.ixlaren.trygoverskud.services.backend.enums.CampaignSectionType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@JsonClass(
        generateAdapter = true
)
public final class CampaignSectionDto {
   @NotNull
   private final String uuid;
@NotNull
private final String name;
@NotNull
private final CampaignSectionType type;
/**
 * Nullable, so a section may carry no template at all. Null here is distinct from any enum
 * constant.
 */
@Nullable
private final CampaignSectionTemplate template;
@Nullable
private final String link;
@Nullable
private final String linkText;
/**
 * Each element is wrapped in ApiResult2 rather than being a bare LocationResponseDto.
 */
@NotNull
private final List<ApiResult2<LocationResponseDto>> locations;
@NotNull
private final List<ApiResult2<CampaignResponseDto>> campaigns;

public CampaignSectionDto(@Json(name = "uuid") @NotNull String uuid, @Json(name = "name") @NotNull String name, @Json(name = "type") @NotNull CampaignSectionType type, @Json(name = "template") @Nullable CampaignSectionTemplate template, @Json(name = "link") @Nullable String link, @Json(name = "link_text") @Nullable String linkText, @Json(name = "locations") @NotNull List<? extends ApiResult2<LocationResponseDto>> locations, @Json(name = "campaigns") @NotNull List<? extends ApiResult2<CampaignResponseDto>> campaigns) {
   super();
   Intrinsics.checkNotNullParameter(uuid, "uuid");
   Intrinsics.checkNotNullParameter(name, "name");
   Intrinsics.checkNotNullParameter(type, "type");
   Intrinsics.checkNotNullParameter(locations, "locations");
   Intrinsics.checkNotNullParameter(campaigns, "campaigns");
   this.uuid = uuid;
   this.name = name;
   this.type = type;
   this.template = template;
   this.link = link;
   this.linkText = linkText;
   // The double cast only narrows the wildcard type. The caller's list object itself is stored, so
   // later changes to that list show through getLocations.
   this.locations = (List<ApiResult2<LocationResponseDto>>) (List) locations;
   this.campaigns = (List<ApiResult2<CampaignResponseDto>>) (List) campaigns;
}

@NotNull
public final String getUuid() {
   return this.uuid;
}

@NotNull
public final String getName() {
   return this.name;
}

@NotNull
public final CampaignSectionType getType() {
   return this.type;
}

@Nullable
public final CampaignSectionTemplate getTemplate() {
   return this.template;
}

@Nullable
public final String getLink() {
   return this.link;
}

@Nullable
public final String getLinkText() {
   return this.linkText;
}

@NotNull
public final List<ApiResult2<LocationResponseDto>> getLocations() {
   return this.locations;
}

@NotNull
public final List<ApiResult2<CampaignResponseDto>> getCampaigns() {
   return this.campaigns;
}

/**
 * Every argument must be supplied, so a "copy with one change" passes the current getters for all
 * the others. The same null checks as the constructor apply.
 */
@NotNull
public final CampaignSectionDto copy(@Json(name = "uuid") @NotNull String uuid, @Json(name = "name") @NotNull String name, @Json(name = "type") @NotNull CampaignSectionType type, @Json(name = "template") @Nullable CampaignSectionTemplate template, @Json(name = "link") @Nullable String link, @Json(name = "link_text") @Nullable String linkText, @Json(name = "locations") @NotNull List<? extends ApiResult2<LocationResponseDto>> locations, @Json(name = "campaigns") @NotNull List<? extends ApiResult2<CampaignResponseDto>> campaigns) {
   Intrinsics.checkNotNullParameter(uuid, "uuid");
   Intrinsics.checkNotNullParameter(name, "name");
   Intrinsics.checkNotNullParameter(type, "type");
   Intrinsics.checkNotNullParameter(locations, "locations");
   Intrinsics.checkNotNullParameter(campaigns, "campaigns");
   return new CampaignSectionDto( uuid,  name,  type,  template,  link,  linkText,  locations,  campaigns);
}

@NotNull
@Override
public String toString() {
   // Lists print through their own toString, so nested ApiResult2 elements appear in full.
   return "CampaignSectionDto(uuid=" + this.uuid + ", name=" + this.name + ", type=" + this.type + ", template=" + this.template + ", link=" + this.link + ", linkText=" + this.linkText + ", locations=" + this.locations + ", campaigns=" + this.campaigns + ')';
}

@Override
public int hashCode() {
   // Fields are folded in declaration order with multiplier 31. For example, with uuid hash u,
   // name hash n and type hash t, result is (u*31 + n)*31 + t before template is added.
   int result = this.uuid.hashCode();
   result = (result * 31 + this.name.hashCode()) * 31 + this.type.hashCode();
   int fieldHash;
   // A null optional field contributes 0, so sections that differ only in which optional field is
   // null can still hash alike.
   if (this.template == null) {
      fieldHash = 0;
   } else {
      fieldHash = this.template.hashCode();
   }

   result = (result + fieldHash) * 31;
   if (this.link == null) {
      fieldHash = 0;
   } else {
      fieldHash = this.link.hashCode();
   }

   result = (result + fieldHash) * 31;
   if (this.linkText == null) {
      fieldHash = 0;
   } else {
      fieldHash = this.linkText.hashCode();
   }

   return ((result + fieldHash) * 31 + this.locations.hashCode()) * 31 + this.campaigns.hashCode();
}

@Override
public boolean equals(@Nullable Object o) {
   if (this == o) {
      return true;
   } else if (!(o instanceof CampaignSectionDto)) {
      return false;
   } else {
      CampaignSectionDto dto = (CampaignSectionDto)o;
      // areEqual treats two nulls as equal and otherwise delegates to equals.
      if (!Intrinsics.areEqual(this.uuid, dto.uuid)) {
         return false;
      } else if (!Intrinsics.areEqual(this.name, dto.name)) {
         return false;
      } else if (this.type != dto.type) {
         return false;
      } else if (this.template != dto.template) {
         return false;
      } else if (!Intrinsics.areEqual(this.link, dto.link)) {
         return false;
      } else if (!Intrinsics.areEqual(this.linkText, dto.linkText)) {
         return false;
      } else if (!Intrinsics.areEqual(this.locations, dto.locations)) {
         return false;
      } else {
         return Intrinsics.areEqual(this.campaigns, dto.campaigns);
      }
   }
}
}
