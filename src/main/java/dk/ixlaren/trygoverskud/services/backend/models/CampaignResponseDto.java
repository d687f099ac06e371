/*
 * Holds one campaign record read from JSON: its cashback rates, texts, links, start and end dates,
 * visibility flag, slug and image set. The constructor and the copy method both reject null for
 * description, images, name, shortDescription and slug, while the other reference fields may be
 * null. Equality, hashing and toString all cover every field, so two instances built from the same
 * JSON compare equal. Images holds one URL string per placement. Category holds an id, a name and
 * a type. Both nested classes follow the same rules on a smaller scale.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.time.ZonedDateTime;

import kotlin.jvm.internal.Intrinsics;

/**
 * generateAdapter = true makes Moshi look for CampaignResponseDtoJsonAdapter, which fills this
 * class through its constructor rather than through reflection.
 */
@JsonClass(
   generateAdapter = true
)
public final class CampaignResponseDto {
   /**
    * May be null because the adapter treats the "uuid" key as optional and leaves it null when the
    * key is absent.
    */
   private final String uuid;
   /**
    * Boxed rather than primitive so that an absent or JSON-null "cashback" stays null and is not
    * read as 0.0. The same holds for firstTimeCashback.
    */
   private final Double cashback;
   private final Double firstTimeCashback;
   private final String description;
   /**
    * Non-null by contract. Together with images, name, shortDescription and slug it is checked in
    * both the constructor and copy.
    */
   private final ZonedDateTime endDate;
   private final CampaignResponseDto.Images images;
   private final String link;
   private final String linkText;
   private final String name;
   private final String shortDescription;
   private final ZonedDateTime startDate;
   /**
    * A primitive, so it always has a value; the adapter throws instead of defaulting when
    * "visible" is missing or null.
    */
   private final boolean isVisible;
   private final String slug;

   public CampaignResponseDto(@Json(name = "uuid") String uuid, @Json(name = "cashback") Double cashback, @Json(name = "first_time_cashback") Double firstTimeCashback, @Json(name = "description") String description, @Json(name = "end_date") ZonedDateTime endDate, @Json(name = "images") CampaignResponseDto.Images images, @Json(name = "link") String link, @Json(name = "link_text") String linkText, @Json(name = "name") String name, @Json(name = "short_description") String shortDescription, @Json(name = "start_date") ZonedDateTime startDate, @Json(name = "visible") boolean isVisible, @Json(name = "slug") String slug) {
      super();
      Intrinsics.checkNotNullParameter(description, "description");
      Intrinsics.checkNotNullParameter(images, "images");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(shortDescription, "shortDescription");
      Intrinsics.checkNotNullParameter(slug, "slug");
      this.uuid = uuid;
      this.cashback = cashback;
      this.firstTimeCashback = firstTimeCashback;
      this.description = description;
      this.endDate = endDate;
      this.images = images;
      this.link = link;
      this.linkText = linkText;
      this.name = name;
      this.shortDescription = shortDescription;
      this.startDate = startDate;
      this.isVisible = isVisible;
      this.slug = slug;
   }

   public final String getUuid() {
      return this.uuid;
   }

   public final Double getCashback() {
      return this.cashback;
   }

   public final Double getFirstTimeCashback() {
      return this.firstTimeCashback;
   }

   public final String getDescription() {
      return this.description;
   }

   public final ZonedDateTime getEndDate() {
      return this.endDate;
   }

   public final CampaignResponseDto.Images getImages() {
      return this.images;
   }

   public final String getLink() {
      return this.link;
   }

   public final String getLinkText() {
      return this.linkText;
   }

   public final String getName() {
      return this.name;
   }

   public final String getShortDescription() {
      return this.shortDescription;
   }

   public final ZonedDateTime getStartDate() {
      return this.startDate;
   }

   public final boolean isVisible() {
      return this.isVisible;
   }

   public final String getSlug() {
      return this.slug;
   }

