/*
 * Holds the current search criteria as separate MutableLiveData fields, so observers can react to
 * category, sort order, scope and query one at a time. The defaults are no categories, recommended
 * sort, all scopes and an empty query.
 */
package dk.ixlaren.trygoverskud.models.model

import androidx.lifecycle.MutableLiveData
import dk.ixlaren.trygoverskud.R
import search.LocationSearchService

data class SearchFilter(
    val selectedCategories: MutableLiveData<List<LocationCategory>> = MutableLiveData(listOf()),
    val sortOrder: MutableLiveData<SortOrder> = MutableLiveData(SortOrder.RECOMMENDED),
    val type: MutableLiveData<LocationSearchService.SearchScope> = MutableLiveData(LocationSearchService.SearchScope.ALL),
    val searchQuery: MutableLiveData<String> = MutableLiveData(""),
) {
    enum class SortOrder(val value: String) {
        CASHBACK(value = "Højeste cashback"),
        RECOMMENDED(value = "Anbefalet"),
        CLOSE_BY(value = "Nær mig"),
        ;

        val titleResource: Int
            get() = when (this) {
                RECOMMENDED -> R.string.sort_order_recommended
                CLOSE_BY -> R.string.sort_order_close_to_you
                CASHBACK -> R.string.sort_order_highest_cashback
            }
    }
}
