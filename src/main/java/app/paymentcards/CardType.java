/*
 * Lists the card brands that PaymentCardViewModel maps to icons and labels.
 */
package app.paymentcards;

public enum CardType {
	DANKORT,
	MASTERCARD,
	UNKNOWN,
	VISA,
	VISA_DANKORT,
	;
}
