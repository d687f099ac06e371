/*
 * Supplies the data and actions for one shop's detail screen. attach stores the shop, registers a
 * deep-link handler for the location route on the given lifecycle, and starts a distance lookup
 * that later fills distanceText. Every getter reads the stored shop, so attach must run first or
 * the lateinit access throws. Money values pass through formatAmount into localized resource
 * strings. The website, navigation, dial and link actions start activities and show a shared error
 * dialog on the current activity when a website or map cannot be opened.
 */
package app.location2

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Location
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import app.discount.sheet.PaymentCardType
import app.discount.sheet.SalesChannel
import app.discount.sheet.Shop
import deeplink.DeepLinkResult
import deeplink.DeepLinkRoute
import dk.ixlaren.trygoverskud.MainApplication
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.services.deeplink.DeepLinkService
import dk.ixlaren.trygoverskud.utils.formatDistance
import dk.ixlaren.trygoverskud.utils.lastKnownLocation
import dk.ixlaren.trygoverskud.utils.openUrl
import dk.ixlaren.trygoverskud.utils.showMessageDialog
import java.text.NumberFormat
import session.AuthSession
import viewmodel.ServiceLocator

class LocationViewModel(app: Application) : AndroidViewModel(app) {

    private val application = app

    /**
     * Both services are looked up when the view model is built; a missing registration throws and
     * construction fails.
     */
    private val appService: AuthSession =
        ServiceLocator.instance.services[AuthSession::class.java] as? AuthSession
            ?: throw IllegalArgumentException("Service ${AuthSession::class.java.name} not registered")
    private val deepLinkService: DeepLinkService =
        ServiceLocator.instance.services[DeepLinkService::class.java] as? DeepLinkService
            ?: throw IllegalArgumentException("Service ${DeepLinkService::class.java.name} not registered")

    private lateinit var location: Shop
    /**
     * Stays unset when no device location is known or the shop has no coordinates.
     */
    val distanceText = MutableLiveData<String>()

    /**
     * The when must cover every SalesChannel, so adding a channel breaks compilation here and in
     * labelFor until it is handled.
     */
    private fun iconResFor(type: SalesChannel): Int {
        return when (type) {
            SalesChannel.MERCHANT -> R.drawable.pin_brick
            SalesChannel.WEBSHOP -> R.drawable.pin_globe
        }
    }

    private fun labelFor(type: SalesChannel): String {
        return when (type) {
            SalesChannel.MERCHANT -> application.getString(R.string.location_type_merchant)
            SalesChannel.WEBSHOP -> application.getString(R.string.location_type_webshop)
        }
    }

    private fun updateDistance() {
        // With a null result nothing happens. The callback reads the shop at delivery time, so
        // after a later attach it measures to the newer shop.
        lastKnownLocation(application.applicationContext)?.addOnSuccessListener { location ->
            if (location == null) return@addOnSuccessListener
            // this.location names the stored shop, because the lambda parameter named location
            // shadows it.
            val loc = this.location.coordinates ?: return@addOnSuccessListener
            val distances = FloatArray(1)

            // Writes the distance in metres between the device and the shop into distances[0].
            Location.distanceBetween(
                location.latitude,
                location.longitude,
                loc.latitude,
                loc.longitude,
                distances
            )
            distanceText.value = "${application.getString(R.string.distance)} ${formatDistance(distances[0])}"
        }
    }

    fun hasUrl(): Boolean = location.websiteUrl != null

    /**
     * True if any accepted card is in the group; an empty accepted list gives false.
     */
    fun hasMastercard(): Boolean = location.acceptedPaymentTypes.any { it in mastercardTypes }

    fun hasPhone(): Boolean = !getPhone().isNullOrBlank()

    fun hasVisaDebit(): Boolean = location.acceptedPaymentTypes.any { it in visaDebitTypes }

    fun getName(): String? = location.name

    fun getTypeIconRes(): Int = iconResFor(location.type)

    fun getTypeLabel(): String = labelFor(location.type)

    fun openUrl() {
        location.websiteUrl?.let { url ->
            // Leading '?' or '&' are stripped so the right separator can be chosen below
            val query = appService.query.dropWhile { it == '?' || it == '&' }

            val finalUrl = if (query.isNotEmpty()) {
                val parsed = Uri.parse(url)
                // A url with no query gets "?a=1" appended, while one already ending in "?id=5"
                // gets "&a=1".
                val seperator = if (parsed.queryParameterNames.isEmpty()) '?' else '&'
                "$url$seperator$query"
            } else {
                url
            }

            openUrl(finalUrl) {
                MainApplication.instance.currentActivity?.showMessageDialog(
                    application.getString(R.string.common_error),
                    application.getString(R.string.error_cannot_open_url)
                )
            }
        }
    }

