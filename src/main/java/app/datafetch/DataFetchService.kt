/*
 * Keeps location categories, campaign sections and locations in step across the backend, a JSON
 * file cache and the repositories that publish them. On start it first republishes whatever each
 * cache key holds. It then refetches from the network on a background coroutine whenever the app
 * lifecycle reports ACTIVE. Each fetch runs only when forced or when its own repository reports a
 * refresh is due. The fetches run in a fixed order: categories, campaigns, locations. A fetched
 * set is published, marked refreshed and written back to the cache only after a successful call;
 * locations and campaigns must also reach a minimum count.
 */
package app.datafetch

import analytics.AnalyticsTracker
import analytics.ApiDataType
import analytics.ErrorDomain
import app.discount.sheet.SalesChannel
import app.location.CategoryRepository
import app.location.LocationRepositoryService
import app.location.LocationService
import notifications.RemoteNotificationsService
import app.backend.ApiResult2
import app.backend.BackendService
import campaigns2.CampaignsService
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.adapter
import dk.ixlaren.trygoverskud.services.applifecycle.AppLifeCycleService
import dk.ixlaren.trygoverskud.services.backend.models.CampaignSectionDto
import dk.ixlaren.trygoverskud.services.backend.models.CampaignSectionsResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LocationCategoryDto
import dk.ixlaren.trygoverskud.services.backend.models.LocationCategoryResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LocationResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LocationsResponseDto
import json.JsonParserService
import json.cache.JsonFileCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import result.Result
import subscription.AppLifeCycleState
import viewmodel.BaseService

/**
 * Needed for the reified Moshi adapter<T>() extension that the restore methods use to read typed
 * lists.
 */
