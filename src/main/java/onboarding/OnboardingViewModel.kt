/*
 * Holds the state of a multi-step onboarding flow: profile fields, consent flags and card input
 * live in MutableLiveData fields seeded from the stored preferences in profileStorage. The save
 * methods copy those fields back into the preferences, and registerProfile reads only the
 * preferences, so the matching save step must run before registration. Card setup runs in two
 * stages: getThreeDSecureUrl sends the card to the backend and parses the returned link, then
 * onWebflowResult takes the final webflow URL and, on success, calls saveCard with the session id.
 * Errors go out through errorEvent, progress through loading, and unusable webflow outcomes
 * through webflowCircular.
 */
package onboarding

import android.net.Uri
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsEvent

import app.errors.AuthenticationService

import app.backend.ApiResponse
import app.backend.ApiResult
import app.backend.BackendService

import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.models.model.Gender
import dk.ixlaren.trygoverskud.services.backend.models.PaymentCards3DSRegistrationRequestDto
import dk.ixlaren.trygoverskud.services.backend.models.PaymentCards3DSRegistrationResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.ProfileErrorResponseDTO
import dk.ixlaren.trygoverskud.utils.DateFormatter
import dk.ixlaren.trygoverskud.utils.PasswordValidationResult
import dk.ixlaren.trygoverskud.utils.PasswordValidator
import dk.ixlaren.trygoverskud.utils.TextResource
import dk.ixlaren.trygoverskud.utils.isValidEmail
import dk.ixlaren.trygoverskud.utils.logEvent

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import logging.Logger

import session.AuthSession

import paymentcards.PaymentCardsService
import paymentcards.ValidationState

import profile.ProfileService

import result.Result

import app.onboarding.OnboardingViewModel as OnboardingStorage

import viewmodel.getService

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.time.ZoneId

/**
 * Services are obtained through getService when the view model is created, and the profile fields
 * below read profileStorage during initialization, so that storage has to be available at
 * construction time.
 */
class OnboardingViewModel : ViewModel() {
    private val userSession: AuthenticationService = getService()
    private val paymentCardsService: BackendService = getService()
    private val cardRepository: PaymentCardsService = getService()
    private val profileStorage: OnboardingStorage = getService()
    private val profileService: ProfileService = getService()
    private val authSession: AuthSession = getService()

    /**
     * Remaining retry count, set by setRetryCount and decremented by consumeRetry.
     */
    val retryCount = MutableLiveData(0)

    /** LiveData */
    val loading = MutableLiveData(false)
    val profileSaved = MutableLiveData(false)

    /** Profile */
    val firstName = MutableLiveData(profileStorage.signupCodePreference)
    val lastName = MutableLiveData(profileStorage.emailPreference)
    val cpr = MutableLiveData(profileStorage.passwordPreference)
    val cprRepeat = MutableLiveData(profileStorage.passwordConfirmPreference)
    val street = MutableLiveData(profileStorage.firstNamePreference)
    val city = MutableLiveData(profileStorage.lastNamePreference)
    val email = MutableLiveData(profileStorage.countryCodePreference)
    val zipCode = MutableLiveData(profileStorage.postalCodePreference)
    /**
     * The birth date is stored as a string of epoch milliseconds; toLongOrNull turns a missing or
     * non-numeric value into null instead of throwing.
     */
    val birthTimestamp = MutableLiveData(profileStorage.birthDatePreference?.toLongOrNull())
    val termsAccepted = MutableLiveData<Boolean>(false)
    val privacyAccepted = MutableLiveData<Boolean>(false)
    /**
     * Starts with no value, and the card checks block only on an explicit false, so an unset value
     * lets card saving proceed.
     */
    val saveCardEnabled = MutableLiveData<Boolean>()
    val adultCheck = MutableLiveData(false)
    // Format timestamp to DateTime String
    val birthDateText = birthTimestamp.map {
        // A null timestamp maps to an empty string; otherwise the milliseconds are converted in
        // the device's default zone before formatting, so the same timestamp can show a different
        // day in different zones.
        it?.let {
            val date = LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
            DateFormatter.instance.getShortDateFormatter().format(date)
        } ?: ""
    }
    val phoneNumber = MutableLiveData(
        profileStorage.phoneNumberPreference)

