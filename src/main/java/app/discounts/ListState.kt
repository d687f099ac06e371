/*
 * Runs a paged shop search and keeps the merged result in results, with loading and errors as
 * further LiveData for the screen. search() starts over from page 1, and setting isLoadingMore to
 * false asks for the following page. Each successful page is appended to what was there, and
 * chooseLocation hands a picked shop to the listener from setOnShopSelected.
 */
package app.discounts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.discount.sheet.Shop
import app.search.LocationSearchResultsViewModel
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.models.model.SearchFilter
import kotlinx.coroutines.launch
import profile.ProfileService
import result.Result
import search.LocationSearchService
import viewmodel.getService

/**
 * Shop search for the cashback claim: the query of [searchFilter], one page at a time. Clearing
 * isLoadingMore (the list's end reached, or the load-more button) fetches the next page.
 */
class ListState(application: Application) : AndroidViewModel(application) {
    private val searchService = getService<LocationSearchService>()
    private val profileService = getService<ProfileService>()

    val searchFilter = SearchFilter()
    val loading = MutableLiveData(false)
    private val resultsData = MutableLiveData<LocationSearchResultsViewModel?>(null)
    val results: LiveData<LocationSearchResultsViewModel?> = resultsData
    private val errorsData = MutableLiveData<Int?>(null)
    val errors: LiveData<Int?> = errorsData
    private var onShopSelected: ((Shop) -> Unit)? = null

    val isLoading: Boolean
        get() = loading.value == true

    val userId: String?
        get() = profileService.userIdLiveData.value

    var isLoadingMore = false
        set(value) {
            field = value
            val current = resultsData.value
            // For example, with currentPage 2 and hasMorePages true and no load running, clearing
            // the flag loads page 3. While a load runs, or before any result, it does nothing.
            if (!value && !isLoading && current != null && current.hasMorePages()) {
                load(current.currentPage + 1)
            }
        }

    fun setOnShopSelected(listener: (Shop) -> Unit) {
        onShopSelected = listener
    }

    fun chooseLocation(shop: Shop) {
        onShopSelected?.invoke(shop)
    }

    /** A new search from page 1. */
    fun search() {
        if (isLoading) return
        // Results are cleared first, so load treats the answer as a fresh list and not as a page
        // to append.
        resultsData.value = null
        load(1)
    }

    private fun load(page: Int) {
        // Set before the coroutine starts, so search and the load-more setter see a load in
        // progress at once.
        loading.value = true
        viewModelScope.launch {
            // An empty or missing query is sent as null; the scope is always ALL and the order
            // RECOMMENDED.
            val result = searchService.search(
                page,
                null,
                null,
                LocationSearchService.SearchScope.ALL,
                searchFilter.searchQuery.value.takeIf { !it.isNullOrEmpty() },
                SearchFilter.SortOrder.RECOMMENDED,
            )
            // Cleared on success and failure alike, before the result is applied.
            loading.value = false
            when (result) {
                is Result.Success -> {
                    val previous = resultsData.value
                    val next = result.value
                    // Page 1, or no earlier result, replaces the list. Otherwise the new page's
                    // paging data and sponsored section are kept, with the old locations followed
                    // by the new ones.
                    resultsData.value = if (previous == null || page == 1) next
                    else next.copy(next.currentPage, next.lastPage, previous.locations + next.locations, next.sponsoredSection)
                }
                is Result.Failure -> errorsData.value = R.string.something_went_wrong
            }
        }
    }
}
