/*
 * Adapts PaymentCardsService's LiveData into UI state: the card list, a loading flag and an error
 * string resource. The service is looked up in ServiceLocator at construction, and construction
 * throws if it is unregistered. Loading is true while the card list is null, and deleteCard and
 * fetchData also set it directly.
 */
package dk.ixlaren.trygoverskud.paymentcards

import analytics.AnalyticsEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.backend.ApiResult
import app.paymentcards.PaymentCardViewModel
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.utils.logEvent
import kotlinx.coroutines.launch
import viewmodel.ServiceLocator
import paymentcards.PaymentCardsService
import result.Result

class PaymentCardsViewModel : ViewModel() {

    private val cardService: PaymentCardsService

    val errorMessage: LiveData<Int?>
    val loading: MediatorLiveData<Boolean>
    val cards: MutableLiveData<List<PaymentCardViewModel>>

    init {
        // as? turns both a missing entry and a wrong-typed one into null, so either case throws.
        cardService = ServiceLocator.instance.services[PaymentCardsService::class.java] as? PaymentCardsService
            ?: throw IllegalArgumentException("Service ${PaymentCardsService::class.java.name} not registered")

        // String resource id shown while the service reports an error
        errorMessage = cardService.getErrors().map { error -> if (error == null) null else R.string.payment_cards_error }

        loading = MediatorLiveData<Boolean>().also {
            it.addSource(cardService.getCards()) { list -> it.value = list == null }
            // Seeds the value now, because a MediatorLiveData only forwards source changes while
            // it has an active observer.
            it.value = cardService.getCards().value == null
        }

        cards = cardService.getCards()
    }

    suspend fun deleteCard(card: PaymentCardViewModel): ApiResult? {
        logEvent(AnalyticsEvent.PAYMENT_CARD_DELETED)
        loading.value = true

        val result = cardService.deleteCard(card)

        loading.value = false
        // Success maps to null, so a non-null return is always the failure's error.
        return when(result) {
            is Result.Success -> null
            is Result.Failure -> result.error
        }
    }

    fun fetchData() {
        viewModelScope.launch {
            // This is not reset here; it clears only when the cards source emits a non-null list.
            loading.value = true

            cardService.refresh()
        }
    }
}
