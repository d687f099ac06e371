/*
 * Represents one page of location search results: the current and last page numbers, the shops
 * found, and an optional sponsored section. The constructor derives hasMorePages once as
 * currentPage < lastPage, and copy goes back through the constructor so a copy recomputes the flag
 * from its new page numbers. equals, hashCode and toString cover the four constructor values but
 * not the flag, which follows from them.
 */
package app.search;

import java.util.List;

import app.discount.sheet.Shop;
import campaigns.ListViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class LocationSearchResultsViewModel {
    private final int currentPage;

    /**
     * Fixed at construction; no setter exists, so it changes only through copy.
     */
    private final boolean hasMorePages;
    private final int lastPage;
    private final List<Shop> locations;
    /**
     * May be null; hashCode and equals handle that case.
     */
    private final ListViewModel sponsoredSection;

    /**
     * Here i is the current page and i2 the last page; for example 2 and 5 give hasMorePages true,
     * while 5 and 5 or 6 and 5 give false.
     */
    public LocationSearchResultsViewModel(int i, int i2, List<Shop> locations, ListViewModel listViewModel) {
        Intrinsics.checkNotNullParameter(locations, "locations");
        this.currentPage = i;
        this.lastPage = i2;
        this.locations = locations;
        this.sponsoredSection = listViewModel;
        this.hasMorePages = i < i2;
    }

    /**
     * Each mask bit keeps one value from the source object: 1 currentPage, 2 lastPage, 4
     * locations, 8 sponsoredSection; a mask of 5 (1|4) keeps currentPage and locations and takes
     * the passed lastPage and listViewModel.
     */
    public static LocationSearchResultsViewModel copy$default(LocationSearchResultsViewModel locationSearchResultsViewModel, int i, int i2, List list, ListViewModel listViewModel, int i3, Object obj) {
        if ((i3 & 1) != 0) {
            i = locationSearchResultsViewModel.currentPage;
        }
        if ((i3 & 2) != 0) {
            i2 = locationSearchResultsViewModel.lastPage;
        }
        if ((i3 & 4) != 0) {
            list = locationSearchResultsViewModel.locations;
        }
        if ((i3 & 8) != 0) {
            listViewModel = locationSearchResultsViewModel.sponsoredSection;
        }
        return locationSearchResultsViewModel.copy(i, i2, list, listViewModel);
    }

    /**
     * Builds a fresh instance instead of mutating this one, so hasMorePages is derived again from
     * i and i2.
     */
    public final LocationSearchResultsViewModel copy(int i, int i2, List<Shop> locations, ListViewModel listViewModel) {
        Intrinsics.checkNotNullParameter(locations, "locations");
        return new LocationSearchResultsViewModel(i, i2, locations, listViewModel);
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final boolean hasMorePages() {
        return this.hasMorePages;
    }

    public final int getLastPage() {
        return this.lastPage;
    }

    /**
     * Returns the same list that was passed to the constructor, not a copy.
     */
    public final List<Shop> getLocations() {
        return this.locations;
    }

    public final ListViewModel getSponsoredSection() {
        return this.sponsoredSection;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationSearchResultsViewModel)) {
            return false;
        }
        LocationSearchResultsViewModel locationSearchResultsViewModel = (LocationSearchResultsViewModel) obj;
        // Page numbers are compared first with ==, then the list and sponsored section with
        // Intrinsics.areEqual, which accepts a null sponsored section.
        return this.currentPage == locationSearchResultsViewModel.currentPage && this.lastPage == locationSearchResultsViewModel.lastPage && Intrinsics.areEqual(this.locations, locationSearchResultsViewModel.locations) && Intrinsics.areEqual(this.sponsoredSection, locationSearchResultsViewModel.sponsoredSection);
    }

    public int hashCode() {
        // Combines the fields with the usual multiplier 31 in constructor order; a null sponsored
        // section adds 0.
        int iHashCode = ((((this.currentPage * 31) + this.lastPage) * 31) + this.locations.hashCode()) * 31;
        ListViewModel listViewModel = this.sponsoredSection;
        return iHashCode + (listViewModel == null ? 0 : listViewModel.hashCode());
    }

    public String toString() {
        return "LocationSearchResultsViewModel(currentPage=" + this.currentPage + ", lastPage=" + this.lastPage + ", locations=" + this.locations + ", sponsoredSection=" + this.sponsoredSection + ')';
    }
}
