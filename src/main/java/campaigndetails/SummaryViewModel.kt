/*
 * Exposes a campaign's fields as getters over the CampaignViewModel passed to setup, and routes
 * link clicks to the deep link service or the browser.
 */
package campaigndetails

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import campaigns.CampaignViewModel
import dk.ixlaren.trygoverskud.services.deeplink.DeepLinkService
import dk.ixlaren.trygoverskud.utils.openUrl
import logging.Logger
import viewmodel.getService

/**
 * The campaign details sheet's model: the campaign's image, Markdown description, name, cashback
 * texts and action button, and where its links lead (in-app deep links, else the browser).
 */
class SummaryViewModel(app: Application) : AndroidViewModel(app) {
    private val deepLinkService = getService<DeepLinkService>()

    private lateinit var campaign: CampaignViewModel

    /** Must be called before the binding reads any field. */
    fun setup(lifecycle: Lifecycle, campaign: CampaignViewModel) {
        this.campaign = campaign
    }

    /**
     * Every getter reads campaign, which throws UninitializedPropertyAccessException before setup
     * has run.
     */
    val imageUrl: String get() = campaign.featuredImageUrl
    val description: String get() = campaign.description
    val body: String get() = campaign.name
    val labelString: String? get() = campaign.firstTimeCashback
    val value: String? get() = campaign.cashback
    val button: String? get() = campaign.linkText
    val actionVisibility: Boolean get() = campaign.link != null
    val actionLink: String? get() = campaign.link

    /** A link in the description: a supported deep link first tells [listener] (the sheet closes). */
    fun onLinkClick(link: String, listener: (() -> Unit)?) {
        if (deepLinkService.isSupported(link)) {
            // The listener runs before the deep link is handled, so the sheet can close before the
            // deep link opens its screen.
            listener?.invoke()
            deepLinkService.handleDeepLink(link)
        } else {
            openInBrowser(link)
        }
    }

    fun openAction(link: String?) {
        // A null link does nothing; no listener is passed, so nothing is told to close.
        link?.let { onLinkClick(it, null) }
    }

    /**
     * A failure to open is logged with the address instead of reaching the caller.
     */
    private fun openInBrowser(url: String) = openUrl(url) { Logger.warn(it, "Cannot open campaign link $url") }
}
