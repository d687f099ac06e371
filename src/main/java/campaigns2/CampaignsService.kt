package campaigns2

import deeplink.DeepLinkRoute
import analytics.AnalyticsTracker
import analytics.ApiDataType
import androidx.lifecycle.MutableLiveData
import app.backend.ApiResult
import app.backend.ApiResult2
import app.backend.BackendService
import campaigns.ListViewModel
import dk.ixlaren.trygoverskud.services.backend.models.CampaignResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.CampaignSectionDto
import dk.ixlaren.trygoverskud.services.backend.models.CampaignSectionsResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.LocationResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.TemplateType
import dk.ixlaren.trygoverskud.services.deeplink.DeepLinkService
import java.time.Instant
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import location.mapper.LocationMapper
import logging.Logger
import result.Result
import viewmodel.BaseService

/**
 * Holds the campaign sections:
 *
 * 1. **Cache** of the latest [sections] + the [campaignSectionsLiveData] outbound stream.
 *    Every published value also delivers any pending campaign deep-link.
 * 2. **Fetch + publish** the campaign sections to the LiveData.
 * 3. **5-minute refresh** marker — [isRefreshDue] / [markRefreshed] decide whether
 *    the sections should be fetched again.
 */
class CampaignsService(
  private val analyticsService: AnalyticsTracker,
  private val backendService: BackendService,
  private val viewModelFactoryService: LocationMapper,
  private val deepLinkService: DeepLinkService,
) : BaseService() {

  /**
   * Zero means no refresh has been marked yet.
   */
  private var lastRefreshMillis = 0L

  val errorEvents = MutableLiveData<ApiResult>()

  /** Cached campaign sections state. Always reflects the most recently published sections. */
  val campaignSectionsLiveData = MutableLiveData<List<ListViewModel>>()

  /** Sections older than 5 minutes are due for a refresh. */
  private val refreshInterval = TimeUnit.MINUTES.toMillis(5)

  var sections: List<ListViewModel> = emptyList()
    private set


  /**
   * Every emitted list replaces the cached sections before pending campaign deep-links are
   * delivered, so a delivered link sees the new sections. Each call adds another permanent
   * observer.
   */
  override fun observeCampaignSections() = campaignSectionsLiveData.observeForever { sections = it; deepLinkService.deliverPending(DeepLinkRoute.CAMPAIGN.path) }

  /**
   * Fetches `/campaigns/sections` from the backend. Deserialization failures inside
   * [CampaignSectionDto.campaigns] / [CampaignSectionDto.locations] are logged, and the first
   * one is stored together with the raw response. Failed requests are surfaced via [errorEvents].
   *
   * @return The decoded response on success, or null if the request failed.
   */
  suspend fun fetchCampaignSections(): CampaignSectionsResponseDto? {
    return when (val result = backendService.getCampaignSections()) {
      is Result.Success -> {
        val response = result.value
        val body = response.data
        Logger.info("Fetched ${body.data.size} campaign sections")
        val errors = mutableListOf<Exception>()
        body.data.forEach {
          when (it) {
            is ApiResult2.Error   -> errors.add(it.error)
            is ApiResult2.Success -> {
              // Failed items nested inside a successfully decoded section are collected too, so
              // one bad campaign or location does not drop its whole section.
              errors.addAll(it.value.campaigns.mapNotNull { c -> (c as? ApiResult2.Error)?.error })
              errors.addAll(it.value.locations.mapNotNull { l -> (l as? ApiResult2.Error)?.error })
            }
          }
        }
        if (errors.isNotEmpty()) {
          errors.forEach { Logger.warning(it, "Failed to deserialize campaign section item") }
          // Only the first error goes to analytics, with the raw response; the rest are only
          // logged.
          analyticsService.storeFailedApiData(errors.first(), ApiDataType.CAMPAIGN_SECTIONS, response.rawResponse)
        }
        // The body is returned even when some items failed, so partial data still reaches the
        // caller.
        body
      }
      is Result.Failure -> {
        Logger.error("Error fetching campaign sections, error=${result.error}")
        // Failures reach observers through errorEvents, and the caller receives null.
        errorEvents.value = result.error
        null
      }
    }
  }

  /**
   * Builds one ListViewModel per section, skipping items that failed to deserialize and
   * campaigns that aren't active now, and publishes them.
   */
  fun publishSections(sections: List<CampaignSectionDto>) {
    // One timestamp is taken for the whole publish so every campaign in every section is judged
    // active against the same instant.
    val now = ZonedDateTime.now()
    campaignSectionsLiveData.value = sections.map { section ->
      ListViewModel(
        campaigns    = section.campaigns.asSequence()
                         .mapNotNull { it as? ApiResult2.Success<CampaignResponseDto> }
                         .map { it.value }
                         .filter { isActiveAt(it, now) }
                         .map { createViewModel(it) }
                         .toList(),
        locations    = section.locations.asSequence()
                         .mapNotNull { it as? ApiResult2.Success<LocationResponseDto> }
                         .mapNotNull { viewModelFactoryService.createLocationViewModel(it.value) }
                         .toList(),
        title        = section.name,
        templateType = section.template ?: TemplateType.LARGE,
        link         = section.link,
        linkText     = section.linkText,
      )
    }
  }

  /** True once the refresh interval has passed since the last [markRefreshed]. Pure query with no side effects. */
  fun isRefreshDue(): Boolean {
    val now = Instant.now().toEpochMilli()
    // Strictly less than: a check at exactly the deadline millisecond is not yet due. Refreshed at
    // 1,000,000 ms, it becomes due from 1,300,001 ms.
    return refreshDeadline < now
  }

  fun markRefreshed() {
    lastRefreshMillis = Instant.now().toEpochMilli()
  }

  /**
   * The deadline is the last refresh plus five minutes; with lastRefreshMillis still 0 it is five
   * minutes after the epoch, so the first isRefreshDue() call returns true.
   */
  private val refreshDeadline get() = lastRefreshMillis + refreshInterval

}
