/*
 * Card types a shop accepts; Shop parcels them by constant name.
 */
package app.discount.sheet;

public enum PaymentCardType {
    DANKORT,
    DINERS_CLUB,
    MAESTRO,
    MASTERCARD_CREDIT,
    MASTERCARD_DEBIT,
    RUPAY,
    VISA_DEBIT,
    VOW,
    VSC
}
