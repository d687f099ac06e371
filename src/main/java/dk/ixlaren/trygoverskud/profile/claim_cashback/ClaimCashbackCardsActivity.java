/*
 * Lets the user pick a payment card and returns it to the caller. onCreate binds a
 * PaymentCardsViewModel, observes its cards and error LiveData, and then calls fetchData. Each
 * cards update installs a new CardPagerAdapter and links the tab strip to the pager. A card tap
 * travels through CardActionsFunction to onCardChosen, which sets RESULT_OK with the card's masked
 * number and id and then finishes. The action button instead opens OnboardingAddCardActivity and
 * leaves this screen open.
 */
package dk.ixlaren.trygoverskud.profile.claim_cashback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import analytics.AnalyticsScreen;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.binding.AbstractTabsBinding;
import app.binding.DialogBindingBase;

import dk.ixlaren.trygoverskud.R;
import dk.ixlaren.trygoverskud.onboarding.OnboardingAddCardActivity;
import dk.ixlaren.trygoverskud.utils.AppUtilsKt;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import dk.ixlaren.trygoverskud.paymentcards.PaymentCardsViewModel;
import app.paymentcards.PaymentCardViewModel;

public final class ClaimCashbackCardsActivity extends AppCompatActivity {
   /**
    * Assigned in onCreate; the cards handler reads it through getBinding.
    */
   private AbstractTabsBinding binding;
   private final Lazy viewModel;

