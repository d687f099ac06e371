/*
 * Holds the reset-password form state and sends the reset request to an AuthenticationService
 * looked up in ServiceLocator during construction. email is the input, errorMessage carries a
 * string resource id for the fragment to show, and loading marks a request in flight. The fragment
 * calls validateEmail before resetPassword.
 */
package login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.errors.AuthenticationService
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.isValidEmail
import logging.Logger
import viewmodel.ServiceLocator

class ResetPasswordViewModel : ViewModel() {

    /**
     * Construction throws IllegalArgumentException when no AuthenticationService is registered, so
     * the locator must be filled first.
     */
    private val service = ServiceLocator.instance.services[AuthenticationService::class.java] as? AuthenticationService
            ?: throw IllegalArgumentException("Service ${AuthenticationService::class.java.name} not registered")

    val email = MutableLiveData<String>()
    /**
     * Holds a string resource id, not text; null means no error.
     */
    val errorMessage = MutableLiveData<Int?>(null)
    val loading = MutableLiveData(false)

    fun resetPassword(onSuccessCallback: () -> Unit) {
        loading.postValue(true)

        // Runs in viewModelScope, so clearing the view model cancels the request and the callback
        // never runs.
        viewModelScope.launch {
            val userEmail = email.value ?: return@launch
            // Any non-null result counts as failure; its content is not inspected.
            val error = service.resetPassword(userEmail)

            if (error != null) {
                Logger.log("Reset password failed")
                errorMessage.value = R.string.error_reset_password
                loading.postValue(false)
                return@launch
            }

            loading.postValue(false)
            onSuccessCallback()
        }
    }

    /**
     * A null email fails too, because isEmailValid compares the result to true.
     */
    fun validateEmail(): Boolean {
        if (!isEmailValid()) {
            errorMessage.value = R.string.email_required_string
            return false
        }

        return true
    }

    private fun isEmailValid(): Boolean {
        return email.value?.isValidEmail == true
    }
}
