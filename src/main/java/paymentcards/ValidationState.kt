package paymentcards

sealed class ValidationState {
    object Idle : ValidationState()
    object Loading : ValidationState()
    object Success : ValidationState()
    /** A rejected card whose backend text has no message of its own. */
    object GeneralInputError : ValidationState()
    /**
     * The message may be null, so an InputError can carry no text.
     */
    data class InputError(val message: Int?) : ValidationState()
}