   /**
    * Takes every field explicitly, with no defaults, and repeats the constructor's null checks. A
    * caller changing one field must pass all the others back from the getters.
    */
   public final CampaignResponseDto copy(@Json(name = "uuid") String uuid, @Json(name = "cashback") Double cashback, @Json(name = "first_time_cashback") Double firstTimeCashback, @Json(name = "description") String description, @Json(name = "end_date") ZonedDateTime endDate, @Json(name = "images") CampaignResponseDto.Images images, @Json(name = "link") String link, @Json(name = "link_text") String linkText, @Json(name = "name") String name, @Json(name = "short_description") String shortDescription, @Json(name = "start_date") ZonedDateTime startDate, @Json(name = "visible") boolean isVisible, @Json(name = "slug") String slug) {
      Intrinsics.checkNotNullParameter(description, "description");
      Intrinsics.checkNotNullParameter(images, "images");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(shortDescription, "shortDescription");
      Intrinsics.checkNotNullParameter(slug, "slug");
      return new CampaignResponseDto(uuid, cashback, firstTimeCashback, description, endDate, images, link, linkText, name, shortDescription, startDate, isVisible, slug);
   }

   @Override
   public String toString() {
      return "CampaignResponseDto(uuid=" + this.uuid + ", cashback=" + this.cashback + ", firstTimeCashback=" + this.firstTimeCashback + ", description=" + this.description + ", endDate=" + this.endDate + ", images=" + this.images + ", link=" + this.link + ", linkText=" + this.linkText + ", name=" + this.name + ", shortDescription=" + this.shortDescription + ", startDate=" + this.startDate + ", isVisible=" + this.isVisible + ", slug=" + this.slug + ")";
   }

