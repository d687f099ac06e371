/*
 * Callable reference used by each card view holder to pass a tapped card to
 * ClaimCashbackCardsActivity.
 */
package dk.ixlaren.trygoverskud.profile.claim_cashback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.paymentcards.PaymentCardViewModel;

// Reference to the activity's card choice, bound to the given activity.
final class CardActionsFunction extends FunctionReferenceImpl implements Function1 {
   CardActionsFunction(Object receiver) {
      // Arity 1 matches the single card argument; the receiver is the activity, which invoke later
      // casts back.
      super(1, receiver, ClaimCashbackCardsActivity.class, "showCardActions", "showCardActions(Ldk/ixlaren/trygoverskud/paymentcards/PaymentCardViewModel;)V", 0);
   }

   @Override
   public Object invoke(Object value) {
      this.showCardActions2((PaymentCardViewModel)value);
      return Unit.INSTANCE;
   }

   public final void showCardActions2(PaymentCardViewModel p0) {
      // Casts the stored receiver back to the activity, so a receiver of any other type fails here
      // with ClassCastException.
      ClaimCashbackCardsActivity.onCardChosen((ClaimCashbackCardsActivity)this.receiver, p0);
   }
}
