/*
 * Fetches sponsored campaign sections and paged location search results from the backend and turns
 * them into view models. Sponsored data goes through getSponsored, which logs and reports
 * item-level deserialization errors. fetchSponsored then drops failed sections, and
 * publishSections drops failed locations before publishing to sponsoredSections. search builds its
 * query from the scope and returns its result to the caller instead of publishing it. Both paths
 * keep partial data: every failed item is logged, the first error goes to analytics with the raw
 * response, and the remaining items are still used.
 */
package search

import analytics.AnalyticsTracker
import analytics.ApiDataType
import androidx.lifecycle.MutableLiveData
import app.search.LocationSearchResultsViewModel
import app.backend.ApiResult
import app.backend.ApiResult2
import app.backend.BackendService
import dk.ixlaren.trygoverskud.services.backend.enums.CampaignSectionTemplate as CardSize
import campaigns.ListViewModel
import com.google.android.gms.maps.model.LatLng
import dk.ixlaren.trygoverskud.models.model.LocationCategory
import dk.ixlaren.trygoverskud.models.model.SearchFilter
import dk.ixlaren.trygoverskud.services.backend.models.CampaignSectionDto
import dk.ixlaren.trygoverskud.services.backend.models.CampaignSectionsResponseDto
import location.mapper.LocationMapper
import logging.Logger
import result.Result
import viewmodel.BaseService

class LocationSearchService(
    private val analyticsService: AnalyticsTracker,
    private val backendService: BackendService,
    private val viewModelFactoryService: LocationMapper
) : BaseService() {

    enum class SearchScope {
        ALL, MERCHANTS, WEBSHOPS
    }

    /**
     * Holds the latest published sponsored sections and stays unchanged when a fetch fails.
     */
    val sponsoredSections = MutableLiveData<List<ListViewModel>>()

    /**
     * Returns the whole body even when some items failed to deserialize, and returns null only
     * when the request itself failed.
     */
    private suspend fun getSponsored(sectionIds: List<String>): CampaignSectionsResponseDto? {
        return when (val response = backendService.getSponsoredCampaigns(sectionIds)) {
            is Result.Success -> {
                val body = response.value.body
                Logger.info("Fetched ${body.data.size} campaign sections")

                // Collects errors at both levels: sections that failed, and campaigns or locations
                // that failed inside successful sections.
                val errors = mutableListOf<Exception>()
                body.data.forEach {
                    when (it) {
                        is ApiResult2.Error -> errors.add(it.error)
                        is ApiResult2.Success -> {
                            val campaignErrors =
                                it.value.campaigns.filterIsInstance<ApiResult2.Error<*>>()
                                    .map { e -> e.error }
                            val locationErrors =
                                it.value.locations.filterIsInstance<ApiResult2.Error<*>>()
                                    .map { e -> e.error }
                            errors.addAll(campaignErrors)
                            errors.addAll(locationErrors)
                        }
                    }
                }

                if (errors.isNotEmpty()) {
                    errors.forEach {
                        Logger.exception(it, "Failed to deserialize campaign section item")
                    }
                    // Every error is logged, but only the first is sent to analytics, once per
                    // response.
                    analyticsService.recordApiDataError(
                        errors.first(),
                        ApiDataType.CAMPAIGN_SECTIONS,
                        response.value.rawResponse
                    )
                }

                body
            }
            is Result.Failure -> {
                Logger.error("Error fetching campaign sections, error=${response.error}")
                null
            }
        }
    }

    private fun publishSections(campaignSections: List<CampaignSectionDto>) {
        // Assigning value directly must happen on the main thread. Each section gets a fixed small
        // card size and only the locations that parsed successfully.
        sponsoredSections.value = campaignSections.map { campaignSection ->
            ListViewModel(
                emptyList(),
                campaignSection.locations
                    .asSequence()
                    .mapNotNull(LocationResponseExtractor)
                    .mapNotNull(LocationViewModelMapper(viewModelFactoryService))
                    .toList(),
                campaignSection.name,
                CardSize.SMALL,
                campaignSection.link,
                campaignSection.linkText
            )
        }.toList()
    }

    suspend fun fetchSponsored(organizationIds: List<String>) {
        // If the request fails, nothing is published and the previous sections remain.
        val result = getSponsored(organizationIds) ?: return
        val campaignSections = result.data.asSequence().mapNotNull(
            SponsoredSectionExtractor
        ).toList()
        publishSections(campaignSections)
    }

    suspend fun search(page: Int, categoryList: List<LocationCategory>?, currentLocation: LatLng?, searchScope: SearchScope, query: String?, sort: SearchFilter.SortOrder): Result<LocationSearchResultsViewModel, ApiResult> {

        val categories = categoryList?.map { it.value }
        // A location is sent only for ALL and MERCHANTS; for example, WEBSHOPS sends a null
        // location with the scope string webshop.
        val location = if (searchScope == SearchScope.MERCHANTS || searchScope == SearchScope.ALL)  currentLocation else null

        val scope = when (searchScope) {
            // ALL passes no scope value to the backend.
            SearchScope.ALL -> null
            SearchScope.MERCHANTS -> "merchant"
            SearchScope.WEBSHOPS -> "webshop"
        }

        val response = backendService.getLocations(page, categories, location, query, scope, sort)

        return when (response) {
            is Result.Success -> {
                // Item errors do not fail the search; they are logged and reported, and the
                // success is still mapped below.
                val errors = response.value.body.data.filterIsInstance<ApiResult2.Error<*>>().map { it.error }
                if (errors.isNotEmpty()) {
                    errors.forEach {
                        Logger.exception(it, "Failed to deserialize location item")
                    }
                    analyticsService.recordApiDataError(
                        errors.first(),
                        ApiDataType.LOCATIONS,
                        response.value.rawResponse
                    )
                }

                response.map(LocationResultMapper(viewModelFactoryService))
            }
            is Result.Failure -> {
                Logger.error("Could not get location search results, error: ${response.error}")
                // The failure is returned unchanged, so the caller receives the backend error.
                response
            }
        }
    }
}
