/*
 * Carries thirteen campaign strings as a single value with field-by-field equality, hashing and a
 * readable toString, and lets it travel through an Android Parcel. writeToParcel writes the fields
 * in declaration order, and CampaignViewModelCreator reads them back in that same order straight
 * into the constructor. The two sequences must stay aligned, since swapping one pair silently
 * swaps the values. Objects rebuilt from a parcel go through the same null checks as those built
 * directly.
 */
package campaigns;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable campaign data that can be passed in a Parcel. cashback, firstTimeCashback, link,
 * linkText and logoImageUrl may be null. The other eight are passed through Intrinsics.checkNotNullParameter.
 */
public final class CampaignViewModel implements Parcelable {
    /**
     * Android finds the rebuilding factory through a public static field named CREATOR, so the
     * name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<CampaignViewModel> CREATOR = new CampaignViewModelCreator();
    private final String uuid;
    private final String bannerImageUrl;
    private final String cashback;
    private final String firstTimeCashback;
    private final String description;
    private final String featuredImageUrl;
    private final String link;
    private final String linkText;
    private final String logoImageUrl;
    private final String name;
    private final String shortDescription;
    private final String sliderImageUrl;
    private final String slug;


    public CampaignViewModel(
            String uuid,
            String bannerImageUrl,
            String cashback,
            String firstTimeCashback,
            String description,
            String featuredImageUrl,
            String link,
            String linkText,
            String logoImageUrl,
            String name,
            String shortDescription,
            String sliderImageUrl,
            String slug
    ) {
        // The checks run before any field is assigned, so a null in one of these eight parameters
        // throws and no object is built; this includes objects rebuilt from a parcel.
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(bannerImageUrl, "bannerImageUrl");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(featuredImageUrl, "featuredImageUrl");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(shortDescription, "shortDescription");
        Intrinsics.checkNotNullParameter(sliderImageUrl, "sliderImageUrl");
        Intrinsics.checkNotNullParameter(slug, "slug");

        this.uuid = uuid;
        this.bannerImageUrl = bannerImageUrl;
        this.cashback = cashback;
        this.firstTimeCashback = firstTimeCashback;
        this.description = description;
        this.featuredImageUrl = featuredImageUrl;
        this.link = link;
        this.linkText = linkText;
        this.logoImageUrl = logoImageUrl;
        this.name = name;
        this.shortDescription = shortDescription;
        this.sliderImageUrl = sliderImageUrl;
        this.slug = slug;
    }

    public final String getBannerImageUrl() {
        return this.bannerImageUrl;
    }

    public final String getCashback() {
        return this.cashback;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getFeaturedImageUrl() {
        return this.featuredImageUrl;
    }

    public final String getFirstTimeCashback() {
        return this.firstTimeCashback;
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

    public final String getSliderImageUrl() {
        return this.sliderImageUrl;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public int hashCode() {
        // Hashing follows the usual multiply-by-31 chain over all thirteen fields in declaration
        // order, with a null optional field adding 0. With uuid hash u and bannerImageUrl hash b,
        // the chain begins (u*31 + b)*31. It covers the same fields as equals, so equal objects
        // get equal hashes.
        int iHashCode = ((this.uuid.hashCode() * 31) + this.bannerImageUrl.hashCode()) * 31;
        String str = this.cashback;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.firstTimeCashback;
        int iHashCode3 = (((((((iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31) + this.description.hashCode()) * 31) + this.featuredImageUrl.hashCode()) * 31) + (this.link == null ? 0 : this.link.hashCode())) * 31;
        String str3 = this.linkText;
        int iHashCode4 = (iHashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.logoImageUrl;
        return ((((((((iHashCode4 + (str4 != null ? str4.hashCode() : 0)) * 31) + this.name.hashCode()) * 31) + this.shortDescription.hashCode()) * 31) + this.sliderImageUrl.hashCode()) * 31) + this.slug.hashCode();
    }

    public String toString() {
        // Every field is printed, with null values shown as the text null.
        return "CampaignViewModel(uuid=" + this.uuid + ", bannerImageUrl=" + this.bannerImageUrl + ", cashback=" + this.cashback + ", firstTimeCashback=" + this.firstTimeCashback + ", description=" + this.description + ", featuredImageUrl=" + this.featuredImageUrl + ", link=" + this.link + ", linkText=" + this.linkText + ", logoImageUrl=" + this.logoImageUrl + ", name=" + this.name + ", shortDescription=" + this.shortDescription + ", sliderImageUrl=" + this.sliderImageUrl + ", slug=" + this.slug + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(other instanceof CampaignViewModel)) {
            return false;
        }
        CampaignViewModel campaignViewModel = (CampaignViewModel) other;
        // Intrinsics.areEqual treats two nulls as equal, which lets the five optional fields be
        // compared without separate null checks.
        if (!Intrinsics.areEqual(this.uuid, campaignViewModel.uuid) || !Intrinsics.areEqual(this.bannerImageUrl, campaignViewModel.bannerImageUrl) || !Intrinsics.areEqual(this.cashback, campaignViewModel.cashback) || !Intrinsics.areEqual(this.firstTimeCashback, campaignViewModel.firstTimeCashback) || !Intrinsics.areEqual(this.description, campaignViewModel.description) || !Intrinsics.areEqual(this.featuredImageUrl, campaignViewModel.featuredImageUrl) || !Intrinsics.areEqual(this.link, campaignViewModel.link) || !Intrinsics.areEqual(this.linkText, campaignViewModel.linkText) || !Intrinsics.areEqual(this.logoImageUrl, campaignViewModel.logoImageUrl) || !Intrinsics.areEqual(this.name, campaignViewModel.name) || !Intrinsics.areEqual(this.shortDescription, campaignViewModel.shortDescription) || !Intrinsics.areEqual(this.sliderImageUrl, campaignViewModel.sliderImageUrl) || !Intrinsics.areEqual(this.slug, campaignViewModel.slug)) {
            return false;
        }
        return true;
    }

    public int describeContents() {
        // Zero reports that the parcelled form holds no special objects such as file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A null parcel throws before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "out");
        // This order must match the thirteen readString calls in createFromParcel.
        parcel.writeString(this.uuid);
        parcel.writeString(this.bannerImageUrl);
        parcel.writeString(this.cashback);
        parcel.writeString(this.firstTimeCashback);
        parcel.writeString(this.description);
        parcel.writeString(this.featuredImageUrl);
        parcel.writeString(this.link);
        parcel.writeString(this.linkText);
        parcel.writeString(this.logoImageUrl);
        parcel.writeString(this.name);
        parcel.writeString(this.shortDescription);
        parcel.writeString(this.sliderImageUrl);
        parcel.writeString(this.slug);
    }

    public static final class CampaignViewModelCreator implements Parcelable.Creator<CampaignViewModel> {
        public final CampaignViewModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Each readString consumes the next value, so the arguments arrive in the order
            // writeToParcel wrote them.
            return new CampaignViewModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public final CampaignViewModel[] newArray(int size) {
            // Returns an array of size nulls for the Parcelable framework to fill.
            return new CampaignViewModel[size];
        }
    }
}
