/*
 * Describes one selectable sort option: a SearchFilter.SortOrder, its display title, and a
 * LiveData flag saying whether it is currently selected. The constructor requires all three
 * non-null. Equality and hashing use the LiveData holder, not its current value, so selection
 * changes leave them unchanged.
 */
package app.search;

import androidx.lifecycle.LiveData;

import dk.ixlaren.trygoverskud.models.model.SearchFilter;

import kotlin.jvm.internal.Intrinsics;

public final class SortOrderViewModel {
    private final SearchFilter.SortOrder sortOrder;
    private final LiveData<Boolean> isSelected;
    private final String title;

    /**
     * A null sortOrder, title or isSelected throws at once from the Intrinsics checks.
     */
    public SortOrderViewModel(SearchFilter.SortOrder sortOrder, String title, LiveData<Boolean> isSelected) {
        Intrinsics.checkNotNullParameter(sortOrder, "sortOrder");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(isSelected, "isSelected");
        this.sortOrder = sortOrder;
        this.title = title;
        this.isSelected = isSelected;
    }

    public final SearchFilter.SortOrder getSortOrder() {
        return this.sortOrder;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns the holder itself, so observers follow selection changes live.
     */
    public final LiveData<Boolean> isSelected() {
        return this.isSelected;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SortOrderViewModel)) {
            return false;
        }
        SortOrderViewModel sortOrderViewModel = (SortOrderViewModel) obj;
        // sortOrder is compared by identity with ==, while title and isSelected go through
        // Intrinsics.areEqual.
        return this.sortOrder == sortOrderViewModel.sortOrder && Intrinsics.areEqual(this.title, sortOrderViewModel.title) && Intrinsics.areEqual(this.isSelected, sortOrderViewModel.isSelected);
    }

    public int hashCode() {
        // Uses 31 as the multiplier; the constructor's non-null checks mean no field needs a null
        // branch.
        return (((this.sortOrder.hashCode() * 31) + this.title.hashCode()) * 31) + this.isSelected.hashCode();
    }

    public String toString() {
        return "SortOrderViewModel(sortOrder=" + this.sortOrder + ", title=" + this.title + ", isSelected=" + this.isSelected + ')';
    }
}
