/*
 * Exposes a signed-in user's notification preferences as LiveData read from ProfileService's
 * profile, and sends the user's changes back to that service. Each setter first compares the
 * request with the current derived value. When a push setting is being enabled while system
 * notifications are off, the setter asks the OS for permission first. The change then goes through
 * updateSettings, which merges it onto a snapshot of the profile, sends the full set and
 * re-resolves the permission state. profileMissing serves both as a "no profile" flag and as a
 * busy flag during writes and refreshes. Both services must be registered in ServiceLocator before
 * construction, or construction throws.
 */
package notifications3

import android.app.Activity
import android.os.Build
import analytics.AnalyticsEvent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.backend.ApiResult
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.models.model.UserProfileModel
import dk.ixlaren.trygoverskud.utils.logEvent
import kotlinx.coroutines.launch
import logging.Logger
import notifications.PermissionListener
import notifications2.NotificationPermissionService
import profile.ProfileService
import result.Result
import viewmodel.ServiceLocator

class NotificationsViewModel : ViewModel() {
    /**
     * Throws IllegalArgumentException when the locator has no entry for ProfileService or the
     * entry is some other type, because the safe cast yields null in both cases.
     */
    private val repository: ProfileService =
        ServiceLocator.instance.services[ProfileService::class.java] as? ProfileService
            ?: throw IllegalArgumentException("Service ${ProfileService::class.java.name} not registered")

    /**
     * Only arguments that are non-null change anything; each null one falls back to the profile's
     * current value, so callers pass just the field they are toggling.
     */
    private fun updateSettings(
        pushNotifications: Boolean? = null,
        pushTransactions: Boolean? = null,
        pushPaymentCardExpiration: Boolean? = null,
        emailMarketing: Boolean? = null,
        emailTransactions: Boolean? = null,
        emailPaymentCardExpiration: Boolean? = null
    ): Unit = repository.profileLiveData.value.let {
        // With no loaded profile there is no userId, so nothing is logged or sent and the call is
        // silently dropped.
        it ?: return
        val userId = it.userId

        logEvent(AnalyticsEvent.NOTIFICATION_SETTINGS_CHANGED)

        viewModelScope.launch {
            // Marks the screen busy for the duration of the request; both result branches below
            // clear it again.
            profileMissing.postValue(true)
            // The snapshot is taken when updateSettings is called, not when the coroutine runs.
            // Example: setEmailMarketing(true) on a profile with emailMarketing=false and
            // pushTransactions=true sends emailMarketing=true and pushTransactions=true, with
            // every other flag copied unchanged.
            val result = repository.updatePushNotifications(
                userId,
                emailMarketing = emailMarketing ?: it.emailMarketing,
                pushNotifications = pushNotifications ?: it.pushNotifications,
                emailTransactions = emailTransactions ?: it.emailTransactions,
                emailPaymentCardExpiration = emailPaymentCardExpiration ?: it.emailPaymentCardExpiration,
                pushTransactions = pushTransactions ?: it.pushTransactions,
                pushPaymentCardExpiration = pushPaymentCardExpiration ?: it.pushPaymentCardExpiration
            )

            when (result) {
                is Result.Success -> {
                    profileMissing.postValue(false)
                }
                is Result.Failure -> {
                    // Re-posting the unchanged profile makes every mapped switch emit its stored
                    // value again, so a toggle the user flipped in the UI snaps back after the
                    // failed write.
                    repository.profileLiveData.postValue(repository.profileLiveData.value)
                    errorMessage.postValue(R.string.unknownErrorHasOccurred)
                    profileMissing.postValue(false)
                }
            }

            // Runs after success and failure alike, so permissionState matches whatever push flags
            // the profile now holds.
            refreshPermissionState()
        }
    }

    /**
     * Same lookup rule as the repository: a missing or mistyped registration throws during
     * construction.
     */
    val notificationPermissions: NotificationPermissionService =
        ServiceLocator.instance.services[NotificationPermissionService::class.java] as? NotificationPermissionService
            ?: throw IllegalArgumentException("Service ${NotificationPermissionService::class.java.name} not registered")

    /**
     * Resolve current permission state from the system permission and the user's push settings.
     */
    private fun resolvePermissionState(user: UserProfileModel): PermissionState {
        val hasSystemPermission = notificationPermissions.isSystemNotificationEnabled()

        // Example: API 34, system notifications off, pushTransactions=true gives NOT_DETERMINED.
        // The same device with all three push flags off gives GRANTED. On API 32 with
        // notifications off the result is DENIED whatever the flags.
        return when {
            hasSystemPermission -> PermissionState.GRANTED
            // Before API 33 (TIRAMISU) apps cannot request notification permission at runtime, so
            // notifications being off there is reported as DENIED.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> PermissionState.DENIED
            user.pushNotifications || user.pushTransactions || user.pushPaymentCardExpiration -> PermissionState.NOT_DETERMINED
            else -> PermissionState.GRANTED
        }
    }