@OptIn(ExperimentalStdlibApi::class)
class DataFetchService(
    private val analyticsService: AnalyticsTracker,
    private val backendService: BackendService,
    private val locationRepositoryService: LocationRepositoryService,
    private val locationService: LocationService,
    private val locationCategoryService: CategoryRepository,
    private val appLifeCycleService: AppLifeCycleService,
    private val documentStoreService: JsonFileCache,
    private val jsonParserService: JsonParserService,
    private val campaignsService: CampaignsService,
    private val remoteNotificationsService: RemoteNotificationsService
) : BaseService() {

    /**
     * The observer is registered with observeForever and never removed here, so every later
     * transition to ACTIVE triggers another network pass.
     */
    override fun start() {
        appLifeCycleService.lifecycleState.observeForever { lifeCycleState ->
            if (lifeCycleState == AppLifeCycleState.ACTIVE) {
                // The force flag is read as a nullable Boolean; when it is unset it counts as
                // false, and each fetch then runs only if its own data is due.
                fetchFromNetwork(remoteNotificationsService.forceRefresh.value as Boolean? ?: false)
            }
        }
        // The restore runs synchronously on the calling thread, so cached data is published before
        // any network result arrives.
        refreshAll()
    }

    /**
     * Uses the same order as the network pass, so categories are posted before the sections and
     * locations restored after them.
     */
    private fun refreshAll() {
        restoreCategories()
        restoreCampaigns()
        restoreLocations()
    }

    private fun fetchFromNetwork(updateOnFail: Boolean) {
        // The coroutine is not tied to any lifecycle. The three fetches run one after another
        // inside it. Each fetch returns from its own function on failure, so a failed fetch does
        // not skip the ones after it.
        GlobalScope.launch(Dispatchers.IO) {
            fetchCategoriesAsync(updateOnFail)
            fetchCampaignsAsync(updateOnFail)
            fetchLocationsAsync(updateOnFail)
        }
    }

    /**
     * If the backend call fails, nothing is posted or cached, and any categories restored earlier
     * stay in place. Entries that failed to deserialize are dropped, while every valid entry is
     * kept.
     */
    private suspend fun fetchCategoriesAsync(publishRegardless: Boolean) {
        if (publishRegardless || locationCategoryService.isCacheExpired()) {
            val items = mutableListOf<LocationCategoryDto>()
            when (val res = backendService.getLocationCategories()) {
                is Result.Success -> {
                    val errorItems = res.value.body.data.mapNotNull { item -> (item as? ApiResult2.Error)?.error }
                    if (errorItems.isNotEmpty()) {
                        errorItems.forEach { error -> Logger.exception(error, "Failed to deserialize location item") }
                        // Every bad entry is logged, but only the first error is sent to
                        // analytics, together with the raw response.
                        analyticsService.recordApiDataError(errorItems.first(), analytics.ApiDataType.LOCATIONS, res.value.rawResponse)
                    }
                    items.addAll(res.value.body.data.mapNotNull { (it as? ApiResult2.Success)?.value })
                }
                is Result.Failure -> {
                    Logger.error("Error fetching categories, error: ${res.error}")
                    return
                }
            }

            // Set on the main thread before the sections and locations below are mapped with them.
            withContext(Dispatchers.Main) { locationCategoryService.postCategories(items) }
            // Marked refreshed only after publishing, so isCacheExpired() stays true until a fetch has
            // actually succeeded.
            locationCategoryService.updateFetchTime()
            // The list is written under the key that restoreCategories reads. The untyped List
            // adapter serializes each element by its runtime type.
            jsonParserService.moshi.adapter(List::class.java).serializeNulls().toJson(items).apply {
                documentStoreService.store("Categories", this)
            }
        }
    }

    /**
     * Returns without posting anything in three cases: the cache has no entry, parsing throws, or
     * the JSON parses to null.
     */
    private fun restoreCategories() {
        val json = documentStoreService.load("Categories") ?: return

        val items = try {
            jsonParserService.moshi.adapter<List<LocationCategoryDto>>().fromJson(json)
        } catch (e: Exception) {
            Logger.exception(e, "Exception occurred during deserialization")
            return
        } ?: return

        locationCategoryService.postCategories(items)
    }

    private fun restoreLocations() {
        val json = documentStoreService.load("Locations") ?: return

        val items = try {
            jsonParserService.moshi.adapter<List<LocationResponseDto>>().fromJson(json)
        } catch (e: Exception) {
            Logger.exception(e, "Exception occurred during deserialization")
            return
        } ?: return

        locationRepositoryService.publishLocations(items)
    }

    private suspend fun fetchLocationsAsync(publishRegardless: Boolean) {
        if (publishRegardless || locationRepositoryService.isRefreshDue()) {
            // A live device position is preferred; without one, the position is derived from the
            // postcode.
            val latLng = locationService.locationLiveData.value ?: locationService.getLatLngFromPostcode()
            // Pages are numbered from 1.
            var page = 1
            val allItems = mutableListOf<LocationResponseDto>()
            var hasQueried: Boolean
            // Pages are requested one after another until the last page reported by the backend is reached
            do {
                when (val response = backendService.getLocations(page = page, latLng = latLng, channel = SalesChannel.MERCHANT)) {
                    is Result.Success -> {
                        val errorItems = response.value.body.data.mapNotNull { item -> (item as? ApiResult2.Error)?.error }
                        if (errorItems.isNotEmpty()) {
                            errorItems.forEach { error -> Logger.exception(error, "Failed to deserialize location item") }
                            analyticsService.recordApiDataError(errorItems.first(), analytics.ApiDataType.LOCATIONS, response.value.rawResponse)
                        }
                        allItems.addAll(response.value.body.data.mapNotNull { (it as? ApiResult2.Success)?.value })
                        page++
                        val lastPage = response.value.body.meta.lastPage
                        // After page p is fetched, page becomes p+1 and the check compares p with
                        // lastPage. With lastPage = 3, pages 1, 2 and 3 are requested, and the
                        // loop stops after 3. A failure on any page abandons all pages collected
                        // so far.
                        hasQueried = page - 1 == lastPage
                        Logger.debug("Fetched page ${page - 1} out of $lastPage")
                    }
                    is Result.Failure -> {
                        Logger.error("Error fetching locations, error: ${response.error}")
                        return
                    }
                }
            } while (!hasQueried)

            // Only valid entries are counted. With 19 of them, the shortfall is logged and nothing
            // is published, marked or cached, so the previous set remains and the refresh stays
            // due.
            if (allItems.size < 20) {
                analyticsService.logError(ErrorDomain.BACKEND, "Fetched locations does not meet our requirement of at least 20, count: ${allItems.size}", null, 0, emptyMap())
            } else {
                locationRepositoryService.publishLocations(allItems)
                // Marked refreshed only after publishing, so a rejected or failed fetch does not
                // delay the next attempt.
                locationRepositoryService.markRefreshed()
                jsonParserService.moshi.adapter(List::class.java).serializeNulls().toJson(allItems).apply {
                    documentStoreService.store("Locations", this)
                }
            }
        }
    }

    private suspend fun fetchCampaignsAsync(publishRegardless: Boolean) {
        // Runs the fetch when forced or when the service reports a refresh is due.
        if (!publishRegardless && campaignsService.isRefreshDue().not()) {
            return
        }
        val response = campaignsService.fetchCampaignSections()
        // A null response is treated as a failed fetch; nothing is logged here and the current
        // sections stay published.
        if (response == null) {
            return
        }

        // Failed entries are dropped silently by the extractor, unlike the logged drops for
        // categories and locations.
        val data = response.data.asSequence().map(CampaignSectionExtractor).filterNotNull().toList()
        // Counted after failed entries are removed. For example, 4 valid sections are logged as an
        // error, and nothing is published or cached.
        if (data.size < 5) {
            analyticsService.logError(ErrorDomain.BACKEND, "Fetched campaigns doesn't meet our requirement of at least 5 sections, count: ${data.size}", null, 0, emptyMap())
            return
        }

        campaignsService.publishSections(data)
        campaignsService.markRefreshed()
        jsonParserService.moshi.adapter(List::class.java).serializeNulls().toJson(data).apply {
            documentStoreService.store("Campaigns", this)
        }
    }

    /**
     * Mirrors restoreCategories: a missing, unparsable or null cache entry leaves the sections
     * unpublished.
     */
    private fun restoreCampaigns() {
        val json = documentStoreService.load("Campaigns") ?: return

        val items = try {
            jsonParserService.moshi.adapter<List<CampaignSectionDto>>().fromJson(json)
        } catch (e: Exception) {
            Logger.exception(e, "Exception occurred during deserialization")
            return
        } ?: return

        campaignsService.publishSections(items)
    }

    companion object {
        /**
         * Maps a successful result to its value and any other result to null. Used with
         * filterNotNull when campaign sections are fetched.
         */
        private object CampaignSectionExtractor: (ApiResult2<CampaignSectionDto>) -> CampaignSectionDto? {
            override operator fun invoke(data: ApiResult2<CampaignSectionDto>): CampaignSectionDto? {
                return (data as? ApiResult2.Success)?.value
            }
        }
    }
}