    val gender = MutableLiveData(Gender.from(profileStorage.genderPreference))
    val genderOptions = listOf(
        Gender.NOT_SPECIFIED,
        Gender.MALE,
        Gender.FEMALE
    )

    // PaymentsCard
    val threeDsCompleted = MutableLiveData(false)
    val cardNumber = MutableLiveData<String?>()
    val cardExpiry = MutableLiveData<String?>()
    val cardCvv = MutableLiveData<String?>()
    val cardHolder = MutableLiveData<String?>()
    val errorEvent = MutableLiveData<TextResource?>(null)

    /**
     * True when the authentication service reports stored credentials.
     */
    val isOnboardingDone: Boolean
        get() = userSession.hasCredentials()

    // Signals that the 3DS webflow ended without a usable result
    val webflowCircular = MutableLiveData(false)
    /**
     * postValue may be called from any thread, and the new value is applied later on the main
     * thread.
     */
    fun markCircularWebflow() { webflowCircular.postValue(true) }
    fun setRetryCount(count: Int) { retryCount.postValue(count) }

    /**
     * Returns null when the count is unset or at zero or below; otherwise it returns the
     * decremented value, e.g. 3 gives 2. Because the new value is posted, retryCount.value still
     * reads 3 until the main thread applies it, so two calls in a row on one thread both return 2.
     */
    fun consumeRetry(): Int? {
        val current = retryCount.value ?: return null
        if (current <= 0) { return null }

        val updated = current -1
        retryCount.postValue(updated)
        return updated
    }

    // Maps a 3DS webflow URL to its result
    private fun parseWebflowResult(rawUrlString: String): SecureUrlResult {
        // A parse exception is logged and turned into a Failure instead of propagating to the
        // caller.
        val uri = try {
            Uri.parse(rawUrlString)
        } catch (ex: Exception) {
            Logger.error(ex, "Could not parse webflow URL: $rawUrlString")
            return SecureUrlResult.Failure("Invalid URL")
        }

        val sessionId = uri.getQueryParameter("cko-session-id")
        val reason = uri.getQueryParameter("reason")

        // Only the exact paths /checkout/success and /checkout/error are final outcomes; any other
        // path yields Redirect with the URL. Success carries a null session id when the
        // cko-session-id parameter is absent.
        return when (uri.path)  {
            "/checkout/success" -> SecureUrlResult.Success(sessionId)
            "/checkout/error" -> SecureUrlResult.Failure(reason ?: "Unknown")
            else -> SecureUrlResult.Redirect(url = uri.toString())
        }
    }