    /**
     * Re-evaluates permission from OS and current user settings.
     */
    fun refreshPermissionState() {
        // Uses postValue, so this can be called from a coroutine or a background callback; it does
        // nothing while no profile is loaded.
        val user = repository.profileLiveData.value ?: return
        permissionState.postValue(resolvePermissionState(user))
    }

    /**
     * A grant sets permissionState straight to GRANTED. A denial only raises permissionDenied and
     * leaves permissionState as it was.
     */
    fun requestNotificationPermission(activity: Activity) {
        notificationPermissions.requestPermission(activity, object : PermissionListener {
            override fun onGranted() {
                super.onGranted()
                Logger.log("Notification permission granted")
                permissionState.postValue(PermissionState.GRANTED)
            }

            override fun onDenied() {
                super.onDenied()
                Logger.log("Notification permission denied")
                permissionDenied.postValue(true)
            }
        })
    }

    /**
     * fetchData itself never clears profileMissing; it drops back to false only when
     * profileLiveData emits a non-null profile through its mediator source.
     */
    fun fetchData() {
        viewModelScope.launch {
            profileMissing.postValue(true)
            repository.refresh()
        }
    }

    /**
     * Requests that match the current value are ignored. When the mapped LiveData has no value
     * yet, the request goes through. setEmailTransactions and setEmailPaymentCardExpiration follow
     * the same pattern.
     */
    fun setEmailMarketing(enable: Boolean) {
        emailMarketing.value?.let {
            if (it == enable) return
        }
        updateSettings(emailMarketing = enable)
    }

    fun setEmailTransactions(enable: Boolean) {
        emailTransactions.value?.let {
            if (it == enable) return
        }
        updateSettings(emailTransactions = enable)
    }

    fun setEmailPaymentCardExpiration(enable: Boolean) {
        emailPaymentCardExpiration.value?.let {
            if (it == enable) return
        }
        updateSettings(emailPaymentCardExpiration = enable)
    }

    /**
     * Disabling, or enabling while system notifications are already on, writes immediately; only
     * enabling with notifications off waits on the OS prompt.
     */
    fun setPushNotifications(activity: Activity, enable: Boolean) {
        pushNotifications.value?.let {
            if (it == enable) return
        }

        // While system notifications are off, enabling requests the permission first, and the
        // setting changes only from onGranted.
        if (enable && !notificationPermissions.isSystemNotificationEnabled()) {
            notificationPermissions.requestPermission(activity, object : PermissionListener {
                override fun onGranted() {
                    super.onGranted()
                    Logger.log("Notification permission granted")
                    // enable is always true inside this listener, since the request is only made
                    // on the enable path.
                    updateSettings(pushNotifications = enable)
                }

                override fun onDenied() {
                    super.onDenied()
                    Logger.log("Notification permission denied")
                    permissionDenied.postValue(true)
                    repository.profileLiveData.postValue(repository.profileLiveData.value) // Re-emit the current profile so observers refresh
                }
            })
            return
        }

        updateSettings(pushNotifications = enable)
    }

    /**
     * Same flow as setPushNotifications, applied to the transactions flag.
     */
    fun setPushTransactions(activity: Activity, enable: Boolean) {
        pushTransactions.value?.let {
            if (it == enable) return
        }
        if (enable && !notificationPermissions.isSystemNotificationEnabled()) {
            notificationPermissions.requestPermission(activity, object : PermissionListener {
                override fun onGranted() {
                    super.onGranted()
                    Logger.log("Notification permission granted")
                    updateSettings(pushTransactions = enable)
                }

                override fun onDenied() {
                    super.onDenied()
                    Logger.log("Notification permission denied")
                    permissionDenied.postValue(true)
                    repository.profileLiveData.postValue(repository.profileLiveData.value) // Re-emit the current profile so observers refresh
                }
            })
            return
        }
        updateSettings(pushTransactions = enable)
    }

    /**
     * Same flow as setPushNotifications, applied to the payment card expiration flag.
     */
    fun setPushPaymentCardExpiration(activity: Activity, enable: Boolean) {
        pushPaymentCardExpiration.value?.let {
            if (it == enable) return
        }
        if (enable && !notificationPermissions.isSystemNotificationEnabled()) {
            notificationPermissions.requestPermission(activity, object : PermissionListener {
                override fun onGranted() {
                    super.onGranted()
                    Logger.log("Notification permission granted")
                    updateSettings(pushPaymentCardExpiration = enable)
                }

                override fun onDenied() {
                    super.onDenied()
                    Logger.log("Notification permission denied")
                    permissionDenied.postValue(true)
                    repository.profileLiveData.postValue(repository.profileLiveData.value) // Re-emit the current profile so observers refresh
                }
            })
            return
        }
        updateSettings(pushPaymentCardExpiration = enable)
    }

