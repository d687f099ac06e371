/*
 * Runs the notification-permission flow. acceptPermission asks NotificationPermissionService for
 * permission and passes a PermissionCallback. A grant leads to updatePushNotifications, and a
 * denial sets permissionDenied. updatePushNotifications saves the profile's push flags through
 * ProfileService, then records consent and sets permissionGranted, or posts an error text. Both
 * services come from ServiceLocator at construction, so the view model throws if either is not
 * registered.
 */
package branetix

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backend.ApiResult
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.services.backend.models.ProfileErrorResponseDTO
import dk.ixlaren.trygoverskud.utils.TextResource
import kotlinx.coroutines.launch
import logging.Logger
import notifications2.ConsentState
import notifications2.NotificationPermissionService
import profile.ProfileService
import result.Result
import viewmodel.ServiceLocator

class BraneTixViewModel : ViewModel() {
    private val userRepository: ProfileService

    init {
        // The safe cast turns both a missing entry and an entry of another type into null, so
        // either case throws here.
        userRepository = ServiceLocator.instance.services
            .get(ProfileService::class.java) as? ProfileService
            ?: throw IllegalArgumentException("Service ${ProfileService::class.java.name} not registered")
    }

    /**
     * Initializers and init blocks run in declaration order, so this lookup happens after the
     * profile service is resolved.
     */
    internal val notificationSettingsStore = ServiceLocator.instance.services
        .get(NotificationPermissionService::class.java) as? NotificationPermissionService
        ?: throw IllegalArgumentException("Service ${NotificationPermissionService::class.java.name} not registered")

    /**
     * Stays null until an update fails; a later success does not clear it.
     */
    val errorMessage: MutableLiveData<TextResource?> = MutableLiveData(null)
    val permissionGranted: MutableLiveData<Boolean> = MutableLiveData(false)
    val permissionDenied: MutableLiveData<Boolean> = MutableLiveData(false)

    fun acceptPermission(activity: Activity) {
        viewModelScope.launch {
            notificationSettingsStore.requestPermission(
                activity,
                PermissionCallback(this@BraneTixViewModel),
            )
        }
    }

    fun updatePushNotifications() {
        // Reads only the cached profile value; if none is loaded, the update is skipped with a
        // logged error and no LiveData changes.
        val currentUser = userRepository.profileLiveData.value?.let {
            it
        } ?: return Logger.error("Could not get current userprofile to update Notification settings")

        viewModelScope.launch {
            // Passes the profile's other fields unchanged and true for the three flag positions.
            when (
                val result = userRepository.updatePushNotifications(
                    currentUser.userId,
                    currentUser.emailMarketing,
                    true,
                    currentUser.emailTransactions,
                    currentUser.emailPaymentCardExpiration,
                    true,
                    true,
                )
            ) {
                is Result.Success -> {
                    // Consent is recorded only after the server accepted the change.
                    notificationSettingsStore.updateStatus(ConsentState.ACCEPTED)
                    permissionGranted.value = true
                }

                is Result.Failure -> {
                    errorMessage.value = when (result.error) {
                        is ApiResult.ErrorResponse<*> -> {
                            when (result.error.errorResponse) {
                                is ProfileErrorResponseDTO -> {
                                    // Only the first server message is shown; for example, an
                                    // empty data list falls back to the generic preferences text.
                                    val errorData = result.error.errorResponse.data.firstOrNull()

                                    when {
                                        errorData != null -> {
                                            TextResource(
                                                R.string.server_error_with_message,
                                                errorData.message,
                                            )
                                        }

                                        else -> TextResource(R.string.error_preferences)
                                    }
                                }

                                else -> TextResource(R.string.error_preferences)
                            }
                        }

                        else -> TextResource(R.string.error_preferences)
                    }
                }
            }
        }
    }
}
