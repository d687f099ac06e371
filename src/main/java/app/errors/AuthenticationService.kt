/*
 * Keeps a user's login session in prefixed secure preferences and mirrors its tokens into
 * BackendService. start() must run first: it restores any stored session, then observes the app
 * lifecycle, its own auth state and the backend's login results. Logging in, a silent refresh and
 * a backend login result all pass through saveSession, which stores the tokens and marks the state
 * AUTHENTICATED, while log-outs pass through clearSession. Stored email and password let autoLogIn
 * repeat a login. The exposed app-lifecycle state follows the app's lifecycle only while
 * authenticated and is INACTIVE otherwise.
 */
package app.errors

import androidx.lifecycle.MutableLiveData
import app.prefs.AppPreferences
import dk.ixlaren.trygoverskud.services.applifecycle.AppLifeCycleService
import app.backend.ApiResult
import app.backend.BackendService
import dk.ixlaren.trygoverskud.utils.maskedSecret
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import result.Result
import subscription.AppLifeCycleState
import viewmodel.BaseService
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

class AuthenticationService(
    private val appLifeCycleService: AppLifeCycleService,
    private val backendService: BackendService,
    private val preferencesService: AppPreferences
) : BaseService() {
    // Preferences
    private val preferences = preferencesService.securePreferencesWithPrefix("AuthenticationService")
    /**
     * Each property is backed by a string entry in the prefixed preferences; null means the entry
     * is absent, and timestamps are held as epoch-millisecond strings.
     */
    private var accessTokenPreference by preferences.stringPref()
    private var deviceIdPreference by preferences.stringPref()
    private var emailPreference by preferences.stringPref()
    private var passwordPreference by preferences.stringPref()
    private var refreshTokenPreference by preferences.stringPref()
    private var tokenExpirationPreference by preferences.stringPref()
    private var lastTokenRefreshTimePreference by preferences.stringPref()

    // Publicly exposed state
    private val authState = MutableLiveData(AuthState.LOGGED_OUT)
    private val appLifeCycleState = MutableLiveData(AppLifeCycleState.INACTIVE)

    // Other
    private val tokenExpiration get() = tokenExpirationPreference?.toLong()?.let { Instant.ofEpochMilli(it) }
    /**
     * Both times are parsed from those millisecond strings on every read; a stored value that is
     * not a number makes toLong throw.
     */
    private val lastTokenRefreshTime get() = lastTokenRefreshTimePreference?.toLong()?.let { Instant.ofEpochMilli(it) }
    /**
     * Because of operator precedence, only a newly generated UUID is written back. The first value
     * read is kept for the life of this instance, even if clearAll later removes the stored copy.
     */
    private val deviceIdLazy = lazy {
        deviceIdPreference ?: UUID.randomUUID().toString()
            .apply { deviceIdPreference = this }
    }

    fun hasAccessToken(): Boolean {
        return accessTokenPreference != null
    }

    fun hasCredentials(): Boolean {
        return emailPreference != null && passwordPreference != null
    }

    /**
     * Called from start() before any observer is registered, so the auth state is already settled
     * when they first fire.
     */
    private fun restoreSession() {
        backendService.subscriberId = deviceIdLazy.value
        when {
            // A missing expiration marks the absence of a session; the stored expiration time
            // itself is never compared with now in this method.
            tokenExpirationPreference == null -> {
                // Session was properly logged out or it was never logged in
                backendService.accessToken = null
                backendService.refreshToken = null
                authState.postValue(AuthState.LOGGED_OUT)
            }

            accessTokenPreference != null &&
                    refreshTokenPreference != null -> {
                // tokens are loaded
                Logger.debug("Tokens loaded")
                backendService.accessToken = accessTokenPreference
                backendService.refreshToken = refreshTokenPreference

                // setValue rather than postValue, so the state changes synchronously; LiveData
                // requires this call on the main thread.
                authState.value = AuthState.AUTHENTICATED
            }

            else -> {
                val expirationDate =
                    tokenExpiration?.let { ZonedDateTime.ofInstant(it, ZoneId.systemDefault()) }
                Logger.debug(
                    "Not all tokens were loaded. " +
                            "accessToken: ${accessTokenPreference?.maskedSecret ?: ""}, " +
                            "refreshToken: ${refreshTokenPreference?.maskedSecret ?: ""}, " +
                            "expirationDate: $expirationDate"
                )

                // A partial session, for example an expiration with no refresh token, is removed
                // from storage before both backend tokens are cleared.
                setAccessToken(null)
                setRefreshToken(null)
                setTokenExpiration(null)

                backendService.accessToken = null
                backendService.refreshToken = null

                authState.value = AuthState.LOGGED_OUT
            }
        }
    }

    private suspend fun refreshAuthTokenSilentlyIfNeeded() {
        // With no recorded refresh, Instant.MIN makes the elapsed time huge, so a refresh is
        // forced.
        val lastTokenRefreshTime = lastTokenRefreshTime ?: Instant.MIN
        val timeSinceLastTokenRefresh = Duration.between(lastTokenRefreshTime, Instant.now())
        // Example: a refresh three days ago gives 259200 s, under the 604800 s limit, so it
        // returns; eight days ago gives 691200 s and refreshes.
        if (timeSinceLastTokenRefresh < MAX_AUTH_TOKEN_LIFETIME) {
            Logger.debug(
                "Auth token refresh not needed, timeSinceLastTokenRefresh=${timeSinceLastTokenRefresh.seconds} s, MAX_AUTH_TOKEN_LIFETIME=${MAX_AUTH_TOKEN_LIFETIME.seconds} s"
            )
            return
        } else {
            Logger.debug(
                "Auth token refresh needed, refreshing token, timeSinceLastTokenRefresh=${timeSinceLastTokenRefresh.seconds} s, MAX_AUTH_TOKEN_LIFETIME=${MAX_AUTH_TOKEN_LIFETIME.seconds} s"
            )
        }

        val authSilentRefreshResult = backendService.authSilentRefresh()
        when (authSilentRefreshResult) {
            is Result.Success -> {
                val tokenResponse = authSilentRefreshResult.value.data
                saveSession(tokenResponse.accessToken, tokenResponse.refreshToken, tokenResponse.expiresIn.toLong())
                Logger.debug("Token refresh done")
            }

            is Result.Failure -> {
                // Nothing stored changes on failure, so the next switch to ACTIVE tries again.
                Logger.error("Failed to perform token refresh, error=${authSilentRefreshResult.error}")
            }
        }
    }

    /**
     * On success both the tokens and the credentials are stored, and the token payload is dropped
     * so callers only see Unit.
     */
    suspend fun logIn(email: String, password: String): Result<Unit, AppException> {
        val logInResult = backendService.login(email, password)

        return when (logInResult) {
            is Result.Success -> {
                val tokenResponse = logInResult.value.data
                saveSession(tokenResponse.accessToken, tokenResponse.refreshToken, tokenResponse.expiresIn.toLong())
                saveCredentials(email, password)
                logInResult.map { }
            }

            is Result.Failure -> {
                // A 401 maps to AppException.Empty, which autoLogIn reads as rejected credentials;
                // every other failure keeps the backend error inside ApiError.
                if (logInResult.error is ApiResult.ErrorResponse<*> && (logInResult.error as ApiResult.ErrorResponse<*>).statusCode == 401) {
                    logInResult.mapError { AppException.Empty }
                } else {
                    logInResult.mapError { AppException.ApiError(logInResult.error) }
                }
            }
        }
    }

    /**
     * Unlike logOut, this passes true, so credentials and the device ID are wiped along with the
     * tokens and autoLogIn can no longer succeed.
     */
    fun logOutLocally() {
        clearSession(true)
        authState.postValue(AuthState.LOGGED_OUT)
    }

    /**
     * Inverts the result: null means the reset request succeeded, otherwise the backend's error is
     * returned.
     */
    suspend fun resetPassword(email: String): ApiResult? {
        val result = backendService.resetPassword(email)
        return when (result) {
            is Result.Success -> {
                null
            }
            is Result.Failure -> {
                result.error
            }
        }
    }

    /**
     * Shared by logIn, the silent refresh and the backend's loginResult observer; it uses
     * postValue, so it may be called from a background coroutine.
     */
    fun saveSession(
        accessToken: String,
        refreshToken: String,
        expiresIn: Long
    ) {
        val now = Instant.now()
        // expiresIn is in seconds; with expiresIn 3600 the stored expiration is now plus one hour,
        // written as epoch milliseconds.
        val tokenExpirationDate = now
            .plusSeconds(expiresIn)

        backendService.accessToken = accessToken
        backendService.refreshToken = refreshToken
        // The subscriber key becomes the local date-time of this save in the system zone, ISO
        // formatted, so it changes on every login or refresh.
        backendService.subscriberKey = DateTimeFormatter.ISO_DATE_TIME
            .format(LocalDateTime.ofInstant(now, ZoneId.systemDefault()))

        setAccessToken(accessToken)
        // The refresh time written here is what refreshAuthTokenSilentlyIfNeeded measures against
        // the seven-day limit.
        setLastTokenRefreshTime(now.toEpochMilli().toString())
        setRefreshToken(refreshToken)
        setTokenExpiration(tokenExpirationDate.toEpochMilli().toString())

        authState.postValue(AuthState.AUTHENTICATED)
    }

    // ---------------------------------------
    // Base Service
    // ---------------------------------------

    override fun start() {
        restoreSession()

        // Every lifecycle change recomputes the exposed state. On ACTIVE with a stored access
        // token, a refresh check is launched in the background.
        appLifeCycleService.lifecycleState.observeForever { appLifecycleState ->
            updateAppLifeCycleState()

            if (appLifecycleState == AppLifeCycleState.ACTIVE && hasAccessToken()) {
                GlobalScope.launch {
                    refreshAuthTokenSilentlyIfNeeded()
                }
            }
        }
        // observeForever delivers the current value at once, so the exposed state is computed
        // right after restoreSession.
        authState.observeForever {
            updateAppLifeCycleState()
        }
        backendService.loginResult.observeForever {
            when (it) {
                is Result.Success -> {
                    val loginResult = it.value
                    saveSession(
                        loginResult.accessToken,
                        loginResult.refreshToken,
                        loginResult.expiresIn
                    )
                }
                is Result.Failure -> {
                    // A failed backend login only drops the session; stored credentials and device
                    // ID survive for a later autoLogIn.
                    logOut()
                }
            }
        }
        observeAppLifeCycleState()
    }

    // ---------------------------------------
    // Credentials
    // ---------------------------------------

    suspend fun autoLogIn(): Result<Unit, AppException> {
        val email = emailPreference
        val password = passwordPreference

        // Without both stored values there is nothing to retry, so this fails with Empty without
        // calling the backend.
        if (email == null || password == null) {
            return Result.failure(AppException.Empty)
        }

        return when (val result = logIn(email, password)) {
            is Result.Success -> result
            is Result.Failure -> {
                // Only rejected credentials (a 401) erase the stored credentials and stop later
                // auto-login; other errors keep them so auto-login can be retried.
                if (result.error == AppException.Empty) {
                    clearCredentials()
                }
                result
            }
        }
    }

    private fun saveCredentials(email: String, password: String) {
        emailPreference = email
        passwordPreference = password
    }

    private fun clearCredentials() {
        emailPreference = null
        passwordPreference = null
    }

    // ---------------------------------------
    // Session
    // ---------------------------------------

    private fun logOut() {
        clearSession(false)
        authState.postValue(AuthState.LOGGED_OUT)
    }

    /**
     * preferencesService.clearAll() erases these three entries too, as the inline notes say, so
     * they are read first and written back when wholeLogOut is false.
     */
    private fun clearSession(wholeLogOut: Boolean) {
        val savedDeviceId = deviceIdPreference // will be cleared by preferencesService.clearAll()
        val savedEmail = emailPreference // will be cleared by preferencesService.clearAll()
        val savedPassword = passwordPreference // will be cleared by preferencesService.clearAll()

        preferencesService.clearAll() // clear all saved preferences

        if (!wholeLogOut) {
            emailPreference = savedEmail
            passwordPreference = savedPassword
            deviceIdPreference = savedDeviceId
        }

        // Only the backend tokens are reset; subscriberId and subscriberKey keep their values.
        backendService.accessToken = null
        backendService.refreshToken = null
    }

    // ---------------------------------------
    // Preference setters
    // ---------------------------------------

    private fun setAccessToken(accessToken: String?) {
        accessTokenPreference = accessToken
    }

    private fun setLastTokenRefreshTime(lastTokenRefreshTime: String?) {
        lastTokenRefreshTimePreference = lastTokenRefreshTime
    }

    private fun setRefreshToken(refreshToken: String?) {
        refreshTokenPreference = refreshToken
    }

    private fun setTokenExpiration(tokenExpiration: String?) {
        tokenExpirationPreference = tokenExpiration
    }

    /**
     * Uses setValue, so it must run on the main thread, which is where the LiveData observers in
     * start() call it.
     */
    private fun updateAppLifeCycleState() {
        val authState = authState.value
        val appLifeCycleState = appLifeCycleService.lifecycleState.value
        when (authState) {
            // Authenticated users see the app's real lifecycle, or INACTIVE if it has none yet;
            // any other auth state is shown as INACTIVE.
            AuthState.AUTHENTICATED -> this.appLifeCycleState.value = appLifeCycleState ?: AppLifeCycleState.INACTIVE
            AuthState.LOGGED_OUT -> this.appLifeCycleState.value = AppLifeCycleState.INACTIVE
            null -> this.appLifeCycleState.value = AppLifeCycleState.INACTIVE
        }
    }

    /**
     * Only logs each change; it is registered last in start(), so its first value is the state
     * already computed.
     */
    private fun observeAppLifeCycleState() {
        this.appLifeCycleState.observeForever {
            Logger.debug(
                "appLifeCycleAuthState: $it"
            )
        }
    }

    companion object {
        /**
         * This limit applies to the age of the last refresh, not to the token's own expiry; once
         * exceeded, a silent refresh runs.
         */
        private val MAX_AUTH_TOKEN_LIFETIME = Duration.ofDays(7)
    }

    // ---------------------------------------
    // Getters
    // ---------------------------------------

    fun getAuthState() = authState
    /**
     * Both getters return the mutable LiveData objects themselves.
     */
    fun getAppLifeCycleState() = appLifeCycleState
}