   @Override
   public int hashCode() {
      // Standard 31-multiplier fold over all 13 fields in declaration order. Nullable fields
      // contribute 0 when null; non-null fields call hashCode directly. It stays consistent with
      // equals, which compares the same fields.
      int result = this.uuid == null ? 0 : this.uuid.hashCode();
      int hash = result * 31;
      Double amount = this.cashback;
      hash = (hash + (amount == null ? 0 : amount.hashCode())) * 31;
      amount = this.firstTimeCashback;
      // Covers firstTimeCashback, description, endDate and images. Description and images need no
      // null test because the constructor guarantees them.
      hash = (((hash + (amount == null ? 0 : amount.hashCode())) * 31 + this.description.hashCode()) * 31 + (this.endDate == null ? 0 : this.endDate.hashCode())) * 31 + this.images.hashCode();
      int scaled = hash * 31;
      String text = this.link;
      hash = scaled + (text == null ? 0 : text.hashCode());
      text = this.linkText;
      hash = ((hash * 31 + (text == null ? 0 : text.hashCode())) * 31 + this.name.hashCode()) * 31 + this.shortDescription.hashCode();
      ZonedDateTime date = this.startDate;
      result = hash * 31 + (date == null ? 0 : date.hashCode());
      // Maps the boolean to 1 or 0. The second assignment to 1 leaves the value unchanged, so true
      // contributes 1 and false contributes 0.
      scaled = this.isVisible ? 1 : 0;
      int visibleHash = scaled;
      if (scaled != 0) {
         visibleHash = 1;
      }

      return (result * 31 + visibleHash) * 31 + this.slug.hashCode();
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof CampaignResponseDto)) {
         return false;
      } else {
         CampaignResponseDto other = (CampaignResponseDto)o;
         // Intrinsics.areEqual is null-safe: two nulls are equal, and otherwise it delegates to
         // equals. For the Double fields this means boxed equality, so a NaN equals a NaN while
         // 0.0 and -0.0 differ.
         if (!Intrinsics.areEqual(this.uuid, other.uuid)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cashback, other.cashback)) {
            return false;
         } else if (!Intrinsics.areEqual(this.firstTimeCashback, other.firstTimeCashback)) {
            return false;
         } else if (!Intrinsics.areEqual(this.description, other.description)) {
            return false;
         } else if (!Intrinsics.areEqual(this.endDate, other.endDate)) {
            return false;
         } else if (!Intrinsics.areEqual(this.images, other.images)) {
            return false;
         } else if (!Intrinsics.areEqual(this.link, other.link)) {
            return false;
         } else if (!Intrinsics.areEqual(this.linkText, other.linkText)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.shortDescription, other.shortDescription)) {
            return false;
         } else if (!Intrinsics.areEqual(this.startDate, other.startDate)) {
            return false;
         } else if (this.isVisible != other.isVisible) {
            return false;
         } else {
            return Intrinsics.areEqual(this.slug, other.slug);
         }
      }
   }

   /**
    * Value type for a category with a numeric id and non-null name and type.
    * CampaignResponseDto_CategoryJsonAdapter reads and writes it.
    */
   @JsonClass(
      generateAdapter = true
   )
   public static final class Category {
      private final int id;
      private final String name;
      private final String type;

      /**
       * The id is a primitive int, so only name and type need null checks.
       */
      public Category(@Json(name = "id") int id, @Json(name = "name") String name, @Json(name = "type") String type) {
         super();
         Intrinsics.checkNotNullParameter(name, "name");
         Intrinsics.checkNotNullParameter(type, "type");
         this.id = id;
         this.name = name;
         this.type = type;
      }

      public final int getId() {
         return this.id;
      }

      public final String getName() {
         return this.name;
      }

      public final String getType() {
         return this.type;
      }

      /**
       * Like the outer copy, requires all three values and rejects a null name or type.
       */
      public final CampaignResponseDto.Category copy(@Json(name = "id") int id, @Json(name = "name") String name, @Json(name = "type") String type) {
         Intrinsics.checkNotNullParameter(name, "name");
         Intrinsics.checkNotNullParameter(type, "type");
         return new CampaignResponseDto.Category(id, name, type);
      }

      @Override
      public String toString() {
         return "Category(id=" + this.id + ", name=" + this.name + ", type=" + this.type + ")";
      }

      @Override
      public int hashCode() {
         // With id 2, name "a" (hash 97) and type "b" (hash 98): (2*31+97)*31+98 = 159*31+98 =
         // 5027.
         return (this.id * 31 + this.name.hashCode()) * 31 + this.type.hashCode();
      }

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         } else if (!(o instanceof CampaignResponseDto.Category)) {
            return false;
         } else {
            CampaignResponseDto.Category other = (CampaignResponseDto.Category)o;
            if (this.id != other.id) {
               return false;
            } else if (!Intrinsics.areEqual(this.name, other.name)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.type, other.type);
            }
         }
      }
   }

   /**
    * Bundles the image URLs for one campaign. Banner, featured and slider are required; logo may
    * be null.
    */
   @JsonClass(
      generateAdapter = true
   )
   public static final class Images {
      private final String banner;
      private final String featured;
      private final String logo;
      private final String slider;

      /**
       * logo is the one parameter left unchecked, so a campaign may arrive without a logo.
       */
      public Images(@Json(name = "banner") String banner, @Json(name = "featured") String featured, @Json(name = "logo") String logo, @Json(name = "slider") String slider) {
         super();
         Intrinsics.checkNotNullParameter(banner, "banner");
         Intrinsics.checkNotNullParameter(featured, "featured");
         Intrinsics.checkNotNullParameter(slider, "slider");
         this.banner = banner;
         this.featured = featured;
         this.logo = logo;
         this.slider = slider;
      }

      public final String getBanner() {
         return this.banner;
      }

      public final String getFeatured() {
         return this.featured;
      }

      public final String getLogo() {
         return this.logo;
      }

      public final String getSlider() {
         return this.slider;
      }

      public final CampaignResponseDto.Images copy(@Json(name = "banner") String banner, @Json(name = "featured") String featured, @Json(name = "logo") String logo, @Json(name = "slider") String slider) {
         Intrinsics.checkNotNullParameter(banner, "banner");
         Intrinsics.checkNotNullParameter(featured, "featured");
         Intrinsics.checkNotNullParameter(slider, "slider");
         return new CampaignResponseDto.Images(banner, featured, logo, slider);
      }

      @Override
      public String toString() {
         return "Images(banner=" + this.banner + ", featured=" + this.featured + ", logo=" + this.logo + ", slider=" + this.slider + ")";
      }

      @Override
      public int hashCode() {
         // banner and featured are folded first. Only logo needs a null guard, which makes a
         // missing logo contribute 0 before slider is added.
         int hash = (this.banner.hashCode() * 31 + this.featured.hashCode()) * 31;
         String logo = this.logo;
         return (hash + (logo == null ? 0 : logo.hashCode())) * 31 + this.slider.hashCode();
      }

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         } else if (!(o instanceof CampaignResponseDto.Images)) {
            return false;
         } else {
            CampaignResponseDto.Images other = (CampaignResponseDto.Images)o;
            // The fields are compared in declaration order, and the first mismatch returns false.
            if (!Intrinsics.areEqual(this.banner, other.banner)) {
               return false;
            } else if (!Intrinsics.areEqual(this.featured, other.featured)) {
               return false;
            } else if (!Intrinsics.areEqual(this.logo, other.logo)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.slider, other.slider);
            }
         }
      }
   }
}
