/*
 * Wraps the backend's payment-card endpoints and publishes the resulting card list, a card-count
 * category and fetch errors through LiveData. addCard and deleteCard each call the backend and, on
 * success, run refresh, which rebuilds the list, persists the count and posts both values. start
 * must run first: it registers a logout listener that empties the list and seeds the count from
 * preferences so it has a value before any fetch finishes. Server error strings for a failed
 * registration are matched exactly against a table and turned into string resources.
 */
package paymentcards

import analytics.AnalyticsTracker
import analytics.ApiDataType
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.errors.AuthState
import app.errors.AuthenticationService
import app.backend.ApiResponse
import app.backend.ApiResult
import app.backend.ApiResult2
import app.backend.BackendService
import app.paymentcards.CardType
import app.paymentcards.PaymentCardViewModel as PaymentCard
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.services.backend.models.PaymentCardDto
import logging.Logger
import app.prefs.AppPreferences
import result.Result
import result.Result.Failure
import result.Result.Success
import viewmodel.BaseService

class PaymentCardsService(
    private val analyticsService: AnalyticsTracker,
    private val authenticationService: AuthenticationService,
    private val backendService: BackendService,
    preferencesService: AppPreferences
) : BaseService() {
    companion object {
        /**
         * Keys are matched exactly and case-sensitively against the DTO's type field, and any
         * other value becomes CardType.UNKNOWN in refresh.
         */
        private val cardTypesByName = mapOf(
            "dankort" to CardType.DANKORT,
            "mastercard" to CardType.MASTERCARD,
            "visa" to CardType.VISA,
            "visa_dankort" to CardType.VISA_DANKORT
        )
    }

    enum class CardCount {
        MULTIPLE,
        NONE,
        ONE
    }

    private val preferences = preferencesService.preferencesWithPrefix("PaymentCardsService")

    // Preference
    private var cardCountPreference by preferences.stringPref()

    // Data Stores
    private val cards: MutableList<PaymentCard> = mutableListOf()

    // State
    private val cardCountState = MutableLiveData<CardCount>()
    private val cardsState = MutableLiveData<List<PaymentCard>>(null)
    private val errorState = MutableLiveData<ApiResult>(null)

    /**
     * Matching is on the whole server message text, so any change in wording or punctuation falls
     * through to GeneralInputError; the two expiry-format messages share one resource.
     */
    private val errorMessages = mapOf(
        "PaymentCard.expiry: Card has expired" to R.string.error_card_has_expired,
        "This card is already registered at this publisher" to R.string.error_card_registered,
        "PaymentCard.cvv: The field is not the correct length, minimum 3, maximum 4" to R.string.error_card_cvv_invalid,
        "PaymentCard.pan: Invalid card number" to R.string.error_card_invalid,
        "PaymentCard.first_name: The field is not the correct length, minimum 0, maximum 250" to R.string.error_card_first_name_too_long,
        "PaymentCard.last_name: The field is not the correct length, minimum 0, maximum 250" to R.string.error_card_last_name_too_long,
        "PaymentCard.expiry: Invalid string format" to R.string.error_card_number_invalid,
        "PaymentCard.expiry: The date is in the incorrect format." to R.string.error_card_number_invalid
    )

    override fun start() {
        authenticationService.getAuthState().observeForever(Observer(LogoutObserver()))
        // setValue is the synchronous LiveData setter, unlike the postValue calls elsewhere, so
        // start is expected to run on the main thread.
        cardCountState.setValue(loadCardCount())
    }

    private fun clear() {
        cards.clear()
        cardsState.postValue(null)
        cardCountState.postValue(CardCount.NONE)
    }

    private fun loadCardCount(): CardCount {
        // No stored value yet, as on a first run, reads as NONE.
        val stringCount = cardCountPreference ?: return CardCount.NONE
        // valueOf needs the exact enum name, which is what saveCardCount writes via toString; any
        // other stored text throws IllegalArgumentException.
        return CardCount.valueOf(stringCount)
    }

    private fun saveCardCount(cardCount: CardCount) {
        cardCountPreference = cardCount.toString()
    }

    /**
     * A plain function type, wrapped into an androidx Observer in start so it receives every auth
     * state change.
     */
    private inner class LogoutObserver : (AuthState) -> Unit {
        override fun invoke(state: AuthState) = onAuthStateChanged(state)

        private fun onAuthStateChanged(state: AuthState) {
            if (state == AuthState.LOGGED_OUT) {
                clear()
            }
        }
    }

    private fun normalizeExpiry(expiry: String): String {
        // Takes the first and last slash-separated parts; with no slash both are the whole input.
        val parts = expiry.split("/")
        val monthString = parts.firstOrNull() ?: ""
        val yearString = parts.lastOrNull() ?: ""

        // Expand a two-digit year to four digits
        val fixedYear = if (yearString.length == 2) "${monthString}/20${yearString}" else expiry

        return fixedYear
    }

    private fun String.last4(): String {
        return takeLast(4)
    }

    private fun String.removeSpaces(): String {
        // trim only strips leading and trailing whitespace; inner spaces are kept.
        return trim()
    }

    suspend fun addCard(
        cardHolder: String,
        cardNumber: String,
        creditCardExpiryDate: String,
        securityCode: String,
        paymentSessionId: String?
    ): Result<Unit, ValidationState> {
        // Splits on single spaces: "Anna Maria Berg" gives first name "Anna" and last name "Maria
        // Berg", a one-word name gives an empty last name, and an empty holder gives an empty
        // first name.
        val nameParts = cardHolder.removeSpaces().split(' ')
        val lastName = nameParts.drop(1).joinToString(" ")
        val firstName = nameParts.first()
        // takeLast(4) on "4111 1111 1111 1234" yields "1234" even though inner spaces remain.
        val last4 = cardNumber.removeSpaces().last4()
        val normalizedExpiry = normalizeExpiry(creditCardExpiryDate)

        val result = backendService.paymentCardsRegister(
            cardNumber.removeSpaces(),
            securityCode.removeSpaces(),
            normalizedExpiry.removeSpaces(),
            firstName,
            lastName,
            last4,
            paymentSessionId
        )

        when (result) {
            is Success -> {
                // Reloads the list so observers of getCards see the new card before the caller
                // gets its result.
                refresh()
                return result.map { }
            }

            is Failure -> {
                Logger.error("Failed to register payment card: ${result.error}")
                val errorResult = result.error as ApiResult
                when (errorResult) {
                    is ApiResult.ErrorResponse<*> -> {
                        // Only a String error body can be looked up; any other body type goes
                        // straight to GeneralInputError.
                        val errorResponseString = errorResult.errorResponse as? String
                        if (errorResponseString != null && errorMessages.containsKey(errorResponseString)) {
                            return Result.failure(
                                ValidationState.InputError(errorMessages[errorResponseString])
                            )
                        }
                        return Result.failure(ValidationState.GeneralInputError)
                    }

                    is ApiResult.NetworkError -> {
                        return Result.failure(ValidationState.Loading)
                    }

                    else -> {
                        return Result.failure(ValidationState.Success)
                    }
                }
            }
        }
    }

    suspend fun deleteCard(card: PaymentCard): Result<Unit, ApiResult> {
        val result = backendService.paymentCardsDelete(card.id)
        return when (result) {
            is Success -> {
                refresh()
                result.map { }
            }
            is Failure -> {
                // The failure is returned as is, so the caller receives the raw ApiResult, and the
                // card list is not refreshed.
                Logger.error("Could not delete payment card, id=${card.id}, error: ${result.error}")
                result
            }
        }
    }

    fun getCards(): MutableLiveData<List<PaymentCard>> {
        return cardsState
    }

    fun getErrors(): MutableLiveData<ApiResult> {
        return errorState
    }

    suspend fun refresh() {
        val result = backendService.getPaymentCards()
        when (result) {
            is Success -> {
                val paymentCardResponse = result.value as ApiResponse<List<ApiResult2<PaymentCardDto>>>
                val paymentCardResponseItems = paymentCardResponse.body
                // Each item is deserialized separately, so one bad card does not drop the others.
                val paymentCardErrors =
                    paymentCardResponseItems.mapNotNull { (it as? ApiResult2.Error)?.error }
                if (paymentCardErrors.isNotEmpty()) {
                    paymentCardErrors.forEach {
                        Logger.exception(it, "Failed to deserialize payment card item")
                    }
                    // Every deserialization error is logged, but only the first is sent to
                    // analytics.
                    analyticsService.recordApiDataError(
                        paymentCardErrors.first(),
                        ApiDataType.PAYMENT_CARDS,
                        null
                    )
                }
                val paymentCards =
                    paymentCardResponseItems.filterIsInstance<ApiResult2.Success<PaymentCardDto>>()
                        .map { paymentCardItem ->
                            val paymentCardDto = paymentCardItem.value
                            PaymentCard(
                                paymentCardDto.expiryMonth,
                                paymentCardDto.expiryYear,
                                paymentCardDto.friendlyName,
                                paymentCardDto.id,
                                "**** **** **** ${paymentCardDto.lastFour}",
                                paymentCardDto.nameOnCard,
                                cardTypesByName.getOrElse(paymentCardDto.type) { CardType.UNKNOWN }
                            )
                        }
                val allCards = paymentCards + cards
                // Two or more cards map to MULTIPLE.
                val cardCount = when (allCards.size) {
                    0 -> CardCount.NONE
                    1 -> CardCount.ONE
                    else -> CardCount.MULTIPLE
                }
                // Persisting the count lets start() publish a count on the next start before any
                // network refresh completes.
                saveCardCount(cardCount)
                // postValue allows refresh to finish on a background thread; the list is published
                // before the count.
                cardsState.postValue(allCards)
                cardCountState.postValue(cardCount)
            }
            is Failure -> {
                // Only the error is posted; the previously published cards and count stay as they
                // were.
                errorState.postValue(result.error as ApiResult)
            }
        }
    }
}
