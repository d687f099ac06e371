/*
 * Holds payout form state as LiveData and performs the withdrawal through a WalletService fetched
 * from ServiceLocator. doPayout checks the code, the recipient, the first wallet and its balance
 * in that order, and at the first missing value it posts a message and stops. Otherwise it
 * launches the withdrawal in viewModelScope, with inProgress true while it runs. Success refreshes
 * wallets and sets completed, while failure maps the error to messageEvent. reset() returns every
 * mutable field to its starting value.
 */
package app.payout

import analytics.AnalyticsEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.backend.ApiResult
import app.wallet.WalletService
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.services.backend.models.WalletWithdrawErrorResponseDto
import dk.ixlaren.trygoverskud.utils.TextResource
import dk.ixlaren.trygoverskud.utils.logEvent
import kotlinx.coroutines.launch
import logging.Logger
import result.Result
import viewmodel.ServiceLocator

class PayoutViewModel: ViewModel() {

    private val walletService: WalletService

    val walletTitle: LiveData<String>
    val messageEvent = MutableLiveData<TextResource?>()
    val completed = MutableLiveData(false)
    val inProgress = MutableLiveData(false)
    val confirmationCode = MutableLiveData<String?>(null)
    val recipient = MutableLiveData<String?>(null)

    init {
        // Construction throws when WalletService is not registered or the registered object has
        // another type.
        walletService = ServiceLocator.instance.services[WalletService::class.java] as? WalletService
            ?: throw IllegalArgumentException("Service ${WalletService::class.java.name} not registered")
        // Uses the first wallet's name, or defaultWallet's name when the list is empty.
        walletTitle = walletService.wallets.map { w -> (w.firstOrNull() ?: walletService.defaultWallet).name }
    }

    fun reset() {
        messageEvent.value = null
        completed.value = false
        inProgress.value = false
        confirmationCode.value = null
        recipient.value = null
    }

    fun doPayout() {
        val c = confirmationCode.value ?: run {
            messageEvent.postValue(TextResource(R.string.payout_verification_message_missing_code))
            return
        }
        val r = recipient.value ?: run {
            messageEvent.postValue(TextResource(R.string.payout_verification_message_missing_phone))
            return
        }
        val w = walletService.wallets.value?.firstOrNull()
        if (w == null) {
            Logger.log("No wallet")
            messageEvent.postValue(TextResource(R.string.payout_verification_message_error))
            return
        }
        val balance = w.balance
        if (balance == null) {
            Logger.log("No balance")
            messageEvent.postValue(TextResource(R.string.payout_verification_message_error))
            return
        }
        logEvent(AnalyticsEvent.PAYOUT_INITIATED)
        // Converts to minor units through the balance's string form, so a balance printing as
        // 123.45 becomes 12345.
        val amount = balance.toString().toBigDecimal().movePointRight(2).toInt()
        viewModelScope.launch {
            inProgress.postValue(true)
            when (val result = walletService.withdraw(w.id, r, c, amount)) {
                is Result.Success -> {
                    inProgress.postValue(false)
                    // completed is posted after calling refreshAsync, and the dialog treats it as
                    // the signal to close with a success toast.
                    walletService.refreshAsync()
                    completed.postValue(true)
                }
                is Result.Failure -> {
                    // Only an error body of type WalletWithdrawErrorResponseDto supplies its own
                    // message text; every other failure gets the generic error text.
                    messageEvent.postValue(when (result.error) {
                        is ApiResult.ErrorResponse<*> -> {
                            val errorResponse = result.error.errorResponse
                            if (errorResponse is WalletWithdrawErrorResponseDto)
                                TextResource(R.string.payout_verification_message_text, errorResponse.data.message)
                            else TextResource(R.string.payout_verification_message_error)
                        }
                        else -> TextResource(R.string.payout_verification_message_error)
                    })
                    inProgress.postValue(false)
                }
            }
        }
    }
}
