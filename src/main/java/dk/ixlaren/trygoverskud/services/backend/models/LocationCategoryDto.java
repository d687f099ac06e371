/*
 * Immutable model of one location category as read from JSON, with a nested Images value holding
 * an optional hero image and a required icon. Moshi fills it through adapters keyed by the @Json
 * names on the constructor parameters. Only description and hero may be null; the constructors
 * reject null for the other reference fields. The outer class exposes getters only, while Images
 * also defines value equality, hashing and copy.
 */
package dk.ixlaren.trygoverskud.services.backend.models;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moshi finds the companion adapter by class name; the nested Images type uses the
 * LocationCategoryDto_Images prefix.
 */
@JsonClass(generateAdapter = true)
public final class LocationCategoryDto {
    private final String description;
    private final int id;
    private final Images images;
    /**
     * Held as a plain int, so it is always present. The adapter refuses a missing value rather
     * than defaulting it to 0.
     */
    private final int locations;
    private final String name;
    private final String slug;
    private final String type;

    /**
     * Image references for a category. Equality and hashing cover both fields, with a null hero
     * treated as a value in its own right.
     */
    @JsonClass(generateAdapter = true)
    public static final class Images {
        private final String hero;
        private final String icon;

        /**
         * Only icon is checked; hero may be null, and the Images adapter passes null through when
         * the JSON omits it or sets it to null.
         */
        public Images(@Json(name = "hero") String hero, @Json(name = "icon") String icon) {
            Intrinsics.checkNotNullParameter(icon, "icon");
            this.hero = hero;
            this.icon = icon;
        }

        public final String getHero() {
            return this.hero;
        }

        public final String getIcon() {
            return this.icon;
        }

        public final Images copy(@Json(name = "hero") String hero, @Json(name = "icon") String icon) {
            Intrinsics.checkNotNullParameter(icon, "icon");
            return new Images(hero, icon);
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Images)) {
                return false;
            }
            Images images = (Images) obj;
            if (!Intrinsics.areEqual(this.hero, images.hero)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.icon, images.icon)) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            String hero = this.hero;
            // A null hero contributes 0. For example, hero null and icon "x" give 0*31 +
            // "x".hashCode() = 120.
            return ((hero == null ? 0 : hero.hashCode()) * 31) + this.icon.hashCode();
        }

        @Override // java.lang.Object
        public String toString() {
            return "Images(hero=" + this.hero + ", icon=" + this.icon + ")";
        }
    }

    /**
     * Parameter order here differs from field declaration order; the adapter calls it positionally
     * as id, name, type, slug, description, images, locations. The description parameter is the
     * only unchecked reference besides hero inside Images.
     */
    public LocationCategoryDto(@Json(name = "id") int id, @Json(name = "name") String name, @Json(name = "type") String type, @Json(name = "slug") String slug, @Json(name = "description") String description, @Json(name = "images") Images images, @Json(name = "locations") int locations) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(slug, "slug");
        Intrinsics.checkNotNullParameter(images, "images");
        this.id = id;
        this.name = name;
        this.type = type;
        this.slug = slug;
        this.description = description;
        this.images = images;
        this.locations = locations;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getId() {
        return this.id;
    }

    public final Images getImages() {
        return this.images;
    }

    public final int getLocations() {
        return this.locations;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final String getType() {
        return this.type;
    }
}
