/*
 * Holds the state of the campaigns screen: the service's section list, a message id for an empty
 * result, and two selections, a campaign and a shop. The UI sets the selections through selectItem
 * or deep links and resets them with clearSelection. observeDeepLinks binds handlers for the
 * location and campaign routes to a lifecycle, and each handler returns DONE once it has acted and
 * CONTINUE otherwise. The location lookup and the campaign search run in viewModelScope
 * coroutines.
 */
package campaigns

import android.app.Application
import android.net.Uri

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import deeplink.DeepLinkResult
import deeplink.DeepLinkRoute

import app.campaign.ui.ListItem
import app.discount.sheet.Shop
import app.location.LocationService

import app.errors.AuthenticationService

import campaigns2.CampaignsService

import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.services.deeplink.DeepLinkService

import kotlinx.coroutines.launch

import profile.ProfileService

import viewmodel.getService

import java.util.Locale

class CampaignsViewModel(app: Application) : AndroidViewModel(app) {
    private val authenticationService: AuthenticationService =
        getService<AuthenticationService>()
    private val campaignsService: CampaignsService = getService<CampaignsService>()
    private val deepLinkService: DeepLinkService = getService<DeepLinkService>()
    private val locationService: LocationService = getService<LocationService>()
    private val profileService: ProfileService = getService<ProfileService>()
    /**
     * Recomputed on each error event from the service's sections at that moment, not from the
     * event's value: null while sections exist, otherwise the no-results string.
     */
    val emptyMessageId: LiveData<Int?> = campaignsService.errorEvents.map {
        if (campaignsService.sections.isNotEmpty()) null else R.string.no_campaign_result
    }
    private val _campaigns = campaignsService.campaignSectionsLiveData

    /**
     * Returns the service's own LiveData, so the list object is shared with the service rather
     * than copied here.
     */
    val campaigns: MutableLiveData<List<ListViewModel>>
        get() = _campaigns

    val language: String
        get() = Locale.getDefault().language
    val selectedCampaign = MutableLiveData<CampaignViewModel?>()
    val shopDetails = MutableLiveData<Shop?>()

    fun clearSelection() {
        shopDetails.value = null
        // The check means observers of selectedCampaign get no extra null when nothing was
        // selected, while shopDetails is set to null every time.
        if (selectedCampaign.value != null) {
            selectedCampaign.value = null
        }
    }

    private fun showCampaign(uri: Uri, sections: List<ListViewModel>) {
        // For a path ending in /abc the uuid is "abc". A URI without path segments is ignored.
        val uuid = uri.lastPathSegment ?: return
        viewModelScope.launch {
            // Takes the first campaign across all sections whose uuid matches. If none matches,
            // null is set and any earlier selection is cleared.
            selectedCampaign.value = sections
                .filter { it.campaigns.isNotEmpty() }
                .flatMap { it.campaigns }
                .firstOrNull { it.uuid == uuid }
        }
    }

    private fun showLocation(uri: Uri) {
        // The location id comes as a query parameter or, failing that, as the fragment
        val uuid = uri.getQueryParameter("location-uuid") ?: uri.fragment ?: return
        // The looked-up result, null included, replaces the current shop selection.
        viewModelScope.launch {
            shopDetails.value = locationService.getLocation(uuid)
        }
    }

    fun observeDeepLinks(lifecycle: Lifecycle) {
        deepLinkService.registerHandler(lifecycle, DeepLinkRoute.LOCATION.path) { uri: Uri ->
            if (!authenticationService.hasAccessToken()) return@registerHandler DeepLinkResult.CONTINUE
            showLocation(uri)
            DeepLinkResult.DONE
        }
        deepLinkService.registerHandler(lifecycle, DeepLinkRoute.CAMPAIGN.path) { uri: Uri ->
            if (campaignsService.sections.isNotEmpty() && authenticationService.hasAccessToken()) {
                showCampaign(uri, campaignsService.sections)
                return@registerHandler DeepLinkResult.DONE
            }
            DeepLinkResult.CONTINUE
        }
    }

    fun openLink(link: String) {
        deepLinkService.handleDeepLink(link)
    }

    fun selectItem(item: ListItem) {
        // A campaign item sets only selectedCampaign and a location item sets only shopDetails;
        // the other selection keeps its value.
        when (item) {
            is ListItem.CampaignItem -> selectedCampaign.setValue(item.campaign)
            is ListItem.LocationItem -> shopDetails.value = item.location
        }
    }
}