    /**
     * Nothing in this class ever sets this back to false; every write to it posts true after a
     * denied request.
     */
    val permissionDenied = MutableLiveData(false)

    /**
     * Each mapped switch reads false while the profile is null, so the UI shows everything off
     * before loading.
     */
    val pushNotifications =
        repository.profileLiveData.map(PushNotificationsSelector)

    val pushTransactions = repository.profileLiveData.map(PushTransactionsSelector)

    val pushPaymentCardExpiration = repository.profileLiveData.map(PushPaymentCardExpirationSelector)

    /**
     * Starts at GRANTED and is recomputed on every non-null profile emission;
     * refreshPermissionState and the permission listeners post into it directly as well.
     */
    val permissionState: MediatorLiveData<PermissionState> = MediatorLiveData<PermissionState>().apply {
        addSource(
            repository.profileLiveData,
            LiveDataFunctionObserver { user ->
                user ?: return@LiveDataFunctionObserver
                postValue(resolvePermissionState(user))
            })
        value = PermissionState.GRANTED
    }

    val emailTransactions =
        repository.profileLiveData.map(EmailTransactionsSelector)

    val emailPaymentCardExpiration =
        repository.profileLiveData.map(EmailPaymentCardExpirationSelector)

    /**
     * Any non-null error from the repository maps to the same generic message id, so the error's
     * contents are never shown. updateSettings posts that id directly on a failed write.
     */
    val errorMessage: MediatorLiveData<Int?> =
        MediatorLiveData<Int?>().apply {
            addSource(repository.errorLiveData, LiveDataFunctionObserver<ApiResult?> {
                it ?: return@LiveDataFunctionObserver
                postValue(R.string.unknownErrorHasOccurred)
            })
            value = null
        }

    val emailMarketing =
        repository.profileLiveData.map(EmailMarketingSelector)

    /**
     * Seeded from the profile present at construction; the source then posts true or false on each
     * emission, overriding any busy flag set by fetchData or updateSettings.
     */
    val profileMissing: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(repository.profileLiveData, LiveDataFunctionObserver<UserProfileModel?> {
                postValue(it == null)
            })
            value = repository.profileLiveData.value == null
        }

    /**
     * Each selector maps a possibly null profile to one flag, returning false when the profile is
     * null; as singleton objects, each map call gets the same function instance every time.
     */
    private object EmailMarketingSelector : (UserProfileModel?) -> Boolean {
        override fun invoke(user: UserProfileModel?): Boolean {
            user ?: return false
            return user.emailMarketing
        }
    }

    private object PushNotificationsSelector : (UserProfileModel?) -> Boolean {
        override fun invoke(user: UserProfileModel?): Boolean {
            user ?: return false
            return user.pushNotifications
        }
    }

    private object PushTransactionsSelector : (UserProfileModel?) -> Boolean {
        override fun invoke(user: UserProfileModel?): Boolean {
            user ?: return false
            return user.pushTransactions
        }
    }

    private object EmailTransactionsSelector : (UserProfileModel?) -> Boolean {
        override fun invoke(user: UserProfileModel?): Boolean {
            user ?: return false
            return user.emailTransactions
        }
    }

    private object PushPaymentCardExpirationSelector : (UserProfileModel?) -> Boolean {
        override fun invoke(user: UserProfileModel?): Boolean {
            user ?: return false
            return user.pushPaymentCardExpiration
        }
    }

    private object EmailPaymentCardExpirationSelector : (UserProfileModel?) -> Boolean {
        override fun invoke(user: UserProfileModel?): Boolean {
            user ?: return false
            return user.emailPaymentCardExpiration
        }
    }

    /**
     * Wraps a lambda as a LiveData Observer so MediatorLiveData.addSource can take it.
     */
    private class LiveDataFunctionObserver<T>(
        private val function: (data: T) -> Unit
    ) : Observer<T> {
        override fun onChanged(data: T) {
            function(data)
        }

        /**
         * Equality and hash code follow the wrapped function, so two wrappers around the same
         * function instance count as the same observer.
         */
        override fun equals(other: Any?): Boolean =
            other is LiveDataFunctionObserver<*> && function == other.function

        override fun hashCode(): Int =
            function.hashCode()
    }
}
