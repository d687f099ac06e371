/*
 * Holds the log-in form state and runs the log-in flow for LogInFragment. The email and password
 * LiveData are checked locally first, then a coroutine in viewModelScope calls the authentication
 * service. On success it refreshes two other services and sets loggedIn. On failure it maps the
 * error to a string resource in errorMessage. inProgress is raised before the request and lowered
 * only on failure. All services are fetched from ServiceLocator at construction, so they must be
 * registered before the view model is created.
 */
package login

import analytics.AnalyticsEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errors.AppException
import app.errors.AuthenticationService
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.isValidEmail
import dk.ixlaren.trygoverskud.utils.logEvent
import kotlinx.coroutines.launch
import logging.Logger
import notifications2.NotificationPermissionService
import paymentcards.PaymentCardsService
import profile.ProfileService
import result.Result
import viewmodel.ServiceLocator

class LogInViewModel : ViewModel() {
    private val authService: AuthenticationService
    private val profileRepository: PaymentCardsService
    private val sessionStore: ProfileService
    private val configStore: NotificationPermissionService

    /**
     * Each lookup throws IllegalArgumentException naming the class when the map has no entry or
     * the entry has the wrong type. A missing registration therefore fails at construction rather
     * than at log-in.
     */
    init {
        val serviceLocator = ServiceLocator.instance
        val availableServices = serviceLocator.services
        authService = availableServices[AuthenticationService::class.java] as? AuthenticationService
            ?: throw IllegalArgumentException("Service ${AuthenticationService::class.java.name} not registered")

        profileRepository = availableServices[PaymentCardsService::class.java] as? PaymentCardsService
            ?: throw IllegalArgumentException("Service ${PaymentCardsService::class.java.name} not registered")

        sessionStore = availableServices[ProfileService::class.java] as? ProfileService
            ?: throw IllegalArgumentException("Service ${ProfileService::class.java.name} not registered")

        configStore = availableServices[NotificationPermissionService::class.java] as? NotificationPermissionService
            ?: throw IllegalArgumentException("Service ${NotificationPermissionService::class.java.name} not registered")
    }

    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    /**
     * Holds a string resource id for the fragment's error dialog; null means there is nothing to
     * show.
     */
    val errorMessage = MutableLiveData<Int?>(null)
    val inProgress = MutableLiveData(false)
    val loggedIn = MutableLiveData(false)
    private fun isEmailValid(): Boolean {
        val emailValue = email.value
        return emailValue != null && emailValue.isValidEmail
    }

    /**
     * Only a minimum length of two characters is checked, and null (a field never edited) counts
     * as invalid. For example, "ab" passes and "a" fails.
     */
    private fun isPasswordValid(): Boolean {
        val passwordValue = password.value
        return passwordValue != null && passwordValue.length >= 2
    }

    /**
     * withoutValidation skips both local checks and calls autoLogIn instead of sending the typed
     * credentials. Email is checked before password, so when both are invalid only the email error
     * is reported.
     */
    fun logIn(withoutValidation: Boolean = false) {
        Logger.debug("LogInViewModel.logIn()")

        if (!isEmailValid() && !withoutValidation) {
            errorMessage.value = R.string.log_in_email_invalid_input_error
            return
        }

        if (!isPasswordValid() && !withoutValidation) {
            errorMessage.value = R.string.log_in_password_invalid_input_error
            return
        }

        // postValue queues the update for the main thread instead of setting it at once.
        inProgress.postValue(true)

        logEvent(AnalyticsEvent.LOGIN)

        viewModelScope.launch {
            // If email or password is null at this point, the elvis return@launch ends the
            // coroutine without sending a request.
            val authenticationResult = when {
                withoutValidation -> authService.autoLogIn()
                else -> authService.logIn(email.value ?: return@launch, password.value ?: return@launch)
            }

            // Both refresh calls return before loggedIn is posted, so the fragment's success
            // callback fires after them.
            if (authenticationResult is Result.Success) {
                profileRepository.refresh()
                sessionStore.refresh()
                loggedIn.postValue(true)
            } else if (authenticationResult is Result.Failure) {
                Logger.error(authenticationResult.error, "Log in failed")
                inProgress.postValue(false)

                // Only Empty and ApiError produce a message. Any other AppException is logged
                // above but shows no dialog.
                when (val appException = authenticationResult.error) {
                    AppException.Empty -> {
                        errorMessage.value = R.string.log_in_empty_credentials_error
                    }
                    is AppException.ApiError -> {
                        errorMessage.value = R.string.log_in_failed_error
                    }
                    else -> {}
                }
            }
        }
    }

    // Logs in with stored credentials, skipping input validation
    fun logInIfRemembered() {
        // Without stored credentials nothing happens, and the form waits for manual input.
        if (authService.hasCredentials()) {
            logIn(withoutValidation = true)
        }
    }
}