   public ClaimCashbackCardsActivity() {
      // The extras provider gets null, so creation always uses the activity's default extras.
      this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PaymentCardsViewModel.class), new CashbackViewModelStoreProvider(this), new CashbackFactoryProvider(this), new CashbackCreationExtrasProvider(null, this));
   }

   /**
    * Static accessor that the local cards handler uses to reach the binding.
    */
   public static final AbstractTabsBinding getBinding(ClaimCashbackCardsActivity activity) {
      return activity.binding;
   }

   /**
    * Entry point for CardActionsFunction; it delegates to setChosenCardResult, which ends the
    * activity.
    */
   public static final void onCardChosen(ClaimCashbackCardsActivity activity, PaymentCardViewModel card) {
      activity.setChosenCardResult(card);
   }

   private final PaymentCardsViewModel getViewModel() {
      return (PaymentCardsViewModel)this.viewModel.getValue();
   }

   private static final void onAddCardClicked(ClaimCashbackCardsActivity this$0, View view) {
      // Skipped while the activity is finishing, for instance right after a card was chosen, so no
      // add-card screen opens over a closing one.
      if (!this$0.isFinishing()) {
         this$0.startActivity(new Intent(this$0, OnboardingAddCardActivity.class));
      }

   }

   // Tabs only mark the pages, so nothing is set on them.
   private static final void configureTab(TabLayout.Tab tab, int position) {
   }

   private final void setChosenCardResult(PaymentCardViewModel card) {
      // The caller must read the result under these two extra keys; the masked number and the id
      // both come from the chosen card.
      this.setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_CHOSEN_CARD_MASKED", card.getMaskedCardNumber()).putExtra("EXTRA_CHOSEN_CARD_ID", card.getId()));
      // Finishing directly after setResult is what delivers the result to the caller.
      this.finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The cast fails with ClassCastException if this layout does not produce an
      // AbstractTabsBinding.
      ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment_cards);
      contentBinding.setLifecycleOwner(this);
      AbstractTabsBinding tabsBinding = (AbstractTabsBinding)contentBinding;
      this.binding = tabsBinding;
      tabsBinding.setViewModel(this.getViewModel());
      // The toolbar from the binding's toolbar include becomes the action bar, so its up arrow
      // reaches onOptionsItemSelected.
      this.setSupportActionBar(tabsBinding.toolbar.toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      ClaimCashbackCardsActivity activity = this;
      tabsBinding.actionButton.setOnClickListener(view -> onAddCardClicked(activity, view));
      LiveData cards = this.getViewModel().getCards();
      final class CardsHandler extends Lambda implements Function1 {
         CardsHandler() {
            super(1);
         }

         public final void showCards(List<PaymentCardViewModel> it) {
            // Null means there is no list yet; an empty list still installs an adapter, with zero
            // pages.
            if (it == null) {
               return;
            }

            ViewPager2 viewPager = ClaimCashbackCardsActivity.getBinding(ClaimCashbackCardsActivity.this).viewPager;
            // Every update replaces the adapter with a new one built on the latest list.
            viewPager.setAdapter(new CardPagerAdapter(ClaimCashbackCardsActivity.this, it));
            TabLayout tabLayout = ClaimCashbackCardsActivity.getBinding(ClaimCashbackCardsActivity.this).tabLayout;
            ViewPager2 tabsPager = ClaimCashbackCardsActivity.getBinding(ClaimCashbackCardsActivity.this).viewPager;
            TabLayoutMediator.TabConfigurationStrategy strategy = (tab, position) -> configureTab(tab, position);
            // A new mediator is attached on every update, giving one tab per page; configureTab
            // leaves each tab blank.
            new TabLayoutMediator(tabLayout, tabsPager, strategy).attach();
         }

         @Override
         public Object invoke(Object value) {
            this.showCards((List)value);
            return Unit.INSTANCE;
         }
      }
      cards.observe(this, new CashbackFunctionObserver(new CardsHandler()));
      LiveData errorMessage = this.getViewModel().getErrorMessage();
      final class ErrorMessageHandler extends Lambda implements Function1 {
         ErrorMessageHandler() {
            super(1);
         }

         public final void showErrorMessage(Integer it) {
            // A null value means there is no error to show.
            if (it == null) {
               return;
            }

            ClaimCashbackCardsActivity subject = ClaimCashbackCardsActivity.this;
            String title = subject.getString(R.string.common_error);
            // The value is a string resource id, resolved here against the activity.
            String message = ClaimCashbackCardsActivity.this.getString(it);
            AppUtilsKt.showMessageDialog(subject, title, message);
         }

         @Override
         public Object invoke(Object value) {
            this.showErrorMessage((Integer)value);
            return Unit.INSTANCE;
         }
      }
      errorMessage.observe(this, new CashbackFunctionObserver(new ErrorMessageHandler()));
      // Runs on every onCreate, including after a configuration change when the view model itself
      // is kept.
      this.getViewModel().fetchData();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean handled;
      // The up arrow just finishes the screen without setting a result; any other item goes to the
      // default handling.
      if (item.getItemId() == android.R.id.home) {
         this.finish();
         handled = true;
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Reported on every return to the foreground, with no extra properties.
      AppUtilsKt.trackScreen(AnalyticsScreen.CLAIM_CASHBACK_PAYMENT_CARDS, kotlin.collections.MapsKt.emptyMap());
   }

   /**
    * One card page; the adapter supplies its click function and bind sets the card shown.
    */
   static final class CardViewHolder extends RecyclerView.ViewHolder {
      private final Function1<PaymentCardViewModel, Unit> onClickListener;
      private final DialogBindingBase binding;

      public CardViewHolder(Function1<? super PaymentCardViewModel, Unit> onClickListener, View itemView) {
         super(itemView);
         this.onClickListener = (Function1<PaymentCardViewModel, Unit>)onClickListener;
         // DataBindingUtil.bind attaches to the already-inflated item view; the cast fails if the
         // item layout's binding is not a DialogBindingBase.
         ViewDataBinding itemBinding = DataBindingUtil.bind(itemView);
         this.binding = (DialogBindingBase)itemBinding;
      }

      private static final void onItemClicked(CardViewHolder this$0, PaymentCardViewModel item, View view) {
         this$0.onClickListener.invoke(item);
      }

      /**
       * Holders are reused across positions, so each bind sets a new click listener that reports
       * the card now shown.
       */
      public final void bind(PaymentCardViewModel item) {
         this.binding.setViewModel(item);
         CardViewHolder holder = this;
         this.binding.getRoot().setOnClickListener(view -> onItemClicked(holder, item, view));
      }
   }
}
