/*
 * Keeps a cached list of DKK wallets as LiveData, built from the backend's wallet list with
 * formatted balances. Call start once to hook into auth and app-lifecycle streams: logging out
 * empties the list and resets the refresh time, and becoming active asks for a refresh. A refresh
 * fetches only when forced or when the last successful fetch is over ten minutes old. On failure
 * it posts the error and, ten seconds later, makes another staleness-checked refresh if the app is
 * still active. withdraw is a separate one-shot call that tags each request with a fresh
 * idempotency key.
 */
package app.wallet

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import analytics.ApiDataType
import analytics.AnalyticsTracker
import app.backend.ApiResult
import app.backend.BackendService
import app.backend.ApiResult2
import app.errors.AuthState
import app.errors.AuthenticationService
import dk.ixlaren.trygoverskud.services.backend.models.WalletDto
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import result.Result
import subscription.AppLifeCycleState
import viewmodel.BaseService
import java.text.NumberFormat
import java.time.Instant
import java.util.Currency
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import places.Place

class WalletService(
    private val analyticsService: AnalyticsTracker,
    private val authenticationService: AuthenticationService,
    private val backendService: BackendService
) : BaseService() {

    private val errorLiveData: MutableLiveData<ApiResult?> = MutableLiveData(null)
    private val walletsLiveData: MutableLiveData<List<Place>> = MutableLiveData()
    val wallets: MutableLiveData<List<Place>> get() = walletsLiveData

    /**
     * A zero-balance placeholder with "-1" as id and address, formatted in DKK on first access.
     */
    val defaultWallet: Place by lazy {
        Place(0.0, getOrCreateFormatter("DKK").format(0.0), "-1", "-1")
    }

    /**
     * One formatter per currency code, filled lazily by getOrCreateFormatter.
     */
    private val formatters = mutableMapOf<String, NumberFormat>()
    /**
     * Zero means never refreshed, so isStale returns true and the next refresh fetches.
     */
    private var lastRefreshMillis = 0L

    //region Lifecycle methods
    override fun start() {
        authenticationService.getAuthState().observeForever {
            // Resetting the timestamp as well as the list makes the next ACTIVE state fetch right
            // away.
            if (it == AuthState.LOGGED_OUT) clearCache()
        }
        // distinctUntilChanged drops repeated ACTIVE emissions, so only a change into ACTIVE
        // triggers refresh.
        authenticationService.getAppLifeCycleState().distinctUntilChanged().observeForever { state ->
            when (state) {
                AppLifeCycleState.ACTIVE -> {
                    refresh()
                }
                else -> Unit
            }
        }
    }

    private fun clearCache() {
        walletsLiveData.postValue(listOf())
        lastRefreshMillis = 0
    }
    //endregion

    private fun getOrCreateFormatter(currency: String): NumberFormat {
        // Currency.getInstance throws IllegalArgumentException for a code it does not know, and
        // then nothing is cached for that code.
        return formatters.getOrPut(currency) {
            NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
                this.currency = Currency.getInstance(currency)
            }
        }
    }

    private fun isStale(): Boolean {
        // Example: lastRefreshMillis 1,000,000 gives an expiry of 1,600,000, so the cache is stale
        // only once now passes 1,600,000.
        return cacheExpiryMillis() < Instant.now().toEpochMilli()
    }

    private fun cacheExpiryMillis(): Long {
        return lastRefreshMillis + TimeUnit.MILLISECONDS.convert(
            10,
            TimeUnit.MINUTES
        ) //expire cache after 10 minute
    }

    fun refresh(force: Boolean = false) {
        if (!(force || isStale())) {
            return
        }
        GlobalScope.launch {
            refreshAsync()
        }
    }

    private fun onRefreshTimer() {
        if (authenticationService.getAppLifeCycleState().value == AppLifeCycleState.ACTIVE) {
            refresh()
        }
    }

    suspend fun refreshAsync() {
        val walletsResult = backendService.getWallets()
        when (walletsResult) {
            is Result.Success -> {
                // Each item is deserialized on its own, so a bad item becomes an Error entry while
                // the good items still load.
                val conversionFailures = walletsResult.value.data.filterIsInstance<ApiResult2.Error<WalletDto>>()
                if (conversionFailures.isNotEmpty()) {
                    val error = conversionFailures.map { it.error }
                    error.forEach {
                        Logger.exception(it, "Failed to deserialize wallet item")
                    }
                    // Every failure is logged, but only the first one goes to analytics.
                    analyticsService.recordApiDataError(error.first(), ApiDataType.WALLETS, null)
                }
                
                // Wallets in any currency other than DKK are dropped.
                val wallets = walletsResult.value.data.filterIsInstance<ApiResult2.Success<WalletDto>>()
                    .filter { it.value.currency == "DKK" }
                    .map {
                        Place(it.value.balance, getOrCreateFormatter(it.value.currency).format(it.value.balance), it.value.id, it.value.address)
                    }
                // The timestamp changes only on success, so after a failure the cache stays stale
                // and the delayed retry can fetch again.
                lastRefreshMillis = Instant.now().toEpochMilli()
                walletsLiveData.postValue(wallets)
            }
            is Result.Failure -> {
                Logger.error("Failed to get wallets, error: ${walletsResult.error}")
                val handler = Handler(Looper.getMainLooper())
                // The delayed check runs on the main looper after 10000 ms and calls refresh
                // without force.
                handler.postDelayed({ onRefreshTimer() }, 10000)
                errorLiveData.postValue(walletsResult.error)
            }
        }
    }

    suspend fun withdraw(walletId: String,
                         toAddress: String,
                         description: String,
                         amount: Int): Result<Unit, ApiResult> {
        // A new key is made on every call, so calling withdraw twice sends two distinct requests.
        val idempotencyKey = UUID.randomUUID().toString()    
        
        return when(val result = backendService.walletWithdraw(walletId, toAddress, description, amount, idempotencyKey)) {
            // the withdraw response body is not used
            is Result.Success -> result.map { }
            is Result.Failure -> {
                Logger.error("Could not withdraw from wallet, walletId=%s, amount=%s, error: ${result.error}", walletId, amount)
                result
            }
        }
    }
}