    fun isOldEnough(): Boolean {
        // Without a birth date the check passes. Period.between counts only completed years, so
        // the check turns true on the 16th birthday itself and not a day earlier.
        val timestamp = birthTimestamp.value ?: return true
        val date = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault())
        val today = LocalDate.now()
        val age = Period.between(date.toLocalDate(), today).years
        return age >= 16
    }

    /**
     * lastName is seeded from and saved to emailPreference; it is valid only when non-null and
     * isValidEmail is true.
     */
    fun isLastNameValid(): Boolean = lastName.value?.isValidEmail == true

    /**
     * Null fails, and length counts every character, so two spaces already pass.
     */
    fun isStreetValid(): Boolean = street.value?.length?.let { it >= 2 } == true
    fun isCityValid(): Boolean = city.value?.length?.let { it >= 2 } == true

    /**
     * Two nulls compare equal, so an untouched pair counts as confirmed.
     */
    fun isCprConfirmed(): Boolean = cprRepeat.value == cpr.value

    /** Validates the password entered during onboarding */
    fun isCprValid(): Boolean =
        cpr.value?.let { PasswordValidator.validate(it) } == PasswordValidationResult.VALID

    /**
     * Exactly eight characters, all digits; whitespace or a country code prefix fails this unless
     * normalizePhoneNumber has removed it first.
     */
    fun isPhoneValid(): Boolean =
        phoneNumber.value?.let {
            it.length == 8 && TextUtils.isDigitsOnly(it)
        } ?: false

    /**
     * Only the length is checked, so any four characters pass.
     */
    fun isZipValid(): Boolean = zipCode.value?.let { it.length == 4 } == true

    fun isFirstNameValid(): Boolean = firstName.value?.length?.let { it >= 2 } == true

    fun isAuthenticated(): Boolean = authSession.isAuthenticated()

    /**
     * The first entry of profileService.countryCodes that prefixes the number is moved into the
     * email field and stripped from phoneNumber, then all whitespace is removed whether or not a
     * code matched; e.g. with code "+45", "+45 12 34 56 78" ends as "12345678". Codes are tried in
     * list order, so an earlier shorter code sharing a prefix with a longer one wins. It uses
     * setValue, so it must run on the main thread.
     */
    fun normalizePhoneNumber() {
        phoneNumber.value?.let { phone ->
            val code = profileService.countryCodes.firstOrNull { phone.startsWith(it) }

            if (code != null) {
                email.value = code
                phoneNumber.value = phone.removePrefix(code)
            }
            // Remove whitespace from phone number
            phoneNumber.value = phoneNumber.value?.filter { !it.isWhitespace() }
        }
    }

    /**
     * Only a Success ends here, by saving the card with its session id; a Failure or a Redirect is
     * logged and then flags webflowCircular, so a Redirect reaching this method is treated as an
     * end state, not followed.
     */
    fun onWebflowResult (url: String) {
        // when is like a switch in kotlin language
        when (val result = parseWebflowResult(url)) {
            is SecureUrlResult.Success -> {
                saveCard(result.sessionId)
                return
            }
            is SecureUrlResult.Failure -> Logger.warn("3DS webflow result returned an error: ${result.reason}")
            is SecureUrlResult.Redirect -> Logger.warn("3DS webflow circular activation: $url")
        }
        webflowCircular.postValue(true)
    }

    /**
     * The terms and privacy checks run synchronously and post an error before anything is
     * launched.
     */
    fun registerProfile() {
        Logger.info("")
        if (termsAccepted.value != true) {
            errorEvent.postValue(TextResource(R.string.terms_of_service_text_is_required))
            return
        }
        if (privacyAccepted.value != true) {
            errorEvent.postValue(TextResource(R.string.privacy_policy_text_is_required))
            return
        }
        // The analytics event fires before the request, so it is logged even when registration
        // later fails or exits early.
        logEvent(AnalyticsEvent.SIGNUP_DONE)
        viewModelScope.launch {
            loading.postValue(true)
            try {
                // Values are read from profileStorage, not from the LiveData fields, so
                // saveBasicProfile, saveCprProfile and saveAddress must have stored them first.
                val birthDate = profileStorage.birthDatePreference?.toLong()
                // A missing required preference ends the coroutine silently, with no request and
                // no error event; only the finally block resets loading.
                val countryCode = profileStorage.countryCodePreference ?: return@launch
                val email = profileStorage.emailPreference ?: return@launch
                val firstName = profileStorage.firstNamePreference ?: return@launch
                val gender = Gender.from(profileStorage.genderPreference)
                val lastName = profileStorage.lastNamePreference ?: return@launch
                val password = profileStorage.passwordPreference ?: return@launch
                val phone = profileStorage.phoneNumberPreference ?: return@launch
                // The phone sent is the stored country code followed by the local number, e.g.
                // "+45" and "12345678" give "+4512345678".
                val phoneNumber = countryCode + phone
                val postalCode = profileStorage.postalCodePreference ?: return@launch
                val signupCode = profileStorage.signupCodePreference ?: return@launch

                // The birth date in milliseconds is passed as the age argument.
                val response = profileService.registerProfile(
                    activeCustomer = true,
                    age = birthDate,
                    email = email,
                    emailSubscribed = true,
                    firstName = firstName,
                    gender = gender,
                    lastName = lastName,
                    password = password,
                    phoneNumber = phoneNumber,
                    postalCode = postalCode,
                    pushEnabled = false,
                    signupCode = signupCode,
                    termsAndConditionsVersion = "1.0.0",
                    phoneCallEnabled = false,
                    termsAndConditionsAccepted = true,
                    privacyPolicyAccepted = true,
                    smsEnabled = false
                )
                when (response) {
                    is Result.Success -> {
                        // profileSaved is posted only after refresh returns.
                        profileService.refresh()
                        profileSaved.postValue(true)
                    }
                    is Result.Failure -> {
                        // Field errors are read only when the failure wraps a
                        // ProfileErrorResponseDTO; any other shape falls through to the network
                        // and generic branches.
                        val profileError = (response.error as? ApiResult.ErrorResponse<*>)?.errorResponse as? ProfileErrorResponseDTO
                        // Only the first entry in data is reported because the loop returns after
                        // it; a signup code error gets its own message, while others show the raw
                        // field and message. An empty data list falls through to the checks below.
                        profileError?.let { responseError ->
                            for (item in responseError.data) {
                                Logger.warn("Could not register profile, message: ${item.message}, error: ${response.error}")
                                if (item.field == "identifiers.signup_code") {
                                    errorEvent.postValue(TextResource(R.string.signup_failed_message_signup_code))
                                } else {
                                    errorEvent.postValue(TextResource("${item.field}:\n${item.message}"))
                                }
                                return@launch
                            }
                        }
                        // Network errors get a dedicated message; everything else ends with the
                        // generic signup failure.
                        if (response.error is ApiResult.NetworkError) {
                            Logger.warn("Register profile failed, network error: ${response.error}")
                            errorEvent.postValue(TextResource(R.string.signup_failed_message_network_error))
                            return@launch
                        }
                        Logger.warn("Could not register profile, error: ${response.error}")
                        errorEvent.postValue(TextResource(R.string.signup_failed_message))
                    }
                }
            } finally {
                // Runs on every exit path, including the early returns above, so the loading flag
                // is cleared.
                loading.postValue(false)
            }
        }
    }

    /**
     * Checks number, expiry, cvv and holder in that order and posts a single error for the first
     * empty one; saveCardEnabled blocks only when it is explicitly false.
     */
    fun saveCard(paymentSessionId: String?) {
        val number = cardNumber.value

        if (number.isNullOrEmpty()) {
            errorEvent.postValue(TextResource(R.string.missing_card_holder_name))
        }
        else {
            val expiry = cardExpiry.value
            if (expiry.isNullOrEmpty()) {
                errorEvent.postValue(TextResource(R.string.missing_card_number))
            }
            else {
                val cvv = cardCvv.value
                if (cvv.isNullOrEmpty()) {
                    errorEvent.postValue(TextResource(R.string.missing_card_expiry_date))
                }
                else {
                    val holder = cardHolder.value
                    if (holder.isNullOrEmpty()) {
                        errorEvent.postValue(TextResource(R.string.missing_card_security_code))
                    }
                    else {
                        if ((saveCardEnabled.value == false)) {
                            errorEvent.postValue(TextResource(R.string.save_card))
                        }
                        else {
                            // Logged before the request, so it fires regardless of the outcome.
                            logEvent(AnalyticsEvent.PAYMENT_CARD_ADDED)
                            viewModelScope.launch {
                                loading.postValue(true)
                                // The session id can be null, e.g. when the success URL carried no
                                // cko-session-id.
                                val response = cardRepository.addCard(
                                    number,
                                    expiry,
                                    cvv,
                                    holder,
                                    paymentSessionId
                                )
                                when (response) {
                                    is Result.Success -> {
                                        loading.postValue(false)
                                        threeDsCompleted.postValue(true)
                                    }
                                    is Result.Failure -> {
                                        // InputError shows its message, falling back to the server
                                        // error resource; Loading shows a network error; Idle only
                                        // flags webflowCircular with no error text; any other
                                        // state shows a server error.
                                        when (val state: ValidationState = response.error) {
                                            is ValidationState.InputError -> {
                                                errorEvent.postValue(TextResource(R.string.card_input_error_message, state.message ?: R.string.server_error_message))
                                            }
                                            is ValidationState.Loading -> {
                                                errorEvent.postValue(TextResource(R.string.network_error_message))
                                            }
                                            is ValidationState.Idle -> { webflowCircular.postValue(true) }
                                            else -> { errorEvent.postValue(TextResource(R.string.server_error_message)) }
                                        }
                                        Logger.warn("Failed to register card, error: ${response.error}")
                                        loading.postValue(false)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Each field goes back to the preference it was seeded from, so email.value, where
     * normalizePhoneNumber puts the extracted code, lands in countryCodePreference, and the birth
     * date is stored as its millisecond string, which birthTimestamp and registerProfile parse
     * back.
     */
    fun saveBasicProfile() {
        profileStorage.birthDatePreference = birthTimestamp.value?.toString()
        profileStorage.countryCodePreference = email.value
        profileStorage.genderPreference = gender.value?.toString()
        profileStorage.phoneNumberPreference = phoneNumber.value
        profileStorage.postalCodePreference = zipCode.value
    }

    /**
     * Storing both entries lets cpr and cprRepeat restore them when the view model is recreated.
     */
    fun saveCprProfile() {
        profileStorage.passwordConfirmPreference = cprRepeat.value
        profileStorage.passwordPreference = cpr.value
    }

    /**
     * Each field returns to the preference it was seeded from, so values round-trip: firstName to
     * signupCodePreference, street to firstNamePreference, city to lastNamePreference and lastName
     * to emailPreference.
     */
    fun saveAddress() {
        profileStorage.signupCodePreference = firstName.value
        profileStorage.firstNamePreference = street.value
        profileStorage.lastNamePreference = city.value
        profileStorage.emailPreference = lastName.value
    }


    // Outcome of a 3DS webflow URL
    sealed class SecureUrlResult {
        /**
         * sessionId is null when the success URL has no session query parameter.
         */
        class Success(val sessionId: String?): SecureUrlResult()
        class Failure(val reason: String): SecureUrlResult()
        /**
         * Holds the full URL of any page that is not a final checkout path.
         */
        class Redirect(val url: String): SecureUrlResult()
    }

    /**
     * Runs the same field checks as saveCard but returns null after posting the error, and it also
     * returns null on a failed request, so null means the outcome was already reported. On success
     * it returns the parsed backend link, which can be any of the three result kinds.
     */
    suspend fun getThreeDSecureUrl(): SecureUrlResult? {
        val number = cardNumber.value
        if (number.isNullOrEmpty()) {
            errorEvent.postValue(TextResource(R.string.missing_card_holder_name))
            return null
        }
        val expiry = cardExpiry.value
        if (expiry.isNullOrEmpty()) {
            errorEvent.postValue(TextResource(R.string.missing_card_number))
            return null
        }
        val cvv = cardCvv.value
        if (cvv.isNullOrEmpty()) {
            errorEvent.postValue(TextResource(R.string.missing_card_expiry_date))
            return null
        }
        val holder = cardHolder.value
        if (holder.isNullOrEmpty()) {
            errorEvent.postValue(TextResource(R.string.missing_card_security_code))
            return null
        }
        if ((saveCardEnabled.value == false)) {
            errorEvent.postValue(TextResource(R.string.save_card))
            return null
        }

        // Format CardExpiry
        var year = ""
        // The date sent is built from cvv: the last slash-separated part is the year and the first
        // is the month, so "08/27" becomes "08/2027", "08/2027" stays as it is, and a value
        // without a slash repeats itself, e.g. "123" becomes "123/123".
        cvv.trim().split("/").forEach {
            year = it
        }

        val monthLength = 2
        var date = cvv.trim().split("/").firstOrNull() ?: ""
        date += if (year.length == monthLength) {
            "/20$year"
        } else {
            "/$year"
        }

        // withContext with viewModelScope's context moves the post onto that scope's main
        // dispatcher, although postValue itself works from any thread.
        withContext(viewModelScope.coroutineContext) { loading.postValue(true) }
        // The source fields are positional: holder, the date built from cvv, expiry with spaces
        // removed, then number.
        val response = paymentCardsService.paymentCards3DSRegistrationRequest(
            PaymentCards3DSRegistrationRequestDto(
                0,
                "DKK",
                PaymentCards3DSRegistrationRequestDto.PaymentCards3DSRegistrationSourceDto(
                    "card",
                    holder,
                    date,
                    expiry.replace(" ", ""),
                    number)))
        withContext(viewModelScope.coroutineContext) { loading.postValue(false) }

        val secureUrlResult = when (response) {
            is Result.Failure -> {
                // A failed request posts no error text; it only flags webflowCircular and returns
                // null.
                withContext(viewModelScope.coroutineContext) { webflowCircular.postValue(true) }
                return null
            }
            is Result.Success -> {
                // The success value is cast to ApiResponse and its body to the response DTO, whose
                // link is parsed like a webflow URL, so a checkout success link yields Success
                // directly and any other link yields a Redirect.
                val urlResult = (response.value as ApiResponse<*>).body as PaymentCards3DSRegistrationResponseDto
                parseWebflowResult(urlResult.data.link)
            }
        }
        return secureUrlResult
    }


}
