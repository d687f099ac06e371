/*
 * Sets a force-refresh flag from each intent passed to handleIntent, and observers of forceRefresh
 * see every change.
 */
package notifications

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import viewmodel.BaseService

/**
 * Looks at the intent the app was opened with: opened from a push notification, the next data
 * fetch is forced ([forceRefresh] true), since the message usually tells of new data.
 */
class RemoteNotificationsService : BaseService() {
    private val forceRefreshLiveData = MutableLiveData(false)

    val forceRefresh: LiveData<Boolean> = forceRefreshLiveData

    fun handleIntent(intent: Intent) {
        // Every call overwrites the flag, so a later ordinary intent sets it back to false.
        forceRefreshLiveData.value = isFromNotification(intent)
    }

    /**
     * A tap on a notification shown by the app (TokenStore.showNotification) carries the message's
     * collapse key or click action; one shown by the system for a background message carries FCM's own
     * "google.message_id".
     */
    private fun isFromNotification(intent: Intent): Boolean {
        val extras = intent.extras ?: return false
        // Any one of these keys is enough. An intent with no extras never counts as coming from a
        // notification.
        return extras.containsKey("google.message_id") || extras.containsKey("collapse_key") || extras.containsKey("deepLink")
    }
}
