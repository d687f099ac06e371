/*
 * Holds the signed-in user's profile and id for the app by calling the backend to fetch, register,
 * update and delete a profile, and publishes the outcome through LiveData. A successful fetch or
 * push-settings update passes its DTO to applyProfile, and registration passes its user to
 * applyRegisteredUser. Both build a UserProfileModel, post it, store the user id in secure
 * preferences and give the id to analytics. start() should run first: it restores the stored id,
 * watches auth state so that a logged-out state clears id and profile, and starts a background
 * refresh when there is an access token but no profile yet. Backend failures come back as
 * Result.Failure carrying an ApiResult, and refresh() posts them to errorLiveData.
 */
package profile

import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import app.backend.ApiResponse
import app.backend.ApiResult
import app.backend.BackendService
import app.prefs.AppPreferences
import app.errors.AuthState
import app.errors.AuthenticationService
import dk.ixlaren.trygoverskud.models.model.Gender
import dk.ixlaren.trygoverskud.models.model.UserProfileModel
import dk.ixlaren.trygoverskud.services.backend.models.ProfileDeleteResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.ProfileResponseDto
import dk.ixlaren.trygoverskud.services.backend.models.RegisterProfileResponseDto
import dk.ixlaren.trygoverskud.utils.EpochMillisKt
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import result.Result
import unnamed.ProfileUpdateResponseDto
import viewmodel.BaseService
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class ProfileService(
    private val analyticsService: AnalyticsTracker,
    private val authenticationService: AuthenticationService,
    private val backendService: BackendService,
    preferencesService: AppPreferences,
) : BaseService() {
    /**
     * Secure store scoped with the "ProfileService" prefix; userIdPreference below delegates to
     * it, so reading or assigning that property goes through this store.
     */
    private val securePreferences = preferencesService.securePreferencesWithPrefix("ProfileService")
    private var userIdPreference by securePreferences.stringPref()

    /**
     * Only refresh() writes here: null after a successful fetch, the ApiResult after a failed one.
     */
    val errorLiveData = MutableLiveData<ApiResult?>(null)

    /**
     * Null until a fetch or registration succeeds, and null again after logout; start() tests this
     * null to decide whether to refresh.
     */
    val profileLiveData = MutableLiveData<UserProfileModel?>(null)
    /**
     * Created with no value at all, unlike the two fields above that start at null, so observers
     * get nothing until an id is posted.
     */
    val userIdLiveData = MutableLiveData<String?>()

    /**
     * Maps Gender to the string sent to the backend, e.g. MALE gives "Male". NOT_SPECIFIED maps to
     * null, and a null gender is not a key, so the lookup also gives null.
     */
    private val genderLabels =
        mapOf(
            Gender.FEMALE to "Female",
            Gender.MALE to "Male",
            Gender.NOT_SPECIFIED to null,
        )

    /**
     * Builds a new one-element list on each read.
     */
    val countryCodes: List<String>
        get() = listOf("+45")

    override fun start() {
        // Restores the id kept from an earlier session, so observers and analytics have it before
        // any network call returns.
        this.userIdPreference?.let { userId ->
            this.userIdLiveData.postValue(userId)
            this.analyticsService.setUserId(userId)
        }

        // observeForever needs no lifecycle owner, so logout is seen even when no screen is
        // showing; onLoggedOut filters the states.
        this.authenticationService.getAuthState().observeForever(::onLoggedOut)

        // if user has access token, but profile is not loaded, refresh
        if (this.authenticationService.hasAccessToken() && this.profileLiveData.value == null) {
            // Runs refresh off the caller's thread so start() returns at once; the profile fills
            // in later through profileLiveData.
            GlobalScope.launch { refresh() }
        }
    }

    suspend fun changePassword(
        oldPassword: String?,
        newPassword: String?,
    ): ApiResult? {
        val response = backendService.changePassword(oldPassword, newPassword)
        // The return is inverted from Result: null means the change succeeded, and a non-null
        // value is the error.
        return when (response) {
            is Result.Success -> null
            is Result.Failure -> response.error
        }
    }

    suspend fun deleteProfile(userIdOrEmail: String?): Result<ApiResponse<ProfileDeleteResponseDto>, ApiResult> {
        val result = backendService.deleteProfile(userIdOrEmail)
        // The local session is dropped only after the backend confirms the delete; a failure
        // leaves the user logged in.
        when (result) {
            is Result.Success -> authenticationService.logOutLocally()
            is Result.Failure -> { /* do nothing */ }
        }
        // Returned unchanged in both cases, so the caller can read the body or the error.
        return result
    }

    suspend fun refresh() {
        // On failure the old profileLiveData value is kept and only the error is posted.
        when (val response = backendService.getProfile()) {
            is Result.Success -> {
                applyProfile(response.value.body)
                // Clears an error left by an earlier failed refresh.
                this.errorLiveData.postValue(null)
            }

            is Result.Failure -> {
                Logger.error("Could not get profile information, error: ${response.error}")
                this.errorLiveData.postValue(response.error)
            }
        }
    }

    suspend fun registerProfile(
        activeCustomer: Boolean,
        age: Long?,
        email: String?,
        emailSubscribed: Boolean,
        firstName: String?,
        gender: Gender?,
        lastName: String?,
        password: String?,
        phoneNumber: String?,
        postalCode: String?,
        pushEnabled: Boolean,
        signupCode: String?,
        termsAndConditionsVersion: String?,
        phoneCallEnabled: Boolean,
        termsAndConditionsAccepted: Boolean,
        privacyPolicyAccepted: Boolean,
        smsEnabled: Boolean,
    ): Result<Unit, ApiResult> {
        // age is read as epoch milliseconds and turned into the date of birth that the backend
        // receives.
        val localDateOfBirth = age?.let { EpochMillisKt.toLocalDate(it) }
        val genderLabel = genderLabels[gender]
        return when (
            val response =
                backendService.registerProfile(
                    activeCustomer, localDateOfBirth, email, emailSubscribed, firstName, genderLabel, lastName, password,
                    phoneNumber, postalCode, pushEnabled, signupCode, termsAndConditionsVersion, phoneCallEnabled,
                    termsAndConditionsAccepted, privacyPolicyAccepted, smsEnabled,
                )
        ) {
            is Result.Success -> {
                val registerProfileResponse = response.value.body
                // Each auth field is checked in turn, and the first one missing ends the call with
                // a FieldError naming its JSON path. For example, a response with no auth block
                // fails on "auth.token". A session is saved only when all three are present.
                val token = registerProfileResponse.auth?.token ?: return Result.failure(
                    ApiResult.FieldError(
                        field = "auth.token",
                        message = "No access token found in response",
                    ),
                )
                val refreshToken = registerProfileResponse.auth?.refreshToken ?: return Result.failure(
                    ApiResult.FieldError(
                        field = "auth.refresh_token",
                        message = "No refresh token found in response",
                    ),
                )
                val expiresIn = registerProfileResponse.auth?.expiresIn ?: return Result.failure(
                    ApiResult.FieldError(
                        field = "auth.expires_in",
                        message = "No expires in found in response",
                    ),
                )
                // The session is saved before the profile is applied, so observers of the profile
                // see an authenticated state.
                this.authenticationService.saveSession(token, refreshToken, expiresIn)
                // If the response has no user, the session is still saved but no profile or id is
                // posted.
                registerProfileResponse.user?.let { applyRegisteredUser(it) }
                // Keeps Success but drops the response body, giving Result<Unit, ApiResult>.
                response.map {}
            }

            is Result.Failure -> {
                response
            }
        }
    }

    /**
     * Leaves profileLiveData untouched; the new data shows only after refresh() or another apply.
     */
    suspend fun updateProfile(
        userId: String?,
        email: String?,
        postcode: String?,
        phoneNumber: String?,
        firstName: String?,
        lastName: String?,
        gender: Gender?,
        dob: Long?,
    ): Result<ApiResponse<ProfileUpdateResponseDto>, ApiResult> = backendService.updateProfile(
        userId,
        email,
        postcode,
        phoneNumber,
        firstName,
        lastName,
        genderLabels[gender],
        dob?.let { EpochMillisKt.toLocalDate(it) },
    )

    suspend fun updatePushNotifications(
        userId: String,
        emailMarketing: Boolean,
        pushNotifications: Boolean,
        emailTransactions: Boolean,
        emailPaymentCardExpiration: Boolean,
        pushTransactions: Boolean,
        pushPaymentCardExpiration: Boolean,
    ): Result<Unit, ApiResult> {
        // A successful response carries the whole profile, which replaces the cached one.
        when (
            val response =
                this.backendService.updatePushNotifications(
                    userId, emailMarketing, pushNotifications, emailTransactions,
                    emailPaymentCardExpiration, pushTransactions, pushPaymentCardExpiration,
                )
        ) {
            is Result.Success -> {
                applyProfile(response.value.body)
                return response.map {}
            }

            is Result.Failure -> {
                // Failures are logged and returned, but unlike refresh() they are not posted to
                // errorLiveData.
                Logger.error("Failed to update push notifications, error: ${response.error}")
                return response
            }
        }
    }

    /**
     * Clears the persisted id as well as the LiveData, so start() finds nothing on the
     * next start.
     */
    private fun clearSession() {
        // Writing null through the delegate removes the id from secure storage as well.
        this.userIdPreference = null
        // value is set directly rather than posted, which LiveData allows only on the main thread,
        // where observeForever delivers onLoggedOut.
        this.userIdLiveData.value = null
        this.profileLiveData.value = null
    }

    private fun applyProfile(profile: ProfileResponseDto) {
        // Called on every apply, so analytics follows the id of the latest profile received.
        this.analyticsService.setUserId(profile.userId)
        // The id is persisted here so start() can bring it back after a restart.
        this.userIdPreference = profile.userId
        this.userIdLiveData.postValue(profile.userId)
        // consent is read without null checks, unlike the other sections, so the DTO must always
        // include it.
        this.profileLiveData.postValue(
            UserProfileModel(
                userId = profile.userId,
                title = profile.personal?.title,
                firstName = profile.personal?.firstName,
                lastName = profile.personal?.lastName,
                gender = Gender.from(profile.personal?.gender),
                birthDate = parseProfileDate(profile.personal?.dob),
                email = profile.contact?.email,
                phoneNumber = profile.contact?.tel,
                addressLine1 = profile.contact?.address?.line1,
                addressLine2 = profile.contact?.address?.line2,
                addressLine3 = profile.contact?.address?.line3,
                city = profile.contact?.address?.city,
                country = profile.contact?.address?.country,
                postcode = profile.contact?.address?.postcode,
                emailMarketing = profile.consent.emailMarketing,
                pushNotifications = profile.consent.pushNotifications,
                emailTransactions = profile.consent.emailTransaction,
                emailPaymentCardExpiration = profile.consent.emailPaymentCardExpiration,
                pushTransactions = profile.consent.pushTransaction,
                pushPaymentCardExpiration = profile.consent.pushPaymentCardExpiration,
                acceptedSingleIdTerms = profile.consent.acceptedSingleIdTerms,
                singleIdTermsVersion = profile.consent.singleIdTermsVersion,
                accountNumber = profile.identifiers?.accountNumber,
                signupCode = profile.identifiers?.signupCode,
                mustChangePassword = profile.security?.mustChangePassword,
                publicToken = profile.security?.publicToken,
                roles = profile.security?.roles,
            ))
    }

    /**
     * Same mapping as applyProfile, but the registration DTO names its fields birthDate and
     * phoneNumber, and its date goes through parseRegistrationDate.
     */
    private fun applyRegisteredUser(user: RegisterProfileResponseDto.User) {
        this.analyticsService.setUserId(user.userId)
        this.userIdPreference = user.userId
        this.userIdLiveData.postValue(user.userId)
        this.profileLiveData.postValue(
            UserProfileModel(
                userId = user.userId,
                title = user.personal?.title,
                firstName = user.personal?.firstName,
                lastName = user.personal?.lastName,
                gender = Gender.from(user.personal?.gender),
                birthDate = parseRegistrationDate(user.personal?.birthDate),
                email = user.contact?.email,
                phoneNumber = user.contact?.phoneNumber,
                addressLine1 = user.contact?.address?.line1,
                addressLine2 = user.contact?.address?.line2,
                addressLine3 = user.contact?.address?.line3,
                city = user.contact?.address?.city,
                country = user.contact?.address?.country,
                postcode = user.contact?.address?.postcode,
                emailMarketing = user.consent.emailMarketing,
                pushNotifications = user.consent.pushNotifications,
                emailTransactions = user.consent.emailTransaction,
                emailPaymentCardExpiration = user.consent.emailPaymentCardExpiration,
                pushTransactions = user.consent.pushTransaction,
                pushPaymentCardExpiration = user.consent.pushPaymentCardExpiration,
                acceptedSingleIdTerms = user.consent.acceptedSingleIdTerms,
                singleIdTermsVersion = user.consent.singleIdTermsVersion,
                accountNumber = user.identifiers?.accountNumber,
                signupCode = user.identifiers?.signupCode,
                mustChangePassword = user.security?.mustChangePassword,
                publicToken = user.security?.publicToken,
                roles = user.security?.roles,
            ))
    }

    private fun parseRegistrationDate(value: String?): LocalDate? {
        // Null or empty input gives a null birth date rather than an error.
        if (value.isNullOrEmpty()) return null
        // Only a strict yyyy-MM-dd string parses. Anything else throws DateTimeParseException,
        // which passes out through applyRegisteredUser to registerProfile's caller.
        return LocalDate.parse(value, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    }

    private fun parseProfileDate(value: String?): LocalDate? {
        // Same rules as parseRegistrationDate: null or empty gives null, and a malformed value
        // throws out of applyProfile.
        if (value.isNullOrEmpty()) return null
        return LocalDate.parse(value, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    }

    private fun onLoggedOut(state: AuthState) {
        // Any other state is ignored, so a login or token refresh keeps the cached id and profile.
        if (state != AuthState.LOGGED_OUT) return
        this.clearSession()
    }
}