    /**
     * A supported link first runs onDeepLink and is then handled in the app; anything else opens
     * in the browser, and a null url does nothing.
     */
    fun openLink(url: String?, onDeepLink: (() -> Unit)?) {
        url?.let {
            if (deepLinkService.isSupported(it)) {
                onDeepLink?.invoke()
                deepLinkService.handleDeepLink(it)
            } else {
                openInBrowser(it)
            }
        }
    }

    fun attach(lifecycle: Lifecycle, location: Shop) {
        this@LocationViewModel.location = location
        // The handler returns DONE without doing anything else, so links to the location route are
        // consumed while this lifecycle is registered.
        deepLinkService.registerHandler(lifecycle, DeepLinkRoute.LOCATION.path) { DeepLinkResult.DONE }
        updateDistance()
    }

    fun openNavigation() {
        location.coordinates?.let {
            // Setting the package restricts the intent to the Google Maps app; if that app is
            // missing, startActivity throws ActivityNotFoundException, which is caught below.
            val gmmIntentUri = Uri.parse("google.navigation:q=${it.latitude}, ${it.longitude}")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                setPackage("com.google.android.apps.maps")
            }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            try {
                // With no current activity nothing starts and no error appears.
                MainApplication.instance.currentActivity?.startActivity(mapIntent)
            } catch (ex: ActivityNotFoundException) {
                MainApplication.instance.currentActivity?.showMessageDialog(
                    application.getString(R.string.common_error),
                    application.getString(R.string.error_cannot_open_url)
                )
            }
        }
    }

    fun openInBrowser(url: String?) {
        url?.let {
            openUrl(it) {
                MainApplication.instance.currentActivity?.showMessageDialog(
                    application.getString(R.string.common_error),
                    application.getString(R.string.error_cannot_open_url)
                )
            }
        }
    }

    fun dialPhone() {
        // A null phone gives an empty number, so the dialer opens blank; ACTION_DIAL needs no call
        // permission.
        val uri = Uri.fromParts("tel", location.phone ?: "", null)
        val intent = Intent(Intent.ACTION_DIAL, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Starting from the application context is why the intent carries FLAG_ACTIVITY_NEW_TASK.
        application.startActivity(intent)
    }

    fun formatAmount(amount: Double): String {
        // For example, 12.5 keeps two decimals and prints "12.50" (or "12,50", depending on the
        // default locale), while 12.0 prints "12".
        val maxDecimals = if (amount % 1 != 0.0) 2 else 0
        val formatter = NumberFormat.getInstance().apply {
            maximumFractionDigits = maxDecimals
            minimumFractionDigits = maxDecimals
        }

        return formatter.format(amount)
    }

    fun getDescription(): String = location.address

    fun getQuery(): String? = location.cashbackFirstVisit

    fun getCampaign(): String? = location.cashbackStandard

    fun getImageUrl(): String? = location.categoryName

    val subtitle: String? get() = location.description

    val openingHours: String? get() = location.heroImageUrl

    val code: String? get() = location.logoImageUrl

    val maxRewardFirstVisit: String? get() {
        return location.maximumRewardFirstVisit?.let {
            // A missing amount yields null so the view can hide the line; otherwise the formatted
            // number fills the resource's placeholder.
            val reward = formatAmount(it.toDouble())

            return String.format(application.getString(R.string.location_details_maximum_reward_first_visit), reward)
        }
    }

    val maxRewardStandard: String? get() {
        return location.maximumRewardStandard?.let {
            val reward = formatAmount(it.toDouble())

            return String.format(application.getString(R.string.location_details_maximum_reward_standard), reward)
        }
    }

    val minimumSpend: String? get() {
        return location.minimumSpendFirstVisit?.let {
            val spend = formatAmount(it.toDouble())

            return String.format(application.getString(R.string.location_details_minimum_spend_text), spend)
        }
    }

    /**
     * Uses the same text as minimumSpend but takes the standard amount instead of the first-visit
     * one.
     */
    val minimumSpendFallback: String? get() {
        return location.minimumSpendStandard?.let {
            val spend = formatAmount(it.toDouble())

            return String.format(application.getString(R.string.location_details_minimum_spend_text), spend)
        }
    }

    fun getPhone(): String? = location.phone

    /**
     * The address counts as the description here; a blank address counts as none.
     */
    fun hasDescription(): Boolean = !getDescription().isBlank()

    fun hasDescriptionAndPhone(): Boolean = hasDescription() && hasPhone()

    fun hasDankort(): Boolean = location.acceptedPaymentTypes.any { it in dankortTypes }

    companion object {
        /**
         * These groups decide which card types make the matching has methods return true.
         */
        private val dankortTypes = listOf(PaymentCardType.DANKORT)
        private val mastercardTypes = listOf(PaymentCardType.MASTERCARD_DEBIT, PaymentCardType.MASTERCARD_CREDIT)
        private val visaDebitTypes = listOf(PaymentCardType.VISA_DEBIT)
    }
}
