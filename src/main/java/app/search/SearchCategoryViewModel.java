/*
 * Describes one selectable category option: a LocationCategory, its display title, and a LiveData
 * flag saying whether it is currently selected. All three arguments are required non-null and are
 * stored unchanged. Equality and hashing take the selection flag as a LiveData holder, not its
 * current Boolean, so a change in selection does not change equality or hash.
 */
package app.search;

import androidx.lifecycle.LiveData;

import dk.ixlaren.trygoverskud.models.model.LocationCategory;

import kotlin.jvm.internal.Intrinsics;

public final class SearchCategoryViewModel {
    private final LocationCategory category;
    private final LiveData<Boolean> isSelected;
    private final String title;

    /**
     * A null category, title or isSelected throws at once from the Intrinsics checks.
     */
    public SearchCategoryViewModel(LocationCategory category, String title, LiveData<Boolean> isSelected) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(isSelected, "isSelected");
        this.category = category;
        this.title = title;
        this.isSelected = isSelected;
    }

    public final LocationCategory getCategory() {
        return this.category;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Hands out the holder itself; observers see selection changes without a new view model being
     * built.
     */
    public final LiveData<Boolean> isSelected() {
        return this.isSelected;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchCategoryViewModel)) {
            return false;
        }
        SearchCategoryViewModel searchCategoryViewModel = (SearchCategoryViewModel) obj;
        // The three fields are compared in order; isSelected is compared as a LiveData object, and
        // its value is never read here.
        return Intrinsics.areEqual(this.category, searchCategoryViewModel.category) && Intrinsics.areEqual(this.title, searchCategoryViewModel.title) && Intrinsics.areEqual(this.isSelected, searchCategoryViewModel.isSelected);
    }

    public int hashCode() {
        // Uses 31 as the multiplier over category, title and isSelected; no null branches are
        // needed because the constructor rejects nulls.
        return (((this.category.hashCode() * 31) + this.title.hashCode()) * 31) + this.isSelected.hashCode();
    }

    public String toString() {
        return "SearchCategoryViewModel(category=" + this.category + ", title=" + this.title + ", isSelected=" + this.isSelected + ')';
    }
}
