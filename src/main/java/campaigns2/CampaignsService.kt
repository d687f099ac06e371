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
import dk.ixlaren.trygoverskud.services.backend.enums.CampaignSectionTemplate as TemplateType
import campaigns.CampaignViewModel
import java.text.NumberFormat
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
  override fun start() = campaignSectionsLiveData.observeForever { sections = it; deepLinkService.deliverPending(DeepLinkRoute.CAMPAIGN.path) }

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
          errors.forEach { Logger.warn(it, "Failed to deserialize campaign section item") }
          // Only the first error goes to analytics, with the raw response; the rest are only
          // logged.
          analyticsService.recordApiDataError(errors.first(), ApiDataType.CAMPAIGN_SECTIONS, response.rawResponse)
        }
        // The body is returned even when some items failed, so partial data still reaches the
        // caller.
        body
      }
      is Result.Failure -> {
        Logger.error("Error fetching campaign sections, error=${result.error}")
        // Failures reach observers through errorEvents, and the caller receives null.
        errorEvents.postValue(result.error)
        // With no sections published yet, an empty list ends the loading state.
        if (campaignSectionsLiveData.value == null) campaignSectionsLiveData.postValue(emptyList())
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
    campaignSectionsLiveData.postValue(sections.map { section ->
      ListViewModel(
        section.campaigns.asSequence()
                         .mapNotNull { it as? ApiResult2.Success<CampaignResponseDto> }
                         .map { it.value }
                         .filter { isActiveAt(it, now) }
                         .map { createViewModel(it) }
                         .toList(),
        section.locations.asSequence()
                         .mapNotNull { it as? ApiResult2.Success<LocationResponseDto> }
                         .mapNotNull { viewModelFactoryService.toLocation(it.value) }
                         .toList(),
        section.name,
        section.template ?: TemplateType.LARGE,
        section.link,
        section.linkText,
      )
    })
  }

  /** Visible, started (or no start) and not ended (or no end) at [now]. */
  private fun isActiveAt(campaign: CampaignResponseDto, now: ZonedDateTime): Boolean =
    campaign.isVisible && campaign.startDate?.isAfter(now) != true && campaign.endDate?.isBefore(now) != true

  private fun createViewModel(campaign: CampaignResponseDto): CampaignViewModel {
    val percent = NumberFormat.getNumberInstance().apply { maximumFractionDigits = 1 }
    return CampaignViewModel(
      campaign.uuid ?: campaign.slug, campaign.images.banner, campaign.cashback?.let { percent.format(it) + " %" },
      campaign.firstTimeCashback?.let { percent.format(it) + " %" }, campaign.description, campaign.images.featured,
      campaign.link, campaign.linkText, campaign.images.logo, campaign.name, campaign.shortDescription,
      campaign.images.slider, campaign.slug,
    )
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
