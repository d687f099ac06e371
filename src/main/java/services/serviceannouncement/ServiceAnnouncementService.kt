/*
 * Decides whether to show a remotely supplied service announcement and shows it in a dialog. After
 * start, each switch of the app lifecycle to ACTIVE launches a coroutine that calls refresh on the
 * session. On the main thread it then either rebinds the open dialog or tries to show a new one.
 * The candidate comes from the session's JSON and is filtered by start and end dates, build number
 * and a blocker flag. It is also compared with the last shown copy, which is kept in prefixed
 * preferences together with an in-memory display time.
 */
package services.serviceannouncement

import android.app.Activity
import app.backend.ZonedDateTimeAdapter
import app.dialogs.ServiceAnnouncementDialog
import session.AuthSession
import app.json.DateAdapter
import logging.Logger
import app.prefs.AppPreferences
import com.squareup.moshi.Moshi
import dk.ixlaren.trygoverskud.MainApplication
import dk.ixlaren.trygoverskud.repository.firebase.models.ServiceAnnouncement
import dk.ixlaren.trygoverskud.services.applifecycle.AppLifeCycleService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import subscription.AppLifeCycleState
import viewmodel.BaseService
import java.time.Instant
import java.time.ZonedDateTime
import java.util.Date
import java.util.concurrent.TimeUnit

