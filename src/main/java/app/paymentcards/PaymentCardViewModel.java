/*
 * Immutable display model for a saved payment card. The constructor stores seven card fields and
 * derives from the CardType a nullable drawable id for the icon and a string id for the brand
 * label. Equality, hashing and the text form use the seven stored fields only, since the derived
 * ids follow from the type. Expiry, friendly name and type have no getters and are read only by
 * equals, hashCode and toString.
 */
package app.paymentcards;

import dk.ixlaren.trygoverskud.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentCardViewModel {

    private final String expiryMonth;

    private final String expiryYear;

    private final String friendlyName;

    private final String id;

    private final String maskedCardNumber;

    private final String nameOnCard;

    private final CardType type;


    public PaymentCardViewModel(String expiryMonth, String expiryYear, String friendlyName, String id, String maskedCardNumber, String nameOnCard, CardType type) {
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.friendlyName = friendlyName;
        this.id = id;
        this.maskedCardNumber = maskedCardNumber;
        this.nameOnCard = nameOnCard;
        this.type = type;

        // VISA_DANKORT shares the Visa icon, but the label switch below gives it the Dankort
        // label; UNKNOWN gets no icon at all.
        switch (type) {
            case DANKORT: {
                iconResId = R.drawable.icon_dankort;
                break;
            }
            case MASTERCARD: {
                iconResId = R.drawable.icon_master_card;
                break;
            }
            case UNKNOWN: {
                iconResId = null;
                break;
            }
            case VISA_DANKORT:
            case VISA: {
                iconResId = R.drawable.icon_visa;
                break;
            }
            // No current constant reaches this branch; a null type fails earlier, with a
            // NullPointerException at the switch itself.
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }

        switch (type) {
            case DANKORT:
            case VISA_DANKORT: {
                labelResId = R.string.settings_account_payment_card_type_dankort;
                break;
            }
            case MASTERCARD: {
                labelResId = R.string.settings_account_payment_card_type_mastercard;
                break;
            }
            case UNKNOWN: {
                labelResId = R.string.settings_account_payment_card_type_unknown;
                break;
            }
            case VISA: {
                labelResId = R.string.settings_account_payment_card_type_visa;
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }


    /**
     * Null only for UNKNOWN cards, so callers must check it before loading a drawable.
     */
    private final Integer iconResId;

    public final Integer getIconResId() {
        return iconResId;
    }


    /**
     * Always set, because every CardType constant has its own label branch.
     */
    private final int labelResId;

    public final int getLabelResId() {
        return labelResId;
    }


    public final String getId() {
        return id;
    }


    public final String getMaskedCardNumber() {
        return maskedCardNumber;
    }


    public final String getNameOnCard() {
        return nameOnCard;
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof PaymentCardViewModel)) return false;

        PaymentCardViewModel other = (PaymentCardViewModel) object;
        // Intrinsics.areEqual treats two nulls as equal, and the enum type is compared by
        // identity.
        return Intrinsics.areEqual(expiryMonth, other.expiryMonth) &&
                Intrinsics.areEqual(expiryYear, other.expiryYear) &&
                Intrinsics.areEqual(friendlyName, other.friendlyName) &&
                Intrinsics.areEqual(id, other.id) &&
                Intrinsics.areEqual(maskedCardNumber, other.maskedCardNumber) &&
                Intrinsics.areEqual(nameOnCard, other.nameOnCard) &&
                type == other.type;
    }


    @Override
    public int hashCode() {
        // Folds the same seven fields that equals compares with the usual 31 multiplier, so equal
        // objects hash alike.
        int result = expiryMonth.hashCode();
        result = 31 * result + expiryYear.hashCode();
        result = 31 * result + friendlyName.hashCode();
        result = 31 * result + id.hashCode();
        result = 31 * result + maskedCardNumber.hashCode();
        result = 31 * result + nameOnCard.hashCode();
        result = 31 * result + type.hashCode();
        return result;
    }


    @Override
    public String toString() {
        // Lists the seven stored fields in declaration order; the derived resource ids are left
        // out.
        return "PaymentCardViewModel(expiryMonth=" + expiryMonth + ", expiryYear=" + expiryYear + ", friendlyName=" + friendlyName + ", id=" + id + ", maskedCardNumber=" + maskedCardNumber + ", nameOnCard=" + nameOnCard + ", type=" + type + ")";
    }
}
