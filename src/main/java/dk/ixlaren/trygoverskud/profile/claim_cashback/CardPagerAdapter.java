/*
 * Feeds a card list into the ViewPager2 of ClaimCashbackCardsActivity, one page per card. Each new
 * view holder inflates the card item layout and gets its own CardActionsFunction, so tapping a
 * card reports it back to the activity.
 */
package dk.ixlaren.trygoverskud.profile.claim_cashback;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import dk.ixlaren.trygoverskud.R;
import java.util.List;

import app.paymentcards.PaymentCardViewModel;

public final class CardPagerAdapter extends RecyclerView.Adapter<ClaimCashbackCardsActivity.CardViewHolder> {
   final ClaimCashbackCardsActivity activity;
   /**
    * Stored as given, not copied; positions index straight into it, so it must not change while
    * the adapter is attached.
    */
   final List<PaymentCardViewModel> cards;

   CardPagerAdapter(ClaimCashbackCardsActivity activity, List<PaymentCardViewModel> cards) {
      this.activity = activity;
      this.cards = cards;
   }

   @Override
   public int getItemCount() {
      return this.cards.size();
   }

   @Override
   public void onBindViewHolder(ClaimCashbackCardsActivity.CardViewHolder holder, int position) {
      holder.bind(this.cards.get(position));
   }

   @Override
   public ClaimCashbackCardsActivity.CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // A new reference for every holder, each bound to the same activity.
      CardActionsFunction listener = new CardActionsFunction(this.activity);
      // attachToRoot is false because the pager adds the view itself.
      View view = this.activity.getLayoutInflater().inflate(R.layout.item_payment_card, parent, false);
      return new ClaimCashbackCardsActivity.CardViewHolder(listener, view);
   }
}
