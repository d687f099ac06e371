/*
 * Bundles the campaigns and shop locations of one section with its title, section template and
 * optional link into an immutable value. copy builds a new instance after the same null checks as
 * the constructor. copy$default lets a caller replace only some fields, taking the rest from an
 * existing instance according to a bit mask. equals and hashCode cover all six fields, and list
 * equality and hashing rely on those of the elements, such as CampaignViewModel.
 */
package campaigns;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.discount.sheet.Shop;
import dk.ixlaren.trygoverskud.services.backend.enums.CampaignSectionTemplate;

/**
 * Immutable view model for a list section. Campaigns, locations, title and template are passed
 * through Intrinsics.checkNotNullParameter, while link and linkText may be null.
 */
public final class ListViewModel {
    private final List<CampaignViewModel> campaigns;
    private final List<Shop> locations;
    private final String title;
    private final CampaignSectionTemplate template;
    private final String link;
    private final String linkText;

    public ListViewModel(List<CampaignViewModel> campaigns, List<Shop> locations, String title, CampaignSectionTemplate template, String link, String linkText) {
        Intrinsics.checkNotNullParameter(campaigns, "campaigns");
        Intrinsics.checkNotNullParameter(locations, "locations");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(template, "template");

        this.campaigns = campaigns;
        this.locations = locations;
        this.title = title;
        this.template = template;
        this.link = link;
        this.linkText = linkText;
    }

    /**
     * Each set bit in i2 keeps the matching field from listViewModel instead of the argument: 1
     * campaigns, 2 locations, 4 title, 8 template, 16 link, 32 linkText. With i2 = 20 (4 + 16),
     * title and link come from listViewModel while the other four come from the arguments.
     */
    public static ListViewModel copy$default(ListViewModel listViewModel, List list, List list2, String str, CampaignSectionTemplate campaignTemplate, String str2, String str3, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            list = listViewModel.campaigns;
        }
        if ((i2 & 2) != 0) {
            list2 = listViewModel.locations;
        }
        List list3 = list2;
        if ((i2 & 4) != 0) {
            str = listViewModel.title;
        }
        String str4 = str;
        if ((i2 & 8) != 0) {
            campaignTemplate = listViewModel.template;
        }
        CampaignSectionTemplate campaignTemplate2 = campaignTemplate;
        if ((i2 & 16) != 0) {
            str2 = listViewModel.link;
        }
        String str5 = str2;
        if ((i2 & 32) != 0) {
            str3 = listViewModel.linkText;
        }
        // Values still go through copy, so a null campaigns, locations, title or template that the
        // mask did not replace throws there.
        return listViewModel.copy(list, list3, str4, campaignTemplate2, str5, str3);
    }

    public final ListViewModel copy(List<CampaignViewModel> campaigns, List<Shop> locations, String title, CampaignSectionTemplate template, String link, String linkText) {
        // The same four checks run again in the constructor; a null fails at the first of them.
        Intrinsics.checkNotNullParameter(campaigns, "campaigns");
        Intrinsics.checkNotNullParameter(locations, "locations");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(template, "template");
        return new ListViewModel(campaigns, locations, title, template, link, linkText);
    }

    public final List<CampaignViewModel> getCampaigns() {
        return this.campaigns;
    }

    public final List<Shop> getLocations() {
        return this.locations;
    }

    public final String getTitle() {
        return this.title;
    }

    public final CampaignSectionTemplate getTemplate() {
        return this.template;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getLinkText() {
        return this.linkText;
    }

    public int hashCode() {
        // A multiply-by-31 chain over the fields in declaration order, with a null link or
        // linkText adding 0.
        int iHashCode = ((((((((this.campaigns.hashCode() * 31) + this.locations.hashCode()) * 31) + this.title.hashCode()) * 31) + this.template.hashCode()) * 31) + (this.link == null ? 0 : this.link.hashCode())) * 31;
        String str = this.linkText;
        return iHashCode + (str != null ? str.hashCode() : 0);
    }

    public String toString() {
        // The text uses the label CampaignSectionViewModel, not ListViewModel, so logs show that
        // label.
        return "CampaignSectionViewModel(campaigns=" + this.campaigns + ", locations=" + this.locations + ", title=" + this.title + ", template=" + this.template + ", link=" + this.link + ", linkText=" + this.linkText + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof ListViewModel)) {
            return false;
        }
        ListViewModel listViewModel = (ListViewModel) other;
        // The template is compared by reference, while every other field goes through Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.campaigns, listViewModel.campaigns) || !Intrinsics.areEqual(this.locations, listViewModel.locations) || !Intrinsics.areEqual(this.title, listViewModel.title) || this.template != listViewModel.template || !Intrinsics.areEqual(this.link, listViewModel.link) || !Intrinsics.areEqual(this.linkText, listViewModel.linkText)) {
            return false;
        }
        return true;
    }
}
