/*
 * Runs the change-password screen: updatePassword checks the fields locally, then calls
 * ProfileService on viewModelScope. The UI observes errorMessage for text to show, loading during
 * the request, and completed on success. A null response from changePassword counts as success.
 */
package changepassword

import analytics.AnalyticsEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backend.ApiResult
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.services.backend.models.ProfileErrorResponseDTO
import dk.ixlaren.trygoverskud.utils.PasswordValidationResult
import dk.ixlaren.trygoverskud.utils.PasswordValidator
import dk.ixlaren.trygoverskud.utils.TextResource
import dk.ixlaren.trygoverskud.utils.logEvent
import kotlinx.coroutines.launch
import logging.Logger
import profile.ProfileService
import viewmodel.getService

class ChangePasswordViewModel : ViewModel() {

    private val repository = getService<ProfileService>()

    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()

    val errorMessage = MutableLiveData<TextResource?>(null)
    val loading = MutableLiveData(false)
    val completed = MutableLiveData(false)

    /**
     * True when both fields hold the same value, including both null.
     */
    private fun passwordsMatch() = password.value == email.value

    /**
     * The text in email is what gets validated; null counts as invalid.
     */
    private fun isPasswordValid(): Boolean {
        return email.value?.let {
            PasswordValidator.validate(it) == PasswordValidationResult.VALID
        } ?: false
    }

    /**
     * Checks run in order, each posting one error and returning, so an invalid value never reaches
     * the match check.
     */
    fun updatePassword() {
        if (isPasswordValid().not()) {
            errorMessage.postValue(TextResource(R.string.registerErrorPassword))
            return
        }

        if (passwordsMatch().not()) {
            errorMessage.postValue(TextResource(R.string.changePasswordErrorPasswordsDontMatch))
            return
        }

        val newPassword = email.value?.trim().orEmpty()
        val userId = repository.userIdLiveData.value
        // Without a user id nothing reaches the UI: loading stays false and no error appears.
        if (userId == null) {
            Logger.error("INTERNAL: Missing userID")
            return
        }

        // Logged before the request, whatever its outcome.
        logEvent(AnalyticsEvent.PASSWORD_CHANGED)

        viewModelScope.launch {
            loading.postValue(true)

            val profileUpdateResponse = repository.changePassword(
                userId,
                newPassword,
            )

            if (profileUpdateResponse == null) {
                completed.postValue(true)
            }

            profileUpdateResponse?.apply {
                if (this is ApiResult.ErrorResponse<*>) {
                    if (this.errorResponse is ProfileErrorResponseDTO) {
                        // Only the first data entry is shown; an empty list falls back to the
                        // default message.
                        val errorMsg: ProfileErrorResponseDTO.DataDto? = this.errorResponse.data.firstOrNull()

                        if (errorMsg != null) {
                            errorMessage.postValue(TextResource(R.string.changePasswordErrorDefaultHeader, errorMsg.message))
                        } else {
                            errorMessage.postValue(TextResource(R.string.changePasswordErrorDefaultMessage))
                        }
                    }
                } else {
                    // Any other non-null result shows the default message.
                    errorMessage.postValue(TextResource(R.string.changePasswordErrorDefaultMessage))
                }
            }
            loading.postValue(false)
        }
    }
}
