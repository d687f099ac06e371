/*
 * Builds the display values of one transaction once, at construction: the money texts in the
 * Danish currency format, the date in the device's zone, and the state's two string resources.
 * from turns a TransactionDto into an item, and TransactionsAdapter binds each item to a row.
 */
package transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.services.backend.models.TransactionDto
import java.text.NumberFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Currency
import java.util.Date
import java.util.Locale

/**
 * One row of the transactions list: shop name, amount, cashback, date and state. The state's label
 * is the title and its explanation the description, shown in the info pop-up.
 */
class TransactionItem(
    val id: String,
    val name: String,
    val amountText: String,
    val rewardText: String,
    val timestamp: Date,
    val state: State,
) {
    /** A string resource, or none. */
    class Label(val resId: Int?)

    enum class State(val labelResId: Int, val infoResId: Int) {
        AUTHORISED(R.string.transaction_state_authorised, R.string.transaction_state_authorised_info),
        SETTLED(R.string.transaction_state_settled, R.string.transaction_state_settled_info),
        DECLINED(R.string.transaction_state_declined, R.string.transaction_state_declined_info),
        CANCELLED(R.string.transaction_state_cancelled, R.string.transaction_state_cancelled_info),
        WITHDRAWN(R.string.transaction_state_withdrawn, R.string.transaction_state_withdrawn_info),
    }

    val title: Label = Label(state.labelResId)

    /**
     * Set once to the state's info text; this class never changes it.
     */
    val description: LiveData<Int?> = MutableLiveData(state.infoResId)

    /**
     * Computed once from the device's default zone and locale, so a later change of zone does not
     * update an existing item.
     */
    val dateText: String =
        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(timestamp.toInstant().atZone(ZoneId.systemDefault()))

    companion object {
        /**
         * The state flags are read in this order: withdrawn, cancelled, declined, settled, else
         * authorised. The amount comes in hundredths.
         */
        fun from(dto: TransactionDto): TransactionItem {
            val flags = dto.state
            // The first true flag wins: a dto with both settled and cancelled set becomes
            // CANCELLED, and one with no flag set becomes AUTHORISED.
            val state = when {
                flags.withdrawn -> State.WITHDRAWN
                flags.cancelled -> State.CANCELLED
                flags.declined -> State.DECLINED
                flags.settled -> State.SETTLED
                else -> State.AUTHORISED
            }
            return TransactionItem(
                dto.id,
                dto.name,
                formatMoney(dto.amount / 100.0, dto.currency),
                formatMoney(dto.rewardAmount, dto.rewardCurrency),
                dto.timestamp,
                state,
            )
        }

        private fun formatMoney(amount: Double, currency: String): String {
            val format = NumberFormat.getCurrencyInstance(Locale("da", "DK"))
            // An unknown currency code makes Currency.getInstance throw; runCatching then keeps
            // the locale's own currency, the Danish krone.
            runCatching { format.currency = Currency.getInstance(currency) }
            return format.format(amount)
        }
    }
}
