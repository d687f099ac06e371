/*
 * Drives a location search screen. It keeps a SearchFilter, runs paged searches through
 * LocationSearchService and merges each page into the searchState LiveData that the UI observes.
 * Deep links on two routes are turned into filter values, and each accepted link then starts a
 * fresh search. A sponsored section taken from the search service's sponsoredSections is attached
 * to results only when there is no text query and the scope is neither MERCHANTS nor WEBSHOPS.
 * observeDeepLinks must be called with a lifecycle before any deep link reaches this model.
 */
package app.search

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import campaigns.ListViewModel
import app.discount.sheet.SalesChannel
import app.discount.sheet.Shop
import app.location.CategoryRepository
import app.location.LocationService
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.models.model.LocationCategory
import dk.ixlaren.trygoverskud.models.model.SearchFilter
import deeplink.DeepLinkResult
import deeplink.DeepLinkRoute
import dk.ixlaren.trygoverskud.services.deeplink.DeepLinkService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import profile.ProfileService
import result.Result
import search.LocationSearchService
import viewmodel.ServiceLocator

class SearchViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Each service is looked up while the ViewModel is being built, so every one must already be
     * registered in ServiceLocator; a missing one throws IllegalArgumentException and the
     * construction fails.
     */
    private val deepLinkService = (ServiceLocator.instance.services[DeepLinkService::class.java] as? DeepLinkService)
        ?: throw IllegalArgumentException("Service ${DeepLinkService::class.java.name} not registered")
    private val searchService = (ServiceLocator.instance.services[LocationSearchService::class.java] as? LocationSearchService)
        ?: throw IllegalArgumentException("Service ${LocationSearchService::class.java.name} not registered")
    val locationService = (ServiceLocator.instance.services[LocationService::class.java] as? LocationService)
        ?: throw IllegalArgumentException("Service ${LocationService::class.java.name} not registered")
    private val configService = (ServiceLocator.instance.services[ProfileService::class.java] as? ProfileService)
        ?: throw IllegalArgumentException("Service ${ProfileService::class.java.name} not registered")

    private val categoryService = (ServiceLocator.instance.services[CategoryRepository::class.java] as? CategoryRepository)
        ?: throw IllegalArgumentException("Service ${CategoryRepository::class.java.name} not registered")

    val searchFilter = SearchFilter()

    /**
     * In this class it is only posted on failure, and then with a string resource id rather than a
     * count.
     */
    val resultCount = MutableLiveData<Int?>(null)
    val loading = MutableLiveData(false)
    var hasMore: Boolean = false

    /**
     * Starts at 1, is reset to 1 by a clearing search and is incremented for each load-more call;
     * it is passed as the page to the search service.
     */
    var page = 1
        private set
    var sponsoredEnabled = true
    var sponsoredVisible = true
    /**
     * Written through postValue by postSearchResult and clearSearchResult, so both can be called
     * from any thread.
     */
    val searchResult = MutableLiveData<Shop?>(null)

    val searchState = MutableLiveData<LocationSearchResultsViewModel?>(null)

    /**
     * Uses 0 for ALL, 1 for MERCHANTS and 2 for WEBSHOPS, both here and in setSearchType.
     */
    val searchTypeIndex = MutableLiveData<Int>(0)

    /**
     * Returns the current value of the profile service's userIdLiveData, or an empty string when
     * it holds none.
     */
    fun getSearchQuery2() = configService.userIdLiveData.value ?: ""

    val suggestions = searchService.sponsoredSections

    // Converts a search deep link into the filter[...] form and applies it
    private fun parseDeepLink(uri : Uri) {
        Logger.debug("Search activated from deep link: $uri")

        // The list is copied into a mutable one so that a default type can be appended below.
        val typeParams = uri.getQueryParameters("type").toMutableList()
        val primeIds = uri.getQueryParameters("location_category")
        val searchParams = uri.getQueryParameters("search")

        // With no type parameter, the current scope supplies one: MERCHANTS adds "merchant",
        // WEBSHOPS adds "webshop", and ALL adds nothing.
        if (typeParams.isNullOrEmpty()) {
            when (searchFilter.type.value) {
                LocationSearchService.SearchScope.MERCHANTS -> typeParams.add("merchant")
                LocationSearchService.SearchScope.WEBSHOPS -> typeParams.add("webshop")
                else -> {}
            }
        }
        // A numeric entry is replaced with the value of the category that has that id, and any
        // other entry is kept as written; "99999999999" is digits only but toIntOrNull returns
        // null, so it passes through as text.
        val primeArray = primeIds.map {
             if (TextUtils.isDigitsOnly(it.trim()) && it.trim().toIntOrNull() != null)
                categoryService.findCategoryById(it.trim().toInt()).value
            else
               it
        }

        // Rebuilds the same scheme, authority and path in the form applyDeepLinkFilters reads, so
        // ?type=merchant&location_category=12 becomes
        // ?filter[type]=merchant&filter[category]=<value of category 12>.
        val newUriBuilder = Uri.Builder()
        newUriBuilder.scheme(uri.scheme)
        newUriBuilder.authority(uri.authority)
        newUriBuilder.path(uri.path)

        typeParams.forEach { newUriBuilder.appendQueryParameter("filter[type]", it) }
        primeArray.forEach { newUriBuilder.appendQueryParameter("filter[category]", it) }
        searchParams.forEach { newUriBuilder.appendQueryParameter("search", it) }

        val newUri = newUriBuilder.build()
        applyDeepLinkFilters(newUri)
    }

    private fun applyDeepLinkFilters(uri: Uri) {
        Logger.debug("Search activated from deep link: $uri")

        val typeParams = uri.getQueryParameters("filter[type]")
        val catParams = uri.getQueryParameters("filter[category]")
        val search = uri.getQueryParameters("search")
        // A link with none of the three parameters is only logged, and the current filters stay
        // untouched.
        if (typeParams.isNullOrEmpty() && catParams.isNullOrEmpty() && search.isNullOrEmpty()) {
            Logger.error("Invalid deep link: $uri")
            return
        }
        // The query and categories are cleared before the link's values are applied, so an earlier
        // search does not leak into this one; type and sort order are kept.
        searchFilter.searchQuery.value = ""
        searchFilter.selectedCategories.value = listOf()

        // have valid filters
        // re-setup filters
        for(typeParam in typeParams) {
            val key = SalesChannel.fromValue(typeParam)
            if (key == null) {
                Logger.error("Unknown location type filter: $typeParam")
                // An unknown type stops the loop, so later type parameters are skipped while
                // earlier ones stay applied; among several known types the last one wins.
                break
            }
            when (key) {
                SalesChannel.MERCHANT -> {
                    searchFilter.type.value = LocationSearchService.SearchScope.MERCHANTS
                    searchTypeIndex.value = 1
                }
                SalesChannel.WEBSHOP -> {
                    searchFilter.type.value = LocationSearchService.SearchScope.WEBSHOPS
                    searchTypeIndex.value = 2
                }
                else -> {}
            }
        }
        // Categories are resolved by id when numeric and by value otherwise, and the
        // unknown-category sentinel is dropped and logged; the LiveData is assigned once with the
        // finished list.
        searchFilter.selectedCategories.apply {
            val catSet = mutableListOf<LocationCategory>()
            for (c in catParams) {
                // map from numeric id or value to category
                val cat = if (TextUtils.isDigitsOnly(c.trim()) && c.trim().toIntOrNull() != null)
                    categoryService.findCategoryById(c.trim().toInt())
                else
                    categoryService.findCategoryByValue(c)
                val catFinal = cat.takeIf { it != LocationCategory.unknownCategory.first }
                if (catFinal == null) {
                    Logger.error("Unknown category type filter: $c")
                }
                catFinal?.let { catSet.add(it) }
            }
            value = catSet
        }
        // With several search parameters, only the last one remains as the query.
        for (s in search) {
            searchFilter.searchQuery.value = s
        }
        performSearch()
    }

    fun observeDeepLinks(lifecycle: Lifecycle) {
        // IN_APP_SEARCH links already use the filter[...] form, while SEARCH links are rewritten
        // by parseDeepLink first; both report DONE.
        deepLinkService.registerHandler(lifecycle, DeepLinkRoute.IN_APP_SEARCH.path) { uri ->
            applyDeepLinkFilters(uri)
            DeepLinkResult.DONE
        }
        deepLinkService.registerHandler(lifecycle, DeepLinkRoute.SEARCH.path) { uri ->
            parseDeepLink(uri)
            DeepLinkResult.DONE
        }
    }

    fun performSearch(clear: Boolean = true) {
        // Only a clearing search sets loading to true, so this guard blocks calls only while a
        // fresh search is running.
        if (loading.value == true)
            return
        if (clear) {
            page = 1
            searchState.value = null
            loading.value = true

        } else {
            // hasMore stays true while the next page loads and is set back to false when its
            // result arrives.
            page++
            hasMore = true
        }

        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // The last known location is used first, and the postcode lookup only when there is
            // none.
            val coords = locationService.locationLiveData.value ?:
                        locationService.getLatLngFromPostcode()

            // Missing values are defaulted: a null type becomes ALL, an empty or null query is
            // sent as null, and a null sort order becomes RECOMMENDED.
            val result = searchService.search(
                page,
                searchFilter.selectedCategories.value,
                coords,
                searchFilter.type.value ?: LocationSearchService.SearchScope.ALL,
                searchFilter.searchQuery.value.takeIf { !it.isNullOrEmpty() },
                searchFilter.sortOrder.value ?: SearchFilter.SortOrder.RECOMMENDED,
            )

            when (result) {
                is Result.Success<*> -> {
                    loading.postValue(false)
                    hasMore = false
                    // Whatever sponsored section the service returned is replaced with the one
                    // chosen by pickSponsored.
                    val searchResults = result.value as LocationSearchResultsViewModel
                    mergeResult(searchResults.copy(
                        searchResults.currentPage, searchResults.lastPage, searchResults.locations, pickSponsored()
                    ))
                }
                is Result.Failure -> {
                    resultCount.postValue(R.string.unable_to_find_location)
                    loading.postValue(false)
                    hasMore = false
                    // Only a clearing search writes an empty state of page 1 of 1; a failed
                    // load-more keeps the list already shown.
                    if (clear)
                        mergeResult(LocationSearchResultsViewModel(1, 1, listOf(), null))
                }
            }
        }
    }

    /** Runs on the main thread and sets the state at once, so a sponsored refresh that lands next sees it. */
    private fun mergeResult(newState: LocationSearchResultsViewModel) {
        val base = searchState.value
        // With no current state, the new state is taken as it is.
        if (base == null) {
            searchState.value = newState
        } else {
            var combinedLocations = base.locations
            // Pages are appended only when the result has more than one page and its page differs
            // from the current one; for example, page 1 with 20 rows plus page 2 of 3 with 20 rows
            // gives 40 rows, while a repeated page or a single-page result replaces the list.
            if (newState.lastPage > 1 && base.currentPage != newState.currentPage) {
                combinedLocations = combinedLocations + newState.locations
            } else {
                combinedLocations = newState.locations
            }
            searchState.value = base.copy(
                newState.currentPage,
                newState.lastPage,
                combinedLocations,
                newState.sponsoredSection
            )
        }
    }

    private fun pickSponsored(): ListViewModel? {
        // Returns null when there are no suggestions yet, when a text query is set, or when the
        // scope is MERCHANTS or WEBSHOPS; otherwise it returns the last section.
        val subList = suggestions.value ?: return null
        val queryStr = searchFilter.searchQuery.value ?: ""

        return if (queryStr.isNotEmpty()) {
            null

        } else if (searchFilter.type.value == LocationSearchService.SearchScope.MERCHANTS ||
            searchFilter.type.value == LocationSearchService.SearchScope.WEBSHOPS) {
            null

        } else {
            subList.lastOrNull()
        }
    }

    fun setSearchType(searchType: LocationSearchService.SearchScope) {
        // Picking the current type again does nothing and starts no search.
        if (searchType == searchFilter.type.value) {
            return
        }
        searchFilter.type.value = searchType
        when (searchType) {
            LocationSearchService.SearchScope.ALL -> {
                // The index is posted, so it updates after the type and sort order, which are set
                // at once.
                searchTypeIndex.postValue(0)
                if (searchFilter.sortOrder.value == SearchFilter.SortOrder.CLOSE_BY) {
                    searchFilter.sortOrder.value = SearchFilter.SortOrder.RECOMMENDED
                }
            }
            LocationSearchService.SearchScope.MERCHANTS -> {
                searchTypeIndex.postValue(1)
                // MERCHANTS always sorts by CLOSE_BY, while ALL and WEBSHOPS switch a CLOSE_BY
                // order back to RECOMMENDED.
                searchFilter.sortOrder.value = SearchFilter.SortOrder.CLOSE_BY
            }
            LocationSearchService.SearchScope.WEBSHOPS -> {
                searchTypeIndex.postValue(2)
                if (searchFilter.sortOrder.value == SearchFilter.SortOrder.CLOSE_BY) {
                    searchFilter.sortOrder.value = SearchFilter.SortOrder.RECOMMENDED
                }
            }
            else -> {}
        }
        performSearch()
    }

    fun postSearchResult(searchResult: Shop) {
        this.searchResult.postValue(searchResult)
    }

    fun refreshSearchState() {
        // Recomputes only the sponsored section of the current state and does nothing when there
        // are no results yet.
        val oldState = searchState.value ?: return
        searchState.postValue(oldState.copy(
            oldState.currentPage, oldState.lastPage, oldState.locations, pickSponsored()
        ))
    }

    fun clearSearchResult() {
        searchResult.postValue(null)
    }

    fun fetchAllSponsoredCategories() {
        // Runs in GlobalScope on the main thread, so it is not tied to viewModelScope and keeps
        // running after the ViewModel is cleared; "all" is sent as the single category key.
        GlobalScope.launch(Dispatchers.Main) {
            searchService.fetchSponsored(listOf("all"))
        }
    }

    fun fetchSponsoredCategories(categories: List<LocationCategory>) {
        GlobalScope.launch(Dispatchers.Main) {
            // Category ids are sent as strings, so ids 3 and 7 become ["3", "7"].
            val categoryIds = categories.map { it.id.toString() }
            searchService.fetchSponsored(categoryIds)
        }
    }

}