class ServiceAnnouncementService(
    private val firebaseRepositoryService: AuthSession,
    private val preferencesService: AppPreferences,
    private val appLifeCycleService: AppLifeCycleService
) : BaseService() {

    /**
     * The same adapters read the remote JSON and write the stored copy, so a saved announcement
     * parses back the same way.
     */
    private val moshi = Moshi.Builder()
        .add(Date::class.java, DateAdapter())
        .add(ZonedDateTime::class.java, ZonedDateTimeAdapter())
        .build()

    /**
     * Non-null only while a dialog is open; the ACTIVE handler uses this to choose between
     * rebinding and showing a new dialog.
     */
    private var dialog: ServiceAnnouncementDialog? = null
    /**
     * Held only in memory, so the five-minute suppression window starts over when the process
     * restarts.
     */
    private var lastDisplayedMillis: Long? = null

    private val preferences = preferencesService.preferencesWithPrefix(
        "ServiceAnnouncementService"
    )
    /**
     * JSON of the last announcement shown, persisted so that showOnce suppression survives
     * restarts.
     */
    private var _serviceAnnouncementLocal: String? by preferences.stringPref()

    override fun start() {
        appLifeCycleService.lifecycleState.observeForever {
            if (it === AppLifeCycleState.ACTIVE) {
                GlobalScope.launch {
                    appDidBecomeActive()
                }
            }
        }
    }

    private suspend fun appDidBecomeActive() {
        firebaseRepositoryService.refresh()

        // The open dialog is rebound even when the current announcement is now null.
        dialog?.let { dialog ->
            withContext(Dispatchers.Main) {
                dialog.bind(getCurrentAnnouncement())
            }

        } ?: withContext(Dispatchers.Main) {
            showAnnouncement()
        }
    }

    internal fun showAnnouncement(activity: Activity? = null, callback: (() -> Unit)? = null) {
        // Without an activity this returns without calling the callback.
        val displayActivity = activity ?: MainApplication.instance.currentActivity ?: return

        // When nothing qualifies, the callback still runs so callers can go on.
        val serviceAnnouncement = getCurrentAnnouncement() ?: run {
            callback?.invoke()
            return
        }
        Logger.debug("$serviceAnnouncement")

        // Saved before showing, so later checks compare against this copy.
        setLocalAnnouncement(serviceAnnouncement)
        lastDisplayedMillis = Instant.now().toEpochMilli()

        dialog = ServiceAnnouncementDialog(
            activity = displayActivity,
            onDismiss = {
                dialog = null
                callback?.invoke()
            }
        ).apply {
            bind(serviceAnnouncement)
            show()
        }

    }

    /**
     * Example: shown at 1,000,000 ms, so this is true until 1,300,000 ms, since five minutes is
     * 300,000 ms.
     */
    private fun hasBeenDisplayedRecently(): Boolean {
        lastDisplayedMillis?.let { millis ->
            return millis + TimeUnit.MILLISECONDS.convert(
                5,
                TimeUnit.MINUTES
            ) > Instant.now().toEpochMilli()
        } ?: return false
    }

    private fun getCurrentAnnouncement(): ServiceAnnouncement? {
        val serviceAnnouncementJson = firebaseRepositoryService.getServiceAnnouncementJson()
        // An empty string means there is no announcement.
        if (serviceAnnouncementJson.isEmpty())
            return null

        val serviceAnnouncement = deserialize(serviceAnnouncementJson)
        val serviceAnnouncementLocal = getLocalAnnouncement()

        // Null here also covers JSON that failed to parse.
        if (serviceAnnouncement == null)
            return null

        Logger.debug("Looking at service announcement:\n$serviceAnnouncementJson")


        serviceAnnouncement.startDate?.let {
            // The start must be strictly in the past; a start equal to now counts as future.
            if (!it.isBefore(ZonedDateTime.now())) {
                Logger.debug("NOT showing: startDate.isInFuture")
                return null
            }
        }

        serviceAnnouncement.endDate?.let {
            if (it.isBefore(ZonedDateTime.now())) {
                Logger.debug("NOT showing: endDate.isInPast")
                return null
            }
        }

        // Only builds below the minimum see it: with a minimum of 120, build 119 is shown and
        // build 120 is not.
        serviceAnnouncement.minimumBuildNumber?.toInt()?.let {
            val buildNumber = MainApplication.instance.let { app -> app.packageManager.getPackageInfo(app.packageName, 0).versionCode }
            if (buildNumber >= it) {
                Logger.debug("NOT showing: buildNumber >= minimumBuildNumber, buildNumber: $buildNumber), minimumBuildNumber: $it)")
                return null
            }
        }


        // Order matters: a blocker skips both repeat checks below. Both checks use the model's
        // equals against the stored copy.
        return when {
            serviceAnnouncement.blocker == true -> serviceAnnouncement
            hasBeenDisplayedRecently() && serviceAnnouncement == serviceAnnouncementLocal -> {
                Logger.debug("NOT showing: hasBeenDisplayedRecently")
                null
            }
            serviceAnnouncement.showOnce == true && serviceAnnouncement == serviceAnnouncementLocal -> {
                Logger.debug("NOT showing: showOnce && serviceAnnouncement == serviceAnnouncementLocal")
                null
            }
            else -> serviceAnnouncement
        }
    }

    /**
     * Any parse exception is logged and turned into null.
     */
    private fun deserialize(json: String) : ServiceAnnouncement? {
        return try {
            moshi.adapter(ServiceAnnouncement::class.java).fromJson(json)

        } catch (e: Exception) {
            Logger.error(e, "Failed to deserialize service announcement model")
            null
        }
    }

    /**
     * serializeNulls keeps null fields in the stored JSON.
     */
    private fun serialize(serviceAnnouncement: ServiceAnnouncement) : String? {
        return try {
            moshi.adapter(ServiceAnnouncement::class.java)
                .serializeNulls()
                .toJson(serviceAnnouncement)

        } catch (e: Exception) {
            Logger.error(e, "Failed to serialize service announcement model")
            null
        }
    }

    private fun getLocalAnnouncement(): ServiceAnnouncement? {
        val localHomeModelJson = _serviceAnnouncementLocal ?: return null
        return deserialize(localHomeModelJson)
    }

    private fun setLocalAnnouncement(serviceAnnouncement: ServiceAnnouncement) {
        // If serializing fails, the stored value becomes null, so no local copy matches
        // afterwards.
        _serviceAnnouncementLocal = serialize(serviceAnnouncement)
    }

}
